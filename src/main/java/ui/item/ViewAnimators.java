package ui.item;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Each helper starts a 150 ms ValueAnimator at once and applies every frame to its target. They
 * return nothing, so the caller cannot cancel or chain a running animation.
 */
public class ViewAnimators {

  /**
   * Animate the width of view between two float values
   *
   * @param view The view to animate width
   * @param start The start width
   * @param end The end width
   */
  public static void animateWidth(final View view, float start, float end) {
    // The bounds are floats. The default interpolator eases in and out, so halfway through, a 100
    // to 200 animation gives a width of 150.
    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
    valueAnimator.setDuration(150);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Rounded to the nearest pixel, e.g. 120.6 becomes 121. The layout params are written back
        // each frame to trigger a relayout.
        final float width = (float) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = Math.round(width);
        view.setLayoutParams(layoutParams);
      }
    });
    valueAnimator.start();
  }

  /**
   * Animate the left margin of view
   *
   * @param view The view to animate the left margin
   * @param start The start of left margin
   * @param end The end of left margin
   */
  public static void animateLeftMargin(final View view, int start, int end) {
    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
    valueAnimator.setDuration(150);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float margin = (float) valueAnimator.getAnimatedValue();
        // Views whose parent gives plain LayoutParams are left unchanged, though the animator
        // still runs for its full duration.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
          ViewGroup.MarginLayoutParams layoutParams =
              (ViewGroup.MarginLayoutParams) view.getLayoutParams();
          // The cast truncates, so 120.6 becomes 120, unlike animateWidth, which rounds.
          layoutParams.setMargins((int)margin, layoutParams.topMargin, layoutParams.rightMargin,
              layoutParams.bottomMargin);
          view.requestLayout();
        }
      }
    });
    valueAnimator.start();
  }

  /**
   * Animate the top margin of view
   *
   * @param view The view to animate the top margin
   * @param start The start of top margin
   * @param end7 The end of the top margin
   */
  public static void animateTopMargin(final View view, int start, int end7) {
    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end7);
    valueAnimator.setDuration(150);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float margin = (float) valueAnimator.getAnimatedValue();
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
          ViewGroup.MarginLayoutParams layoutParams =
              (ViewGroup.MarginLayoutParams) view.getLayoutParams();
          layoutParams.setMargins(layoutParams.leftMargin, (int)margin, layoutParams.rightMargin,
              layoutParams.bottomMargin);
          view.requestLayout();
        }
      }
    });
    valueAnimator.start();
  }

  /**
   * Animate the alpha parameter of the view
   *
   * @param view The view to animate
   * @param start The start of the alpha value
   * @param end The end of the alpha value
   */
  public static void animateAlpha(final View view, float start, float end) {
    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
    valueAnimator.setDuration(150);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float alpha = (float) valueAnimator.getAnimatedValue();
        view.setAlpha(alpha);
      }
    });
    valueAnimator.start();
  }

  /**
   * Animate the textColor of the TextView
   *
   * @param textView The textView
   * @param start The start of the text view's color
   * @param end The end of the text view's color
   */
  public static void animateTextColor(final TextView textView, int start, int end) {
    // ArgbEvaluator blends each ARGB channel, so start and end must be packed color ints, not
    // resource ids.
    final ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
    valueAnimator.setDuration(150);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        textView.setTextColor((Integer) valueAnimator.getAnimatedValue());
      }
    });
    valueAnimator.start();
  }

  /**
   * Animate the textSize of the TextView
   *
   * @param textView The textView
   * @param start The start of the text view's size
   * @param end The end of the text view's size
   */
  public static void animateTextSize(final TextView textView, float start, float end) {
    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
    valueAnimator.setDuration(150);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float textSize = (float) valueAnimator.getAnimatedValue();
        // Sizes are raw pixels. Passing sp values here would render them smaller on screens with
        // density above 1.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      }
    });
    valueAnimator.start();
  }

  /**
   * Animate the tint of a drawable
   *
   * @param drawable The drawable to tint
   * @param start The start of drawable tint
   * @param end The end of the drawable tint
   * @param useColorFilters Indicates if the tint is using a color filter or DrawableCompat tinting
   */
  public static void animateImageTint(final Context context, final Drawable drawable,
      final ImageView imageView, int start, int end,
      final boolean useColorFilters) {
    final ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
    valueAnimator.setDuration(150);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Set again every frame because the compat path may return a different, wrapped Drawable
        // from the one passed in.
        imageView.setImageDrawable(
            tintDrawable(drawable, (Integer) valueAnimator.getAnimatedValue(), useColorFilters));
        imageView.requestLayout();
      }
    });
    valueAnimator.start();
  }

  /**
   * Animate the background of a view
   *
   * @param view The view
   * @param start The start color
   * @param end The end color
   */
  public static void animateBackgroundColor(final View view, int start, int end) {
    final ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
    valueAnimator.setDuration(150);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
      }
    });
    valueAnimator.start();
  }


  /**
   * Tint a given drawable either with a color filter or with DrawableCompat tinting
   *
   * @param drawable The drawable to tint
   * @param color The color to tint
   * @param useColorFilters Indicates if the tint is using a color filter or DrawableCompat tinting
   */
  public static Drawable tintDrawable(Drawable drawable, int color,
      boolean useColorFilters) {


    // The filter path changes and returns the passed drawable itself.
    if (useColorFilters) {
      drawable.clearColorFilter();
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
      drawable.invalidateSelf();
      return drawable;
    } else {
      // This path may return a different, mutated object, so callers must use the return value.
      // mutate() keeps the tint off other drawables sharing the same constant state.
      drawable = DrawableCompat.wrap(drawable).mutate();
      DrawableCompat.setTint(drawable, color);
      return drawable;
    }
  }
}
