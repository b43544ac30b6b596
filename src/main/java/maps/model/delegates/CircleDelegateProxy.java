/*
 * Client-side proxy that forwards every CircleDelegate2 call to a remote binder as one
 * transaction. Setters write their argument into a request parcel and send it with transactVoid.
 * Getters send an empty request, read one value from the reply, then recycle the reply. Each code
 * from 1 to 24 belongs to exactly one method. Most setters take an odd code with their getter on
 * the next even one, as with radius 5 and 6 or z-index 13 and 14. The descriptor is the same
 * string CircleDelegateStub2 registers.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.List;

import vendor.sdk.core.client.wrapper.ObjectWrapper;
import vendor.shared.core.util.ObjectWrapperFactory;

public final class CircleDelegateProxy extends ProxyBase implements CircleDelegate2 {
  public CircleDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
  }

  /**
   * Sends the other delegate as an interface under code 17; the reply then replaces the request in
   * the same variable and holds one boolean, read through ParcelUtils.readBoolean.
   */
  @Override
  public final boolean isEqualTo(CircleDelegate2 other) {
    Parcel parcel = createRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, other);
    parcel = transactAndReadReply(17, parcel);
    boolean equal = ParcelUtils.readBoolean(parcel);
    parcel.recycle();
    return equal;
  }

  /**
   * Code 6 returns one double, which is read before recycle because a recycled parcel goes back to
   * the pool and may be reused.
   */
  @Override
  public final double getRadius() {
    Parcel parcel = transactAndReadReply(6, createRequestParcel());
    double radius = parcel.readDouble();
    parcel.recycle();
    return radius;
  }

  @Override
  public final void setRadius(double radius) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeDouble(radius);
    transactVoid(5, parcel);
  }

  @Override
  public final void setZIndex(float zIndex) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeFloat(zIndex);
    transactVoid(13, parcel);
  }

  @Override
  public final float getZIndex() {
    Parcel parcel = transactAndReadReply(14, createRequestParcel());
    float zIndex = parcel.readFloat();
    parcel.recycle();
    return zIndex;
  }

  /**
   * The tag is written with ParcelUtils.writeStrongInterface under code 23, paired with getTag on
   * 24.
   */
  @Override
  public final void setTag(ObjectWrapper tag) throws RemoteException {
    Parcel parcel = createRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, tag);
    transactVoid(23, parcel);
  }

  @Override
  public final boolean isClickable() {
    Parcel parcel = transactAndReadReply(20, createRequestParcel());
    boolean clickable = ParcelUtils.readBoolean(parcel);
    parcel.recycle();
    return clickable;
  }

  /**
   * True is written as 1 and false as 0 under code 19; isClickable asks under code 20.
   */
  @Override
  public final void setClickable(boolean clickable) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(clickable ? 1 : 0);
    transactVoid(19, parcel);
  }

  /**
   * The center goes through ParcelUtils.writeParcelable under code 3; getCenter reads it back
   * under code 4 with LatLng.CREATOR.
   */
  @Override
  public final void setCenter(LatLng center) throws RemoteException {
    Parcel parcel = createRequestParcel();
    ParcelUtils.writeParcelable(parcel, center);
    transactVoid(3, parcel);
  }

  @Override
  public final String getId() {
    Parcel parcel = transactAndReadReply(2, createRequestParcel());
    String id = parcel.readString();
    parcel.recycle();
    return id;
  }

  @Override
  public final boolean isVisible() {
    Parcel parcel = transactAndReadReply(16, createRequestParcel());
    boolean visible = ParcelUtils.readBoolean(parcel);
    parcel.recycle();
    return visible;
  }

  /**
   * Stroke color is code 10 and fill color is 12; colors stay plain ints with no conversion here.
   */
  @Override
  public final int getStrokeColor() {
    Parcel parcel = transactAndReadReply(10, createRequestParcel());
    int color = parcel.readInt();
    parcel.recycle();
    return color;
  }

  @Override
  public final int getFillColor() {
    Parcel parcel = transactAndReadReply(12, createRequestParcel());
    int color = parcel.readInt();
    parcel.recycle();
    return color;
  }

  @Override
  public final void setFillColor(int color) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(color);
    transactVoid(11, parcel);
  }

  /**
   * writeTypedList writes the size and then each item; a null list is written as size -1. Code 21.
   */
  @Override
  public final void setStrokePattern(List<PatternItem> pattern) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeTypedList(pattern);
    transactVoid(21, parcel);
  }

  @Override
  public final LatLng getCenter() {
    Parcel parcel = transactAndReadReply(4, createRequestParcel());
    LatLng center = ParcelUtils.readParcelable(parcel, LatLng.CREATOR);
    parcel.recycle();
    return center;
  }

  /**
   * createTypedArrayList rebuilds each item with PatternItem.CREATOR and returns null when size -1
   * was sent.
   */
  @Override
  public final List<PatternItem> getStrokePattern() {
    Parcel parcel = transactAndReadReply(22, createRequestParcel());
    ArrayList pattern = parcel.createTypedArrayList(PatternItem.CREATOR);
    parcel.recycle();
    return pattern;
  }

  /**
   * Code 1 carries no arguments and reads no reply value.
   */
  @Override
  public final void remove() throws RemoteException {
    this.transactVoid(1, this.createRequestParcel());
  }

  @Override
  public final void setVisible(boolean visible) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(visible ? 1 : 0);
    transactVoid(15, parcel);
  }

  @Override
  public final void setStrokeColor(int color) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(color);
    transactVoid(9, parcel);
  }

  @Override
  public final void setStrokeWidth(float width) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeFloat(width);
    transactVoid(7, parcel);
  }

  @Override
  public final float getStrokeWidth() {
    Parcel parcel = transactAndReadReply(8, createRequestParcel());
    float width = parcel.readFloat();
    parcel.recycle();
    return width;
  }

  @Override
  public final int getPriority() {
    Parcel parcel = transactAndReadReply(18, createRequestParcel());
    int priority = parcel.readInt();
    parcel.recycle();
    return priority;
  }

  /**
   * Code 24; the reply goes straight to ObjectWrapperFactory.readObjectWrapper, which turns it
   * into the returned tag.
   */
  @Override
  public final ObjectWrapper getTag() {
    return ObjectWrapperFactory.readObjectWrapper(transactAndReadReply(24, createRequestParcel()));
  }
}
