/*
 * Callback interface that receives a PolygonDelegate handle and can throw RemoteException.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import ipc.PolygonDelegate;

public interface OnPolygonClickListener extends IInterface {
    void onPolygonClick(PolygonDelegate polygon) throws RemoteException;
}
