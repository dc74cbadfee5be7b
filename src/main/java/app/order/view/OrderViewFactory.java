package app.order.view;

import android.view.View;

import com.syvaro.stayfun_dev.entity.FunActivityOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.FunActivityTicketInfoEntity;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.entity.OrderHistoryEntity;
import com.syvaro.stayfun_dev.entity.PurchasingOrderDetailEntity;

import java.util.List;

import alert.AlertCallback;

/**
 * Builds the views of an order detail screen; each method returns a root not yet attached to its
 * parent. OrderItemViewFactory is the implementation.
 */
public interface OrderViewFactory {
    View createRecipientView(String name, String email, String phone);

    View createCouponInfoView(String title, String subTitle, String pic, String ticketNumberTitle, int ticketNumber, String payStatusTitle, int payStatus, String orderId);

    View createActivityInfoView(String title, String startDate, String endDate, String infoText, String noteText, String funId);

    View createGiftGroupView(String pic, String name, String link);

    View createShippingView(String title, String content, String orderSeq, String referenceNo, String orderDate, String paymentMethod, String payservice, String name, String phone);

    View createAdView(String pic, String link);

    View createOrganizerPaymentView();

    View createPaymentView(int paymentMethod, String paymentServiceName, String lastFourNumber, String expiredDate);

    View createInvoiceDonationView(int cardType, String taxTitle, String taxId);

    View createInvoiceView(int ticketType, String ticketName, String buyTime, String payment, String ticketNumber, String paymentStatus);

    View createOrderPriceView(List<FunActivityOrderDetailEntity.OrderDetail> couponDataBeanList, int discountPrice, int discounts, int couponPrice, String dis);

    View createPaymentSummaryView(List<PurchasingOrderDetailEntity.PurchasingItemDesc> purchasingItemDescList, int price, int discount, int dis, int totalPrice);

    View createCouponPriceView(String title, int price, int discountValue, int discounts, int discountPrice, int couponPrice, String dis);

    View createOrderStatusView(int priceType, String totalPrice, String orderDate, List<OrderHistoryEntity> orderHistoryEntities);

    View createTicketListView(List<FunActivityTicketInfoEntity> signupUserInfoList);

    View createExchangeCodesView(AlertCallback alertCallback, String orderSeq, String name, List<OrderCouponInfoEntity.ExchangeEntity> exchangeList);

    View createTicketCodesView(AlertCallback alertCallback, List<FunActivityTicketInfoEntity> signupUserInfoList);
}
