/*
 * Grows each bound item from a starting scale to full size by returning two animators, one for
 * each axis, which the base adapter starts together.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleInAdapter extends AnimationAdapter {
    public final float startScale;

    public ScaleInAdapter(RecyclerView.Adapter adapter) {
        // The default of 0.8 starts items at 80% of their full size.
        this(adapter, 0.8f);
    }

    public ScaleInAdapter(RecyclerView.Adapter adapter, float startScale) {
        super(adapter);
        this.startScale = startScale;
    }


    @Override
    public Animator[] createAnimators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f),
        };
    }
}
