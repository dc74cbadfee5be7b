/*
 * Receiving side of the camera-change callback. dispatchTransaction unparcels a CameraPosition for
 * transaction 1 and calls the subclass's onCameraChange, so subclasses implement only that method.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class OnCameraChangeListenerStub extends BaseStub implements OnCameraChangeListener {
    public OnCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onCameraChange(ParcelHelper.readParcelable(data, CameraPosition.CREATOR));
            // The no-exception marker lets the caller's exception check pass. Other codes return
            // false and count as unhandled.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
