/*
 * Builds the Android views for the sections of an order-detail screen, such as status header,
 * price summaries, delivery, payment, invoice, tickets and exchange codes. Each create...View
 * method inflates a data-binding layout under the parent group given at construction without
 * attaching it, passes the binding to a matching bind method, and returns the root view for the
 * caller to add. The bind methods fill text, images, visibility and click handlers, and append
 * rows made by the small row builders into the binding's linear containers, so binding the same
 * layout twice appends its rows twice. Most labels are read through StayFunApplication's
 * application context, while total-row colours use parent's context. Click handlers start
 * activities, web pages, deep links or dialogs from the tapped view's context.
 */
package app.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.BarcodeDialogFragment;
import app.account.QrCodeDialogFragment;
import app.card.CardType;
import app.databinding.AutoSizeButtonBinding;
import app.databinding.AutoSizeTextBinding;
import app.databinding.LayoutOrderDetailInfoGiftBinding;
import app.databinding.LayoutOrderDetailInfoCouponBinding;
import app.databinding.DividerBinding;
import app.databinding.LayoutOrderDetailSubViewBinding;
import app.databinding.GuidelineImageTextBinding;
import app.databinding.LayoutOrderDetailInfoItem4Binding;
import app.databinding.LayoutOrderDetailInfoItem7BaseBinding;
import app.databinding.LayoutOrderDetailAdBinding;
import app.databinding.MultiItemBinding;
import app.databinding.LayoutOrderHeaderWithHistoryBinding;
import app.databinding.LayoutOrderDetailInfoFunActivityBinding;
import app.databinding.SelectableCardBinding;
import app.databinding.LayoutOrderDetailInfoItem3Binding;
import app.dialog.ImagePreviewSheet;
import app.dialog.WebViewSheet;
import app.logging.DeepLinkHandler;
import app.logging.Logger;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.coupon.detail.TicketDetailActivity;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun_dev.entity.FunActivityOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.FunActivityTicketInfoEntity;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.entity.OrderHistoryEntity;
import com.syvaro.stayfun_dev.entity.PurchasingOrderDetailEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import image.ImageLoader;

import java.util.List;

import compat.ColorResolver;

import form.FormColumn;

import alert.AlertCallback;

import history.OrderHistoryAdapter;

/**
 * Stateless apart from parent: every section view is inflated against parent, and parent's context
 * supplies the total-row colours and the ticket-list dividers.
 */
public class OrderItemViewFactory implements OrderViewFactory {
    /**
     * Public and reassignable; it must be non-null before any section view or summary is built,
     * since each of those calls parent.getContext().
     */
    public ViewGroup parent;

    /**
     * Only stores the reference; nothing is inflated until a create method runs.
     */
    public OrderItemViewFactory(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public View createRecipientView(final String name, final String phone, final String address) {
        LayoutOrderDetailSubViewBinding binding;
        // attachToRoot is false, so the view gets parent's layout params but is not added to it;
        // the caller owns adding the returned root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_sub_view, parent, false);
        // Fills three title/value rows for name, phone and address, one after another, in that
        // order.
        bindContactInfo(binding, name, phone, address);
        return binding.getRoot();
    }

    /**
     * Passes a fixed literal label as the third argument of TicketDetailActivity.newIntent, and
     * starts the activity from the tapped view's own context.
     */
    public static void openTicketDetail(String ticketId, View view) {
        Context context = view.getContext();
        context.startActivity(TicketDetailActivity.newIntent(view.getContext(), ticketId, "首頁"));
    }

    /**
     * Starts the event screen for fun_id from the tapped view's context; fun_id is forwarded
     * unchanged, even if null.
     */
    public static void openEventDetail(String fun_id, View view) {
        Context context = view.getContext();
        context.startActivity(FunActivityEventFragmentActivity.createIntent(view.getContext(), fun_id));
    }

    @Override
    public View createCouponInfoView(String title, String subTitle, final String pic, String orderDate, final int totalCount, String expiryDate, final int availableCount, final String ticketId) {
        LayoutOrderDetailInfoCouponBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_info_coupon, parent, false);
        // The bind method splits the dates across two cards: orderDate goes to the ticket card and
        // expiryDate to the payment card.
        bindTicketCard(binding, title, subTitle, pic, orderDate, totalCount, expiryDate, availableCount, ticketId);
        return binding.getRoot();
    }

