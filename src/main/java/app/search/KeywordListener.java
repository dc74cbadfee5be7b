/*
 * Receives the text of a tapped row from HistoryAdapter or KeywordAdapter.
 */
package app.search;

public interface KeywordListener {
    void onKeywordClick(String keyword);
}
