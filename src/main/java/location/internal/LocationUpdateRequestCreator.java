package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.internal.location.zzbf;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p1) {
        int startPosition = c.c.a.b.c.a_2.a0(p1);
        // Defaults to 1 when field 1 is absent; every other field defaults to null.
        int requestCode = 1;
        zzbd locationRequest = null;
        IBinder locationCallback = null;
        PendingIntent pendingIntent = null;
        IBinder locationListener = null;
        IBinder pendingIntentListener = null;

        // Fields may come in any order; each header says which field follows.
        while (p1.dataPosition() < startPosition) {
            int position = p1.readInt();
            switch (0xffff & position) {
                case 1:
                    requestCode = c.c.a.b.c.a_2.T(p1, position);
                    break;
                case 2:
                    locationRequest = c.c.a.b.c.a_2.v(p1, position, zzbd.CREATOR);
                    break;
                case 3:
                    // Binder fields come back as raw IBinders, not typed interfaces.
                    locationCallback = c.c.a.b.c.a_2.S(p1, position);
                    break;
                case 4:
                    pendingIntent = c.c.a.b.c.a_2.v(p1, position, PendingIntent.CREATOR);
                    break;
                case 5:
                    locationListener = c.c.a.b.c.a_2.S(p1, position);
                    break;
                case 6:
                    pendingIntentListener = c.c.a.b.c.a_2.S(p1, position);
                    break;
                // Unknown field ids are skipped, so fields this reader does not know don't break
                // parsing.
                default:
                    c.c.a.b.c.a_2.Y(p1, position);
                    break;
            }
        }
        c.c.a.b.c.a_2.B(p1, startPosition);
        // Passed in field id order, 1 through 6.
        return new zzbf(requestCode, locationRequest, locationCallback, pendingIntent, locationListener, pendingIntentListener);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbf[size];
    }
}