    @Override
    public View createActivityInfoView(String title, String startDate, String endDate, String place, String address, final String funId) {
        LayoutOrderDetailInfoFunActivityBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_info_fun_activity, parent, false);
        // Rows for dates, address and venue are shown or hidden from the values given; the whole
        // card opens the event detail for funId.
        bindEventCard(binding, title, startDate, endDate, place, address, funId);
        return binding.getRoot();
    }

    @Override
    public View createGiftGroupView(String pic, String name, String link) {
        LayoutOrderDetailInfoGiftBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_info_gift, parent, false);
        // With a null or empty link the row is collapsed and its button gets no click handler.
        bindButtonRow(binding, pic, name, link);
        return binding.getRoot();
    }

    @Override
    public View createShippingView(String buyerName, String buyerAddress, String buyerPhone, String buyerHomePhone, String arrivalDate, String remarks, String shippingMethod, String shipmentList, String deliveryStatus) {
        LayoutOrderDetailSubViewBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_sub_view, parent, false);
        // Shares layout_order_detail_sub_view with the recipient, payment, invoice and ticket
        // sections; only the bind method differs.
        bindOrderInfo(binding, buyerName, buyerAddress, buyerPhone, buyerHomePhone, arrivalDate, remarks, shippingMethod, shipmentList, deliveryStatus);
        return binding.getRoot();
    }

    @Override
    public View createAdView(String pic, final String link) {
        LayoutOrderDetailAdBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_ad, parent, false);
        // The image is loaded even when link is empty; taps then do nothing.
        bindLinkRow(binding, pic, link);
        return binding.getRoot();
    }

    /**
     * Takes no order data: the section always shows one fixed counter-payment row.
     */
    @Override
    public View createOrganizerPaymentView() {
        LayoutOrderDetailSubViewBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_sub_view, parent, false);
        bindPaymentType(binding);
        return binding.getRoot();
    }

    @Override
    public View createPaymentView(int cardType, String payTypeName, String bankShortName, String cardNo) {
        LayoutOrderDetailSubViewBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_sub_view, parent, false);
        // cardType picks the card brand icon through CardType.switchCardType.
        bindPaymentCard(binding, cardType, payTypeName, bankShortName, cardNo);
        return binding.getRoot();
    }

    @Override
    public View createInvoiceDonationView(int invoiceType, String buyerName, String buyerId) {
        SelectableCardBinding binding;
        // Uses a different layout and binding type from the other sections; the root returned by
        // the bind method is the same object as binding.getRoot().
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_receipt_sub_view, parent, false);  //Card selectable
        bindReceiptInfo(binding, invoiceType, buyerName, buyerId);
        return binding.getRoot();
    }

    @Override
    public View createInvoiceView(int invoiceType, String invoiceNo, String carrierId, String buyerName, String buyerAddress, String buyerId) {
        LayoutOrderDetailSubViewBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_sub_view, parent, false);
        // invoiceType is used as a one-based index into a string array, so it must lie between 1
        // and that array's length.
        bindTicketInfo(binding, invoiceType, invoiceNo, carrierId, buyerName, buyerAddress, buyerId);
        return binding.getRoot();
    }

    @Override
    public View createOrderPriceView(List<FunActivityOrderDetailEntity.OrderDetail> couponDataBeanList, int totalAmount, int pointAmount, int cashAmount, String pointPayTypeName) {
        MultiItemBinding binding;
        // The three price views share layout_order_detail_info_purchasing and MultiItemBinding;
        // they differ only in which rows they fill and how amounts are signed.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_info_purchasing, parent, false);
        // Arguments are positional: totalAmount arrives as price (the subtotal), pointAmount as
        // discount (the point deduction) and cashAmount as totalPrice.
        bindOrderSummary(binding, couponDataBeanList, totalAmount, pointAmount, cashAmount, pointPayTypeName);
        return binding.getRoot();
    }

    @Override
    public View createPaymentSummaryView(List<PurchasingOrderDetailEntity.PurchasingItemDesc> purchasingItemDescList, int price, int discount, int pointAmount, int totalPrice) {
        MultiItemBinding binding;
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_info_purchasing, parent, false);
        // Unlike the other two price views, this one keeps the discount row and shows both
        // discount and points with a leading minus.
        bindPurchaseSummary(binding, purchasingItemDescList, price, discount, pointAmount, totalPrice);
        return binding.getRoot();
    }

    @Override
    public View createCouponPriceView(String title, int price, int totalCount, int totalPaymentAmount, int pointAmount, int cashAmount, String pointPayTypeName) {
        MultiItemBinding binding;
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_info_purchasing, parent, false);
        // Always produces exactly one price row, from title, price and totalCount.
        bindDiscountSummary(binding, title, price, totalCount, totalPaymentAmount, pointAmount, cashAmount, pointPayTypeName);
        return binding.getRoot();
    }

    @Override
    public View createOrderStatusView(int orderStatus, String orderNo, String orderDate, List<OrderHistoryEntity> orderHistoryEntities) {
        LayoutOrderHeaderWithHistoryBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_header_with_history, parent, false);
        // orderStatus chooses colour, icon and status text; the history list drives whether the
        // header can expand.
        bindOrderHistory(binding, orderStatus, orderNo, orderDate, orderHistoryEntities);
        return binding.getRoot();
    }

    @Override
    public View createTicketListView(List<FunActivityTicketInfoEntity> signupUserInfoList) {
        LayoutOrderDetailSubViewBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_sub_view, parent, false);
        // A null or empty list leaves only the section title.
        bindTicketList(binding, signupUserInfoList);
        return binding.getRoot();
    }

    @Override
    public View createExchangeCodesView(AlertCallback alertCallback, String couponName, String storeName, List<OrderCouponInfoEntity.ExchangeEntity> exchangeList) {
        LayoutOrderDetailSubViewBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_sub_view, parent, false);
        // alertCallback may be null; system-code failures are then ignored on tap.
        bindExchangeList(alertCallback, binding, couponName, storeName, exchangeList);
        return binding.getRoot();
    }

    @Override
    public View createTicketCodesView(AlertCallback alertCallback, List<FunActivityTicketInfoEntity> signupUserInfoList) {
        LayoutOrderDetailSubViewBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_detail_sub_view, parent, false);
        // Builds one QR card per ticket; the tap opens a QR dialog only when the view sits in an
        // Activity.
        bindQrTicketList(alertCallback, binding, signupUserInfoList);
        return binding.getRoot();
    }

    //apply template row item to the linear layout here
    public final View createTitleValueRow(ViewGroup container, String title, String value) {
        LayoutOrderDetailInfoItem3Binding binding;
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()), R.layout.layout_order_detail_info_item3, container,
                false
        );
        // Inflated against container rather than parent, so these row builders can serve any
        // linear container passed in.
        binding.titleText.setText(title);
        binding.valueText.setText(value);
        return binding.getRoot();
    }

    /**
     * Key/value row used by most sections; the value is set as given, so a null value simply
     * leaves the text empty.
     */
    public final View createKeyValueRow(ViewGroup container, String key, String value) {
        LayoutOrderDetailInfoItem7BaseBinding binding;
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()), R.layout.layout_order_detail_info_item7, container,
                false
        );
        binding.primaryText.setText(key);
        binding.secondaryText.setText(value);
        return binding.getRoot();
    }

    public final View createHeaderRow(ViewGroup container, String header) {
        AutoSizeTextBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_order_detail_info_item5, container, false);
        // Text and the three size arguments are passed straight to the custom auto-size view.
        binding.text.setAutoSizeText(header, 3, 12.0F, 14.0F);
        return binding.getRoot();
    }

    /**
     * Price and quantity are ints printed through %s, so no grouping or decimals appear: price 120
     * and quantity 2 give "$120" and "x2".
     */
    public final View createPriceRow(ViewGroup container, String title, int price, int quantity) {
        LayoutOrderDetailInfoItem4Binding binding;
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()), R.layout.layout_order_detail_info_item4, container, false
        );
        binding.name.setText(title);
        binding.price.setText(String.format("$%s", price));
        binding.count.setText(String.format("x%s", quantity));
        return binding.getRoot();
    }

    // Row with a leading icon, a title and a value
    public final View createIconRow(ViewGroup container, String title, String value, int iconId) {
        GuidelineImageTextBinding binding;
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()), R.layout.layout_order_detail_info_item6,
                container, false);
        // iconId must be a drawable resource id; bindPaymentCard passes the card brand's resource.
        binding.iconLat.setImageResource(iconId);
        binding.textLat.setText(title);
        binding.textLong.setText(value);
        return binding.getRoot();
    }

    /**
     * Builds one code card: title and subTitle fill the two text views, stateText labels the
     * button, and onClickListener is attached in every case, so the handler itself must decide
     * what a tap does.
     */
    public final View createQrCard(ViewGroup container, boolean checkSysStatus, final boolean isUnUsed, final boolean isBtnEnable, final String title, String subTitle, String stateText, View.OnClickListener onClickListener) {
        AutoSizeButtonBinding binding;
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(container.getContext()), R.layout.layout_order_detail_transaction_item,
                container, false);
        binding.sizedText.setText(title);
        binding.label.setText(subTitle);
        Logger.logDebugWithTag("Dev_Logger", "checkSysStatus" + checkSysStatus);
        // A failed system status overrides both flags: the error background is applied and
        // expanded is forced true whatever isBtnEnable says.
        if (!checkSysStatus) {
            binding.button.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.sys_error_default_button_background));
            binding.setExpanded(true);
        } else {
            // Without this branch an unused code keeps the layout's default button background;
            // used codes never get the yellow one.
            if (isUnUsed)
                binding.button.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.yellow_button_radius));
            // On success, expanded follows isBtnEnable directly.
            binding.setExpanded(isBtnEnable);
        }

        binding.button.setText(stateText);
        binding.button.setOnClickListener(onClickListener);
        return binding.getRoot();
    }

    /**
     * Inflated against the container passed in; bindTicketList passes parent here.
     */
    public final View createDivider(ViewGroup container) {
        DividerBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_order_detail_info_divide_line_item, container, false);
        return binding.getRoot();
    }

    /**
     * The image is loaded from pic at once; the click decides at tap time between an in-app web
     * page and a deep link.
     */
    public final void bindLinkRow(LayoutOrderDetailAdBinding iconRow, String pic, final String urlString) {
        ImageLoader.loadAppCompatUrl(iconRow.image, pic);
        iconRow.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty URL makes the tap a no-op rather than opening a blank page.
                if (urlString != null && !urlString.isEmpty()) {
                    // Non-deep-link URLs open in WebViewActivity with a null title; deep links go
                    // to DeepLinkHandler with the root view's context.
                    if (!DeepLinkHandler.isDeepLink(urlString)) {
                        iconRow.getRoot().getContext().startActivity(WebViewActivity.createIntent(iconRow.getRoot().getContext(), urlString, null, true));
                    } else {
                        DeepLinkHandler.openDeepLink(iconRow.getRoot().getContext(), urlString);
                    }
                }
            }
        });
    }

    /**
     * Static so lambdas and other classes can open a page from any view; the title is passed
     * through to the web screen.
     */
    public static void openWebPage(String urlString, String title, View view) {
        Context context = view.getContext();
        // A null context skips the launch silently.
        if (context != null) {
            Intent intent = WebViewActivity.createIntent(context, urlString, title, true);
            context.startActivity(intent);
        }
    }

    /**
     * Maps a raw column id to its display title by a linear, case-insensitive scan of
     * FormColumn.values(); for example a columnName differing from an id only in case still
     * returns that column's title.
     */
    public final String localizeColumnName(String columnName) {
        if (columnName == null || columnName.isEmpty()) {
            // Null and empty names are returned unchanged, so callers may get null back.
            return columnName;
        }
        FormColumn[] columns = FormColumn.values();
        for (FormColumn column : columns) {
            if (columnName.equalsIgnoreCase(column.getId())) {
                return column.getTitle();
            }
        }
        // Unknown ids fall through and are shown as the raw name.
        return columnName;
    }

    //formatting data for the multiitem row item here
    public final void bindOrderSummary(MultiItemBinding binding, List<FunActivityOrderDetailEntity.OrderDetail> couponDataBeanList, int price, int discount, int totalPrice, String pointPayTypeName) {
        // Here price is the subtotal, discount the point deduction and totalPrice the final total,
        // as createOrderPriceView passes them.
        binding.header.setText(R.string.order_summary);
        // A null or empty list adds no price rows but still fills the subtotal and total.
        if (couponDataBeanList != null && !couponDataBeanList.isEmpty()) {
            for (FunActivityOrderDetailEntity.OrderDetail orderDetail : couponDataBeanList) {
                binding.itemLayout.addView(
                        createPriceRow(
                                binding.itemLayout, orderDetail.getCouponName(),
                                orderDetail.getCouponPrice(), orderDetail.getTotalCount()
                        )
                );
            }
        }
        binding.subtotalRow.titleText.setText(StayFunApplication.getAppContext().getString(R.string.order_subtotal));
        binding.subtotalRow.valueText.setText(String.format("$%s", price));
        // The plain discount row is always hidden in this summary; only the point-deduction row is
        // shown.
        binding.discountRow.getRoot().setVisibility(View.GONE);
        // Plain string concatenation, so a null pointPayTypeName shows as "null" before the
        // suffix.
        binding.couponDiscountRow.titleText.setText(pointPayTypeName + "折抵");
        binding.couponDiscountRow.valueText.setText(String.format("$%s", discount));
        // Colours come from parent's context, so parent must be set; text size is fixed at 16sp
        // for the total value.
        binding.totalRow.titleText.setTextColor(ColorResolver.getColor(parent.getContext(), R.color.text_primary_black));
        binding.totalRow.valueText.setTextColor(ColorResolver.getColor(parent.getContext(), R.color.highlight_orange));
        binding.totalRow.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.totalRow.titleText.setText(R.string.order_total);
        binding.totalRow.valueText.setText(String.format("$%s", totalPrice));
    }

    /**
     * orderStatus is a status code. The values 1, 2 and 3 pick specific colour, icon and text; any
     * other value, including 0 or a negative one, uses the default branch of each lookup.
     */
    public final void bindOrderHistory(LayoutOrderHeaderWithHistoryBinding binding, final int orderStatus, String orderNo, String orderDate, List<OrderHistoryEntity> entities) {
        // The tap toggles the binding's loading flag only when there are history entries, then
        // sets the end icon's rotation from that flag: 180 degrees when set, 0 when clear.
        binding.layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entities != null && !entities.isEmpty()) {
                    // With no entries the flag is left as is, so the rotation simply re-applies
                    // its current state.
                    binding.setLoading(!binding.isLoading());
                }
                if (binding.isLoading()) {
                    binding.iconEnd.setRotation(180);
                } else {
                    binding.iconEnd.setRotation(0);
                }

            }
        });

        // All three lookups take the same orderStatus, so colour, icon and text always agree for a
        // given code.
        binding.cardTop.setBackgroundColor(getPriceColor(binding.getRoot().getContext(), orderStatus));
        binding.iconStart.setImageDrawable(getCardDrawable(binding.getRoot().getContext(), orderStatus));
        binding.statusText.setText(getCardStatusText(orderStatus));
        binding.orderNoText.setText(orderNo);
        binding.orderDateText.setText(orderDate);
        // A new LinearLayoutManager and adapter are created on each bind; the adapter receives
        // entities as passed, including null.
        binding.listView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.listView.setAdapter(new OrderHistoryAdapter(entities));
        binding.listView.setNestedScrollingEnabled(true);
        // INVISIBLE rather than GONE keeps the icon's space in the header when there is no
        // history.
        if (entities != null && !entities.isEmpty()) {
            binding.iconEnd.setVisibility(View.VISIBLE);
        } else {
            binding.iconEnd.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Statuses 1 and 3 share the green colour, 2 is grey and any other value takes the label grey.
     */
    public final int getPriceColor(Context context, int orderStatus) {
        switch (orderStatus) {
            case 1:
                return ColorResolver.getColor(context, R.color.price_green);
            case 2:
                return ColorResolver.getColor(context, R.color.inactive_grey);
            case 3:
                return ColorResolver.getColor(context, R.color.price_green);
            default:
                return ColorResolver.getColor(context, R.color.label_text_grey);
        }
    }

    /**
     * Statuses 1 and 3 share the finished icon, so only the status text tells them apart.
     */
    public final Drawable getCardDrawable(Context context, int orderStatus) {
        switch (orderStatus) {
            case 1:
                return ColorResolver.getDrawable(context, R.drawable.ic_order_status_finished);
            case 2:
                return ColorResolver.getDrawable(context, R.drawable.ic_order_status_cancel);
            case 3:
                return ColorResolver.getDrawable(context, R.drawable.ic_order_status_finished);
            default:
                return ColorResolver.getDrawable(context, R.drawable.ic_order_status_progress);
        }
    }

    /**
     * Strings are read through the application context, not the binding's, so they follow the
     * app's resources at call time.
     */
    public final String getCardStatusText(int orderStatus) {
        switch (orderStatus) {
            case 1:
                return StayFunApplication.getAppContext().getString(R.string.order_status_finished);
            case 2:
                return StayFunApplication.getAppContext().getString(R.string.order_status_cancelled);
            case 3:
                return StayFunApplication.getAppContext().getString(R.string.order_status_refunded);
            default:
                return StayFunApplication.getAppContext().getString(R.string.order_status_in_progress);
        }
    }

    /**
     * createCouponPriceView passes totalCount as quantity, totalPaymentAmount as subtotal,
     * pointAmount as discount and cashAmount as totalPrice. This adds exactly one price row. The
     * coupon row is hidden only when discount is exactly 0; negative values still show it.
     */
    public final void bindDiscountSummary(MultiItemBinding binding, String title, int price, int quantity, int subtotal, int discount, int totalPrice, String pointPayTypeName) {
        binding.header.setText(R.string.order_summary);
        // Exactly one row is added even when quantity or price is zero.
        binding.itemLayout.addView(
                createPriceRow(
                        binding.itemLayout, title,
                        price, quantity
                )
        );
        binding.subtotalRow.titleText.setText(StayFunApplication.getAppContext().getString(R.string.order_subtotal));
        binding.subtotalRow.valueText.setText(String.format("$%s", subtotal));
        binding.discountRow.getRoot().setVisibility(View.GONE);
        if (discount == 0) {
            binding.couponDiscountRow.rootLayout.setVisibility(View.GONE);
        } else {
            binding.couponDiscountRow.rootLayout.setVisibility(View.VISIBLE);
        }
        // The title is the point-pay name plus a fixed literal suffix; a null name prints as
        // "null".
        binding.couponDiscountRow.titleText.setText(pointPayTypeName + "折抵");
        binding.couponDiscountRow.valueText.setText(String.format("$%s", discount));
        binding.totalRow.titleText.setTextColor(ColorResolver.getColor(parent.getContext(), R.color.text_primary_black));
        binding.totalRow.valueText.setTextColor(ColorResolver.getColor(parent.getContext(), R.color.highlight_orange));
        binding.totalRow.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.totalRow.titleText.setText(R.string.order_total);
        binding.totalRow.valueText.setText(String.format("$%s", totalPrice));
    }

    /**
     * Item rows come from the list; price is the subtotal, discount and pointAmount are both shown
     * as deductions, and totalPrice is the final amount.
     */
    public final void bindPurchaseSummary(MultiItemBinding binding, List<PurchasingOrderDetailEntity.PurchasingItemDesc> purchasingItemDescList, int price, int discount, int pointAmount, int totalPrice) {
        binding.header.setText(R.string.order_summary);
        // A null or empty list adds no item rows; the summary rows are still filled.
        if (purchasingItemDescList != null && !purchasingItemDescList.isEmpty()) {
            for (PurchasingOrderDetailEntity.PurchasingItemDesc purchasingItemDesc : purchasingItemDescList) {
                binding.itemLayout.addView(
                        createPriceRow(
                                binding.itemLayout, purchasingItemDesc.getName(),
                                purchasingItemDesc.getPrice(), purchasingItemDesc.getCount()
                        )
                );
            }
        }
        binding.subtotalRow.titleText.setText(StayFunApplication.getAppContext().getString(R.string.order_subtotal));
        binding.subtotalRow.valueText.setText(String.format("$%s", price));
        binding.discountRow.titleText.setText(R.string.order_discount);
        // Math.abs makes the sign of the input irrelevant: both -50 and 50 show as "-$50".
        binding.discountRow.valueText.setText(String.format("-$%s", Math.abs(discount)));
        // The coupon-discount row is reused here for the points deduction, with a resource label
        // instead of the pay-type name.
        binding.couponDiscountRow.titleText.setText(R.string.order_points_deduction);
        // pointAmount only gets the "-$" prefix, so it is expected to be a non-negative amount.
        binding.couponDiscountRow.valueText.setText(String.format("-$%s", pointAmount));
        binding.totalRow.titleText.setTextColor(ColorResolver.getColor(parent.getContext(), R.color.text_primary_black));
        binding.totalRow.valueText.setTextColor(ColorResolver.getColor(parent.getContext(), R.color.highlight_orange));
        binding.totalRow.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.totalRow.titleText.setText(R.string.order_total);
        binding.totalRow.valueText.setText(String.format("$%s", totalPrice));
    }

    /**
     * Up to three info rows in fixed order: the date range, then the address, then the venue, each
     * hidden when its data is missing.
     */
    public final void bindEventCard(LayoutOrderDetailInfoFunActivityBinding binding, String title, String startDate, final String endDate, String place, String address, final String funId) {
        binding.nameText.setText(title);
        // Both dates must be non-empty; with only one present the date row is hidden.
        if (startDate != null && !startDate.isEmpty() && endDate != null && !endDate.isEmpty()) {
            binding.firstInfo.getRoot().setVisibility(View.VISIBLE);
            String dateLabel = StayFunApplication.getAppContext().getString(R.string.order_date_label);
            // labels are shown without their last character
            dateLabel = dateLabel.substring(0, dateLabel.length() - 1);
            binding.firstInfo.titleView.setText(dateLabel);
            // Shown as "start~end", for example "A" and "B" give "A~B".
            binding.firstInfo.subtitleView.setText(String.format("%s~%s", startDate, endDate));
        } else {
            binding.firstInfo.getRoot().setVisibility(View.GONE);
        }
        // The address fills the second row and the venue the third.
        if (address != null && !address.isEmpty()) {
            binding.secondInfo.getRoot().setVisibility(View.VISIBLE);
            String addressLabel = StayFunApplication.getAppContext().getString(R.string.order_address_label);
            addressLabel = addressLabel.substring(0, addressLabel.length() - 1);
            binding.secondInfo.titleView.setText(addressLabel);
            binding.secondInfo.subtitleView.setText(address);
        } else {
            binding.secondInfo.getRoot().setVisibility(View.GONE);
        }
        if (place != null && !place.isEmpty()) {
            binding.thirdInfo.getRoot().setVisibility(View.VISIBLE);
            String venueLabel = StayFunApplication.getAppContext().getString(R.string.order_venue_label);
            venueLabel = venueLabel.substring(0, venueLabel.length() - 1);
            binding.thirdInfo.titleView.setText(venueLabel);
            binding.thirdInfo.subtitleView.setText(place);
        } else
            binding.thirdInfo.getRoot().setVisibility(View.GONE);

        // The whole card is clickable, and funId goes to the event screen even when it is null.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEventDetail(funId, view);
            }
        });
    }

    public final void bindButtonRow(LayoutOrderDetailInfoGiftBinding binding, String pic, String name, final String link) {
        // gift_product_img is shown while pic loads.
        ImageLoader.loadWithPlaceholder(binding.iconView, pic, R.drawable.gift_product_img);
        binding.titleView.setText(name);
        if (link == null || link.isEmpty()) {
            // expanded is the binding flag that decides whether the link button is shown.
            binding.setExpanded(false);
        } else {
            binding.setExpanded(true);
            // The web page opens with the gift name as its title. With no link, hasLink is false
            // and no listener is set on the button.
            binding.secondIconView.setOnClickListener(view -> openWebPage(link, name, view));
        }
    }

    public final void bindTicketCard(LayoutOrderDetailInfoCouponBinding binding, String title, String subTitle, String pic, String orderDate, int totalCount, String expiryDate, int availableCount, final String ticketId) {
        binding.title.setText(title);
        binding.storeNameText.setText(subTitle);
        // Separate placeholder and error images are used for loading and for a failed load.
        ImageLoader.loadWithPlaceholderAndError(binding.icon, pic, R.mipmap.img_product_default, R.drawable.img_coupon_default_small);
        String ticketText = StayFunApplication.getAppContext().getString(R.string.order_tickets_label);
        // The label's last character is dropped, as in bindEventCard.
        ticketText = ticketText.substring(0, ticketText.length() - 1);
        binding.ticketCard.sub.setText(ticketText);
        binding.ticketCard.detail.setText(orderDate);
        // The string resource is used as a format pattern, so it must take one integer argument
        // for totalCount.
        binding.ticketCard.tag.setText(String.format(StayFunApplication.getAppContext().getString(R.string.order_ticket_count), totalCount));
        String payText = StayFunApplication.getAppContext().getString(R.string.order_payment_label);
        payText = payText.substring(0, payText.length() - 1);
        binding.paymentCard.sub.setText(payText);
        binding.paymentCard.detail.setText(expiryDate);
        // Same rule for the payment status pattern and availableCount.
        binding.paymentCard.tag.setText(String.format(StayFunApplication.getAppContext().getString(R.string.order_paid_format), availableCount));
        // Taps anywhere on the container open the ticket detail for ticketId.
        binding.container.setOnClickListener(view -> openTicketDetail(ticketId, view));
    }

    /**
     * A null bankShortName becomes empty. The value reads bankShortName, two spaces, then "**** "
     * and cardNo; for example, "AB" and "CD" give "AB  **** CD". A null cardNo prints as "null".
     */
    public final void bindPaymentCard(LayoutOrderDetailSubViewBinding binding, int cardType, String payTypeName, String bankShortName, String cardNo) {
        // Adds two rows: a key/value row with a fixed literal label for payTypeName, then an icon
        // row with the card brand icon and masked number.
        binding.title.setText(R.string.payment_method);
        binding.itemLayout.addView(
                createKeyValueRow(
                        binding.itemLayout, "付款類型", payTypeName
                )
        );
        if (bankShortName == null)
            bankShortName = "";
        String placeHolder = "**** %s";
        // bankShortName is already non-null here, so only cardNo can print as "null".
        String cardNumberPlaceHolder = bankShortName + "  " + String.format(placeHolder, cardNo);
        binding.itemLayout.addView(
                createIconRow(
                        binding.itemLayout, StayFunApplication.getAppContext().getString(R.string.credit_card), cardNumberPlaceHolder,
                        CardType.switchCardType(cardType).getResourceId()
                )
        );
    }

    /**
     * One QR card per exchange entry, in list order; a null or empty list leaves only the title.
     */
    public final void bindExchangeList(final AlertCallback alertCallback, LayoutOrderDetailSubViewBinding binding, String couponName, String storeName, List<OrderCouponInfoEntity.ExchangeEntity> list) {
        binding.title.setText(StayFunApplication.getAppContext().getString(R.string.order_exchange_codes));

        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Captured final so the click handler reads the same entry later.
                final OrderCouponInfoEntity.ExchangeEntity exchange = list.get(i);

                // Picture-mode entries are titled by the ticket prefix plus their one-based
                // position, so the third entry shows the prefix followed by "3"; other modes show
                // the exchange code itself. The subtitle formats the transaction date into the
                // purchased_on resource.
                binding.itemLayout.addView(
                        createQrCard(
                                binding.itemLayout, exchange.syscodeIsSuccess(), exchange.isUnUsed(), exchange.canExchange(),
                                exchange.isPicExchangeMode() ? StayFunApplication.getAppContext().getString(R.string.ticket_number_prefix) + (i + 1) : exchange.getExchangeCode(),
                                binding.getRoot().getContext().getString(R.string.purchased_on, exchange.getTransactionDate()),
                                exchange.getStateText(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The success flag is checked again at tap time; on
                                        // failure the callback gets the entry's system message and
                                        // a fixed literal button text.
                                        if (!exchange.syscodeIsSuccess()) {
                                            if (alertCallback != null)
                                                alertCallback.onAlert(exchange.getSysMessage(), "好，我知道了");
                                        } else {
                                            Context context = view.getContext();
                                            // The dialog needs an AppCompatActivity because the
                                            // picture and web sheets use its support fragment
                                            // manager.
                                            if (context instanceof AppCompatActivity) {
                                                showExchangeDialog(context, exchange, couponName, storeName);
                                            }
                                        }
                                    }
                                }
                        )
                );
            }
        }
    }

    /**
     * Modes are tried in order code, picture, web; an entry matching none of them shows nothing.
     */
    public final void showExchangeDialog(Context context, OrderCouponInfoEntity.ExchangeEntity exchange, String couponName, String storeName) {

        if (exchange.isCodeExchangeMode()) {
            // The barcode dialog is shown on the framework FragmentManager, reached by casting
            // context to Activity.
            BarcodeDialogFragment.newInstance(couponName, storeName, exchange.getExchangeCode(), exchange.getTickNumber())
                    .show(((Activity) context).getFragmentManager(), "BarcodeDisplayDialogFragment");
        } else if (exchange.isPicExchangeMode()) {
            ImagePreviewSheet imagePreviewSheet = new ImagePreviewSheet();
            imagePreviewSheet.show(((AppCompatActivity) context).getSupportFragmentManager(),
                    imagePreviewSheet.getTag());
            // The image URL is the exchange code itself, passed under the key "image_url"; the
            // Bundle is attached after show() is called.
            Bundle bundle = new Bundle();
            bundle.putString("image_url", exchange.getExchangeCode());
            imagePreviewSheet.setArguments(bundle);
        } else if (exchange.isWebExchangeMode()) {
            WebViewSheet webViewSheet = new WebViewSheet();
            webViewSheet.show(((AppCompatActivity) context).getSupportFragmentManager(),
                    webViewSheet.getTag());
            // The web sheet gets the product URL under the key "url", also attached after show().
            Bundle bundle = new Bundle();
            bundle.putString("url", exchange.getProductUrl());
            webViewSheet.setArguments(bundle);
        }
    }

    /**
     * Each top-section row is added only for a non-empty value, in a fixed order. In the payment
     * section, shipmentList is optional, but the first and last rows are always added, even for
     * null or empty values.
     */
    public final void bindOrderInfo(LayoutOrderDetailSubViewBinding binding, String buyerName, String buyerAddress, String buyerPhone, String buyerHomePhone, String arrivalDate, String remarks, String shippingMethod, String shipmentList, String deliveryStatus) {
        binding.title.setText(R.string.delivery_information);

        // TextUtils.isEmpty treats null and "" alike, so either skips the row.
        if (!TextUtils.isEmpty(buyerName))
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, StayFunApplication.getAppContext().getString(R.string.delivery_recipient_name), buyerName
                    )
            );

        if (!TextUtils.isEmpty(buyerAddress))
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, StayFunApplication.getAppContext().getString(R.string.delivery_recipient_address), buyerAddress
                    )
            );

        if (!TextUtils.isEmpty(buyerPhone))
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, StayFunApplication.getAppContext().getString(R.string.delivery_mobile_phone), buyerPhone
                    )
            );

        if (!TextUtils.isEmpty(buyerHomePhone))
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, StayFunApplication.getAppContext().getString(R.string.delivery_home_phone), buyerHomePhone
                    )
            );

        if (!TextUtils.isEmpty(arrivalDate))
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, StayFunApplication.getAppContext().getString(R.string.delivery_arrival_date), arrivalDate
                    )
            );

        if (!TextUtils.isEmpty(remarks))
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, StayFunApplication.getAppContext().getString(R.string.delivery_remarks), remarks
                    )
            );

        // Only null hides the section; an empty string keeps it visible, and rows are added below
        // whether or not it is visible.
        if (shippingMethod == null)
            binding.paymentSection.setVisibility(View.GONE);
        else
            binding.paymentSection.setVisibility(View.VISIBLE);
        binding.paymentTitle.setText(R.string.shipping_title);

        // The method row is added even for a null shippingMethod, inside the hidden section.
        binding.paymentLayout.addView(
                createKeyValueRow(
                        binding.paymentLayout, StayFunApplication.getAppContext().getString(R.string.shipping_method), shippingMethod
                )
        );

        if (!TextUtils.isEmpty(shipmentList))
            binding.paymentLayout.addView(
                    createKeyValueRow(
                            binding.paymentLayout, StayFunApplication.getAppContext().getString(R.string.shipping_tracking_numbers), shipmentList
                    )
            );

        // The delivery status row is added even when deliveryStatus is null or empty.
        binding.paymentLayout.addView(
                createKeyValueRow(
                        binding.paymentLayout, StayFunApplication.getAppContext().getString(R.string.shipping_delivery_status), deliveryStatus
                )
        );
    }

    /**
     * Fixed content only: a literal label and the counter-payment string.
     */
    public final void bindPaymentType(LayoutOrderDetailSubViewBinding binding) {
        binding.title.setText(R.string.payment_method);
        binding.itemLayout.addView(
                createKeyValueRow(
                        binding.itemLayout, "付款類型",
                        StayFunApplication.getAppContext().getString(R.string.payment_at_counter)
                )
        );
    }

    /**
     * type 7 and 8 set the receipt type label; any other value leaves it empty but the row is
     * still added. Company name and tax id rows are added only for type 8.
     */
    public final View bindReceiptInfo(SelectableCardBinding binding, int type, String buyerName, final String buyerId) {
        binding.title.setText("收據明細");
        // Starts empty so an unknown type still yields a blank value instead of null.
        String invoiceType = "";
        if (type == 7)
            invoiceType = "個人";
        else if (type == 8)
            invoiceType = "公司用";

        binding.leftPanel.addView(
                createKeyValueRow(
                        binding.leftPanel, "收據類型", invoiceType
                )
        );

        if (type == 8) {
            binding.leftPanel.addView(
                    createKeyValueRow(
                            binding.leftPanel, "公司名稱", buyerName
                    )
            );
            binding.leftPanel.addView(
                    createKeyValueRow(
                            binding.leftPanel, "統一編號", buyerId
                    )
            );
        }
        // Returned for convenience; createInvoiceDonationView ignores this value and returns its
        // own binding's root.
        return binding.getRoot();
    }

    public final View bindTicketInfo(LayoutOrderDetailSubViewBinding binding,
                                int type, String invoiceNo, String carrierId, String buyerName, String buyerAddress, String buyerId) {
        // The type names are read from the root view's context, while the section title uses the
        // application context.
        final String[] invoiceTypeNames = binding.getRoot().getContext()
                .getResources()
                .getStringArray(R.array.invoice_type_names);

        binding.title.setText(StayFunApplication.getAppContext().getString(R.string.invoice_information));
        binding.itemLayout.addView(
                createKeyValueRow(
                        binding.itemLayout, binding.getRoot().getContext().getString(R.string.invoice_number), invoiceNo
                )
        );
        // One-based lookup: type 2 reads invoiceTypeNames[1]; a type of 0 or above the array
        // length throws ArrayIndexOutOfBoundsException.
        binding.itemLayout.addView(
                createKeyValueRow(
                        binding.itemLayout, binding.getRoot().getContext().getString(R.string.invoice_type_label),
                        invoiceTypeNames[type - 1]
                )
        );
        // Carrier, buyer name, address and tax id rows appear only when non-empty, in that order
        // after the two fixed rows.
        if (carrierId != null && !carrierId.isEmpty())
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, binding.getRoot().getContext().getString(R.string.invoice_carrier_number), carrierId
                    )
            );
        if (buyerName != null && !buyerName.isEmpty())
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, binding.getRoot().getContext().getString(R.string.invoice_buyer_name), buyerName
                    )
            );

        if (buyerAddress != null && !buyerAddress.isEmpty())
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, binding.getRoot().getContext().getString(R.string.invoice_buyer_address), buyerAddress
                    )
            );
        if (buyerId != null && !buyerId.isEmpty())
            binding.itemLayout.addView(
                    createKeyValueRow(
                            binding.itemLayout, binding.getRoot().getContext().getString(R.string.invoice_buyer_tax_id), buyerId
                    )
            );
        return binding.getRoot();
    }

    /**
     * All three rows are always added, even for null or empty values, using the title/value row
     * layout rather than key/value.
     */
    public final void bindContactInfo(LayoutOrderDetailSubViewBinding binding, String name, String phone, String address) {
        binding.title.setText(StayFunApplication.getAppContext().getString(R.string.delivery_information));
        binding.itemLayout.addView(
                createTitleValueRow(
                        binding.itemLayout, StayFunApplication.getAppContext().getString(com.syvaro.stayfun.R.string.recipient_name), name
                )
        );
        binding.itemLayout.addView(
                createTitleValueRow(
                        binding.itemLayout, StayFunApplication.getAppContext().getString(com.syvaro.stayfun.R.string.recipient_phone), phone
                )
        );
        binding.itemLayout.addView(
                createTitleValueRow(
                        binding.itemLayout, StayFunApplication.getAppContext().getString(com.syvaro.stayfun.R.string.recipient_address), address
                )
        );
    }

    /**
     * Lists tickets with a header per ticket and one row per filled sign-up field.
     */
    public final void bindTicketList(LayoutOrderDetailSubViewBinding binding, List<FunActivityTicketInfoEntity> list) {
        binding.title.setText(R.string.order_tickets_title);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i != list.size(); i++) {
                // A divider goes between tickets, never before the first one.
                if (i != 0) {
                    binding.itemLayout.addView(
                            createDivider(parent)
                    );
                }
                FunActivityTicketInfoEntity itemBean = list.get(i);
                // Header text is "#sequence name", with the waiting sequence if set, else the
                // one-based position: the second ticket without a sequence and name "X" shows "#2
                // X".
                binding.itemLayout.addView(
                        createHeaderRow(
                                binding.itemLayout,
                                String.format("#%s %s",
                                        (itemBean.getWaitingSequence() != null) ? itemBean.getWaitingSequence() : Integer.valueOf(i + 1),
                                        itemBean.getCouponName()
                                )
                        )
                );
                if (itemBean.getSignupUserInfoList() != null && !itemBean.getSignupUserInfoList().isEmpty()) {
                    for (FunActivityTicketInfoEntity.ColumnData item : itemBean.getSignupUserInfoList()) {
                        // Fields with null or empty values are skipped entirely.
                        if (item.getColumnValue() != null && !item.getColumnValue().isEmpty()) {
                            String columnName = localizeColumnName(item.getColumnName());
                            // The column name is read again here without a null check, so any
                            // field with a non-empty value must also have a non-null column name.
                            if (item.getColumnName().contains("customText") ||
                                    item.getColumnName().contains("customDropDownList") ||
                                    item.getColumnName().contains("customMutiple")) {
                                // Custom column kinds are matched by substring and show their own
                                // custom title instead of the localized one.
                                columnName = item.getCustomColumnName();
                            }
                            binding.itemLayout.addView(
                                    createKeyValueRow(
                                            binding.itemLayout, columnName, item.getColumnValue()
                                    )
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Same shape as bindExchangeList: one card per ticket, titled "#sequence name" with the
     * one-based position as fallback and the buyer name as subtitle.
     */
    public final void bindQrTicketList(final AlertCallback alertCallback, LayoutOrderDetailSubViewBinding binding, List<FunActivityTicketInfoEntity> list) {
        binding.title.setText(StayFunApplication.getAppContext().getString(R.string.order_exchange_codes));
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i != list.size(); i++) {
                final FunActivityTicketInfoEntity ticket = list.get(i);
                binding.itemLayout.addView(
                        createQrCard(
                                binding.itemLayout, ticket.syscodeIsSuccess(), ticket.isUnused(), ticket.canExchange(),
                                String.format("#%s %s", (ticket.getWaitingSequence() != null) ? ticket.getWaitingSequence() : Integer.valueOf(i + 1), ticket.getCouponName()),
                                ticket.getBuyerName(),
                                ticket.getStateText(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // On a failed system code the alert shows the ticket's
                                        // message; a null callback makes the tap a no-op.
                                        if (!ticket.syscodeIsSuccess()) {
                                            if (alertCallback != null)
                                                alertCallback.onAlert(ticket.getSysMessage(), "好，我知道了");
                                        } else {
                                            Context context = view.getContext();
                                            // Any Activity suffices here, since the QR dialog uses
                                            // the framework FragmentManager rather than the
                                            // support one.
                                            if (context instanceof Activity) {
                                                QrCodeDialogFragment
                                                        .newInstance(ticket.getBuyerName(), ticket.getPaymentShotSerialno(), ticket.getPaymentSerialno(), ticket.getCouponName())
                                                        .show(((Activity) context).getFragmentManager(), "QRCodeDisplayDialogFragment");
                                            }
                                        }
                                    }
                                }
                        )
                );
            }
        }
    }

}
