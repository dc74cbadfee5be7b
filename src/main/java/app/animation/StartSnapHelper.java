/*
 * Snaps a linear RecyclerView so that an item lines up with the container's start padding rather
 * than its centre. findSnapView picks the first visible item. calculateDistanceToFinalSnap then
 * works out the horizontal scroll that aligns that item, moving on to the next item once more than
 * half of it has scrolled out.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class StartSnapHelper extends LinearSnapHelper {

    /**
     * One array is reused for every result; index 1 is never written and stays 0, so the snap
     * never moves vertically.
     */
    public int[] snapDistance = new int[2];

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();

        int childWidth = layoutManager.getDecoratedMeasuredWidth(targetView) + layoutParams.leftMargin + layoutParams.rightMargin;
        int childStart = layoutManager.getDecoratedLeft(targetView) - layoutParams.leftMargin;
        int containerStart = layoutManager.getPaddingLeft();

        // Snap back to the child's start, or on to the next child once more than half of it is out
        if (childStart >= containerStart) {
            snapDistance[0] = childStart - containerStart;
        } else if ((containerStart - childStart) > (childWidth / 2)) {
            snapDistance[0] = childStart + childWidth - containerStart;
        } else {
            snapDistance[0] = childStart - containerStart;
        }

        return snapDistance;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int firstVisibleChild = linearLayoutManager.findFirstVisibleItemPosition();

            if (firstVisibleChild >= 0) {
                return layoutManager.findViewByPosition(firstVisibleChild);
            }
        }

        return null;
    }
}
