/*
 * Rebuilds a DataType from a Parcel of numbered fields: three strings and a typed list of Field
 * objects decoded with Field.CREATOR. ParcelReader gives the end position and the low 16 bits of
 * each header select the field. Unknown fields are skipped, and ensureAtEnd runs before the
 * constructor.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.ArrayList;

import vendor.play.services.fitness.reader.ParcelReader;

public final class DataTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String stringField4 = null;
        String stringField3 = null;
        String stringField1 = null;
        ArrayList<Field> fields = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();

            switch (0xFFFF & header) {
                case 1:
                    stringField1 = ParcelReader.createString(in, header);
                    break;
                case 2:
                    fields = ParcelReader.createTypedList(in, header, Field.CREATOR);
                    break;
                case 3:
                    stringField3 = ParcelReader.createString(in, header);
                    break;
                case 4:
                    stringField4 = ParcelReader.createString(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // Arguments follow field numbers 1 to 4; absent strings and an absent Field list reach the
        // constructor as null.
        return new DataType(stringField1, fields, stringField3, stringField4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataType[i];
    }
}
