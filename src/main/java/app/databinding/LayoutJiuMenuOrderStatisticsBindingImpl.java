/*
 * Binds a seek-bar statistics layout with a LinearLayout root, holding a seek bar, icons and texts
 * for min, max and difference, a footer icon and an info row, exposed through SeekBarBinding's
 * fields. The constructor maps twelve slots with no includes, casts each one and invalidates so a
 * first pass is scheduled. With no bound variables, executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutJiuMenuOrderStatisticsBindingImpl extends SeekBarBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        // Eleven ids fill slots 1 to 11; slot 0 stays for the root LinearLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.seek_info_layout, 1);
        viewsWithIds.put(R.id.pre_guideline, 2);
        viewsWithIds.put(R.id.next_guideline, 3);
        viewsWithIds.put(R.id.seek_bar, 4);
        viewsWithIds.put(2131298073, 5);
        viewsWithIds.put(R.id.footer_icon, 6);
        viewsWithIds.put(R.id.min_icon, 7);
        viewsWithIds.put(R.id.min_text, 8);
        viewsWithIds.put(R.id.max_icon, 9);
        viewsWithIds.put(R.id.max_text, 10);
        viewsWithIds.put(R.id.diff_icon, 11);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public LayoutJiuMenuOrderStatisticsBindingImpl(DataBindingComponent component, View view) {
        // Twelve slots are the root plus the eleven mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includes, viewsWithIds));
    }


    /**
     * Clearing under the object lock keeps it consistent with invalidateAll, which writes the same
     * field under the lock.
     */
    public @Override void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public @Override boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public @Override void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this class uses, then requests a pass that clears it again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public LayoutJiuMenuOrderStatisticsBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slot numbers: slot 6 comes
        // first and slot 5 near the end, so the two must be kept in step.
        super(bindingComponent, root_, 0
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (AppCompatSeekBar) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the inflation marker from the root before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root_);

        invalidateAll();
    }
}
