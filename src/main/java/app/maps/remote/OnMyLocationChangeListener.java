package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Receives the location as an opaque IObjectWrapper, not a typed Location.
 */
public interface OnMyLocationChangeListener extends IInterface {
    void onMyLocationChange(IObjectWrapper location) throws RemoteException;
}
