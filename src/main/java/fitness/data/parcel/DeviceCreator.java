/*
 * Rebuilds a Device from a Parcel of numbered fields holding three strings and two ints, reading
 * until the end position from ParcelReader.readHeader and then checking it with ensureAtEnd.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Device;

import vendor.play.services.fitness.reader.ParcelReader;

public final class DeviceCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String version = null;
        String model = null;
        String uid = null;
        int type = 0;
        int version2 = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();

            // Field 3 has no case, so it is skipped by the default branch.
            switch (0xFFFF & header) {
                case 1:
                    uid = ParcelReader.createString(in, header);
                    break;
                case 2:
                    model = ParcelReader.createString(in, header);
                    break;
                case 4:
                    version = ParcelReader.createString(in, header);
                    break;
                case 5:
                    type = ParcelReader.readInt(in, header);
                    break;
                case 6:
                    version2 = ParcelReader.readInt(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // The constructor gets fields 1, 2, 4, 5 and 6 in that order; the local named version2
        // holds the int from field 6, separate from the string in version.
        return new Device(uid, model, version, type, version2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Device[i];
    }
}
