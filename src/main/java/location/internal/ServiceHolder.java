/*
 * Holds a LocationClient2 and, on each getService call, returns its current service interface cast
 * to LocationManagerService.
 */
package location.internal;

import android.os.IInterface;

public final class ServiceHolder
{
    public final LocationClient2 client;

    public ServiceHolder(LocationClient2 client)
    {
        this.client = client;
    }

    public final IInterface getService()
    {
        return (LocationManagerService) client.getServiceInterface();
    } 
}
