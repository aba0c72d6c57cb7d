/*
 * Rebuilds an IntentStatus from a Parcel in SafeParcelable format. It validates the object header
 * to get the end offset, then reads fields selected by the id in each field header until it
 * reaches that offset. It constructs the result from the collected values. Fields absent from the
 * parcel keep their zero or null defaults, and unknown ids are skipped.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in)
    {
        int safeEnd = SafeParcelReader.validateObjectHeader(in);
        int statusCode = 0, errorCode = 0;
        PendingIntent intent = null;
        String description = null;
        while (in.dataPosition() < safeEnd)
        {
            int header = in.readInt(),
                    id = 0xFFFF & header;
            switch (id) {
                case 1:
                    statusCode = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    errorCode = SafeParcelReader.readInt(in, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    description = SafeParcelReader.createString(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Throws if reading did not finish exactly at the end offset, which rejects a malformed
        // parcel.
        SafeParcelReader.ensureAtEnd(in, safeEnd);
        return new IntentStatus(statusCode, errorCode, intent, description);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new IntentStatus[paramInt];
    }
}
