/*
 * Binds a form row with a text input, a custom radio group and a divider to two boolean inputs:
 * one picks the input's background drawable and the other shows or hides the divider. Each setter
 * stores its value, sets its own dirty bit, notifies observers and asks for a rebind.
 * executeBindings then copies and clears the bits under the lock and touches only the views whose
 * bits are set. invalidateAll sets bit 4, which both masks include, so the first pass after
 * construction updates both views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.ui.radio.RadioCustomGroup;

import resources.ContextDrawables;
import adapters.ViewBackgrounds;

public class FunActivityUserInputFieldItemRadioBindingImpl extends RadioFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids mapped here land at fixed array slots 3 to 6; slots 0 to 2 are filled from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.field_input, 3);
        sViewsWithIds.put(R.id.dual_captcha, 4);
        sViewsWithIds.put(R.id.radio_group, 5);
        sViewsWithIds.put(R.id.loading_text, 6);
    }

    public FunActivityUserInputFieldItemRadioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FunActivityUserInputFieldItemRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[2]
                , (RadioCustomGroup) bindings[5]
                , (LinearLayout) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[1]
        );
        this.input.setTag((Object) null);
        // The root ConstraintLayout comes from slot 0 and is kept on this class rather than in the
        // parent binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.radioDivider.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit; it is in both the 5 and 6 masks of executeBindings, so
            // the divider and the input background are each refreshed.
            this.mDirtyFlags = 4L;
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
    public void setLoading(boolean editable) {
        this.editable = editable;
        synchronized (this) {
            // Bit 2 belongs only to mask 6, so this change refreshes the input background on the
            // next pass and leaves the divider alone.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bit 1 belongs only to mask 5, so this change refreshes the divider visibility on the
            // next pass and leaves the background alone.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        Drawable drawableInput = null;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during the rest of this
            // method sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean loading = this.loading;
        boolean editable = this.editable;
        // Starts at 0, which is View.VISIBLE, so the divider stays visible unless the loading
        // value is false.
        int textLoading = 0;
        // Example: after only setEditable(false), dirtyFlags is 1; 1 & 5 is 1, so the divider
        // becomes GONE, while 1 & 6 is 0, so the background is left alone.
        long flag = dirtyFlags & 5L;
        if (flag != 0L) {
            if ((dirtyFlags & 5L) != 0L) {
                if (loading) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if (!loading) {
                textLoading = View.GONE;
            }
        }

        flag = dirtyFlags & 6L;
        if (flag != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                if (editable) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            Drawable background;
            if (editable) {
                // page_input_md is used when the value is true and page_input otherwise; both are
                // resolved from the input's own context.
                background = ContextDrawables.getDrawable(this.input.getContext(), R.drawable.page_input_md);
            } else {
                background = ContextDrawables.getDrawable(this.input.getContext(), R.drawable.page_input);
            }

            drawableInput = background;
        }

        if ((dirtyFlags & 6L) != 0L) {
            // This runs under the same mask 6 as the branch above, so drawableInput has always
            // been assigned by then.
            ViewBackgrounds.setBackground(this.input, drawableInput);
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.radioDivider.setVisibility(textLoading);
        }
    }
}
