/*
 * Callback interface that receives a CameraPosition. OnCameraChangeListenerStub unparcels that
 * value from incoming transactions.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public interface OnCameraChangeListener extends IInterface {
    void onCameraChange(CameraPosition cameraPosition) throws RemoteException;
}
