/*
 * Interface for the fused location callback, adding no methods to IInterface.
 */
package location.internal;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {

}
