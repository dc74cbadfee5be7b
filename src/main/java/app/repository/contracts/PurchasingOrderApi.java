/*
 * Declares loading one purchasing order's detail by id through an IApiCallback, plus cancel.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.PurchasingOrderDetailEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface PurchasingOrderApi {
    void getPurchasingOrderDetail(String id, IApiCallback<PurchasingOrderDetailEntity> callback);

    void cancel();
}
