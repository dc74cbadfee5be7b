/*
 * Callbacks for a store list screen: toggle the loading state and receive all stores or nearby
 * ones.
 */
package ui.store;

import com.syvaro.stayfun.option.data.Store;

import java.util.List;

public interface StoreListCallback {
    void showLoading();

    void hideLoading();

    void showStores(List<Store> list);

    void showNearbyStores(List<Store> list);
}
