/*
 * One-method Binder interface returning a Tile, possibly null, for an x, y and zoom.
 */
package maps.model.delegates;

import android.os.IInterface;

import com.google.android.gms.maps.model.Tile;

public interface TileProviderDelegate extends IInterface {
  Tile getTile(int x, int y, int zoom);
}
