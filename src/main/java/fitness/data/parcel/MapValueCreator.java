/*
 * Rebuilds a MapValue from a Parcel holding an int at field 1 and a float at field 2, skipping any
 * other field number and checking the end with ensureAtEnd.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.MapValue;

import vendor.play.services.fitness.reader.ParcelReader;

public final class MapValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        int i = 0;
        float f = 0f;
        while (in.dataPosition() < end) {
            int header = in.readInt();

            switch (0xFFFF & header) {
                case 1:
                    i = ParcelReader.readInt(in, header);
                    break;
                case 2:
                    f = ParcelReader.readFloat(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // A parcel with neither field still yields a MapValue, built from 0 and 0f.
        return new MapValue(i, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MapValue[i];
    }
}
