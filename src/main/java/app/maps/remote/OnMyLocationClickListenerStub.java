/*
 * Receiving side of the my-location click callback. Transaction 1 carries a Location, which is
 * unparcelled with Location.CREATOR and handed to the subclass's onMyLocationClick.
 */
package app.maps.remote;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class OnMyLocationClickListenerStub extends BaseStub implements OnMyLocationClickListener {
    public OnMyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // The Location must be the first value in the data parcel. Other codes fall through
            // and return false.
            onMyLocationClick(ParcelHelper.readParcelable(data, Location.CREATOR));
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
