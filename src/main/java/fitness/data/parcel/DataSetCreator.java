/*
 * Rebuilds a DataSet from a Parcel of numbered fields, with the same header, loop and ensureAtEnd
 * steps as the other creators here. Raw data points are read with the class loader of
 * DataSetCreator, and the DataSet constructor receives field 1000 first, ahead of fields 1, 3, 4
 * and 5.
 */
package fitness.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.RawDataPoint;

import java.util.ArrayList;

import vendor.play.services.fitness.reader.ParcelReader;

public final class DataSetCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        // Created up front and filled in place by readList, so the DataSet always gets a list
        // object, empty when field 3 is absent, whereas dataSources stays null in that case.
        ArrayList<RawDataPoint> rawDataPoints = new ArrayList<RawDataPoint>();
        int intField1000 = 0;
        DataSource dataSource = null;
        ArrayList<DataSource> dataSources = null;
        boolean boolField5 = false;
        while (in.dataPosition() < end) {
            int header = in.readInt();

            switch (0xFFFF & header) {
                case 1:
                    dataSource = ParcelReader.createParcelable(in, header, DataSource.CREATOR);
                    break;
                // Case order in the switch does not matter; field 1000 is matched by value like
                // the others.
                case 1000:
                    intField1000 = ParcelReader.readInt(in, header);
                    break;
                case 3:
                    ParcelReader.readList(in, header, rawDataPoints, DataSetCreator.class.getClassLoader());
                    break;
                case 4:
                    dataSources = ParcelReader.createTypedList(in, header, DataSource.CREATOR);
                    break;
                case 5:
                    boolField5 = ParcelReader.readBoolean(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new DataSet(intField1000, dataSource, rawDataPoints, dataSources, boolField5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataSet[size];
    }
}
