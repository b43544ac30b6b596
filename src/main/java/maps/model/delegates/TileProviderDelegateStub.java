/*
 * Server-side base for tile providers. asInterface resolves a binder to a local provider or a
 * TileProviderDelegateProxy. dispatchTransaction answers code 1 by calling the subclass's getTile.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class TileProviderDelegateStub extends DelegateStub implements
        TileProviderDelegate {
  public TileProviderDelegateStub() {
    super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
  }

  public static TileProviderDelegate asInterface(IBinder binder) {
    if(binder == null) {
      return null;
    }

    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    if((local instanceof TileProviderDelegate)) {
      return ((TileProviderDelegate)local);
    }

    return new TileProviderDelegateProxy(binder);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    if(code == 1) {
      // Java evaluates arguments left to right, so the reads take x, y and zoom in the order the
      // proxy wrote them; writes of 3, 5 and 4 call getTile(3, 5, 4).
      Parcelable tile = getTile(data.readInt(), data.readInt(), data.readInt());
      // The no-exception header goes first so the caller can check for a remote exception before
      // reading the tile.
      reply.writeNoException();
      // A 0 marks a null tile; 1 is followed by the tile.
      if(tile == null) {
        reply.writeInt(0);
      }
      else {
        reply.writeInt(1);
        tile.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
      }

      return true;
    }

    return false;
  }
}
