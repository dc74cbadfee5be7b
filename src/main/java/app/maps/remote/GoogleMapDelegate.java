/*
 * Declares the remote map operations this client calls: adding a marker, setting an info-window
 * adapter, and registering one callback object per map event. Every method can throw
 * RemoteException because each call crosses a binder boundary, and the proxy turns each one into a
 * single transaction with a fixed code. Marker creation returns a handle for later calls, while
 * each setter sends a listener object that the remote side calls back into.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;

import ipc.MarkerDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
    /**
     * Unlike the setters, this returns a MarkerDelegate handle that later marker operations go
     * through.
     */
    MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException;

    /**
     * The adapter travels as an opaque IObjectWrapper rather than a typed interface.
     */
    void setInfoWindowAdapter(IObjectWrapper object) throws RemoteException;

    /**
     * Each setter from here on hands the remote map a binder-backed listener object. The remote
     * side calls its methods back across the binder.
     */
    void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) throws RemoteException;

    void setOnCameraIdleListener(OnCameraIdleCallback onCameraIdleCallback) throws RemoteException;

    void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener onCameraMoveCanceledListener) throws RemoteException;

    void setOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener) throws RemoteException;

    void setOnCameraMoveStartedListener(OnCameraMoveStartedListener onCameraMoveStartedListener) throws RemoteException;

    void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) throws RemoteException;

    void setOnGroundOverlayClickListener(OnGroundOverlayClickListener onGroundOverlayClickListener) throws RemoteException;

    void setOnIndoorStateChangeListener(OnCameraIdleListener onCameraIdleListener) throws RemoteException;

    void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener onInfoWindowLongClickListener) throws RemoteException;

    void setOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback) throws RemoteException;

    void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

    /**
     * Takes a MarkerInfoListener, whose single callback receives a MarkerDelegate handle.
     */
    void setOnMarkerClickListener(MarkerInfoListener markerInfoListener) throws RemoteException;

    void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    void setOnMyLocationButtonClickListener(OnIndoorStateChangeListener onIndoorStateChangeListener) throws RemoteException;

    void setOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    void setOnMyLocationClickListener(OnMyLocationClickListener onMyLocationClickListener) throws RemoteException;

    void setOnPoiClickListener(OnPoiClickListener onPoiClickListener) throws RemoteException;

    /**
     * Takes a LocationListenerRegistrar, whose single method accepts a RemoteLocationListener.
     */
    void setOnPolygonClickListener(LocationListenerRegistrar locationListenerRegistrar) throws RemoteException;

    void setOnPolylineClickListener(OnPolygonClickListener onPolygonClickListener) throws RemoteException;
}
