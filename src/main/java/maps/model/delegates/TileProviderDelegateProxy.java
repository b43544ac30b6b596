/*
 * Client-side proxy that writes x, y and zoom in that order under code 1, then reads the Tile with
 * Tile.CREATOR and recycles the reply. The write order must match the three reads in
 * TileProviderDelegateStub.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

public final class TileProviderDelegateProxy extends ProxyBase implements TileProviderDelegate {
  public TileProviderDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
  }

  @Override
  public final Tile getTile(int x, int y, int zoom) {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(x);
    parcel.writeInt(y);
    parcel.writeInt(zoom);
    parcel = transactAndReadReply(1, parcel);
    Tile tile = ParcelUtils.readParcelable(parcel, Tile.CREATOR);
    parcel.recycle();
    return tile;
  }
}
