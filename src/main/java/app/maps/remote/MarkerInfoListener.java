/*
 * Callback interface that receives a MarkerDelegate handle and can throw RemoteException, since it
 * is called across a binder.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import ipc.MarkerDelegate;

public interface MarkerInfoListener extends IInterface {
    void onMarkerInfoChanged(MarkerDelegate marker) throws RemoteException;
}
