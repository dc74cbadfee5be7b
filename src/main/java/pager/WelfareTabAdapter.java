/*
 * Serves each WelfareTab's single, long-lived view as a ViewPager page. The view itself is the
 * page key, and the tab's title is the page title.
 */
package pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Pages of the form centre, one per WelfareTab, titled by the tab. */
public class WelfareTabAdapter extends PagerAdapter {
    private final Context context;
    private final List<WelfareTab> tabs;

    public WelfareTabAdapter(Context context, List<WelfareTab> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = tabs.get(position).getView();
        // A tab keeps one view for its whole life, so a returning page reuses it. A view can have
        // only one parent, so it is taken from any other parent before being added.
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view; the tab still holds it for the next instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
