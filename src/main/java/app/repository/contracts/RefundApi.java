/*
 * Declares refund reads for an order: the refund data and a refund calculation, both taking an
 * order id and an int index, plus coupon info looked up by one id or by an array of ids.
 * calculateRefund also needs an ArrayList of ids, not just any List.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.RefundData;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.entity.RefundCalculateEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.ArrayList;
import java.util.List;

public interface RefundApi {
    void cancel();

    void calculateRefund(String orderId, int index, ArrayList<String> ids, IApiCallback<RefundCalculateEntity> callback);

    void getCouponInfo(String couponId, IApiCallback<OrderCouponInfoEntity> callback);

    void getCouponInfos(String[] couponIds, IApiCallback<List<OrderCouponInfoEntity>> callback);

    void getRefundData(String orderId, int index, IApiCallback<RefundData> callback);
}
