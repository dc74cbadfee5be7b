/*
 * Binds the coupon detail layout: a CoordinatorLayout root, a tagged LinearLayout, eight
 * id-matched views and an included footer layout, all mapped into an eleven-slot array. It has no
 * expressions and no observed local fields of its own, so it keeps a single dirty bit and hands
 * invalidation, pending checks and execution to the footer binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

public class ActivityCouponDetailBindingImpl extends ActivityCouponDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The footer include belongs to the view in slot 1, the LinearLayout, not to the root; its
        // binding is stored at slot 2.
        sIncludes.setIncludes(1
            , new String[] {"stayfun_footer"}
            , new int[] {2}
            , new int[] {R.layout.stayfun_footer});
        // Views in slots 3 to 10 are located by id, while slots 0 and 1 are found by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_layout, 3);
        sViewsWithIds.put(R.id.hero_wrap, 4);
        sViewsWithIds.put(R.id.on_hero_wrap, 5);
        sViewsWithIds.put(R.id.hero, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.market_lbl, 9);
        sViewsWithIds.put(R.id.hero_title, 10);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final StayfunFooterBinding mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ActivityCouponDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityCouponDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing here is observed, so the only dirty bit this
        // binding uses is the 0x1 that invalidateAll sets.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (com.jude.rollviewpager.RollPagerView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView) bindings[3]
            , (com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView) bindings[5]
            , (com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Both tagged views have their binding tags cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (StayfunFooterBinding) bindings[2];
        // Ties the footer binding to this one as its container.
        setContainedBinding(this.mboundView2);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The footer is invalidated as well so that the next executeBindings runs its bindings
        // again.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // children binding executions
        // number of children:1
        ViewDataBinding.executeBindingsOn(mboundView2);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
