/*
 * Declares marketing reads: banners, a ticket by id, coupons selected by an isCategory flag, and
 * ratings. getRating and getRatingDetail take the same target id, target type and page arguments,
 * and both report a Rating.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.Rating;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.entity.CouponItemsResultEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface MarketingApi {
    void cancel();

    void getBanners(IApiCallback<List<BannerEntity>> callback);

    void getRating(String targetId, String targetType, int page, IApiCallback<Rating> callback);

    void getRatingDetail(String targetId, String targetType, int page, IApiCallback<Rating> callback);

    void getTicket(String ticketId, IApiCallback<Ticket> callback);

    void getCoupons(boolean isCategory, IApiCallback<CouponItemsResultEntity> callback);
}
