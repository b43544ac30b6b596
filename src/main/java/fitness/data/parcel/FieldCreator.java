/*
 * Rebuilds a Field from a Parcel of numbered fields, a string, an int and a Boolean object,
 * reading until the end position from ParcelReader.readHeader.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Field;

import vendor.play.services.fitness.reader.ParcelReader;

public final class FieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        int intField2 = 0;
        // A Boolean object rather than a primitive, so it stays null when field 3 never appears
        // instead of defaulting to false.
        Boolean boolField3 = null;
        String stringField1 = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();

            switch (0xFFFF & header) {
                case 1:
                    stringField1 = ParcelReader.createString(in, header);
                    break;
                case 2:
                    intField2 = ParcelReader.readInt(in, header);
                    break;
                case 3:
                    boolField3 = ParcelReader.readBooleanObject(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Unknown field numbers were skipped by the default branch; only fields 1 to 3 reach the
        // constructor.
        return new Field(stringField1, intField2, boolField3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Field[i];
    }
}
