/*
 * Serves one ViewPager page per OrderTab, using the tab's binding root as the page and the tab's
 * title as the page title. instantiateItem returns the view itself as the page key, so
 * isViewFromObject compares by identity.
 */
package app.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class OrderPagerAdapter extends PagerAdapter {
    public List<OrderTab> tabs;

    public OrderPagerAdapter(Context context, List<OrderTab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view instance is reused on every instantiation, so it must be detached first;
        // adding a view that still has a parent throws IllegalStateException.
        View view = tabs.get(position).getBinding().getRoot();

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container,final int position,@NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

}
