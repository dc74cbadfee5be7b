/*
 * Pages a view pager through prebuilt section items. Each page is the root view of the item's
 * binding, added on instantiate and removed on destroy, and the item's title serves as the page
 * title.
 */
package app.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MallPagerAdapter extends PagerAdapter {
    public List<MallSectionItem> pages;

    public MallPagerAdapter(Context ctx, List<MallSectionItem> pages) {
        this.pages = pages;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // This works because instantiateItem returns the page view itself as its key.
        return v == o;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int p) {
        return pages.get(p).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup g, int p) {
        View v = pages.get(p).getBinding().getRoot();
        g.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup g, int p, Object o) {
        g.removeView((View) o);
    }
}
