/*
 * Client-side proxy that forwards every PolygonDelegate call to a remote binder as one
 * transaction. Setters write their argument into a request parcel and send it with transactVoid.
 * Getters send an empty request, read one value from the reply and recycle it. Codes 1 to 28 each
 * belong to exactly one method, mostly with setters on odd codes and their getters on the next
 * even one (points 3 and 4, holes 5 and 6). Codes are specific to this interface: fill color here
 * uses 9 and 10, where CircleDelegateProxy uses 11 and 12, so codes must not be copied between
 * proxies.
 */
package maps.model.delegates;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.List;

import dynamic.ObjectWrapper;
import wrapping.ObjectWrapperFactory;

public final class PolygonDelegateProxy extends ProxyBase implements PolygonDelegate {
  public PolygonDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
  }

  /**
   * The joint type is a raw int under code 23, with no range check here; getStrokeJointType asks
   * under code 24.
   */
  @Override
  public final void setStrokeJointType(int jointType) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(jointType);
    transactVoid(23, parcel);
  }

  /**
   * Holes come back through readArrayList, which needs ParcelUtils.classLoader to load the element
   * classes tagged in the stream. The list is untyped, so callers cast the elements themselves.
   */
  @Override
  public final List getHoles() {
    Parcel parcel = transactAndReadReply(6, createRequestParcel());
    ArrayList holes = parcel.readArrayList(ParcelUtils.classLoader);
    parcel.recycle();
    return holes;
  }

  @Override
  public final void setStrokeWidth(float width) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeFloat(width);
    transactVoid(13, parcel);
  }

  @Override
  public final float getStrokeWidth() {
    Parcel parcel = transactAndReadReply(14, createRequestParcel());
    float width = parcel.readFloat();
    parcel.recycle();
    return width;
  }

  @Override
  public final void setTag(ObjectWrapper tag) throws RemoteException {
    Parcel parcel = createRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, tag);
    transactVoid(27, parcel);
  }

  @Override
  public final boolean isGeodesic() {
    Parcel parcel = transactAndReadReply(22, createRequestParcel());
    boolean geodesic = ParcelUtils.readBoolean(parcel);
    parcel.recycle();
    return geodesic;
  }

  /**
   * True is written as 1 and false as 0 under code 21; isGeodesic asks under code 22.
   */
  @Override
  public final void setGeodesic(boolean geodesic) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(geodesic ? 1 : 0);
    transactVoid(21, parcel);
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

  @Override
  public final int getFillColor() {
    Parcel parcel = transactAndReadReply(10, createRequestParcel());
    int color = parcel.readInt();
    parcel.recycle();
    return color;
  }

  @Override
  public final int getStrokeColor() {
    Parcel parcel = transactAndReadReply(12, createRequestParcel());
    int color = parcel.readInt();
    parcel.recycle();
    return color;
  }

  /**
   * Code 9, paired with getFillColor on 10.
   */
  @Override
  public final void setFillColor(int color) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(color);
    transactVoid(9, parcel);
  }

  /**
   * A null pattern is written as size -1; otherwise the size and then each item follow, under code
   * 25.
   */
  @Override
  public final void setStrokePattern(List<PatternItem> pattern) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeTypedList(pattern);
    transactVoid(25, parcel);
  }

  /**
   * createTypedArrayList rebuilds each point with LatLng.CREATOR and returns null when size -1 was
   * sent.
   */
  @Override
  public final List<LatLng> getPoints() {
    Parcel parcel = transactAndReadReply(4, createRequestParcel());
    ArrayList points = parcel.createTypedArrayList(LatLng.CREATOR);
    parcel.recycle();
    return points;
  }

  @Override
  public final boolean isClickable() {
    Parcel parcel = transactAndReadReply(18, createRequestParcel());
    boolean clickable = ParcelUtils.readBoolean(parcel);
    parcel.recycle();
    return clickable;
  }

  @Override
  public final List<PatternItem> getStrokePattern() {
    Parcel parcel = transactAndReadReply(26, createRequestParcel());
    ArrayList pattern = parcel.createTypedArrayList(PatternItem.CREATOR);
    parcel.recycle();
    return pattern;
  }

  /**
   * Sends the other polygon as an interface under code 19; the variable then holds the reply,
   * whose one boolean is the answer.
   */
  @Override
  public final boolean isEqualTo(PolygonDelegate other) {
    Parcel parcel = createRequestParcel();
    ParcelUtils.writeStrongInterface(parcel, other);
    parcel = transactAndReadReply(19, parcel);
    boolean equal = ParcelUtils.readBoolean(parcel);
    parcel.recycle();
    return equal;
  }

  @Override
  public final void remove() throws RemoteException {
    transactVoid(1, createRequestParcel());
  }

  @Override
  public final void setVisible(boolean visible) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(visible ? 1 : 0);
    transactVoid(15, parcel);
  }

  @Override
  public final void setClickable(boolean clickable) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(clickable ? 1 : 0);
    transactVoid(17, parcel);
  }

  @Override
  public final void setStrokeColor(int color) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeInt(color);
    transactVoid(11, parcel);
  }

  @Override
  public final int getStrokeJointType() {
    Parcel parcel = transactAndReadReply(24, createRequestParcel());
    int jointType = parcel.readInt();
    parcel.recycle();
    return jointType;
  }

  /**
   * Code 7, paired with getZIndex on 8.
   */
  @Override
  public final void setZIndex(float zIndex) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeFloat(zIndex);
    transactVoid(7, parcel);
  }

  @Override
  public final float getZIndex() {
    Parcel parcel = transactAndReadReply(8, createRequestParcel());
    float zIndex = parcel.readFloat();
    parcel.recycle();
    return zIndex;
  }

  /**
   * writeTypedList puts no per-item type tag in the stream, so the reading side needs only
   * LatLng.CREATOR.
   */
  @Override
  public final void setPoints(List<LatLng> points) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeTypedList(points);
    transactVoid(3, parcel);
  }

  /**
   * writeList tags each element with its type, unlike setPoints, so the remote side must read code
   * 5 as a generic list. getHoles uses the matching readArrayList under code 6.
   */
  @Override
  public final void setHoles(List holes) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeList(holes);
    transactVoid(5, parcel);
  }

  @Override
  public final int getPriority() {
    Parcel parcel = transactAndReadReply(20, createRequestParcel());
    int priority = parcel.readInt();
    parcel.recycle();
    return priority;
  }

  /**
   * Code 28; ObjectWrapperFactory.readObjectWrapper turns the reply into the tag that setTag sends
   * under 27.
   */
  @Override
  public final ObjectWrapper getTag() {
    return ObjectWrapperFactory.readObjectWrapper(transactAndReadReply(28, createRequestParcel()));
  }
}
