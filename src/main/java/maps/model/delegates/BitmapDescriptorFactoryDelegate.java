/*
 * Binder interface of seven methods, each returning an ObjectWrapper built from one input: an
 * asset name, resource id, bitmap, hue, path, file name, or nothing.
 */
package maps.model.delegates;

import android.graphics.Bitmap;
import android.os.IInterface;

import vendor.sdk.core.client.wrapper.ObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
  ObjectWrapper fromAsset(String assetName);

  ObjectWrapper fromResource(int resourceId);

  ObjectWrapper fromBitmap(Bitmap bitmap);

  ObjectWrapper defaultMarkerHue(float hue);

  ObjectWrapper fromPath(String path);

  ObjectWrapper fromFile(String fileName);

  ObjectWrapper defaultMarker();
}
