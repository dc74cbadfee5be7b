package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks, done the way ContextCompat does on every API level.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
