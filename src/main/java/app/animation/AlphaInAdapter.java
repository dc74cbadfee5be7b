/*
 * Fades each item in from a chosen starting opacity to fully opaque by handing one alpha animator
 * to the animating base adapter, which starts it on bind.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlphaInAdapter extends AnimationAdapter {
    public final float startAlpha;

    public AlphaInAdapter(RecyclerView.Adapter adapter) {
        // A start of 0 fades items in from fully transparent.
        this(adapter, 0f);
    }

    public AlphaInAdapter(RecyclerView.Adapter adapter, float startAlpha) {
        super(adapter);
        this.startAlpha = startAlpha;
    }


    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)};
    }
}
