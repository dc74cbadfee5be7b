/*
 * Client-side binder proxy that asks a remote camera-update factory for an update from a
 * coordinate and a zoom level, and returns the reply's binder as an IObjectWrapper handle.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import ipc.BaseProxy;
import ipc.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdateFactoryDelegateProxy extends BaseProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, latLng);
        data.writeFloat(zoom);
        // Transaction code 9 must match the remote interface's numbering. The reply parcel
        // replaces data and is recycled once its binder has been read.
        data = invokeForReply(9, data);
        IObjectWrapper update = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        data.recycle();
        return update;
    }
}
