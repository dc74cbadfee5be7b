/*
 * ViewPager adapter whose pages are the root views of a list of TabItem objects, with each tab's
 * title as page title. Each page view is added to the container when instantiated and used as its
 * own key, and removed again when destroyed, so the same root view can be attached anew later.
 */
package ui.point;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public List<TabItem> tabs;

    public TabPagerAdapter(Context context, List<TabItem> tabs){
        this.tabs = tabs;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = tabs.get(position).getBinding().getRoot();
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Keys are the page views themselves, so matching is by identity.
        return view == object;
    }
}
