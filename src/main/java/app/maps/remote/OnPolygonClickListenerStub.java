/*
 * Receiving side of the polygon click callback. Transaction 1 carries a binder, which is turned
 * into a PolygonDelegate and passed to the subclass's onPolygonClick.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseStub;
import ipc.PolygonDelegateStub;

public abstract class OnPolygonClickListenerStub extends BaseStub implements OnPolygonClickListener {
    public OnPolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The polygon arrives as a live binder handle rather than a copied value, so calls on
            // it go back to the remote side.
            onPolygonClick(PolygonDelegateStub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
