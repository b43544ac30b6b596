/*
 * Rebuilds a zzo from a field-tagged parcel holding an operation int, a zzm request and two
 * binders, one for the listener and one for the pending intent. Fields that are missing from the
 * parcel stay null, and the operation stays 1.
 */
package location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzm;
import com.google.android.gms.internal.location.zzo;

import util.ParcelHelper;

public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {

	public final Object createFromParcel(Parcel parcel) {
		int endPosition = ParcelHelper.readHeader(parcel);
		zzm locationRequestInternal = null;
		IBinder locationListener = null;
		IBinder pendingIntent = null;
		int operation = 1;
		while (parcel.dataPosition() < endPosition) {
			int i = parcel.readInt();
			switch (i & 0xFFFF) {
			case 1:
				operation = ParcelHelper.readInteger(parcel, i);
				break;
			case 2:
				locationRequestInternal = (zzm) ParcelHelper.createParcelable(
						parcel, i, zzm.CREATOR);
				break;
			case 3:
				locationListener = ParcelHelper.createIBinder(parcel, i);
				break;
			case 4:
				pendingIntent = ParcelHelper.createIBinder(parcel, i);
				break;
			default:
				// Ids other than 1 to 4 go to skipUnknownField, so the loop moves past them and
				// can still reach endPosition.
				ParcelHelper.skipUnknownField(parcel, i);
			}
		}
		ParcelHelper.finishObject(parcel, endPosition);
		return new zzo(operation, locationRequestInternal, locationListener,
				pendingIntent);
	}

	public final Object[] newArray(int size) {
		return new zzo[size];
	}

}
