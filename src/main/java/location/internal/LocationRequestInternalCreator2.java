/*
 * Rebuilds a zzm from a field-tagged parcel. Each field's header int selects a zzj, a typed list
 * of ClientIdentity or a string, and ids it does not know are skipped. Fields that do not appear
 * keep the defaults taken from zzm's static fields.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzm;
import com.google.android.gms.location.zzj;

import java.util.List;

import util.ParcelHelper;

public final class LocationRequestInternalCreator2 implements Parcelable.Creator {

	public final Object createFromParcel(Parcel parcel) {
		int endPosition = ParcelHelper.readHeader(parcel);
		zzj localzzj = zzm.f;
		List identities = zzm.e;
		String str = null;
		while (parcel.dataPosition() < endPosition) {
			int i = parcel.readInt();
			// Only the low 16 bits choose the field, and the full int goes on to the helper; for
			// 0x00140002, masking with 0xFFFF gives 2, so the identities list is read.
			switch (i & 0xFFFF) {
			case 1:
				localzzj = ParcelHelper.createParcelable(parcel, i,
						zzj.CREATOR);
				break;
			case 2:
				identities = ParcelHelper
						.createTypedList(parcel, i, ClientIdentity.CREATOR);
				break;
			case 3:
				str = ParcelHelper.createString(parcel, i);
				break;
			default:
				ParcelHelper.skipUnknownField(parcel, i);
			}
		}
		ParcelHelper.finishObject(parcel, endPosition);
		return new zzm(localzzj, identities, str);
	}

	public final Object[] newArray(int size) {
		return new zzm[size];
	}

}
