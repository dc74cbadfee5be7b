/*
 * Declares welfare operations: an eligibility check that reports a Boolean, loading categories,
 * applying with point ids, a shop id and an address, claiming by id, and paged queries. The two
 * paged queries take a page index, a page size, and start and end time strings, and differ only in
 * an int type or status filter.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.WelfareAppiledFormEntity;
import com.syvaro.stayfun_dev.entity.WelfareSheetsCategoryEntity;
import com.syvaro.stayfun_dev.entity.WelfareSigningEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface WelfareApi {
    void clearWelfare();

    void checkWelfareEligible(IApiCallback<Boolean> callback);

    void getWelfareCategories(IApiCallback<List<WelfareSheetsCategoryEntity>> callback);

    void applyWelfare(List<Long> pointIds, int otherShopId, String address, IApiCallback<Object> callback);

    void claimWelfare(Long welfareId, IApiCallback<Long> callback);

    void getSigningRecords(int pageIndex, int pageSize, String startTime, String endTime, int type, IApiCallback<List<WelfareSigningEntity>> callback);

    void getAppliedForms(int pageIndex, int pageSize, String startTime, String endTime, int status, IApiCallback<List<WelfareAppiledFormEntity>> callback);
}
