package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzm;
import com.google.android.gms.location.zzj;

import java.util.List;

import util.ParcelHelper;

/**
 * Rebuilds a zzm from a parcel written as a sequence of id-tagged fields.
 */
public final class LocationRequestInternalCreator2 implements Parcelable.Creator {

	public final Object createFromParcel(Parcel paramParcel) {
		int parcelPointer = ParcelHelper.readHeader(paramParcel);
		// These defaults are kept when the parcel has no field 1 or no field 2.
		zzj localzzj = zzm.f;
		List localList = zzm.e;
		String str = null;
		while (paramParcel.dataPosition() < parcelPointer) {
			int i = paramParcel.readInt();
			// The low 16 bits of each field header hold the field id.
			switch (i & 0xFFFF) {
			case 1:
				localzzj = ParcelHelper.createParcelable(paramParcel, i,
						zzj.CREATOR);
				break;
			case 2:
				localList = ParcelHelper
						.createTypedList(paramParcel, i, ClientIdentity.CREATOR);
				break;
			case 3:
				str = ParcelHelper.createString(paramParcel, i);
				break;
			default:
				// Unknown ids are skipped, so parcels with extra fields still parse.
				ParcelHelper.skipUnknownField(paramParcel, i);
			}
		}
		ParcelHelper.finishObject(paramParcel, parcelPointer);
		return new zzm(localzzj, localList, str);
	}

	public final Object[] newArray(int paramInt) {
		return new zzm[paramInt];
	}

}
