/*
 * Binder interface for one polyline. It has getters and setters for points, width, color, pattern,
 * joint type, start and end caps, geodesic flag, z-index, visibility, clickability and an
 * ObjectWrapper tag, plus id, priority, equality and removal. The setters and remove declare
 * RemoteException; the getters and isEqualTo do not.
 */
package maps.model.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import vendor.sdk.core.client.wrapper.ObjectWrapper;

public interface PolylineDelegate extends IInterface {
  void setStartCap(Cap cap) throws RemoteException;

  void setEndCap(Cap cap) throws RemoteException;

  boolean isEqualTo(PolylineDelegate other);

  void setPattern(List<PatternItem> pattern) throws RemoteException;

  List<PatternItem> getPattern();

  void setWidth(float width) throws RemoteException;

  float getWidth();

  void setTag(ObjectWrapper tag) throws RemoteException;

  boolean isGeodesic();

  void setGeodesic(boolean geodesic) throws RemoteException;

  void setColor(int color) throws RemoteException;

  String getId();

  int getColor();

  boolean isVisible();

  /**
   * The joint type is a plain int, and this interface sets no range for it.
   */
  void setJointType(int jointType) throws RemoteException;

  Cap getStartCap();

  List<LatLng> getPoints();

  boolean isClickable();

  void setZIndex(float zIndex) throws RemoteException;

  void remove() throws RemoteException;

  void setVisible(boolean visible) throws RemoteException;

  void setClickable(boolean clickable) throws RemoteException;

  float getZIndex();

  int getJointType();

  Cap getEndCap();

  void setPoints(List<LatLng> points) throws RemoteException;

  int getPriority();

  ObjectWrapper getTag();
}
