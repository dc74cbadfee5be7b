/*
 * Dispatches two remote callbacks to subclass methods. Transaction 1 calls onIndoorBuildingFocused
 * with no arguments, and transaction 2 calls onIndoorLevelActivated with a handle built from the
 * incoming binder.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseStub;
import ipc.IndoorLevelDelegateStub;

public abstract class OnIndoorStateChangeListenerStub extends BaseStub implements OnIndoorStateChangeListener {
    public OnIndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any code other than 1 or 2 returns false before a reply is written. Both handled codes
        // share the single no-exception write below.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            onIndoorLevelActivated(IndoorLevelDelegateStub.asInterface(data.readStrongBinder()));
        } else {
            onIndoorBuildingFocused();
        }
        reply.writeNoException();
        return true;
    }
}
