/*
 * Rebuilds a zzbf from a parcel with the same tagged-field loop as LocationRequestInternalCreator.
 * It covers a request code, a nested zzbd, a PendingIntent and three raw binders.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.internal.location.zzbf;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = c.c.a.b.c.a_2.a0(parcel);
        // requestCode is 1 unless field 1 appears; every other value stays null when its field is
        // absent.
        int requestCode = 1;
        zzbd locationRequest = null;
        IBinder locationCallback = null;
        PendingIntent pendingIntent = null;
        IBinder locationListener = null;
        IBinder pendingIntentListener = null;

        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            switch (0xffff & header) {
                case 1:
                    requestCode = c.c.a.b.c.a_2.T(parcel, header);
                    break;
                case 2:
                    // Field 2 holds a nested zzbd, read through zzbd.CREATOR.
                    locationRequest = c.c.a.b.c.a_2.v(parcel, header, zzbd.CREATOR);
                    break;
                case 3:
                    // Fields 3, 5 and 6 are raw binders read with S. They are kept as IBinder and
                    // are not wrapped in an interface.
                    locationCallback = c.c.a.b.c.a_2.S(parcel, header);
                    break;
                case 4:
                    pendingIntent = c.c.a.b.c.a_2.v(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    locationListener = c.c.a.b.c.a_2.S(parcel, header);
                    break;
                case 6:
                    pendingIntentListener = c.c.a.b.c.a_2.S(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped with Y so that later fields still parse.
                    c.c.a.b.c.a_2.Y(parcel, header);
                    break;
            }
        }
        c.c.a.b.c.a_2.B(parcel, endPosition);
        // Values are passed in field id order, 1 through 6.
        return new zzbf(requestCode, locationRequest, locationCallback, pendingIntent, locationListener, pendingIntentListener);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a zzbf array of the given length, with every slot null.
        return new zzbf[size];
    }
}
