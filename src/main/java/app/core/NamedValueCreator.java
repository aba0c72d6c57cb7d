package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelReader;

public final class NamedValueCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int safeEnd = ParcelReader.readObjectHeader(in);
        String name = null;
        int version = 0;
        long value = -1L;
        while (in.dataPosition() < safeEnd)
        {
            int safePos = in.readInt(),
                    id = 0xFFFF & safePos;
            switch (id) {
                case 1:
                    name = ParcelReader.readString(in, safePos);
                    break;
                case 2:
                    version = ParcelReader.readIntField(in, safePos);
                    break;
                case 3:
                    value = ParcelReader.readLong(in, safePos);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, safePos);
                    break;
            }
        }
        ParcelReader.validateEnd(in, safeEnd);
        return new NamedValue(name, version, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NamedValue[size];
    }
}
