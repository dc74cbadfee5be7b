/*
 * Presenter operations for search filters: receive the spec, categories and areas, turn a chosen
 * option index into search parameters, report option values and area names, control which options
 * are shown, and save the search.
 */
package storesearch;

import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun.option.data.Category;

import app.points.model.PointSpec;
import app.sort.FilterType;

import java.util.ArrayList;

public interface StoreSearchContract {
    void setOptions(PointSpec pointSpec);
    void selectOption(FilterType type, int value);
    void showOptions();
    void setCategories(ArrayList<Category> categories);
    void setAreas(ArrayList<Area> areas);
    ArrayList<Area> getAreas();
    int getOptionValue(FilterType type);
    String[] getAreaNames();
    void refreshOptionVisibility();
    public void saveSearch();
}
