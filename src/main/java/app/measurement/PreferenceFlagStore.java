/*
 * Caches flag values read from SharedPreferences and keeps one store per preferences name in
 * INSTANCES. getInstance creates a store on first request, and the new store registers a change
 * listener. getValue loads the whole preferences map once under lock and answers lookups from that
 * snapshot. A preference change clears the snapshot, calls u1_2.g() and then notifies registered
 * ChangeListeners, so the next getValue reloads. unregisterAll detaches every listener and empties
 * the registry.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.google.android.gms.internal.measurement.u1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PreferenceFlagStore implements FlagStore {
    /**
     * Keys are the names exactly as given, including any direct_boot: prefix. Access is guarded by
     * the class lock, which getInstance and unregisterAll share.
     */
    public static final Map<String, PreferenceFlagStore> INSTANCES = new i.a_2<>();
    public final SharedPreferences preferences;
    /**
     * The cache is cleared before listeners run, so any listener that calls getValue triggers a
     * fresh load.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (sharedPreferences, str) -> {
        synchronized (this.lock) {
            this.cachedValues = null;
            u1_2.g();
        }
        synchronized (this) {
            for (ChangeListener listener : this.listeners) {
                listener.onFlagsChanged();
            }
        }
    };
    public final Object lock = new Object();
    public final List<ChangeListener> listeners = new ArrayList<>();
    /**
     * Marked volatile so the unlocked first read in getValue sees a map published under lock.
     */
    public volatile Map<String, ?> cachedValues;

    public static PreferenceFlagStore getInstance(Context context, String str) {
        PreferenceFlagStore preferenceFlagStore;
        synchronized (PreferenceFlagStore.class) {
            preferenceFlagStore = INSTANCES.get(str);
            if (preferenceFlagStore == null) {
                // Runs inside the class lock, so two threads asking for the same name end up with
                // one store.
                preferenceFlagStore = new PreferenceFlagStore(openPreferences(context, str));
                INSTANCES.put(str, preferenceFlagStore);
            }
        }
        return preferenceFlagStore;
    }

    public static synchronized void unregisterAll() {
        for (PreferenceFlagStore preferenceFlagStore : INSTANCES.values()) {
            preferenceFlagStore.preferences.unregisterOnSharedPreferenceChangeListener(preferenceFlagStore.changeListener);
        }
        // After this, getInstance builds and registers a fresh store for any name.
        INSTANCES.clear();
    }

    public static SharedPreferences openPreferences(Context context, String str) {
        StrictMode.ThreadPolicy allowThreadDiskReads;
        allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            // The prefix is 12 characters long. For example, direct_boot:flags opens flags, in
            // device-protected storage when DirectBootSupport.isAvailable().
            if (str.startsWith("direct_boot:")) {
                return (DirectBootSupport.isAvailable() ? context.createDeviceProtectedStorageContext() : context)
                        .getSharedPreferences(str.substring(12), 0);
            } else {
                return context.getSharedPreferences(str, 0);
            }
        } finally {
            // Restores the caller's thread policy even if opening throws.
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }

    public PreferenceFlagStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        sharedPreferences.registerOnSharedPreferenceChangeListener(this.changeListener);
    }

    @Override
    public final Object getValue(String str) {
        Map<String, ?> map = this.cachedValues;
        // Double-checked load: the second read under lock keeps two threads from both calling
        // getAll.
        if (map == null) {
            synchronized (this.lock) {
                map = this.cachedValues;
                if (map == null) {
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        map = this.preferences.getAll();
                        this.cachedValues = map;
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                }
            }
        }
        if (map != null) {
            // A key that is absent from the snapshot returns null.
            return map.get(str);
        }
        return null;
    }
}
