/*
 * Declares a loader that fetches one page of home activities into a callback, with a cancel
 * operation.
 */
package activities;

import com.syvaro.stayfun_dev.entity.FunActivitiesHomeEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface ActivitiesHomeLoader {
    void fetchHomeActivities(int pageIndex, int pageSize, Integer dataCount, IApiCallback<FunActivitiesHomeEntity> callback);
    void cancel();
}
