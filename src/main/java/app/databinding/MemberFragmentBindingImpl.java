/*
 * Binding for a layout of twenty views that declares no variables. The constructor maps the views
 * by the id table into an array, hands nineteen of them to the superclass, keeps the root
 * ConstraintLayout from slot 0, tags the root and calls invalidateAll(). Its rebind cycle only
 * sets dirtyFlags and clears it again in executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;

public class MemberFragmentBindingImpl extends MemberFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Each id maps to a slot from 1 to 19; slot 0 is the root, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctrlEnd, 1);
        sViewsWithIds.put(R.id.ctrlStart, 2);
        sViewsWithIds.put(R.id.shuffleIcon, 3);
        sViewsWithIds.put(R.id.backBtn, 4);
        sViewsWithIds.put(R.id.favIcon, 5);
        sViewsWithIds.put(R.id.musicCtrl, 6);
        sViewsWithIds.put(R.id.nextIcon, 7);
        sViewsWithIds.put(R.id.playIcon, 8);
        sViewsWithIds.put(R.id.replayIcon, 9);
        sViewsWithIds.put(R.id.shareIcon, 10);
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.detailAnchor, 12);
        sViewsWithIds.put(R.id.mask, 13);
        sViewsWithIds.put(R.id.thumbView, 14);
        sViewsWithIds.put(R.id.bodyView, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.description, 17);
        sViewsWithIds.put(R.id.preview, 18);
        sViewsWithIds.put(R.id.previewText, 19);
    }
    // views
    public final ConstraintLayout root;

    /**
     * -1 sets every bit, so a pass is pending from creation.
     */
    public long dirtyFlags = -1L;

    public MemberFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public MemberFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order; each cast must
        // match the view at its slot, or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[7]
            , (AppCompatImageButton) bindings[4]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[18]
            , (Guideline) bindings[2]
            , (View) bindings[16]
            , (Guideline) bindings[1]
            , (RecyclerView) bindings[17]
            , (RecyclerView) bindings[19]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[6]
            , (CardView) bindings[10]
            , (RecyclerView) bindings[11]
            );
        // The root is kept in this class because slot 0 is not among the superclass arguments.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // root is the constructor parameter, shadowing the field, so the tag goes on the view
        // given to the constructor.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here. Any nonzero value makes hasPendingBindings() report pending work.
                dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the pass is just resetting the flag; hasPendingBindings()
            // then reports false until invalidateAll() runs again.
            this.dirtyFlags = 0;
        }
    }
}
