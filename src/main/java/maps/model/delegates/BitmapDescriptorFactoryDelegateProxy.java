/*
 * Client-side proxy that sends each BitmapDescriptorFactoryDelegate call to a remote binder as one
 * transaction. Each method writes its single argument into a request parcel and sends it under its
 * own code. It then hands the reply to ObjectWrapperFactory.readObjectWrapper, whose result is the
 * returned wrapper. The descriptor string given to the base class is the same one
 * BitmapDescriptorFactoryDelegateStub registers, so both ends name one interface.
 */
package maps.model.delegates;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import vendor.sdk.core.client.wrapper.ObjectWrapper;
import vendor.shared.core.util.ObjectWrapperFactory;

public final class BitmapDescriptorFactoryDelegateProxy extends ProxyBase implements
        BitmapDescriptorFactoryDelegate {
  public BitmapDescriptorFactoryDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

  @Override
  public final ObjectWrapper fromAsset(String assetName) {
    Parcel parcel = this.createRequestParcel();
    parcel.writeString(assetName);
    // Codes here are not in method order (asset 2, resource 1, bitmap 6, path 7), so each must
    // stay paired with its own method.
    return ObjectWrapperFactory.readObjectWrapper(this.transactAndReadReply(2, parcel));
  }

  @Override
  public final ObjectWrapper fromResource(int resourceId) {
    Parcel parcel = this.createRequestParcel();
    parcel.writeInt(resourceId);
    return ObjectWrapperFactory.readObjectWrapper(this.transactAndReadReply(1, parcel));
  }

  /**
   * The bitmap goes through ParcelUtils.writeParcelable rather than a plain write, and travels
   * under code 6.
   */
  @Override
  public final ObjectWrapper fromBitmap(Bitmap bitmap) {
    Parcel parcel = this.createRequestParcel();
    ParcelUtils.writeParcelable(parcel, bitmap);
    return ObjectWrapperFactory.readObjectWrapper(this.transactAndReadReply(6, parcel));
  }

  /**
   * Code 5; the hue is sent as a raw float with no range check on this side.
   */
  @Override
  public final ObjectWrapper defaultMarkerHue(float hue) {
    Parcel parcel = this.createRequestParcel();
    parcel.writeFloat(hue);
    return ObjectWrapperFactory.readObjectWrapper(this.transactAndReadReply(5, parcel));
  }

  @Override
  public final ObjectWrapper fromPath(String path) {
    Parcel parcel = this.createRequestParcel();
    parcel.writeString(path);
    return ObjectWrapperFactory.readObjectWrapper(this.transactAndReadReply(7, parcel));
  }

  /**
   * Code 3, although fromPath, which also takes one string, uses 7; the two must not be swapped.
   */
  @Override
  public final ObjectWrapper fromFile(String fileName) {
    Parcel parcel = this.createRequestParcel();
    parcel.writeString(fileName);
    return ObjectWrapperFactory.readObjectWrapper(this.transactAndReadReply(3, parcel));
  }

  /**
   * Code 4 with an empty request, since this variant takes no argument.
   */
  @Override
  public final ObjectWrapper defaultMarker() {
    return ObjectWrapperFactory.readObjectWrapper(transactAndReadReply(4, createRequestParcel()));
  }
}
