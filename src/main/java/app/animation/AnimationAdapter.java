/*
 * Wraps another RecyclerView adapter, passing it the item data, view creation, binding, recycling
 * and data observers, and animates each item view after the wrapped adapter has bound it.
 * Subclasses supply the animators through createAnimators, and the base sets their duration and
 * interpolator and starts them. lastPosition holds the last position animated. With onlyOnce set,
 * only items past it animate, and items scrolling back into view are reset to an untransformed
 * state by ViewResetter.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int duration = 300;
    public Interpolator interpolator = new LinearInterpolator();
    /**
     * Starting at -1 lets position 0 count as new on the first bind.
     */
    public int lastPosition = -1;
    public boolean onlyOnce = true;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    public AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public void setOnlyOnce(boolean onlyOnce) {
        this.onlyOnce = onlyOnce;
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        wrappedAdapter.onBindViewHolder(viewHolder, position);

        ViewResetter viewResetter = new ViewResetter();
        // The holder can report NO_POSITION (-1) once its item is removed, and -1 never exceeds
        // lastPosition, so with onlyOnce set such a holder is reset rather than animated.
        int adapterPosition = viewHolder.getAdapterPosition();

        // Positions already shown are only reset when animating once
        if (!onlyOnce || adapterPosition > lastPosition) {
            for (Animator animator : createAnimators(viewHolder.itemView)) {
                animator.setDuration(duration).start();
                animator.setInterpolator(interpolator);
            }

            // Example with onlyOnce set: binding 0, 1 and 2 animates each one and leaves
            // lastPosition at 2, so scrolling back to 1 resets that view.
            lastPosition = adapterPosition;
        } else {
            viewResetter.reset(viewHolder.itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return wrappedAdapter.onCreateViewHolder(viewGroup, type);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Registering on both adapters means an observer hears changes raised by either one.
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    public abstract Animator[] createAnimators(View view);

    /**
     * Puts alpha and scale back to 1, clears translation and rotation, centres the pivot on the
     * measured size and clears the view's property animator's interpolator and delay, so a
     * recycled view keeps no leftover animation state.
     */
    public final class ViewResetter {
        public void reset(View view) {
            ViewCompat.setAlpha(view, 1f);
            ViewCompat.setScaleY(view, 1f);
            ViewCompat.setScaleX(view, 1f);

            ViewCompat.setTranslationY(view, 0f);
            ViewCompat.setTranslationX(view, 0f);
            ViewCompat.setRotation(view, 0f);
            ViewCompat.setRotationY(view, 0f);
            ViewCompat.setRotationX(view, 0f);

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            ViewCompat.setPivotY(view, height / 2);
            ViewCompat.setPivotX(view, width / 2);

            ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
        }
    }
}
