/*
 * Forwards a map view's lifecycle calls to a remote map view through a binder, one transaction per
 * call. It follows the same pattern as MapFragmentDelegateProxy but uses its own transaction
 * codes. It also adds getMapDelegate, which returns the remote map as a handle.
 * onSaveInstanceState and getMapDelegate are the only calls that read a reply.
 */
package app.maps.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import ipc.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MapViewDelegateProxy extends BaseProxy implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onDestroy() throws RemoteException {
        // Codes here differ from MapFragmentDelegateProxy's for the same callbacks (destroy is 12
        // here and 15 there), so codes cannot be copied between the two proxies.
        invoke(12, obtainParcel());
    }

    @Override
    public final void onPause() throws RemoteException {
        invoke(13, obtainParcel());
    }

    @Override
    public final void onStop() throws RemoteException {
        invoke(3, obtainParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        invoke(5, obtainParcel());
    }

    @Override
    public final void onStart() throws RemoteException {
        invoke(4, obtainParcel());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = invokeForReply(7, data);
        // A nonzero flag means the reply holds bundle data, which is read into the caller's bundle
        // in place. A zero flag leaves the bundle unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, bundle);
        invoke(2, data);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        invoke(6, obtainParcel());
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onMapReadyCallback);
        // Code 9 here, while the fragment proxy uses 12 for the same call. The callback is the
        // only route by which the map comes back.
        invoke(9, data);
    }

    @Override
    public final IObjectWrapper getMapDelegate() throws RemoteException {
        // Sends no arguments. The reply's binder is returned as an opaque IObjectWrapper.
        Parcel reply = invokeForReply(8, obtainParcel());
        IObjectWrapper delegate = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return delegate;
    }
}
