/*
 * Screen where the user picks sort and filter options, backed by a StoreSearchContract presenter
 * that this activity serves as its FilterView. The static factories put no data into the Intent;
 * they stage the lists and PointSpec in the WeakCache singleton, and restoreSelection reads them
 * back and hands them to the presenter during onCreate. The presenter drives the layout through
 * onSortTypeChanged, which builds the sections, and through onFilterSelected, which moves an
 * adapter's checked option. Taps flow the other way: each adapter's listener forwards the index to
 * presenter.selectOption under its own FilterType.
 */
package com.syvaro.stayfun.option.sort.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun.option.data.Category;

import app.databinding.ActivityFilterAndSortChooseBinding;
import app.filter.FilterView;
import app.points.model.PointSpec;
import app.sort.FilterType;
import app.sort.SortType;
import storesearch.StoreSearchContract;
import storesearch.StoreSearchPresenter;
import app.util.WeakCache;

import java.util.ArrayList;

public class FilterAndSortChooseActivity extends AppCompatActivity implements FilterView {
    /**
     * Set in onCreate before any init method touches it.
     */
    public ActivityFilterAndSortChooseBinding binding;
    public OptionChoiceAdapter sortAdapter;
    public OptionChoiceAdapter categoryAdapter;
    public OptionChoiceAdapter offerAdapter;
    public OptionChoiceAdapter areaAdapter;
    public StoreSearchContract presenter;

    /**
     * Returns an Intent with no extras; the category list and spec travel through WeakCache and
     * are read back by restoreSelection. The Area entry in the cache is left as it is.
     */
    public static Intent createCategoryIntent(
            Context context, ArrayList<Category> list, PointSpec spec) {
        Intent intent = new Intent(context, FilterAndSortChooseActivity.class);
        WeakCache.getInstance().remove(Category.class);
        WeakCache.getInstance().put(Category.class, list);

        WeakCache.getInstance().remove(PointSpec.class);
        WeakCache.getInstance().put(PointSpec.class, spec);
        return intent;
    }

    /**
     * Same as createCategoryIntent, but it also replaces the Area entry, which restoreSelection
     * passes to presenter.setAreas.
     */
    public static Intent createAreaCategoryIntent(Context context,
                                                  ArrayList<Area> areaList,
                                                  ArrayList<Category> categoryList,
                                                  PointSpec spec) {
        Intent intent = new Intent(context, FilterAndSortChooseActivity.class);
        WeakCache.getInstance().remove(Area.class);
        WeakCache.getInstance().put(Area.class, areaList);

        WeakCache.getInstance().remove(Category.class);
        WeakCache.getInstance().put(Category.class, categoryList);

        WeakCache.getInstance().remove(PointSpec.class);
        WeakCache.getInstance().put(PointSpec.class, spec);
        return intent;
    }

