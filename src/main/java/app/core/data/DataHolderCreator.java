/*
 * Reads a DataHolder from a Parcel in SafeParcelable format. The fields are a string array, cursor
 * windows, a status code, an extras bundle and a version under id 1000. After construction it
 * fills further fields of the holder: a Bundle mapping each string in b to its index, the starting
 * row of each window, and the row just past the last window.
 */
package app.core.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 *  Creates DataHolders from a parcel.
 */
public final class DataHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in)
    {
        int safeEnd = SafeParcelReader.validateObjectHeader(in),
            pos,
            i;
        DataHolder dataHolder;
        CursorWindow[] windows = null;
        Bundle extras = null;
        String[] columns = null;
        int version = 0, statusCode = 0;
        while (in.dataPosition() < safeEnd)
        {
            int header = in.readInt(), size,
                    id = 0xFFFF & header;
            switch (id)
            {
                case 1:
                    size = SafeParcelReader.readSize(in, header);
                    pos = in.dataPosition();
                    // A zero-size field leaves columns null instead of reading an array.
                    if (size == 0) {
                        columns = null;
                        break;
                    }
                    columns = in.createStringArray();
                    // Seeking to pos + size after reading keeps the parser aligned with the
                    // declared field size, whatever the array read consumed.
                    in.setDataPosition(pos + size);
                    break;
                case 2:
                    windows = SafeParcelReader.createTypedArray(in, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(in, header);
                    break;
                case 4:
                    extras = SafeParcelReader.createBundle(in, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, safeEnd);
        dataHolder = new DataHolder(version, columns, windows, statusCode, extras);
        // map column names to their indices and compute the row offset of each window
        dataHolder.c = new Bundle();
        for (i = 0; i < dataHolder.b.length; i++)
            dataHolder.c.putInt(dataHolder.b[i], i);
        dataHolder.g = new int[dataHolder.d.length];
        int windowOffset = 0;
        for (i = 0; i < dataHolder.d.length; i++)
        {
            dataHolder.g[i] = windowOffset;
            int startPos = dataHolder.d[i].getStartPosition();
            int numRows = dataHolder.d[i].getNumRows();
            // This reduces to startPos + numRows. For example, windows starting at rows 0 and 50
            // with 50 and 30 rows give g of 0 and 50 and a final offset of 80.
            windowOffset += numRows - (windowOffset - startPos);
        }
        // With no windows the loop never runs and h is 0.
        dataHolder.h = windowOffset;
        return dataHolder;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
