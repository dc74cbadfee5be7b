/*
 * Receiving side of the location-change callback. For transaction 1 it wraps the incoming binder
 * as an IObjectWrapper and passes it to the subclass's onMyLocationChange, then writes the
 * no-exception marker.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseStub;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class OnMyLocationChangeListenerStub extends BaseStub implements OnMyLocationChangeListener {
    public OnMyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // No Location is unparcelled here. The handle is passed on exactly as read from the
            // binder.
            onMyLocationChange(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
