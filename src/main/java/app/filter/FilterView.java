package app.filter;

import app.sort.FilterType;
import app.sort.SortType;

/**
 * The filter screen as the store search presenter sees it. The presenter calls showType and
 * showOption; they are the same as onSortTypeChanged and onFilterSelected.
 */
public interface FilterView {
    void onFilterSelected(FilterType filterType, int idx);

    void onSortTypeChanged(SortType sortType);

    default void showOption(FilterType filterType, int idx) {
        onFilterSelected(filterType, idx);
    }

    default void showType(SortType sortType) {
        onSortTypeChanged(sortType);
    }
}
