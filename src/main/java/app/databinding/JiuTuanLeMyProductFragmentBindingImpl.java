/*
 * Implements the product fragment binding: it maps the layout's views into fields, then shows or
 * hides them based on three boolean fields. Each setter stores a value, sets one bit in
 * mDirtyFlags under the lock, notifies observers and requests a rebind. executeBindings later
 * takes and clears those bits and applies only the visibility changes whose bits were set.
 * invalidateAll sets bit value 8, which every mask in executeBindings includes, so it forces all
 * views to update. Bit value 1 drives list and sectionOne, 2 drives sectionTwo, and 4 drives
 * title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;

public class JiuTuanLeMyProductFragmentBindingImpl extends JiuTuanLeMyProductFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are looked up by these ids; the constructor reads slots 0 to 7 in total.
     */
    public static final SparseIntArray sViewsWithIds;
    public final NestedScrollView scrollView;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with bit value 8.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.id_7f0900db, 6);
        sViewsWithIds.put(R.id.list_two, 7);
    }

    public JiuTuanLeMyProductFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots are allocated because the second constructor reads indexes 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public JiuTuanLeMyProductFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[6]
                , (AppCompatTextView) bindings[1]
                , (AppCompatEditText) bindings[5]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[7]
        );
        this.title.setTag((Object) null);
        this.list.setTag((Object) null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        this.sectionOne = (LinearLayout) bindings[2];
        this.sectionOne.setTag((Object) null);
        this.sectionTwo = (LinearLayout) bindings[4];
        this.sectionTwo.setTag((Object) null);
        // Ties this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Queues a first pass that sets every view's visibility, since all three masks in
        // executeBindings include bit value 8.
        this.invalidateAll();
    }

    /**
     * Writes the selected field and sets bit value 2, so only sectionTwo is recomputed on the next
     * pass.
     */
    @Override
    public void setLoading(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Writes the loading field and sets bit value 1, which recomputes list and sectionOne.
     */
    @Override
    public void setEditable(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Writes the editable field and sets bit value 4, which recomputes title.
     */
    @Override
    public void setSelected(boolean editable) {
        this.editable = editable;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so pending setter bits are dropped; bit value 8 alone
            // still selects all three groups.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags in one locked step means a setter called during this pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean loading = this.loading;
        boolean selected = this.selected;
        boolean editable = this.editable;
        int selectedSection = 0;
        int selectedSectionTwo = 0;
        int textEditable = 0;
        // Mask 9 is bit 1 plus bit 8. For example, setEditable(true) leaves the flags at 1, and 1
        // & 9 is nonzero, so with loading true list becomes VISIBLE and sectionOne GONE.
        long flag = dirtyFlags & 9L;
        int editableSectionOne = 0;
        if (flag != 0L) {
            if ((dirtyFlags & 9L) != 0L) {
                if (loading) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 1024L;
                }
            }

            // list and sectionOne always get opposite visibility.
            editableSectionOne = loading ? View.GONE : View.VISIBLE;
            selectedSection = loading ? View.VISIBLE : View.GONE;
        }

        // Mask 10 is bit 2 plus the invalidate bit 8.
        flag = dirtyFlags & 10L;
        if (flag != 0L) {
            if ((dirtyFlags & 10L) != 0L) {
                if (selected) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            selectedSectionTwo = selected ? View.VISIBLE : View.GONE;
        }

        // Mask 12 is bit 4 plus the invalidate bit 8.
        flag = dirtyFlags & 12L;
        if (flag != 0L) {
            if ((dirtyFlags & 12L) != 0L) {
                if (editable) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            textEditable = editable ? View.VISIBLE : View.GONE;
        }

        // A view is updated only when its group's bit was set, so groups that were not changed
        // keep their current visibility.
        if ((dirtyFlags & 12L) != 0L) {
            this.title.setVisibility(textEditable);
        }

        if ((dirtyFlags & 9L) != 0L) {
            this.list.setVisibility(selectedSection);
            this.sectionOne.setVisibility(editableSectionOne);
        }

        if ((dirtyFlags & 10L) != 0L) {
            this.sectionTwo.setVisibility(selectedSectionTwo);
        }
    }
}
