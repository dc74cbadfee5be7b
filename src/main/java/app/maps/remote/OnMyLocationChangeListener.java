package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.WrappedObject;

/**
 * Receives the location as an opaque WrappedObject, not a typed Location.
 */
public interface OnMyLocationChangeListener extends IInterface {
    void onMyLocationChange(WrappedObject location) throws RemoteException;
}
