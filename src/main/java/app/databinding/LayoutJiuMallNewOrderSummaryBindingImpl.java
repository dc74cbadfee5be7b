/*
 * Fills the playback-control base binding from nineteen id'd child views and a LinearLayout root.
 * Each slot is cast to the type of the matching base constructor parameter. The only state is the
 * dirty flag word and the isPlaying value. setIsPlaying stores the value without setting a flag or
 * requesting a rebind, and executeBindings only clears the flags, so the stored value reaches no
 * view in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

/**
 * Player control panel whose views are all found by id. It binds no variables.
 */
public class LayoutJiuMallNewOrderSummaryBindingImpl extends LayoutJiuMallNewOrderSummaryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll lowers the
     * word to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        // Nineteen ids fill slots 1 to 19. Slot 0 is the root, so mapBindings takes 20.
        sViewsWithIds = new SparseIntArray();
        // Each view's index in the bindings array comes from the slot number given here, not from
        // the order of the put calls.
        sViewsWithIds.put(R.id.play_state, 1);
        sViewsWithIds.put(R.id.play_next, 2);
        sViewsWithIds.put(R.id.play_seek_bottom, 3);
        sViewsWithIds.put(R.id.play_subtitle_btn, 4);
        sViewsWithIds.put(R.id.play_reset_btn, 5);
        sViewsWithIds.put(R.id.play_test_btn, 6);
        sViewsWithIds.put(R.id.next_retry, 7);
        sViewsWithIds.put(R.id.text_format, 8);
        sViewsWithIds.put(R.id.progress_txt_bottom, 9);
        sViewsWithIds.put(R.id.duration_bottom, 10);
        sViewsWithIds.put(R.id.play_format_info, 11);
        sViewsWithIds.put(R.id.text_name, 12);
        sViewsWithIds.put(R.id.text_time, 13);
        sViewsWithIds.put(R.id.play_seekbar, 14);
        sViewsWithIds.put(R.id.seek_bar_duration, 15);
        sViewsWithIds.put(R.id.seek_bar_progress, 16);
        sViewsWithIds.put(R.id.seek_bar_send, 17);
        sViewsWithIds.put(R.id.text_speed, 18);
        sViewsWithIds.put(R.id.text_sudu, 19);
    }

    public LayoutJiuMallNewOrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 20-element array indexed by the slot numbers above, which the next
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * For example, slot 8 (text_format) is the first view argument, leftTime_, which the base
     * stores as currentTime. Slot 1 (play_state) goes last and becomes controls. Slots 18, 7 and
     * 13 go to halted_, timeText_ and muteDivider_, which the base does not keep.
     */
    public LayoutJiuMallNewOrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes views in its own parameter order, not slot order. Each cast
        // must match that slot's view type, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[8]
                , (AppCompatSeekBar) bindings[16]
                , (TextView) bindings[15]
                , (ImageView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (TextView) bindings[4]
                , (AppCompatTextView) bindings[14]
                , (ImageView) bindings[2]
                , (TextView) bindings[19]
                , (AppCompatTextView) bindings[18]
                , (TextView) bindings[7]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[17]
                , (View) bindings[13]
                , (ConstraintLayout) bindings[1]
        );
        // Slot 0 is the root view itself, so the layout's root must be a LinearLayout for this
        // cast.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Stores this binding on the root view so the binding can be found from that view.
        this.setRootTag(root);
        // Runs after every field is set, since requestRebind may schedule a pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation. executeBindings clears it without reading it.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero word counts as pending, and there is no included binding to ask as well.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Written only by setIsPlaying and not read anywhere in this class.
     */
    public boolean isPlaying;

    @Override
    public void setIsPlaying(boolean playing) {
        // No dirty bit or requestRebind follows, so this call alone schedules no binding pass.
        this.isPlaying = playing;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables, so clearing the bits is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }
}
