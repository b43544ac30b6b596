/*
 * Rebuilds a DataSource from a Parcel of numbered fields: a DataType, a Device and a zzc read
 * through their own CREATORs, plus two strings, an int and an int array. ParcelReader supplies the
 * end position, decodes each field and skips unknown ones, and ensureAtEnd is called before the
 * constructor runs.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.zzc;

import vendor.play.services.fitness.reader.ParcelReader;

public final class DataSourceCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String appPackage = null;
        String appVersion = null;
        int intField3 = 0;
        Device device = null;
        int[] intArrayField8 = null;
        zzc streamId = null;
        DataType dataType = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();

            // Field number 7 has no case and is skipped by the default branch, like any other
            // number not listed.
            switch (0xFFFF & header) {
                case 1:
                    dataType = ParcelReader.createParcelable(in, header, DataType.CREATOR);
                    break;
                case 2:
                    appPackage = ParcelReader.createString(in, header);
                    break;
                case 3:
                    intField3 = ParcelReader.readInt(in, header);
                    break;
                case 4:
                    device = ParcelReader.createParcelable(in, header, Device.CREATOR);
                    break;
                case 5:
                    streamId = ParcelReader.createParcelable(in, header, zzc.CREATOR);
                    break;
                case 6:
                    appVersion = ParcelReader.createString(in, header);
                    break;
                case 8:
                    intArrayField8 = ParcelReader.createIntArray(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // The constructor order is not field order: appVersion from field 6 comes after streamId
        // from field 5, and the int array from field 8 comes last.
        return new DataSource(dataType, appPackage, intField3, device, streamId, appVersion, intArrayField8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataSource[size];
    }
}
