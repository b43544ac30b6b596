/*
 * Binder interface for one ground overlay. It has getters and setters for position, bounds, width,
 * bearing, transparency, z-index, visibility, clickability, an ObjectWrapper tag and an image,
 * plus height, id, priority, equality and removal. The setters and remove declare RemoteException;
 * the getters and isEqualTo do not.
 */
package maps.model.delegates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import vendor.sdk.core.client.wrapper.ObjectWrapper;

public interface GroundOverlayDelegate extends IInterface {
  LatLng getPosition();

  float getWidth();

  void setBounds(LatLngBounds bounds) throws RemoteException;

  void setTag(ObjectWrapper tag) throws RemoteException;

  LatLngBounds getBounds();

  float getHeight();

  float getBearing();

  boolean isEqualTo(GroundOverlayDelegate other);

  void setZIndex(float zIndex) throws RemoteException;

  float getZIndex();

  void setImage(ObjectWrapper image) throws RemoteException;

  /**
   * Width and height are set together here; there is no setter for height alone.
   */
  void setDimensions(float width, float height) throws RemoteException;

  void setBearing(float bearing) throws RemoteException;

  void setTransparency(float transparency) throws RemoteException;

  float getTransparency();

  void setWidth(float width) throws RemoteException;

  String getId();

  boolean isVisible();

  boolean isClickable();

  void setClickable(boolean clickable) throws RemoteException;

  void remove() throws RemoteException;

  void setPosition(LatLng position) throws RemoteException;

  void setVisible(boolean visible) throws RemoteException;

  int getPriority();

  ObjectWrapper getImage();
}
