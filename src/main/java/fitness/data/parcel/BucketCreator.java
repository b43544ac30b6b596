/*
 * Rebuilds a Bucket from a Parcel written as a series of numbered fields. createFromParcel gets
 * the end position from ParcelReader.readHeader, then reads one int header per field and
 * dispatches on it. It lets ParcelReader consume that field's data, and repeats until the parcel
 * position reaches the end. Fields that never appear keep their defaults of 0, null or false, and
 * newArray gives the Parcelable machinery arrays typed as Bucket.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

import vendor.play.services.fitness.reader.ParcelReader;

public final class BucketCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        long longField1 = 0;
        long longField2 = 0;
        Session session = null;
        int intField4 = 0;
        ArrayList<DataSet> ds = null;
        int intField6 = 0;
        boolean boolField7 = false;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // Only the low 16 bits choose the field, so a header of 0x00050003 lands in case 3;
            // the full header still goes to the reader call.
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
                    ds = ParcelReader.createTypedList(in, header, DataSet.CREATOR);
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
        // Arguments follow field numbers 1 to 7 in order; a repeated field number keeps the last
        // value read.
        return new Bucket(longField1, longField2, session, intField4, ds, intField6, boolField7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Bucket[size];
    }
}
