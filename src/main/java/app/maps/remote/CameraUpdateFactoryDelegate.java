package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import wrapper.WrappedObject;

/**
 * Returns the remote camera update as an opaque WrappedObject handle.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
    WrappedObject newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
