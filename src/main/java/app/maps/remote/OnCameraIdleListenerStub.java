/*
 * Turns transaction 1 from the remote side into a call to onCameraIdle, which subclasses
 * implement. The transaction carries no arguments.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseStub;

public abstract class OnCameraIdleListenerStub extends BaseStub implements OnCameraIdleListener {
    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onCameraIdle();
            reply.writeNoException();
            return true;
        }
        // Any other code is reported as unhandled, and no reply is written.
        return false;
    }
}
