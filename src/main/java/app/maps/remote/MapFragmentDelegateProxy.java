/*
 * Forwards a host fragment's lifecycle calls to a remote map fragment over a binder, one
 * transaction per call with a fixed code. Calls without arguments send an empty parcel from
 * obtainParcel. onCreateView and onSaveInstanceState are the only calls that read a reply. The
 * proxy holds no state besides the binder.
 */
package app.maps.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import ipc.BaseProxy;
import ipc.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MapFragmentDelegateProxy extends BaseProxy implements MapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onStart() throws RemoteException {
        // Lifecycle calls without arguments still send a parcel, because the transaction code
        // alone carries the message.
        invoke(7, obtainParcel());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        invoke(15, obtainParcel());
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        // The inflater and container go as binder handles, followed by the bundle. The remote side
        // must read them in this same order.
        ParcelHelper.writeStrongInterface(data, inflater);
        ParcelHelper.writeStrongInterface(data, container);
        ParcelHelper.writeParcelable(data, bundle);
        data = invokeForReply(4, data);
        // The remote fragment's view comes back as a binder wrapped as an IObjectWrapper. The
        // reply is recycled before the handle is returned.
        IObjectWrapper view = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        data.recycle();
        return view;
    }

    @Override
    public final void onPause() throws RemoteException {
        invoke(16, obtainParcel());
    }

    @Override
    public final void onStop() throws RemoteException {
        invoke(5, obtainParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        invoke(8, obtainParcel());
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        invoke(6, obtainParcel());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, bundle);
        // The bundle is sent out, and the remote side answers with a reply parcel that may carry
        // saved state.
        Parcel reply = invokeForReply(10, data);
        // A nonzero int marks that bundle data follows, and readFromParcel loads it into the
        // caller's own bundle, so the result is delivered in place rather than returned. On zero,
        // the caller's bundle is left unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, bundle);
        invoke(3, data);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        invoke(9, obtainParcel());
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onMapReadyCallback);
        // No reply is read. The map reaches the caller only through the callback object sent here.
        invoke(12, data);
    }

    @Override
    public final void onInflate(IObjectWrapper activity, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, activity);
        // Options and bundle follow the activity handle in this fixed order, which the remote
        // reader must match.
        ParcelHelper.writeParcelable(data, googleMapOptions);
        ParcelHelper.writeParcelable(data, bundle);
        invoke(2, data);
    }
}
