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
    View createContactView(String name, String email, String phone);

    View createTicketCardView(String title, String subTitle, String pic, String ticketNumberTitle, int ticketNumber, String payStatusTitle, int payStatus, String orderId);

    View createEventCardView(String title, String startDate, String endDate, String infoText, String noteText, String funId);

    View createUserInfoView(String pic, String name, String link);

    View createSignupInfoView(String title, String content, String orderSeq, String referenceNo, String orderDate, String paymentMethod, String payservice, String name, String phone);

    View createLinkView(String pic, String link);

    View createPaymentTypeView();

    View createPaymentCardView(int paymentMethod, String paymentServiceName, String lastFourNumber, String expiredDate);

    View createReceiptView(int cardType, String taxTitle, String taxId);

    View createTicketInfoView(int ticketType, String ticketName, String buyTime, String payment, String ticketNumber, String paymentStatus);

    View createOrderDetailView(List<FunActivityOrderDetailEntity.OrderDetail> couponDataBeanList, int discountPrice, int discounts, int couponPrice, String dis);

    View createPurchaseDetailView(List<PurchasingOrderDetailEntity.PurchasingItemDesc> purchasingItemDescList, int price, int discount, int dis, int totalPrice);

    View createDiscountView(String title, int price, int discountValue, int discounts, int discountPrice, int couponPrice, String dis);

    View createOrderHistoryView(int priceType, String totalPrice, String orderDate, List<OrderHistoryEntity> orderHistoryEntities);

    View createSignupView(List<FunActivityTicketInfoEntity> signupUserInfoList);

    View createExchangeView(AlertCallback alertCallback, String orderSeq, String name, List<OrderCouponInfoEntity.ExchangeEntity> exchangeList);

    View createTicketQrView(AlertCallback alertCallback, List<FunActivityTicketInfoEntity> signupUserInfoList);
}
