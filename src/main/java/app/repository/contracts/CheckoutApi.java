/*
 * Declares checkout of one JiuMallOrderCheckoutEntity, which reports a TransactionEntity through
 * its callback, plus a cancel that takes no callback.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.JiuMallOrderCheckoutEntity;
import com.syvaro.stayfun_dev.entity.TransactionEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface CheckoutApi {
    void cancel();

    void checkoutOrder(JiuMallOrderCheckoutEntity checkoutEntity, IApiCallback<TransactionEntity> callback);
}
