/*
 * Rebuilds a zzbd from a parcel by reading tagged fields until the end position, keeping default
 * values for any field that never appears. The fields are read in whatever order the parcel holds
 * them.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until the cursor reaches endPosition.
        int endPosition = c.c.a.b.c.a_2.a0(parcel);
        LocationRequest locationRequest = null;
        // Defaults: identities start as zzbd.i, the three flags as false, and the remaining values
        // as null.
        List<ClientIdentity> identities = zzbd.i;
        String tag = null;
        boolean hideAppOps = false;
        boolean treatAsCore = false;
        boolean triggerUpdate = false;
        String packageName = null;
        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // The low 16 bits of each header pick the field; for example, a header whose low half
            // is 6 sets tag. A repeated id overwrites the earlier value.
            switch (0xffff & header) {
                case 1:
                    locationRequest = c.c.a.b.c.a_2.v(parcel, header, LocationRequest.CREATOR);
                    break;
                case 5:
                    identities = c.c.a.b.c.a_2.z(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 6:
                    tag = c.c.a.b.c.a_2.w(parcel, header);
                    break;
                case 7:
                    hideAppOps = c.c.a.b.c.a_2.M(parcel, header);
                    break;
                case 8:
                    treatAsCore = c.c.a.b.c.a_2.M(parcel, header);
                    break;
                case 9:
                    triggerUpdate = c.c.a.b.c.a_2.M(parcel, header);
                    break;
                case 10:
                    packageName = c.c.a.b.c.a_2.w(parcel, header);
                    break;
                // Unknown ids, such as 2 to 4 here, are skipped with Y so that later fields still
                // parse.
                default:
                    c.c.a.b.c.a_2.Y(parcel, header);
                    break;
            }
        }
        // B receives the end position once the loop has reached or passed it.
        c.c.a.b.c.a_2.B(parcel, endPosition);
        return new zzbd(locationRequest, identities, tag, hideAppOps, treatAsCore, triggerUpdate, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a zzbd array of the given length, with every slot null.
        return new zzbd[size];
    }
}
