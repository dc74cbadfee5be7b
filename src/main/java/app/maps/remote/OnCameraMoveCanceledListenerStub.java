/*
 * Turns transaction 1 from the remote side into a call to the subclass's onCameraMoveCanceled.
 * Nothing is read from the data parcel.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseStub;

public abstract class OnCameraMoveCanceledListenerStub extends BaseStub implements OnCameraMoveCanceledListener {
    public OnCameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onCameraMoveCanceled();
            // The no-exception marker is written only after the callback returns. If the callback
            // throws, this line is never reached.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
