/*
 * Declares store operations: the detail of a store and nearby stores around a latitude and
 * longitude, banners, categories, keywords for a query string, submitting a report and reading its
 * status, and searches. searchStores and searchTickets take the same StoreRequestSearchEntity but
 * report Store and Ticket lists respectively. getStoreReportStatus and getNearbyStores report
 * untyped Object results, so this contract does not fix the shape of their results.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.Category;
import com.syvaro.stayfun.option.data.Keyword;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.StoreReport;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.entity.StoreRequestSearchEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface StoreApi {
    void cancel();

    void getStoreReportStatus(String id, IApiCallback<Object> callback);

    void getStoreDetail(String id, double latitude, double longitude, IApiCallback<Store> callback);

    void getNearbyStores(String storeId, double latitude, double longitude, IApiCallback<Object> callback);

    void getBanners(IApiCallback<List<BannerEntity>> callback);

    void submitStoreReport(StoreReport report, IApiCallback<StoreReport> callback);

    void getKeywords(String query, IApiCallback<List<Keyword>> callback);

    void searchStores(StoreRequestSearchEntity params, IApiCallback<List<Store>> callback);

    void getCategories(IApiCallback<List<Category>> callback);

    void searchTickets(StoreRequestSearchEntity params, IApiCallback<List<Ticket>> callback);
}
