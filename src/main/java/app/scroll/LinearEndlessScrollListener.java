package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;

import scroll.EndlessScrollListener;

/**
 * The load-more listener for a list with a LinearLayoutManager (e.g. a horizontal product row).
 */
public abstract class LinearEndlessScrollListener extends EndlessScrollListener {

    public LinearEndlessScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }
}
