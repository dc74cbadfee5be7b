package couponlist;

import com.syvaro.stayfun.option.data.Ticket;

import java.util.List;

/**
 * The coupon list screen as its view model sees it. showProgress is the same as showLoading.
 */
public interface CouponListView {
    void showTickets(List<Ticket> tickets);

    void showLoading(boolean loading);

    default void showProgress(boolean loading) {
        showLoading(loading);
    }
}
