/*
 * Callback interface that receives a parcelled android.location.Location and can throw
 * RemoteException.
 */
package app.maps.remote;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnMyLocationClickListener extends IInterface {
    void onMyLocationClick(Location location) throws RemoteException;
}
