/*
 * Declares gift operations, keyed mostly by order id: checking availability, loading an order, its
 * content or the taken gifts, and submitting delivery details. markGiftCollected, deleteGift,
 * clearGiftCache and cancel take no callback, so callers get no result or failure back from them.
 * The other methods report through an IApiCallback.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.CollectGiftContent;
import com.syvaro.stayfun.option.data.CollectGiftDeliveryInfo;
import com.syvaro.stayfun.option.data.CollectGiftState;
import com.syvaro.stayfun.option.data.GiftAvailable;
import com.syvaro.stayfun_dev.entity.GiftOrderEntity;
import com.syvaro.stayfun_dev.entity.GiftTakenEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface GiftApi {
    void cancel();

    void clearGiftCache();

    void getGiftAvailable(String orderId, IApiCallback<GiftAvailable> callback);

    void getGiftContent(String giftId, IApiCallback<CollectGiftContent> callback);

    void getGiftOrder(String orderId, IApiCallback<GiftOrderEntity> callback);

    void getGiftsTaken(IApiCallback<List<GiftTakenEntity>> callback);

    void collectGiftDelivery(CollectGiftDeliveryInfo giftDeliveryInfo, IApiCallback<CollectGiftState> callback);

    void markGiftCollected(String orderId);

    void deleteGift(String orderId);
}
