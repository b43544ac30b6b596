/*
 * Abstract base for local factory implementations that registers the factory descriptor through
 * DelegateStub and exposes DEFAULT_VALUE, fixed at 0.
 */
package maps.model.delegates;

public abstract class BitmapDescriptorFactoryDelegateStub extends DelegateStub implements BitmapDescriptorFactoryDelegate {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  protected BitmapDescriptorFactoryDelegateStub() {
    super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }
}
