package app.core.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import app.util.ParcelReader;

/**
 *  Creates DataHolders from a parcel.
 */
public final class DataHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in)
    {
        int safeEnd = ParcelReader.readObjectHeader(in),
            pos,
            i;
        DataHolder localDataHolder;
        CursorWindow[] windows = null;
        Bundle extras = null;
        String[] columns = null;
        int version = 0, statusCode = 0;
        while (in.dataPosition() < safeEnd)
        {
            int safePos = in.readInt(), size,
                    id = 0xFFFF & safePos;
            switch (id)
            {
                case 1:
                    size = ParcelReader.readSize(in, safePos);
                    pos = in.dataPosition();
                    if (size == 0) {
                        columns = null;
                        break;
                    }
                    columns = in.createStringArray();
                    in.setDataPosition(pos + size);
                    break;
                case 2:
                    windows = ParcelReader.readArray(in, safePos, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = ParcelReader.readIntField(in, safePos);
                    break;
                case 4:
                    extras = ParcelReader.readBundle(in, safePos);
                    break;
                case 1000:
                    version = ParcelReader.readIntField(in, safePos);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, safePos);
                    break;
            }
        }
        ParcelReader.validateEnd(in, safeEnd);
        localDataHolder = new DataHolder(version, columns, windows, statusCode, extras);
        // map column names to their indices and compute the row offset of each window
        localDataHolder.c = new Bundle();
        for (i = 0; i < localDataHolder.b.length; i++)
            localDataHolder.c.putInt(localDataHolder.b[i], i);
        localDataHolder.g = new int[localDataHolder.d.length];
        int windowOffset = 0;
        for (i = 0; i < localDataHolder.d.length; i++)
        {
            localDataHolder.g[i] = windowOffset;
            int startPos = localDataHolder.d[i].getStartPosition();
            int numRows = localDataHolder.d[i].getNumRows();
            windowOffset += numRows - (windowOffset - startPos);
        }
        localDataHolder.h = windowOffset;
        return localDataHolder;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
