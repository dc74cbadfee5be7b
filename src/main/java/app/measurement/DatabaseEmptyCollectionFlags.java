/*
 * Exposes the boolean flag measurement.service.database_return_empty_collection, which defaults to
 * true, through DatabaseFlag.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;

public final class DatabaseEmptyCollectionFlags implements DatabaseFlag {
    public static final u1_2<Boolean> DATABASE_RETURN_EMPTY_COLLECTION;

    @Override
    public final boolean isEnabled() {
        // The flag's value from o() is unboxed here, so a null value would throw.
        return DATABASE_RETURN_EMPTY_COLLECTION.o().booleanValue();
    }

    @Override
    public final boolean isSupported() {
        // Support is constant and does not depend on the flag.
        return true;
    }

    static {
        final v1_2 flagFactory = new v1_2(FlagUriFactory.forPackage("com.google.android.gms.measurement"));
        DATABASE_RETURN_EMPTY_COLLECTION = flagFactory.d("measurement.service.database_return_empty_collection",
                true);
    }
}
