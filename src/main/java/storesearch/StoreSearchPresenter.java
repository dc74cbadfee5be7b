/*
 * Turns filter choices into a StoreSearch and tells a weakly held FilterView which options to
 * show. The point spec's SortType picks the visible options and, through findOptionValue, which
 * slot of its values array presets each option. selectOption converts a chosen list position into
 * sort, category, offer or area values in searchParams. Category and area lookups need
 * setCategories and setAreas first, otherwise they yield null or 0. saveSearch then stores
 * searchParams in the cache.
 */
package storesearch;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.StoreSearch;

import app.points.model.PointSpec;
import app.sort.FilterType;
import app.sort.OfferType;
import app.sort.SortOrder;
import app.sort.SortType;
import app.util.WeakCache;

import app.filter.FilterView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StoreSearchPresenter implements StoreSearchContract {

    public PointSpec pointSpec;
    public StoreSearch searchParams = new StoreSearch();
    public ArrayList<Category> categories;
    public ArrayList<Area> areas;
    /**
     * showType and showOption fetch the view each time and skip the call once it has been
     * collected.
     */
    public WeakReference<FilterView> viewRef;

    public StoreSearchPresenter(FilterView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void setOptions(PointSpec spec) {
        // A null spec is ignored and the previous one is kept; setAreas and setCategories treat
        // null the same way.
        if(spec != null){
            this.pointSpec = spec;
        }
    }

    @Override
    public void saveSearch() {
        // Clears the entry keyed by the StoreSearch class, then stores searchParams under that
        // key.
        WeakCache.getInstance().remove(StoreSearch.class);
        WeakCache.getInstance().put(StoreSearch.class, searchParams);
    }

    @Override
    public void refreshOptionVisibility() {
        // Store-category screens show sort and offer, store search adds category, and tickets show
        // sort, category and area; any other type, or no spec, shows nothing.
        if (pointSpec != null && pointSpec.getType() == SortType.TYPE_STORE_CATEGORY) {
            this.showOption(FilterType.SORT_TYPE);
            this.showOption(FilterType.OFFER_TYPE);
        } else if (pointSpec != null && pointSpec.getType() == SortType.TYPE_STORE_SEARCH) {
            this.showOption(FilterType.SORT_TYPE);
            this.showOption(FilterType.CATEGORY_TYPE);
            this.showOption(FilterType.OFFER_TYPE);
        } else if (pointSpec != null && pointSpec.getType() == SortType.TYPE_TICKETS) {
            this.showOption(FilterType.SORT_TYPE);
            this.showOption(FilterType.CATEGORY_TYPE);
            this.showOption(FilterType.AREA_TYPE);
        }
    }

    @Override
    public void setAreas(ArrayList<Area> areas) {
        if(areas != null){
            this.areas = areas;
        }
    }

    @Override
    public int getOptionValue(FilterType type) {

        if(pointSpec != null &&
                pointSpec.getType() != SortType.TYPE_NONE){

            // All three supported types read their values the same way; TYPE_NONE, other types and
            // a missing spec give 0.
            if (pointSpec.getType() == SortType.TYPE_STORE_CATEGORY) {
                return this.findOptionValue(type, pointSpec);
            } else if (pointSpec.getType() == SortType.TYPE_STORE_SEARCH) {
                return this.findOptionValue(type, pointSpec);
            } else if (pointSpec.getType() == SortType.TYPE_TICKETS) {
                return this.findOptionValue(type, pointSpec);
            }

        }
        return 0;
    }

    @Override
    public void showOptions() {
        if(pointSpec != null &&
                pointSpec.getType() != SortType.TYPE_NONE){
            this.showType(pointSpec.getType());
        }
    }

    @Override
    public ArrayList<Area> getAreas() {
        // A null list yields a fresh empty list that is not stored.
        return this.areas == null ? new ArrayList<Area>() : this.areas;
    }

    @Override
    public void selectOption(FilterType type, int value) {
        // Each value is the option's position in its list; types not handled here leave
        // searchParams unchanged.
        if(type == FilterType.SORT_TYPE) {
            searchParams.setSort(this.toSortType(value));
        } else if(type == FilterType.CATEGORY_TYPE) {
            searchParams.setCategoryIndex(value);
            searchParams.setCategoryId(this.findCategoryId(value));
        } else if(type ==  FilterType.OFFER_TYPE) {
            searchParams.setGroupType(this.toGroupType(value));
        } else if(type ==  FilterType.AREA_TYPE) {
            searchParams.setAreaId(this.findAreaId(areas,value));

        }
    }

    @Override
    public void setCategories(ArrayList<Category> categories) {
        if(categories != null){
            this.categories = categories;
        }
    }

    @Override
    public String[] getAreaNames() {
        return this.buildAreaNames();
    }

    public final String[] buildAreaNames() {
        if(this.areas != null &&
                !this.areas.isEmpty()){
            String array[] = new String[this.areas.size()];
            // Position i in the names matches areas.get(i), the index that findAreaId later
            // resolves for AREA_TYPE selections.
            for (int i = 0; i <= (this.areas.size() -1); i++) {
                array[i] = this.areas.get(i).getMultiLanguageCity(StayFunApplication.getAppContext());
            }
            return array;
        }

        return new String[0];
    }

    public final int findOptionValue(FilterType type,PointSpec spec) {
        // Values hold sort at 0, category at 1, and offer or area at 2. Offer falls back to slot 1
        // only for a two-element array, since the first offer branch catches three or more: {3,1}
        // gives 1, {3,1,2} gives 2.
        if( type == FilterType.CATEGORY_TYPE &&
                spec.getValues() != null &&
                spec.getValues().length >= 3) {
            return spec.getValues()[1];

        } else if( type == FilterType.OFFER_TYPE &&
                spec.getValues() != null &&
                spec.getValues().length >= 3){
            return spec.getValues()[2];

        } else if( type == FilterType.AREA_TYPE &&
                spec.getValues() != null &&
                spec.getValues().length >= 3){
            return spec.getValues()[2];

        } else if( type == FilterType.SORT_TYPE &&
                spec.getValues() != null &&
                spec.getValues().length >= 1){
            return spec.getValues()[0];

        } else if( type == FilterType.OFFER_TYPE &&
                spec.getValues() != null &&
                spec.getValues().length >= 2){
            return spec.getValues()[1];

        }

        return 0;
    }

    public final int findAreaId(ArrayList<Area> areas, int value) {
        // An index past the end of the list, or no areas, yields area id 0.
        if(areas != null &&
                !areas.isEmpty() &&
                value < areas.size()){
            return areas.get(value).getAreaid();
        }

        return 0;
    }

    public final int toGroupType(int value) {
        int groupType;

        // Values outside 0 to 2 give group type 0.
        switch(value) {

            case 0 :
                groupType = OfferType.COMPANY_AND_STAYFUN.getType();
                break;

            case 1 :
                groupType = OfferType.COMPANY_ONLY.getType();
                break;

            case 2 :
                groupType = OfferType.STAYFUN_ONLY.getType();
                break;

            default: groupType = 0;
        }

        return groupType;
    }

    public final int toSortType(int value) {
        int sortType;

        switch(value) {
            case 0 :
                sortType = SortOrder.NEAR_BY.getType();
                break;

            case 1 :
                sortType = SortOrder.FAVORITE_HIGH_TO_LOW.getType();
                break;

            case 2 :
                sortType = SortOrder.CONSUMPTION_LOW_TO_HIGH.getType();
                break;

            case 3 :
                sortType = SortOrder.LATEST.getType();
                break;

            case 4 :
                sortType = SortOrder.EVALUATION_HIGH_TO_LOW.getType();
                break;

            case 5 :
                sortType = SortOrder.CONSUMPTION_HIGH_TO_LOW.getType();
                break;

            // Unknown positions fall back to the same order as position 0.
            default:
                sortType = SortOrder.NEAR_BY.getType();
        }

        return sortType;
    }

    public final String findCategoryId(int categoryIndex) {

        // Positions are 1-based: position n returns categories.get(n - 1) for n from 1 to 5, and
        // the size check keeps that in range. With three categories, position 3 gives get(2) while
        // 4 returns null; position 0 and positions above 5 also return null.
        if( categories != null &&
                !categories.isEmpty() &&
                categoryIndex <=  categories.size() ) {

            switch (categoryIndex) {

                case 1:
                    return this.categories.get(0).getCategoryId();

                case 2:
                    return this.categories.get(1).getCategoryId();

                case 3:
                    return this.categories.get(2).getCategoryId();

                case 4:
                    return this.categories.get(3).getCategoryId();

                case 5:
                    return this.categories.get(4).getCategoryId();

                default:
                    return null;
            }
        }

        return null;
    }

    public final void showType(SortType type){
        FilterView view = this.viewRef.get();
        if(view != null){
            view.showType(type);
        }
    }

    public final void showOption(FilterType type){
        FilterView view = this.viewRef.get();
        if(view != null){
            // Every option is shown with 0 as its second argument.
            view.showOption(type,0);
        }
    }
}
