package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelReader;

public final class IntentStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in)
    {
        int safeEnd = ParcelReader.readObjectHeader(in);
        int statusCode = 0, errorCode = 0;
        PendingIntent intent = null;
        String description = null;
        while (in.dataPosition() < safeEnd)
        {
            int safePos = in.readInt(),
                    id = 0xFFFF & safePos;
            switch (id) {
                case 1:
                    statusCode = ParcelReader.readIntField(in, safePos);
                    break;
                case 2:
                    errorCode = ParcelReader.readIntField(in, safePos);
                    break;
                case 3:
                    intent = ParcelReader.readParcelable(in, safePos, PendingIntent.CREATOR);
                    break;
                case 4:
                    description = ParcelReader.readString(in, safePos);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, safePos);
                    break;
            }
        }
        ParcelReader.validateEnd(in, safeEnd);
        return new IntentStatus(statusCode, errorCode, intent, description);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new IntentStatus[paramInt];
    }
}
