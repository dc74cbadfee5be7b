/*
 * Smooth scroller for the pager grid. It takes its scroll speed from PagerLogger. When the target
 * view is found under a PagerGridLayoutManager, it scrolls by that manager's distances for the
 * target's adapter position instead of the default alignment.
 */
package app.pager;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.view.ui.pager_recy_manager.PagerGridLayoutManager;

public class PagerSmoothScroller extends LinearSmoothScroller {
    public RecyclerView recyclerView;

    public PagerSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 緩慢移動
        return PagerLogger.getScrollSpeed() / (float) displayMetrics.densityDpi;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager == null) {
            return;
        }

        // Under any other layout manager the action is not updated.
        if (layoutManager instanceof PagerGridLayoutManager) {
            final int[] snapDistances = ((PagerGridLayoutManager) layoutManager).getScrollDistance(
                    recyclerView.getChildAdapterPosition(targetView)
            );

            final int dx = snapDistances[0];
            final int dy = snapDistances[1];

            PagerLogger.logError("dx = " + dx);
            PagerLogger.logError("dy = " + dy);

            // Time follows the longer axis; for example, dx 300 and dy 0 at 480 dpi give ceil(300
            // × 0.125) = 38 ms.
            final int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));

            // A zero distance gives zero time, and the action is left unchanged.
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }
}
