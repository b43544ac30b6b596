/*
 * Interface for the data read callback, adding no methods to IInterface.
 */
package fitness.internal;

import android.os.IInterface;

public interface DataReadCallback extends IInterface {


}
