/*
 * Binder interface whose single method accepts a RemoteLocationListener and can throw
 * RemoteException, since calls cross processes.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import ipc.RemoteLocationListener;

public interface LocationListenerRegistrar extends IInterface {
    void registerLocationListener(RemoteLocationListener listener) throws RemoteException;
}
