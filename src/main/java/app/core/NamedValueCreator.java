/*
 * Rebuilds a NamedValue from a Parcel in SafeParcelable format. It reads a name, an int version
 * and a long value by field id until the end offset found by the header check, and skips unknown
 * ids. It then verifies that parsing stopped exactly at that offset.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NamedValueCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int safeEnd = SafeParcelReader.validateObjectHeader(in);
        String name = null;
        int version = 0;
        // When field 3 is absent, value defaults to -1, unlike version, which defaults to 0.
        long value = -1L;
        while (in.dataPosition() < safeEnd)
        {
            int header = in.readInt(),
                    id = 0xFFFF & header;
            switch (id) {
                case 1:
                    name = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                case 3:
                    value = SafeParcelReader.readLong(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Throws if the fields did not end exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, safeEnd);
        return new NamedValue(name, version, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NamedValue[size];
    }
}
