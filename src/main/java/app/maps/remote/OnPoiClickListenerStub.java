/*
 * Receiving side of the point-of-interest click callback. Transaction 1 carries a parcelled
 * PointOfInterest, which is rebuilt with its CREATOR and passed to the subclass's onPoiClick.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class OnPoiClickListenerStub extends BaseStub implements OnPoiClickListener {
    public OnPoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The value is read before the callback runs, and the reply is marked successful only
            // after the callback returns.
            onPoiClick(ParcelHelper.readParcelable(data, PointOfInterest.CREATOR));
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
