/*
 * Declares ad operations: loading ad types for a type id as a page or as a list, fetching ads, and
 * recording or clearing which ads were shown; only the fetches take a callback.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.AdsEntity;
import com.syvaro.stayfun_dev.entity.AdsTypeEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface AdsApi {
    void getAdsTypesPage(int typeId, IApiCallback<List<AdsTypeEntity>> callback);

    void cancel();

    void clearShowRecords();

    void getAdsTypeList(int typeId, IApiCallback<List<AdsTypeEntity>> callback);

    void updateAdShowRecord(String adsId);

    void getAds(IApiCallback<AdsEntity> callback);
}
