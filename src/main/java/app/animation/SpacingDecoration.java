/*
 * Item decoration that puts a fixed gap to the left of every item and one more to the right of the
 * last item, so the row has equal gaps at both ends.
 */
package app.animation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top and bottom offsets stay zero, so only horizontal gaps are set.
        outRect.bottom = 0;
        outRect.top = 0;
        outRect.left = spacing;
        outRect.right = 0;

        // Add right most spacing
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = spacing;
        }
    }
}
