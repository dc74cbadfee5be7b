/*
 * ViewPager adapter whose pages are the root views of PageItem bindings, each titled by its
 * PageItem. setPages replaces the whole list. Because every item reports POSITION_NONE, the pager
 * then destroys and rebuilds all pages.
 */
package app.groupbuy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    public List<PageItem> pages = new ArrayList<>();

    public BannerPagerAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = pages.get(position).getBinding().getRoot();
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPages(List<PageItem> pages) {
        this.pages.clear();
        // Copies the pages into the adapter's own list, so later changes to the caller's list are
        // not seen.
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

}
