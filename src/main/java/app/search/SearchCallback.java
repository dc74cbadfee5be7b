/*
 * Declares callbacks for loaded stores and keywords, a submitted search with its keyword and
 * value, a chosen suggestion and a new history list.
 */
package app.search;

import com.syvaro.stayfun.option.data.Keyword;
import com.syvaro.stayfun.option.data.Store;

import java.util.ArrayList;
import java.util.List;

public interface SearchCallback {
    void onStoresLoaded(List<Store> data);
    void onKeywordsLoaded(List<Keyword> data);
    void onSearchSubmitted(String keyword, String value);
    void onSuggestionSelected(String keyword);
    void onHistoryUpdated(ArrayList<String> history);
}
