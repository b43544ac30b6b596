package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p1) {
        // Despite its name, startPosition is where this object ends. Fields are read until the
        // cursor reaches it.
        int startPosition = c.c.a.b.c.a_2.a0(p1);
        LocationRequest locationRequest = null;
        // Used when field 5 is absent.
        List<ClientIdentity> identities = zzbd.i;
        String tag = null;
        // Each flag stays false when its field is absent.
        boolean hideAppOps = false;
        boolean treatAsCore = false;
        boolean triggerUpdate = false;
        String packageName = null;
        while (p1.dataPosition() < startPosition) {
            int position = p1.readInt();
            // The low 16 bits of each header hold the field id.
            switch (0xffff & position) {
                case 1:
                    locationRequest = c.c.a.b.c.a_2.v(p1, position, LocationRequest.CREATOR);
                    break;
                case 5:
                    identities = c.c.a.b.c.a_2.z(p1, position, ClientIdentity.CREATOR);
                    break;
                case 6:
                    tag = c.c.a.b.c.a_2.w(p1, position);
                    break;
                case 7:
                    hideAppOps = c.c.a.b.c.a_2.M(p1, position);
                    break;
                case 8:
                    treatAsCore = c.c.a.b.c.a_2.M(p1, position);
                    break;
                case 9:
                    triggerUpdate = c.c.a.b.c.a_2.M(p1, position);
                    break;
                case 10:
                    packageName = c.c.a.b.c.a_2.w(p1, position);
                    break;
                // Unknown field ids are skipped, so fields this reader does not know don't break
                // parsing.
                default:
                    c.c.a.b.c.a_2.Y(p1, position);
                    break;
            }
        }
        // Called once with the end offset after the last field is read.
        c.c.a.b.c.a_2.B(p1, startPosition);
        return new zzbd(locationRequest, identities, tag, hideAppOps, treatAsCore, triggerUpdate, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbd[size];
    }
}
