/*
 * Declares creating a transaction from an OrderRequestEntity and cancelling one by id;
 * cancelTransaction is separate from cancel, which takes no id or callback.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.Transaction;
import com.syvaro.stayfun_dev.entity.OrderRequestEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface TransactionApi {
    void cancel();

    void cancelTransaction(String id, IApiCallback<Object> callback);

    void createTransaction(OrderRequestEntity orderRequestEntity, IApiCallback<Transaction> callback);
}
