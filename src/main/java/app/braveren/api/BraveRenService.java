/*
 * Declares the asynchronous operations for the BraveRen products, kinds, discounts and orders.
 * Every method returns void and hands its result, or failure, to the IApiCallback argument, whose
 * type parameter fixes what a success delivers.
 */
package app.braveren.api;

import com.syvaro.stayfun_dev.entity.BraveRenCloseRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenKindProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductsEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductDiscountEntity;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface BraveRenService {
    void closeBraveRen(BraveRenCloseRequestEntity data, IApiCallback<Object> callbacks);
    /**
     * startProductIndex and pageSize select one page of products, and productKindId picks the kind
     * to list. getProductDiscounts takes the same three paging arguments.
     */
    void getBraveRenProducts(int startProductIndex, int pageSize, int productKindId,
                                IApiCallback<List<JiuBraveRenProductsEntity>> callbacks);
    void getBraveRenKinds(IApiCallback<JiuBraveRenKindProductsEntity> callbacks);
    void detach();
    void cancelBraveRenOrder(String orderNo, IApiCallback<Object> callbacks);
    void getProductDiscounts(int startProductIndex,
                             int pageSize, int productKindId,
                             IApiCallback<JiuTuanMyProductDiscountEntity> callbacks);
    void getMyProducts(IApiCallback<JiuTuanMyProductEntity> callbacks);
}
