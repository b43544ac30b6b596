/*
 * Rebuilds a RawBucket from a Parcel with the same seven field numbers and types as BucketCreator,
 * except that field 5 is a typed list of RawDataSet. ParcelReader provides the end position,
 * decodes each field and skips unknown ones. ensureAtEnd is called after the loop and before the
 * constructor.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

import vendor.play.services.fitness.reader.ParcelReader;

public final class RawBucketCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        long longField1 = 0;
        long longField2 = 0;
        Session session = null;
        int intField4 = 0;
        ArrayList<RawDataSet> ds = null;
        int intField6 = 0;
        boolean boolField7 = false;
        // The loop ends once the parcel position reaches end; a repeated field number overwrites
        // the earlier value, so the last one read wins.
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (0xFFFF & header) {
                case 1:
                    longField1 = ParcelReader.readLong(in, header);
                    break;
                case 2:
                    longField2 = ParcelReader.readLong(in, header);
                    break;
                case 3:
                    session = ParcelReader.createParcelable(in, header, Session.CREATOR);
                    break;
                case 4:
                    intField4 = ParcelReader.readInt(in, header);
                    break;
                case 5:
                    ds = ParcelReader.createTypedList(in, header, RawDataSet.CREATOR);
                    break;
                case 6:
                    intField6 = ParcelReader.readInt(in, header);
                    break;
                case 7:
                    boolField7 = ParcelReader.readBoolean(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Absent fields reach the constructor as 0, false or null; ds is null, not an empty list,
        // when field 5 is missing.
        return new RawBucket(longField1, longField2, session, intField4, ds, intField6, boolField7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RawBucket[size];
    }
}
