/*
 * Client-side proxy for a remote map. Each method writes its argument into a fresh parcel from
 * obtainParcel and sends it under a fixed transaction code through the binder given to the
 * constructor. Listener setters pass their object as a strong binder so the remote map can call
 * back into it. Only addMarker reads a reply, turning the returned binder into a MarkerDelegate.
 * The methods share no state besides the binder and can be called in any order.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;

import ipc.BaseProxy;
import ipc.MarkerDelegate;
import ipc.MarkerDelegateStub;
import ipc.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class GoogleMapDelegateProxy extends BaseProxy implements GoogleMapDelegate {
    /**
     * The descriptor names the remote interface this binder is expected to implement.
     */
    public GoogleMapDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final void setInfoWindowAdapter(IObjectWrapper object) throws RemoteException {
        Parcel data = obtainParcel();
        // The adapter goes across as a binder, so the remote side holds a reference to the
        // caller's object rather than data read from it.
        ParcelHelper.writeStrongInterface(data, object);
        // This method reads no reply, so nothing comes back to the caller. Code 4 must match the
        // remote implementation's numbering.
        invoke(4, data);
    }

    @Override
    public final void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onMarkerDragListener);
        // The codes do not follow method order (83 here, 27 for camera change, 89 for info-window
        // click). Each code has to be checked against the remote interface whenever a method is
        // added or changed.
        invoke(83, data);
    }

    @Override
    public final void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onCameraChangeListener);
        // Callbacks to this listener come in through OnCameraChangeListenerStub, which unparcels a
        // CameraPosition for each event.
        invoke(27, data);
    }

    @Override
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onInfoWindowClickListener);
        invoke(89, data);
    }

    @Override
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener onInfoWindowLongClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onInfoWindowLongClickListener);
        invoke(37, data);
    }

    @Override
    public final void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onMapLongClickListener);
        invoke(86, data);
    }

    @Override
    public final MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, markerOptions);
        // Code 11 is the one call here that waits for a reply. The reply parcel replaces data, is
        // read for one binder, and is recycled before returning.
        data = invokeForReply(11, data);
        // MarkerDelegateStub.asInterface wraps the returned binder, so later marker calls reach
        // the remote marker.
        MarkerDelegate marker = MarkerDelegateStub.asInterface(data.readStrongBinder());
        data.recycle();
        return marker;
    }

    @Override
    public final void setOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onMapClickListener);
        invoke(28, data);
    }

    @Override
    public final void setOnIndoorStateChangeListener(OnCameraIdleListener onCameraIdleListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onCameraIdleListener);
        // Code 99 with an OnCameraIdleListener argument. That interface's stub turns the remote
        // side's transaction 1 into onCameraIdle.
        invoke(99, data);
    }

    @Override
    public final void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onMapLoadedCallback);
        invoke(84, data);
    }

    @Override
    public final void setOnMarkerClickListener(MarkerInfoListener markerInfoListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, markerInfoListener);
        // The MarkerInfoListener sent here is handed a MarkerDelegate for each callback.
        invoke(32, data);
    }

    @Override
    public final void setOnCameraIdleListener(OnCameraIdleCallback onCameraIdleCallback) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onCameraIdleCallback);
        invoke(97, data);
    }

    @Override
    public final void setOnPoiClickListener(OnPoiClickListener onPoiClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onPoiClickListener);
        // Callbacks to this listener arrive through OnPoiClickListenerStub, which unparcels a
        // PointOfInterest for each event.
        invoke(80, data);
    }

    @Override
    public final void setOnPolygonClickListener(LocationListenerRegistrar locationListenerRegistrar) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, locationListenerRegistrar);
        invoke(87, data);
    }

    @Override
    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onMyLocationChangeListener);
        // OnMyLocationChangeListenerStub hands this listener a binder-wrapped handle read from
        // each incoming transaction, not a parcelled value.
        invoke(36, data);
    }

    @Override
    public final void setOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onCameraMoveListener);
        invoke(29, data);
    }

    @Override
    public final void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onCircleClickListener);
        invoke(30, data);
    }

    @Override
    public final void setOnMyLocationButtonClickListener(OnIndoorStateChangeListener onIndoorStateChangeListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onIndoorStateChangeListener);
        invoke(45, data);
    }

    @Override
    public final void setOnMyLocationClickListener(OnMyLocationClickListener onMyLocationClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onMyLocationClickListener);
        // OnMyLocationClickListenerStub unparcels a Location for each callback to the object sent
        // here.
        invoke(107, data);
    }

    @Override
    public final void setOnPolylineClickListener(OnPolygonClickListener onPolygonClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onPolygonClickListener);
        // Sends an OnPolygonClickListener, whose stub hands each callback a PolygonDelegate built
        // from the transaction's binder.
        invoke(85, data);
    }

    @Override
    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener onCameraMoveStartedListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onCameraMoveStartedListener);
        invoke(31, data);
    }

    @Override
    public final void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener onCameraMoveCanceledListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onCameraMoveCanceledListener);
        // OnCameraMoveCanceledListenerStub maps the remote side's transaction 1 to
        // onCameraMoveCanceled on the object sent here.
        invoke(98, data);
    }

    @Override
    public final void setOnGroundOverlayClickListener(OnGroundOverlayClickListener onGroundOverlayClickListener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, onGroundOverlayClickListener);
        invoke(96, data);
    }
}
