/*
 * Binder interface for one circle. It has getters and setters for radius, center, stroke width,
 * color and pattern, fill color, z-index, visibility, clickability and an ObjectWrapper tag, plus
 * id, priority, equality and removal. Only the setters and remove declare RemoteException. The
 * getters and isEqualTo do not, so callers get no checked exception from them.
 */
package maps.model.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

import vendor.sdk.core.client.wrapper.ObjectWrapper;

public interface CircleDelegate2 extends IInterface {
  boolean isEqualTo(CircleDelegate2 other);

  double getRadius();

  void setRadius(double radius) throws RemoteException;

  void setZIndex(float zIndex) throws RemoteException;

  float getZIndex();

  void setTag(ObjectWrapper tag) throws RemoteException;

  boolean isClickable();

  void setClickable(boolean clickable) throws RemoteException;

  void setCenter(LatLng center) throws RemoteException;

  String getId();

  boolean isVisible();

  int getStrokeColor();

  int getFillColor();

  void setFillColor(int color) throws RemoteException;

  void setStrokePattern(List<PatternItem> pattern) throws RemoteException;

  LatLng getCenter();

  List<PatternItem> getStrokePattern();

  void remove() throws RemoteException;

  void setVisible(boolean visible) throws RemoteException;

  void setStrokeColor(int color) throws RemoteException;

  void setStrokeWidth(float width) throws RemoteException;

  float getStrokeWidth();

  int getPriority();

  ObjectWrapper getTag();
}
