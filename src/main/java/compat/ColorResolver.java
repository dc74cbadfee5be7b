/*
 * Static wrappers over ContextCompat for colours, drawables and permission checks. resolve and
 * resolveDrawable both go through getDrawable, and resolveColor goes through getColor, so each
 * alias returns what its wrapped method returns for the same arguments.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours, drawables and permission checks of a context, resolved the way ContextCompat does on
 * every API level.
 */
public final class ColorResolver {

    /**
     * The private constructor keeps the class from being created outside itself.
     */
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Drawable resolve(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static Drawable resolveDrawable(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }
}
