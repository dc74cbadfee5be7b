package app.measurement;

import android.os.IBinder;

/**
 * Binder proxy that passes the binder and the IStringProvider descriptor to its base class.
 */
public final class StringProviderProxy extends com.google.android.gms.internal.measurement.a_2 implements StringProvider {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
