/*
 * Static helpers that set up a button, toggle a loading state, tint an EditText background for
 * validation and color the status bar. The tint helpers all go through tintBackground, and
 * updateValidationTint chooses among the error, normal and cleared tints.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.syvaro.stayfun.R;

import compat.ColorResolver;

// A class to store View stylings like button setup, etc.
public class ViewStyler {
    public static void setupButton(Button btnNext, View.OnClickListener listener, int text, boolean enabled) {
        btnNext.setOnClickListener(listener);
        btnNext.setText(text);
        btnNext.setEnabled(enabled);
    }

    /**
     * A value of 0 shows the progress view and disables the button; any other value hides the
     * progress view and re-enables the button.
     */
    public static void setLoading(Button button, View pb, int loading) {
        if (loading == 0) {
            pb.setVisibility(View.VISIBLE);
            button.setEnabled(false);
        } else {
            pb.setVisibility(View.GONE);
            button.setEnabled(true);
        }
    }

    public static void clearErrorTint(EditText editText) {
        // Clears any color filter, so this also removes the normal accent tint.
        editText.getBackground().clearColorFilter();
        editText.invalidate();
    }

    public static void setErrorTint(Context context, EditText editText) {
        tintBackground(context, editText, R.color.red_common);
    }

    public static void setNormalTint(Context context, EditText editText) {
        tintBackground(context, editText, R.color.new_accent_color);
    }

    public static void tintBackground(Context context, EditText editText, int colorRes) {
        Drawable background = editText.getBackground();
        // mutate gives this field its own drawable state so that the filter does not spread to
        // other views sharing the same background; SRC_ATOP paints the color over the drawable's
        // visible pixels.
        background.mutate().setColorFilter(context.getResources().getColor(colorRes), PorterDuff.Mode.SRC_ATOP);
        editText.setBackground(background);
    }

    // Update tinting based on validation state
    public static void updateValidationTint(Context context, EditText editText, boolean hasError, boolean isValid) {
        // An error wins: an error with any validity gives red, no error and valid gives the accent
        // color, and no error and not valid gives no tint.
        if (!hasError && isValid) {
            setNormalTint(context, editText);
        } else {
            if (hasError) setErrorTint(context, editText);
            else clearErrorTint(editText);
        }
    }

    public static void setStatusBarColor(Activity activity, int colorResource) {
        // Below API 21 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(ColorResolver.getColor(activity, colorResource));
        }
    }

}