    /**
     * Closes without saving the search, so the caller receives RESULT_CANCELED.
     */
    public final void initCancelButton() {
        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * presenter.saveSearch runs before setResult and finish.
     */
    public final void initConfirmButton() {
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveSearch();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Must run before restoreSelection and every section init, because they all call the
     * presenter. The offer adapter built here has the same options, 80 dp rows and start index as
     * the one initOfferSection creates in its place.
     */
    public final void initPresenter() {
        offerAdapter = new OptionChoiceAdapter(
                StayFunApplication.getAppContext().getResources().getStringArray(R.array.filter_offer_options),
                80.0f,
                0);
        offerAdapter.setOnItemSelectedListener(new OfferSelectListener());
        presenter = new StoreSearchPresenter(this);
    }

    public final void initResetButton() {
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshOptionVisibility();
            }
        });
    }

    /**
     * The area and offer sections share areaOrOfferSection, so only one of them can be shown. Area
     * selection is restored by area id, not by index.
     */
    public final void initAreaSection() {
        // Rows come from the presenter's Area list and name array, so the two must line up index
        // by index. The name array also bounds the start index.
        areaAdapter = new OptionChoiceAdapter(
                presenter.getAreas(),
                presenter.getAreaNames(),
                0);
        areaAdapter.setOnItemSelectedListener(new AreaSelectListener());
        binding.areaOrOfferSection.getRoot().setVisibility(View.VISIBLE);
        binding.areaOrOfferSection.iconView.setImageResource(R.mipmap.ic_filter_area);
        binding.areaOrOfferSection.labelText.setText(R.string.filter_area);
        // Three options per row.
        binding.areaOrOfferSection.listView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.areaOrOfferSection.listView.setAdapter(areaAdapter);

        // selectAreaById falls back to the first area when the stored id matches none, and it
        // reports the chosen index back to the presenter through AreaSelectListener.
        areaAdapter.selectAreaById(presenter.getOptionValue(FilterType.AREA_TYPE));
    }

    public final void initCategorySection() {
        categoryAdapter = new OptionChoiceAdapter(
                StayFunApplication.getAppContext().getResources().getStringArray(R.array.filter_category_options),
                0);
        categoryAdapter.setOnItemSelectedListener(new CategorySelectListener());
        binding.categorySection.getRoot().setVisibility(View.VISIBLE);
        binding.categorySection.iconView.setImageResource(R.drawable.ic_filter_shop);
        binding.categorySection.labelText.setText(R.string.filter_category);
        binding.categorySection.listView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.categorySection.listView.setAdapter(categoryAdapter);

        // Throws if the stored value is outside the category options, and it reports the index
        // back through CategorySelectListener to presenter.selectOption.
        categoryAdapter.setSelectedPosition(presenter.getOptionValue(FilterType.CATEGORY_TYPE));
    }

    public final void initOfferSection() {
        offerAdapter = new OptionChoiceAdapter(
                StayFunApplication.getAppContext().getResources().getStringArray(R.array.filter_offer_options),
                80.0f,
                0);
        offerAdapter.setOnItemSelectedListener(new OfferSelectListener());
        // Uses the same section as initAreaSection, so whichever ran last sets its icon, label and
        // adapter.
        binding.areaOrOfferSection.getRoot().setVisibility(View.VISIBLE);
        binding.areaOrOfferSection.iconView.setImageResource(R.drawable.ic_filter_offer);
        binding.areaOrOfferSection.labelText.setText(R.string.filter_offers);
        binding.areaOrOfferSection.listView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.areaOrOfferSection.listView.setAdapter(offerAdapter);

        offerAdapter.setSelectedPosition(presenter.getOptionValue(FilterType.OFFER_TYPE));
    }

    public final void initSortSection() {
        sortAdapter = new OptionChoiceAdapter(
                StayFunApplication.getAppContext().getResources().getStringArray(R.array.sort_options),
                0);
        sortAdapter.setOnItemSelectedListener(new SortSelectListener());
        binding.sortSection.getRoot().setVisibility(View.VISIBLE);
        binding.sortSection.iconView.setImageResource(R.drawable.ic_filter_list);
        binding.sortSection.labelText.setText(R.string.filter_sort_by);
        binding.sortSection.listView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.sortSection.listView.setAdapter(sortAdapter);

        sortAdapter.setSelectedPosition(presenter.getOptionValue(FilterType.SORT_TYPE));
    }

    /**
     * Reads the values staged by the static factories; presenter.setOptions gets the spec before
     * the category and area lists are set.
     */
    public final void restoreSelection() {
        ArrayList<Area> areaList = WeakCache.getInstance().getList(Area.class);
        ArrayList<Category> categoryList = WeakCache.getInstance().getList(Category.class);

        PointSpec spec = WeakCache.getInstance().get(PointSpec.class);
        presenter.setOptions(spec);
        presenter.setCategories(categoryList);
        presenter.setAreas(areaList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter_and_sort_choose);

        initPresenter();
        restoreSelection();
        initResetButton();
        initCancelButton();
        initConfirmButton();
        // Called only after the presenter holds the cached spec and lists.
        presenter.showOptions();
    }

    @Override
    public void onFilterSelected(FilterType filterType, int idx) {
        if (filterType == FilterType.SORT_TYPE) {
            sortAdapter.setSelectedPosition(idx);
        }

        if (filterType == FilterType.CATEGORY_TYPE) {
            categoryAdapter.setSelectedPosition(idx);
        }

        if (filterType == FilterType.OFFER_TYPE) {
            offerAdapter.setSelectedPosition(idx);
        }

        if (filterType == FilterType.AREA_TYPE) {
            areaAdapter.setSelectedPosition(idx);
        }
    }

    @Override
    public void onSortTypeChanged(SortType sortType) {
        if (sortType == SortType.TYPE_STORE_CATEGORY) {
            initSortSection();
            initOfferSection();
        } else if (sortType == SortType.TYPE_STORE_SEARCH) {
            initSortSection();
            initCategorySection();
            initOfferSection();
        } else if (sortType == SortType.TYPE_TICKETS) {
            initSortSection();
            initCategorySection();
            initAreaSection();
        }
    }

    /**
     * These listeners carry both taps and restored selections to the presenter, since the adapter
     * reports every selection change through them.
     */
    public class AreaSelectListener implements OptionChoiceAdapter.OnItemSelectedListener {
        @Override
        public void onItemSelected(int idx) {
            presenter.selectOption(FilterType.AREA_TYPE, idx);
        }
    }

    public class OfferSelectListener implements OptionChoiceAdapter.OnItemSelectedListener {

        @Override
        public void onItemSelected(int idx) {
            presenter.selectOption(FilterType.OFFER_TYPE, idx);
        }
    }

    public class CategorySelectListener implements OptionChoiceAdapter.OnItemSelectedListener {

        @Override
        public void onItemSelected(int idx) {
            presenter.selectOption(FilterType.CATEGORY_TYPE, idx);
        }
    }

    public class SortSelectListener implements OptionChoiceAdapter.OnItemSelectedListener {

        @Override
        public void onItemSelected(int idx) {
            presenter.selectOption(FilterType.SORT_TYPE, idx);
        }
    }
}
