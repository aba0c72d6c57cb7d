package app.account.connect;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableFieldsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int safeEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these false and zero defaults.
        boolean hasAppID = false;
        boolean hasUserID = false;
        int loginType = 0;
        int unlinkType = 0;
        int regAppCode = 0;
        // safeEnd is the object's end position from the header. Fields may come in any order, and a
        // repeated id overwrites the earlier value.
        while (parcel.dataPosition() < safeEnd) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (header & 0xFFFF) {
                case 1:
                    loginType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    hasAppID = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    hasUserID = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    unlinkType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    regAppCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped so parcels with extra fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs after the loop has consumed every field up to safeEnd.
        SafeParcelReader.ensureAtEnd(parcel, safeEnd);
        return new ParcelFields(loginType,
                hasAppID,
                hasUserID,
                unlinkType,
                regAppCode
        );
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelFields[i];
    }
}
