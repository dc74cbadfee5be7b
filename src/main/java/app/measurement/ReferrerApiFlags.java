/*
 * Exposes measurement.sdk.referrer.delayed_install_referrer_api, which defaults to false, through
 * ReferrerApiFlag. At class load it also creates a long flag with default 0 through flagFactory.b.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;

public final class ReferrerApiFlags implements ReferrerApiFlag {
    public static final u1_2<Boolean> DELAYED_INSTALL_REFERRER_FLAG;

    @Override
    public final boolean isEnabled() {
        return DELAYED_INSTALL_REFERRER_FLAG.o().booleanValue();
    }

    @Override
    public final boolean isSupported() {
        // Support is constant; only isEnabled depends on the flag.
        return true;
    }

    static {
        v1_2 flagFactory = new v1_2(FlagUriFactory.forPackage("com.google.android.gms.measurement"));
        DELAYED_INSTALL_REFERRER_FLAG = flagFactory.d("measurement.sdk.referrer.delayed_install_referrer_api",
                false);
        flagFactory.b("measurement.id.sdk.referrer.delayed_install_referrer_api", 0L);
    }
}
