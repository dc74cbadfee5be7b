/*
 * Abstract binding that keeps five views of a tabbed pager screen in public final fields, each set
 * once by the constructor. FragmentJiuTuanLePresentBindingImpl casts them out of its
 * mapped-bindings array and passes them in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.option.braveren.index.view.ui.pager.JiuTuanTabViewPager;
import com.syvaro.stayfun_dev.view.ui.VpSwipeRefreshLayout;

/**
 * Base for a tabbed pager screen with a refresh layout and a nested toolbar binding.
 */
public abstract class FragmentJiuTuanLePresentBinding extends ViewDataBinding {

    public final LinearLayout tabContainer;
    public final ToolbarBaseBinding toolbarBinding;
    public final VpSwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final JiuTuanTabViewPager viewPager;

    /**
     * appBarLayout and toolbarLayout are accepted but stored nowhere, so no field exposes them.
     * The Impl fills them from slots 4 and 5.
     */
    public FragmentJiuTuanLePresentBinding(Object component, View view, int count, AppBarLayout appBarLayout, LinearLayout collectionTabLayout, CollapsingToolbarLayout toolbarLayout, ToolbarBaseBinding toolbarBinding, VpSwipeRefreshLayout refreshLayout, TabLayout tabLayout, JiuTuanTabViewPager viewPager) {
        super(component, view, count);

        // tabContainer is filled from the collectionTabLayout parameter.
        this.tabContainer = collectionTabLayout;
        this.toolbarBinding = toolbarBinding;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
