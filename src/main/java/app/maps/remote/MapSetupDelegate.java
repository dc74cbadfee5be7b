/*
 * Declares setup entry points on a remote maps service. Three getters each deliver their result to
 * a callback object instead of returning it, and initialize takes a MapsInitializerParams.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapSetupDelegate extends IInterface {
    void getCameraUpdateFactory(CameraUpdateFactoryCallback cameraUpdateFactoryCallback) throws RemoteException;

    void getMapDelegateForView(MapViewDelegateCallback mapViewDelegateCallback) throws RemoteException;

    void getMapInitializer(MapInitializerCallback mapInitializerCallback) throws RemoteException;

    void initialize(MapsInitializerParams mapsInitializerParams) throws RemoteException;
}
