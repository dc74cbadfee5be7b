/*
 * Lists categories, each row showing an icon loaded from its URL and a label taken from the
 * category enum. Tapping a row opens the category listing screen for that category, in the area
 * given to setData. The click listener reads the activity, area and full category list through the
 * static accessors at tap time, so a later setData affects rows that are already shown.
 */
package app.store.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaro.stayfun.main.store.category.view.SpecificCategoryListActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun_dev.entity.AreaEntity;

import app.R;
import app.util.ImageLoader;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

    public BaseActivity activity;
    public ArrayList<Category> categories;
    public AreaEntity area;
    /**
     * Starts with an empty list, so getCount is 0 until setData is called.
     */
    public CategoryAdapter(BaseActivity activity) {

        categories = new ArrayList<>();
        this.activity = activity;

    }
    public void setData(ArrayList<Category> categories, AreaEntity area){
        // Stores the caller's list itself, not a copy.
        this.categories = categories;
        // area is read only when a row is tapped, so it must be non-null by then.
        this.area = area;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows carry no item object; callers must index categories themselves.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Reuses the recycled row when one is passed in; a new row is inflated with no parent.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_category, null);
        }

        final Category category = categories.get(position);

        ImageView imageView = view.findViewById(R.id.item_category_image);
        // A null or empty icon URL clears the image, so a reused row does not keep the previous
        // category's icon.
        if (!TextUtils.isEmpty(category.getIconUrl())) {

            ImageLoader
                    .loadUrl(activity, category.getIconUrl())
                    .setPlaceholderAndError(R.drawable.default_password)
                    .loadInto(imageView);

        } else {
            imageView.setImageDrawable(null);
        }
        TextView textView = view.findViewById(R.id.item_category_text_view);
        // The category code is mapped through the enum to a string resource id.
        textView.setText(Category.CategoryEnum.getCategoryEnumItem(category.getCategory()).getStringId());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // City and area id are taken from the current area at tap time, and the whole
                // category list is passed along with the tapped one.
                Intent intent = SpecificCategoryListActivity.createCategoryIntent(getActivity(CategoryAdapter.this), getActivity(CategoryAdapter.this).getString(category.getTitleId()), category.getCategoryId(), getArea(CategoryAdapter.this).getCity(), getArea(CategoryAdapter.this).getAreaid()
                , Category.CategoryEnum.getCategoryEnumChineseText(category.getCategory()),getCategories(CategoryAdapter.this));

                getActivity(CategoryAdapter.this).startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Static accessors used by the row click listener to read the adapter's current fields.
     */
    public static BaseActivity getActivity(CategoryAdapter adapter) {
        return adapter.activity;
    }

    public static ArrayList getCategories(CategoryAdapter adapter) {
        return adapter.categories;
    }

    public static AreaEntity getArea(CategoryAdapter adapter) {
        return adapter.area;
    }
}
