/*
 * Splits the category list into pager pages of five, each an inflated grid whose own
 * CategoryAdapter receives that page's slice and the current area. update swaps in a new list and
 * area and notifies the pager. Because getItemPosition always answers POSITION_NONE, that
 * notification makes the pager destroy and re-instantiate every page, so each slice is rebuilt
 * from the new list.
 */
package app.store.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun_dev.entity.AreaEntity;

import java.util.ArrayList;

public class CategoryPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied; update replaces it and instantiateItem slices it on demand.
     */
    public ArrayList<Category> categories;

    public AreaEntity area;
    public BaseActivity activity;

    public CategoryPagerAdapter(BaseActivity activity) {
        this.categories = new ArrayList();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (categories.size() == 0) {
            return 0;
        } else {
            // Ceiling of size divided by five: 11 categories give 11 / 5 = 2 with remainder 1, so
            // 3 pages.
            return categories.size() % 5 > 0 ? (categories.size() / 5 + 1) : categories.size() / 5;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated view itself, since instantiateItem returns it.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }



    public void update(ArrayList<Category> categories, AreaEntity area) {
        this.categories = categories;
        this.area = area;
        this.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View innerView = layoutInflater.inflate(R.layout.page_category_grid, null);
        CategoryAdapter adapter = new CategoryAdapter(activity);
        GridView grid = innerView.findViewById(R.id.grid);
        grid.setAdapter(adapter);
        int index = position * 5;
        int end = index + 5;
        // Clamps the last page: page 2 of 11 categories starts at 10, end 15 becomes 11, giving
        // one item.
        if (end > categories.size()) {
            end = categories.size();
        }

        // This local list shadows the field, which is why the loop reads this.categories
        // explicitly.
        ArrayList<Category> categories = new ArrayList<>();

        for(int i = index; i < end; ++i) {
            categories.add(this.categories.get(i));
        }

        adapter.setData(categories, area);
        container.addView(innerView);
        return innerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View)object);

    }

}
