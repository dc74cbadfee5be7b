/*
 * Declares loading the order list through an IApiCallback, plus cancel.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.OrderEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface OrderApi {
    void cancel();

    void getOrders(IApiCallback<List<OrderEntity>> callback);
}
