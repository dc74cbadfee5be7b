/*
 * Callback reporting whether the item at a position became selected.
 */
package app.listener;

public interface SelectionListener {
    void onSelectionChanged(boolean selected, int position);
}
