/*
 * Rebuilds a RawDataPoint from a Parcel of numbered fields: four longs, two ints and a Value array
 * decoded with Value.CREATOR. ParcelReader gives the end position, decodes each field and skips
 * unknown numbers. ensureAtEnd runs before the constructor receives fields 1 to 7 in number order.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.Value;

import vendor.play.services.fitness.reader.ParcelReader;

public final class RawDataPointCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        int intField4 = 0;
        int intField5 = 0;
        long longField1 = 0;
        long longField2 = 0;
        Value[] valueArray = null;
        long longField6 = 0;
        long longField7 = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // Masking with 0xFFFF keeps only the field number, so a header of 0x00100006 selects
            // case 6 and reads longField6.
            switch (0xFFFF & header) {
                case 1:
                    longField1 = ParcelReader.readLong(in, header);
                    break;
                case 2:
                    longField2 = ParcelReader.readLong(in, header);
                    break;
                case 3:
                    // valueArray stays null when field 3 is absent, so the constructor can receive
                    // a null array.
                    valueArray = ParcelReader.createTypedArray(in, header, Value.CREATOR);
                    break;
                case 4:
                    intField4 = ParcelReader.readInt(in, header);
                    break;
                case 5:
                    intField5 = ParcelReader.readInt(in, header);
                    break;
                case 6:
                    longField6 = ParcelReader.readLong(in, header);
                    break;
                case 7:
                    longField7 = ParcelReader.readLong(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new RawDataPoint(longField1, longField2, valueArray, intField4, intField5, longField6, longField7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RawDataPoint[size];
    }
}
