/*
 * Declares refreshing and loading one group order's detail, delivering the result through an
 * IApiCallback.
 */
package jiu.order;

import com.syvaro.stayfun_dev.entity.JiuGroupOrderDetailEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface JiuOrderDetailLoader {
    void refresh();
    void loadOrderDetail(int orderToLoad, IApiCallback<JiuGroupOrderDetailEntity> callback);
}
