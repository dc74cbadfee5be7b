/*
 * Declares one builder per section of an order detail screen: recipient, coupon or activity info,
 * gifts, shipping, ads, payment, invoice, prices, status and ticket lists. Most methods take the
 * section's values already unpacked into strings and ints. The order price, payment summary,
 * status and the three ticket or code sections take entity lists instead, and the two code
 * sections also take an AlertCallback.
 */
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
    View createRecipientView(String name, String phone, String address);

    View createCouponInfoView(String title, String subTitle, String pic, String orderDate, int totalCount, String expiryDate, int availableCount, String ticketId);

    View createActivityInfoView(String title, String startDate, String endDate, String place, String address, String funId);

    View createGiftGroupView(String pic, String name, String link);

    View createShippingView(String buyerName, String buyerAddress, String buyerPhone, String buyerHomePhone, String arrivalDate, String remarks, String shippingMethod, String shipmentList, String deliveryStatus);

    View createAdView(String pic, String link);

    /**
     * Takes no arguments, so everything it shows comes from the implementation.
     */
    View createOrganizerPaymentView();

    /**
     * cardType is a raw int code; the interface defines no constants for it, so callers and the
     * implementation must agree on its values.
     */
    View createPaymentView(int cardType, String payTypeName, String bankShortName, String cardNo);

    /**
     * Unlike createInvoiceView, this takes no invoice number, carrier id or address.
     */
    View createInvoiceDonationView(int invoiceType, String buyerName, String buyerId);

    View createInvoiceView(int invoiceType, String invoiceNo, String carrierId, String buyerName, String buyerAddress, String buyerId);

    View createOrderPriceView(List<FunActivityOrderDetailEntity.OrderDetail> couponDataBeanList, int totalAmount, int pointAmount, int cashAmount, String pointPayTypeName);

    View createPaymentSummaryView(List<PurchasingOrderDetailEntity.PurchasingItemDesc> purchasingItemDescList, int price, int discount, int pointAmount, int totalPrice);

    /**
     * Unlike createOrderPriceView, this takes no detail list, only one title with a unit price and
     * count.
     */
    View createCouponPriceView(String title, int price, int totalCount, int totalPaymentAmount, int pointAmount, int cashAmount, String pointPayTypeName);

    View createOrderStatusView(int orderStatus, String orderNo, String orderDate, List<OrderHistoryEntity> orderHistoryEntities);

    View createTicketListView(List<FunActivityTicketInfoEntity> signupUserInfoList);

    /**
     * Unlike createTicketCodesView, the coupon and store names here are given once for the whole
     * list.
     */
    View createExchangeCodesView(AlertCallback alertCallback, String couponName, String storeName, List<OrderCouponInfoEntity.ExchangeEntity> exchangeList);

    View createTicketCodesView(AlertCallback alertCallback, List<FunActivityTicketInfoEntity> signupUserInfoList);
}
