/*
 * Sets item offsets for a RecyclerView in one of two modes chosen at construction. With
 * useCustomSpacing, each side takes its pixel value from the map keys left_space, right_space,
 * bottom_space and top_space, and an absent key leaves that side untouched. Otherwise it only
 * zeroes the leading offset of the first item and the trailing offset of the last, following the
 * layout manager's orientation.
 */
package ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public boolean useCustomSpacing;
    public HashMap<String , Integer> spacingMap;
    /**
     * The raw map is stored as given, so its values must be Integer for the unboxing below.
     */
    public SpacingItemDecoration(HashMap spacingMap , boolean useCustomSpacing){
        this.spacingMap = spacingMap;
        this.useCustomSpacing = useCustomSpacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
        if(useCustomSpacing){
            if(spacingMap.get("left_space") != null){
                outRect.left = spacingMap.get("left_space");
            }
            if(spacingMap.get("right_space") != null){
                outRect.right = spacingMap.get("right_space");
            }
            if(spacingMap.get("bottom_space") != null){
                outRect.bottom = spacingMap.get("bottom_space");
            }
            if(spacingMap.get("top_space") != null){
                outRect.top = spacingMap.get("top_space");
            }
        } else {
            // Remove the outer spacing of the first and last items.
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL){
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.left = 0;
                }
                if(parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1){
                    outRect.right = 0;
                }
            }

            if(layoutManager.getOrientation() == LinearLayoutManager.VERTICAL){
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.top = 0;
                }
                if(parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1){
                    outRect.bottom = 0;
                }
            }

        }

    }
}
