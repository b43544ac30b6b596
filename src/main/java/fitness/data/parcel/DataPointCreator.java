/*
 * Rebuilds a DataPoint from a Parcel of numbered fields, using ParcelReader to find where the
 * object's data ends, to decode each field and to skip unknown ones. Two DataSource fields, a
 * Value array and four longs are collected into locals. They are handed to the DataPoint
 * constructor only after ensureAtEnd has run.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Value;

import vendor.play.services.fitness.reader.ParcelReader;

public final class DataPointCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        long longField3 = 0;
        long longField4 = 0;
        long longField7 = 0;
        long longField8 = 0;
        Value[] valueArray = null;
        DataSource sourceField6 = null;
        DataSource sourceField1 = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // There is no case 2, so a field numbered 2 falls to the default branch and is skipped
            // rather than stored.
            switch (0xFFFF & header) {
                case 1:
                    sourceField1 = ParcelReader.createParcelable(in, header, DataSource.CREATOR);
                    break;
                case 3:
                    longField3 = ParcelReader.readLong(in, header);
                    break;
                case 4:
                    longField4 = ParcelReader.readLong(in, header);
                    break;
                case 5:
                    valueArray = ParcelReader.createTypedArray(in, header, Value.CREATOR);
                    break;
                case 6:
                    sourceField6 = ParcelReader.createParcelable(in, header, DataSource.CREATOR);
                    break;
                case 7:
                    longField7 = ParcelReader.readLong(in, header);
                    break;
                case 8:
                    longField8 = ParcelReader.readLong(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Field 1 and field 6 both decode as DataSource but stay separate values; either is null
        // when its field is absent.
        return new DataPoint(sourceField1, longField3, longField4, valueArray, sourceField6, longField7, longField8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataPoint[size];
    }
}
