/*
 * Drives a group-buy checkout screen: it reads a checkout entity from the launching intent, and
 * the view model's checkout result fills the header, the product list, the price summary and two
 * agreement checkboxes. Recipient and invoice fields round-trip between the view model, values
 * stored through KeyboardUtils, and the results of the address and invoice activities. Ticking
 * both checkboxes is passed through valueCallback into the view model, and updatePayButtonState
 * turns that flag and the invoice type into the submit button's enabled state. Submitting persists
 * the invoice fields and calls submitOrder, and the transaction result then opens either card
 * payment or the success screen.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.checkout_main_page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;

import app.databinding.ActivityJiuMallCheckoutBinding;
import app.databinding.CheckoutHeaderBinding;
import app.databinding.LayoutOrderDetailInfoItem4Binding;
import app.databinding.LayoutOrderDetailInfoItem3Binding;

import app.logging.Logger;
import app.share.ShareHelper;
import app.sorting.OnValueChangedListener;
import app.util.DisplayUtils;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.JiuMallOrderCheckoutEntity;
import com.syvaro.stayfun_dev.entity.TransactionEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.invoice_and_address.InvoiceTypeSettingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.invoice_and_address.JiuMallCustomerAddress;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.viewmodel.JiuMallOrderViewModel;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view.JiuMallGroupSucceededActivity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyLink;
import com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView;
import com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import image.ImageLoader;

import java.util.List;

import model.wallet.FreeShippingRule;

import compat.ColorResolver;

import utils.KeyboardUtils;

import ui.spacing.PriceFormatter;

/**
 * The view model is the single store of form state here, so every handler reads and writes through
 * it rather than through fields of the activity.
 */
public class GenericMallCheckoutActivity extends BaseActivity {

    /**
     * Keys for the launch extras that createIntent writes and readIntentExtras reads back.
     */
    private static final String KEY_CAN_USE_MARKETING_POINT = "can_Use_Marketing_Point";
    private static final String KEY_INVITE_CODE = "invite_code";
    private static final String KEY_ORDER_OBJ = "order_obj";
    private static final String KEY_GROUP_URL = "group_url";

    /**
     * Keys for stored recipient fields, read only by loadSavedFields in this class.
     */
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_PHONE = "userPhone";
    private static final String KEY_USER_PHONE_2 = "userOtherPhone";
    private static final String KEY_USER_ADDRESS = "userAddress";
    private static final String KEY_USER_MEMO = "userMemo";

    /**
     * Keys for stored invoice fields, written by onSubmitClick and read back by loadSavedFields.
     */
    private static final String KEY_INVOICE_TYPE = "invoice_type";
    private static final String KEY_INVOICE_BUYER_NAME = "invoiceBuyerName";
    private static final String KEY_INVOICE_ADDRESS = "invoiceAddress";
    private static final String KEY_INVOICE_CARRIER_ID = "invoiceCarrierId";
    private static final String KEY_INVOICE_BUYER_ID = "invoiceBuyerID";

    /**
     * Extra keys that createInvoiceIntent writes and that onActivityResult reads from the invoice
     * screen's returned data.
     */
    private static final String KEY_INVOICE_RESULT_TYPE = "invoice_result";
    private static final String KEY_INVOICE_RESULT_BUYER_NAME = "invoice_buyer_name_result";
    private static final String KEY_INVOICE_RESULT_ADDRESS = "invoice_address_result";
    private static final String KEY_INVOICE_RESULT_CARRIER_ID = "invoice_carrier_id_result";
    private static final String KEY_INVOICE_RESULT_BUYER_ID = "invoice_buyer_id_result";
    private static final String KEY_INVOICE_RESULT_FILL_CORRECT = "invoice_fill_correct_result";

    /**
     * Extra keys that createUserInfoIntent writes and that onActivityResult reads from the address
     * screen's returned data.
     */
    private static final String KEY_USER_RESULT_NAME = "user_name";
    private static final String KEY_USER_RESULT_PHONE = "user_phone";
    private static final String KEY_USER_RESULT_PHONE_2 = "user_other_phone";
    private static final String KEY_USER_RESULT_ADDRESS = "user_address";
    private static final String KEY_USER_RESULT_MEMO = "user_memo";
    private static final String KEY_USER_RESULT_INFO_FILL = "user_info_fill_correct";

    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them.
     */
    private static final int REQUEST_USER_INFO = 10;
    private static final int REQUEST_INVOICE_INFO = 3;
    private static final int REQUEST_CREDIT_CARD_CHECKOUT = 5;

    /**
     * Invoice types held in the view model's display limit; refreshStatusText pairs 3 and 4 with
     * the reference and 2 and 5 with the carrier code, and uses each value minus one as an index
     * into its label array.
     */
    private static final int INVOICE_TYPE_FAMILY_CARRIER = 2;
    private static final int INVOICE_TYPE_TEA_VAN_CARRIER = 3;
    private static final int INVOICE_TYPE_TEMP_INVOICE = 4;
    private static final int INVOICE_TYPE_E_INVOICE_PENDING = 5;
    private static final int INVOICE_TYPE_FUED_INVOICE_PENDING = 6;

    private static final float DP_12 = 12f;
    private static final float DP_8 = 8f;

    public JiuMallOrderViewModel viewModel;
    public ActivityJiuMallCheckoutBinding navBinding;
    /**
     * Both checkbox listeners report through this callback as the string "true" or "false"; it is
     * built in the field initializer, so it exists before onCreate runs.
     */
    public OnValueChangedListener valueCallback = this::onCanUseMarketingPointChanged;

    /**
     * Builds the launch intent; the entity must be Serializable, because readIntentExtras reads it
     * back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, JiuMallOrderCheckoutEntity checkoutEntity, String code, String url, boolean isEnabled) {
        Intent intent = new Intent(context, GenericMallCheckoutActivity.class);

        intent.putExtra(KEY_CAN_USE_MARKETING_POINT, isEnabled);
        intent.putExtra(KEY_ORDER_OBJ, checkoutEntity);
        intent.putExtra(KEY_INVITE_CODE, code);
        intent.putExtra(KEY_GROUP_URL, url);

        return intent;
    }

    /**
     * Packs recipient fields under the same result keys that the REQUEST_USER_INFO branch of
     * onActivityResult reads.
     */
    public static Intent createUserInfoIntent(
            Context context,
            String userName,
            String userPhone,
            String otherPhone,
            String address,
            String memo,
            boolean isFilled
    ) {
        Intent intent = new Intent(context, GenericMallCheckoutActivity.class);

        intent.putExtra(KEY_USER_RESULT_NAME, userName);
        intent.putExtra(KEY_USER_RESULT_PHONE, userPhone);
        intent.putExtra(KEY_USER_RESULT_PHONE_2, otherPhone);
        intent.putExtra(KEY_USER_RESULT_ADDRESS, address);
        intent.putExtra(KEY_USER_RESULT_MEMO, memo);
        intent.putExtra(KEY_USER_RESULT_INFO_FILL, isFilled);

        return intent;
    }

    /**
     * Packs invoice fields under the same result keys that the REQUEST_INVOICE_INFO branch of
     * onActivityResult reads.
     */
    public static Intent createInvoiceIntent(
            Context context,
            int invoice_type,
            String invoiceBuyerName,
            String address,
            String carrierId,
            String buyerId,
            boolean isFilled
    ) {
        Intent intent = new Intent(context, GenericMallCheckoutActivity.class);

        intent.putExtra(KEY_INVOICE_RESULT_TYPE, invoice_type);
        intent.putExtra(KEY_INVOICE_RESULT_BUYER_NAME, invoiceBuyerName);
        intent.putExtra(KEY_INVOICE_RESULT_ADDRESS, address);
        intent.putExtra(KEY_INVOICE_RESULT_CARRIER_ID, carrierId);
        intent.putExtra(KEY_INVOICE_RESULT_BUYER_ID, buyerId);
        intent.putExtra(KEY_INVOICE_RESULT_FILL_CORRECT, isFilled);

        return intent;
    }

    /**
     * The clicked text is not used; the web view always opens the given url under the guide title
     * string.
     */
    public static void openPolicyLink(String url, LinkifyTextView textView, String text) {
        Context context = textView.getContext();
        String title = context.getString(R.string.deal_in_the_guide);

        context.startActivity(WebViewActivity.createIntent(context, url, title, true));
    }

    /**
     * Inflates one product line with no parent attached; the caller adds it. The price is shown
     * per row as passed, so with price 250 and qty 3 the row reads "$" plus the formatted 250 and
     * "x3".
     */
    public final View createProductRow(ViewGroup viewGroup, String title, int price, int qty) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        LayoutOrderDetailInfoItem4Binding textBinding = (LayoutOrderDetailInfoItem4Binding) DataBindingUtil.inflate(
                inflater, R.layout.guideline_text, viewGroup, false
        );

        // An empty or null spec name falls back to a fixed default spec label.
        if (TextUtils.isEmpty(title)) {
            textBinding.specText.setText("單一規格");
        } else {
            textBinding.specText.setText(title);
        }

        String formattedPrice = new PriceFormatter().format(price);

        textBinding.priceText.setText("$" + formattedPrice);
        textBinding.quantityText.setText(String.format("x%s", qty));

        return textBinding.getRoot();
    }

    /**
     * Builds the large total row for the right-hand summary column, with 8dp vertical margins and
     * fixed sizes and colors.
     */
    public final View createTotalRow(ViewGroup viewGroup, String text, int price) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        LayoutOrderDetailInfoItem3Binding textBinding = (LayoutOrderDetailInfoItem3Binding) DataBindingUtil.inflate(
                inflater, R.layout.layout_order_detail_info_item3, viewGroup, false
        );

        textBinding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 14f
        );
        textBinding.titleText.setTextColor(
                ColorResolver.getColor(viewGroup.getContext(), R.color.titleTextColor)
        );
        textBinding.titleText.setText(text);
        textBinding.valueText.setTextColor(
                ColorResolver.getColor(viewGroup.getContext(), R.color.totalPriceColor)
        );
        textBinding.valueText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 20f
        );

        // A negative price marks an order with nothing left to pay
        if (price < 0) {
            textBinding.valueText.setText(R.string.group_checkout_free);
        } else {
            // For example, a price of 380 is formatted by PriceFormatter and prefixed with a
            // single "$".
            String formattedPrice = new PriceFormatter().format(price);
            textBinding.valueText.setText("$" + formattedPrice);
        }

        // The inflated root's layout params are copied into margin params so the margins can be
        // set before the row is added to its parent.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                textBinding.getRoot().getLayoutParams()
        );
        params.setMargins(
                0, DisplayUtils.dpToPx(DP_8, viewGroup.getContext()), 0,
                DisplayUtils.dpToPx(DP_8, viewGroup.getContext())
        );
        textBinding.getRoot().setLayoutParams(params);

        return textBinding.getRoot();
    }

    /**
     * Builds one summary line. isDeductible only adds a leading minus sign, so the price passed in
     * must already be positive: a discount of 120 shows as "-$" plus the formatted 120.
     */
    public final View createPriceRow(
            ViewGroup viewGroup,
            String text,
            int price,
            boolean isDeductible,
            int textColor,
            int priceColor,
            boolean top,
            boolean bottom
    ) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        LayoutOrderDetailInfoItem3Binding textBinding = (LayoutOrderDetailInfoItem3Binding) DataBindingUtil.inflate(
                inflater, R.layout.layout_order_detail_info_item3, viewGroup, false
        );

        textBinding.titleText.setTextColor(textColor);
        textBinding.titleText.setText(text);
        textBinding.valueText.setTextColor(priceColor);

        String formattedPrice = new PriceFormatter().format(price);

        textBinding.valueText.setText(isDeductible ? "-$" + formattedPrice : "$" + formattedPrice);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                textBinding.getRoot().getLayoutParams()
        );
        // The top and bottom flags each add a 12dp margin, which lets the first and last rows of a
        // group stand apart from the rows next to them.
        params.setMargins(
                0, top ? DisplayUtils.dpToPx(Float.valueOf(DP_12), viewGroup.getContext()) : 0, 0,
                bottom ? DisplayUtils.dpToPx(Float.valueOf(DP_12), viewGroup.getContext()) : 0
        );
        textBinding.getRoot().setLayoutParams(params);

        return textBinding.getRoot();
    }

    /**
     * Builds a full-width colored divider; the height and all four margins are in dp and are
     * converted to pixels here.
     */
    public final View createSpacer(
            ViewGroup viewGroup,
            float height,
            float marginStart,
            float marginTop,
            float marginEnd,
            float marginBottom
    ) {
        View spacer = new View(viewGroup.getContext());

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(Float.valueOf(height), viewGroup.getContext())
        );
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(layoutParams);

        margins.setMargins(
                DisplayUtils.dpToPx(marginStart, viewGroup.getContext()),
                DisplayUtils.dpToPx(marginTop, viewGroup.getContext()),
                DisplayUtils.dpToPx(marginEnd, viewGroup.getContext()),
                DisplayUtils.dpToPx(marginBottom, viewGroup.getContext())
        );

        spacer.setLayoutParams(margins);
        spacer.setBackgroundColor(ColorResolver.getColor(viewGroup.getContext(),
                R.color.secondaryHeaderBackgroundColor));

        return spacer;
    }

    /**
     * Opens the address screen only when the order is not delivered to a single place
     * (isInvoiceRequired holds the entity's single-place-delivery flag); in that case the header
     * shows fixed text and is not editable.
     */
    private void onAddressClick(View view) {
        if (!viewModel.isInvoiceRequired()) {
            startActivityForResult(
                    JiuMallCustomerAddress.createIntent(
                            navBinding.checkoutHeader.rootLayout.getContext(), false
                    ), REQUEST_USER_INFO
            );
        }
    }

    /**
     * Opens the invoice screen only when the order needs payment (isCouponEnabled holds
     * isNeedToPay). The current invoice type and fields are handed over so the screen can show
     * them prefilled.
     */
    private void onInvoiceClick(View view) {
        if (viewModel.isCouponEnabled()) {
            startActivityForResult(
                    InvoiceTypeSettingActivity.createIntent(
                            navBinding.checkoutHeader.headerLayout.getContext(),
                            viewModel.isCouponEnabled(),
                            viewModel.isInvoiceRequired(),
                            viewModel.getDisplayLimit(),
                            viewModel.getSendAddress(),
                            viewModel.getCarrierCode(),
                            viewModel.getReference(),
                            viewModel.getVoucherCode()
                    ), REQUEST_INVOICE_INFO
            );
        }
    }

    /**
     * Stores the invoice fields so that loadSavedFields restores them next time, then submits. The
     * result arrives through getTransactionResult and is handled in onTransactionChanged.
     */
    private void onSubmitClick(View view) {
        // Type 6 is the value onCheckoutChanged forces when nothing is to be paid, so it is not
        // stored and a later paid order does not inherit it.
        if (viewModel.getDisplayLimit() != 6) {
            KeyboardUtils.putInt(
                    KEY_INVOICE_TYPE, viewModel.getDisplayLimit(), this
            );
        }

        // Each setter and key pair here matches its read in loadSavedFields, for example
        // getDeliveryMemo is stored under KEY_INVOICE_ADDRESS, so the pairs must change together.
        KeyboardUtils.putString(
                KEY_INVOICE_BUYER_NAME, viewModel.getSendAddress(), this
        );
        KeyboardUtils.putString(
                KEY_INVOICE_ADDRESS, viewModel.getDeliveryMemo(), this
        );
        KeyboardUtils.putString(
                KEY_INVOICE_CARRIER_ID, viewModel.getReference(), this
        );
        KeyboardUtils.putString(
                KEY_INVOICE_BUYER_ID, viewModel.getVoucherCode(), this
        );

        // The argument order is the one submitOrder expects; the carrier code here holds the
        // recipient address as loaded from KEY_USER_ADDRESS.
        viewModel.submitOrder(
                viewModel.getRecipientName(),
                viewModel.getRecipientPhone(),
                viewModel.getRecipientMobile(),
                viewModel.getCarrierCode(),
                viewModel.getInvoiceCode(),
                viewModel.getDisplayLimit(),
                viewModel.getSendAddress(),
                viewModel.getDeliveryMemo(),
                viewModel.getReference(),
                viewModel.getVoucherCode()
        );
    }

    /**
     * Runs each time the view model publishes a checkout entity. It copies the entity's flags into
     * the view model before any bind method runs, because updateShippingInfo and refreshStatusText
     * read them back.
     */
    private void onCheckoutChanged(JiuMallOrderCheckoutEntity entity) {
        viewModel.setPaymentType(entity.getProductName());
        viewModel.setCouponEnabled(entity.isNeedToPay());
        viewModel.setInvoiceRequired(entity.isSinglePlaceDelivery());
        int productType = entity.getProductType();
        new ShareHelper();
        // Product type 2 sets the payment-enabled flag, which updateShippingInfo uses to hide the
        // shipping block.
        viewModel.setPaymentEnabled(productType == 2);

        // Orders with nothing to pay get invoice type 6. refreshStatusText then shows the sixth
        // label, and with isCouponEnabled false the pay button no longer depends on the invoice
        // type.
        if (!entity.isNeedToPay()) {
            viewModel.setDisplayLimit(INVOICE_TYPE_FUED_INVOICE_PENDING);
        }

        bindCheckoutDetails(entity);
        bindPriceSummary(entity);
        bindAgreements(entity);
    }

    /**
     * A positive cash amount sends the user to card payment, whose result comes back under
     * REQUEST_CREDIT_CARD_CHECKOUT. A zero or negative amount counts as already settled and goes
     * straight to the success screen.
     */
    private void onTransactionChanged(TransactionEntity entity) {
        if (entity.getCashAmount() > 0) {
            startActivityForResult(
                    CreditCardPaymentActivity.createPaymentIntent(
                            this,
                            getString(R.string.group_confirm_transaction_no),
                            entity.getPaymentUrl(),
                            entity.getOrderNo()
                    ),
                    REQUEST_CREDIT_CARD_CHECKOUT
            );
        } else {
            openGroupSucceeded();
        }
    }

    /**
     * Either checkbox change reports the combined state, so the flag becomes "true" only while
     * both boxes are ticked.
     */
    private void onReturnPolicyChanged(CompoundButton button, boolean isChecked) {
        if (valueCallback != null) {
            String isChecks = String.valueOf(
                    navBinding.agreements.returnPolicyCheckbox.isChecked()
                            && navBinding.agreements.orderConfirmCheckbox.isChecked()
            );
            valueCallback.onValue(isChecks);
        }
    }

    private void onOrderConfirmChanged(CompoundButton button, boolean isChecked) {
        String isChecks = String.valueOf(navBinding.agreements.returnPolicyCheckbox.isChecked()
                && navBinding.agreements.orderConfirmCheckbox.isChecked());
        valueCallback.onValue(isChecks);
    }

    /**
     * Despite the method name, the parsed value sets the view model's address-required flag, which
     * is the gate that updatePayButtonState checks first. Anything other than "true" (ignoring
     * case) parses to false.
     */
    private void onCanUseMarketingPointChanged(String value) {
        try {
            viewModel.setAddressRequired(Boolean.parseBoolean(value));
        } catch (Exception e) {
            viewModel.setAddressRequired(false);
        }

        updatePayButtonState();
    }

    /**
     * Chooses the header's shipping block from three cases: payment-enabled hides it, single-place
     * delivery shows fixed text, and otherwise the block shows the stored address, or a prompt
     * when none is stored.
     */
    @SuppressLint("SetTextI18n")
    public final void updateShippingInfo(boolean isPaymentEnabled, boolean isInvoiceRequired) {
        if (isPaymentEnabled) {
            navBinding.checkoutHeader.contentLayout.setVisibility(View.GONE);
            navBinding.checkoutHeader.noteText.setVisibility(View.GONE);
            navBinding.checkoutHeader.titleText.setVisibility(View.GONE);
            navBinding.checkoutHeader.totalText.setText("");
        } else {
            navBinding.checkoutHeader.contentLayout.setVisibility(View.VISIBLE);

            if (isInvoiceRequired) {
                navBinding.checkoutHeader.noteText.setVisibility(View.GONE);
                navBinding.checkoutHeader.titleText.setVisibility(View.GONE);
                navBinding.checkoutHeader.totalText.setText("宅配 - 由團主收件");
            } else {
                navBinding.checkoutHeader.noteText.setVisibility(View.VISIBLE);

                // A non-empty carrier code means recipient info was filled in, so it is shown
                // under a fixed prefix in body color at 13sp.
                if (!TextUtils.isEmpty(viewModel.getCarrierCode())) {
                    navBinding.checkoutHeader.titleText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, 13f
                    );
                    navBinding.checkoutHeader.titleText.setTextColor(
                            navBinding.checkoutHeader.getRoot().getContext()
                                    .getResources().getColor(R.color.bodyTextColor)
                    );
                    navBinding.checkoutHeader.titleText.setText(
                            "宅配 - 多點配送\n" + viewModel.getCarrierCode()
                    );
                } else {
                    // With no carrier code stored, isProcessing chooses between the prefix form
                    // (13sp, body color) and the fill-in prompt (14sp, action color).
                    navBinding.checkoutHeader.titleText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, viewModel.isProcessing() ? 13f : 14f
                    );
                    navBinding.checkoutHeader.titleText.setTextColor(
                            viewModel.isProcessing() ?
                                    navBinding.checkoutHeader.getRoot().getContext()
                                            .getResources().getColor(R.color.bodyTextColor) :
                                    navBinding.checkoutHeader.getRoot().getContext()
                                            .getResources().getColor(R.color.actionColor)
                    );
                    navBinding.checkoutHeader.titleText.setText(viewModel.isProcessing() ?
                            "宅配 - 多點配送\n" + viewModel.getCarrierCode() : "請填寫收件資訊"
                    );
                }
            }
        }
    }

    /**
     * Sets the status text's right padding: 12dp for free orders, 31dp for paid ones.
     */
    public final void updatePaymentVisibility(boolean isNeedToPay) {
        if (!isNeedToPay) {
            navBinding.checkoutHeader.statusText.setPadding(
                    0, 0, DisplayUtils.dpToPx(
                            DP_12, navBinding.checkoutHeader.getRoot().getContext()
                    ), 0
            );
            // refreshStatusText at the end of this method replaces this text, so for a free order
            // with type 6 the status shows the sixth label.
            navBinding.checkoutHeader.statusText.setText(R.string.group_checkout_no_payment);
            navBinding.checkoutHeader.subtitleText.setVisibility(View.GONE);
        } else {
            navBinding.checkoutHeader.statusText.setPadding(
                    0, 0, DisplayUtils.dpToPx(
                            32f - 1, navBinding.checkoutHeader.getRoot().getContext()
                    ), 0
            );
        }

        refreshStatusText();
    }

    /**
     * setBinding must receive the included toolbar before the title and home button are set on it.
     */
    public final void setupToolbar() {
        setBinding(navBinding.toolbarInclude);
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.group_buying_unpaid));
    }

    /**
     * Only wires click listeners here. The checkbox listeners are attached later in
     * bindAgreements, once a checkout entity arrives.
     */
    public final void setupViews() {
        setupToolbar();
        bindAddressClick();
        bindInvoiceClick();
        bindSubmitClick();
    }

    /**
     * Subscribes with this activity as lifecycle owner, so updates reach the UI only while the
     * activity is started.
     */
    public final void observeViewModel() {
        observeLoadingState();
        observeErrors();

        observeTransactionResult();
        observeCheckoutResult();
    }

    /**
     * The view model is scoped to this activity and must exist before setupViews and the observers
     * run, because they dereference it.
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(
                JiuMallOrderViewModel.class
        );

        // initRepositories runs before loadSavedFields, whose setters write into the same view
        // model.
        viewModel.initRepositories(this);

        loadSavedFields();
    }

    /**
     * Restores the last-used recipient and invoice fields. Missing strings default to empty, and a
     * missing invoice type defaults to 7, which refreshStatusText shows as its last label and
     * which keeps the pay button disabled for paid orders.
     */
    public final void loadSavedFields() {
        viewModel.setRecipientName(KeyboardUtils.getString(
                KEY_USER_NAME, "",
                this)
        );
        viewModel.setRecipientPhone(KeyboardUtils.getString(
                KEY_USER_PHONE, "", this)
        );
        // The stored address is put into the carrier code, which updateShippingInfo then shows in
        // the header.
        viewModel.setCarrierCode(KeyboardUtils.getString(
                KEY_USER_ADDRESS, "", this)
        );
        viewModel.setRecipientMobile(KeyboardUtils.getString(
                KEY_USER_PHONE_2, "", this)
        );
        viewModel.setInvoiceCode(KeyboardUtils.getString(
                KEY_USER_MEMO, "", this)
        );

        viewModel.setDisplayLimit(KeyboardUtils.getInt(
                KEY_INVOICE_TYPE, 7,
                this)
        );
        viewModel.setSendAddress(KeyboardUtils.getString(
                KEY_INVOICE_BUYER_NAME, "", this)
        );
        viewModel.setDeliveryMemo(KeyboardUtils.getString(
                KEY_INVOICE_ADDRESS, "", this)
        );
        viewModel.setReference(KeyboardUtils.getString(
                KEY_INVOICE_CARRIER_ID, "", this)
        );
        viewModel.setVoucherCode(KeyboardUtils.getString(
                KEY_INVOICE_BUYER_ID, "", this)
        );
    }

    /**
     * Expects the launching intent to carry extras, as createIntent provides. A missing
     * marketing-point flag defaults to true.
     */
    public final void readIntentExtras(Intent intent) {
        if (intent.getExtras().containsKey(KEY_CAN_USE_MARKETING_POINT)) {
            viewModel.setCanUseMarketingPoint(intent.getExtras().getBoolean(KEY_CAN_USE_MARKETING_POINT, true));
        }

        if (intent.getExtras().containsKey(KEY_GROUP_URL)) {
            // The group url goes into the address note, and the invite code into the zip code
            // text. openGroupSucceeded passes both on to the success screen.
            viewModel.setAddressNote(intent.getExtras().getString(KEY_GROUP_URL, ""));
        }

        if (intent.getExtras().containsKey(KEY_INVITE_CODE)) {
            viewModel.setZipCodeText(intent.getExtras().getString(KEY_INVITE_CODE, ""));
        }

        if (intent.getExtras() != null && intent.getExtras().containsKey(KEY_ORDER_OBJ)) {
            try {
                // A failed cast or read is logged and the entity stays unset, and
                // recalculatePoints reads that entity right after this method in onCreate.
                JiuMallOrderCheckoutEntity checkoutEntity = (JiuMallOrderCheckoutEntity) intent.getSerializableExtra(KEY_ORDER_OBJ);
                viewModel.setCheckoutEntity(checkoutEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the both-checked flag, so the pay button stays off until the user ticks both boxes
     * again.
     */
    public final void clearAddressRequirement() {
        viewModel.setAddressRequired(false);
    }

    /**
     * Fills the header from one entity: image and name, product rows, shipping block and payment
     * status, in that order.
     */
    public final void bindCheckoutDetails(JiuMallOrderCheckoutEntity checkoutEntity) {
        bindProductInfo(checkoutEntity);
        addProductItems(
                navBinding.checkoutHeader, checkoutEntity.getProductPrice(), checkoutEntity.getProductItems()
        );
        int productType = checkoutEntity.getProductType();
        new ShareHelper();
        // Product type 2 is the same test onCheckoutChanged uses for the payment-enabled flag.
        updateShippingInfo(
                productType == 2,
                checkoutEntity.isSinglePlaceDelivery()
        );
        updatePaymentVisibility(checkoutEntity.isNeedToPay());
    }

    /**
     * The row always goes into paymentInfo.leftLayout. The passed layout serves only as the parent
     * for inflation.
     */
    public final void addPriceRow(ViewGroup itemsLayout, String text, int price, boolean isDeductible, int textColor, int priceColor, boolean top, boolean bottom) {
        navBinding.paymentInfo.leftLayout.addView(
                createPriceRow(itemsLayout, text, price, isDeductible, textColor, priceColor, top, bottom)
        );
    }

    /**
     * Clears and rebuilds the list, so calling it again does not duplicate rows. Every product
     * gets a 1dp divider with an 8dp top margin, but only products with quantity above zero get a
     * row, and every row shows the entity-wide product price. A null or empty list leaves the list
     * empty.
     */
    public final void addProductItems(
            CheckoutHeaderBinding itemBinding,
            int price,
            List<JiuMallOrderCheckoutEntity.Product> items
    ) {
        itemBinding.listLayout.removeAllViews();

        if (items != null && !items.isEmpty()) {
            for (JiuMallOrderCheckoutEntity.Product item : items) {
                if (item.getQuantity() > 0) {
                    itemBinding.listLayout.addView(
                            createProductRow(
                                    itemBinding.listLayout, item.getAttributeValueName(),
                                    price, item.getQuantity()
                            )
                    );
                }

                itemBinding.listLayout.addView(
                        createSpacer(itemBinding.listLayout, 1f, 0f, DP_8, 0f, 0f)
                );
            }
        }
    }

    /**
     * The placeholder shows while the image loads; the second line shows the selected item count
     * followed by a fixed suffix.
     */
    public final void bindProductInfo(JiuMallOrderCheckoutEntity entity) {
        ImageLoader.loadWithPlaceholder(
                navBinding.checkoutHeader.logoImage, entity.getImgUrl(), R.mipmap.placeholder
        );
        navBinding.checkoutHeader.payText.setText(entity.getProductName());
        navBinding.checkoutHeader.priceText.setText(entity.getTotalSelectedItemCount() + " 組商品");
    }

    /**
     * Rebuilds both summary columns from scratch on each checkout update. The left column holds
     * three fixed rows: price with a top margin, shipping always shown as 0, and the deducted
     * points with a bottom margin in the error color.
     */
    public final void bindPriceSummary(JiuMallOrderCheckoutEntity entity) {
        int orangeColor = ColorResolver.getColor(
                this, R.color.errorColor
        );
        int textColor = ColorResolver.getColor(
                this, R.color.actionColor
        );
        int priceColor = ColorResolver.getColor(
                this, R.color.titleTextColor
        );

        navBinding.paymentInfo.titleText.setText(
                StayFunApplication.getAppContext().getString(R.string.group_price_info)
        );
        navBinding.paymentInfo.valueText.setText(
                entity.isNeedToPay() ?
                        StayFunApplication.getAppContext().getString(R.string.interactions) :
                        StayFunApplication.getAppContext().getString(R.string.group_checkout_free)
        );

        navBinding.paymentInfo.leftLayout.removeAllViews();
        navBinding.paymentInfo.rightLayout.removeAllViews();

        addPriceRow(
                navBinding.paymentInfo.leftLayout, navBinding.getRoot().getContext().getString(R.string.price),
                entity.getTotalAmount(), false, textColor, priceColor, true, false
        );
        addPriceRow(
                navBinding.paymentInfo.leftLayout, navBinding.getRoot().getContext().getString(R.string.shipping_cost),
                0, false, textColor, priceColor, false, false
        );
        addPriceRow(
                navBinding.paymentInfo.leftLayout, navBinding.getRoot().getContext().getString(R.string.marketing_point),
                entity.getDiscountPoint(), true, orangeColor, orangeColor, false, true
        );

        // For example, a total of 500 less 120 points gives a row of 380. A total of 500 less 500
        // gives 0, which is sent as -1 so the row shows the free label.
        navBinding.paymentInfo.rightLayout.addView(
                createTotalRow(
                        navBinding.paymentInfo.rightLayout, navBinding.getRoot().getContext().getString(R.string.payment_detail),
                        (entity.getTotalAmount() - entity.getDiscountPoint()) > 0 ?
                                (entity.getTotalAmount() - entity.getDiscountPoint()) : -1
                )
        );
    }

    /**
     * Checkbox listeners are set here rather than in setupViews, so they fire only after a
     * checkout entity has been bound.
     */
    public final void bindAgreements(JiuMallOrderCheckoutEntity entity) {
        bindPolicyLink(navBinding.agreements.linkText, entity.getJoinClubPolicyUrl());

        navBinding.agreements.returnPolicyCheckbox.setOnCheckedChangeListener(this::onReturnPolicyChanged);
        navBinding.agreements.orderConfirmCheckbox.setOnCheckedChangeListener(this::onOrderConfirmChanged);
    }

    /**
     * The click handler captures the url, so each bind links the fixed policy text to the current
     * entity's policy page.
     */
    public final void bindPolicyLink(LinkifyTextView textView, String url) {
        LinkifyLink policyLink = new LinkifyLink();
        policyLink.setOnClickListener(text ->
                openPolicyLink(url, textView, text)
        );
        policyLink.setLinkText("揪團樂退換貨政策");

        textView.addLink("web", policyLink);
    }

    public final void bindAddressClick() {
        navBinding.checkoutHeader.rootLayout.setOnClickListener(this::onAddressClick);
    }

    public final void bindInvoiceClick() {
        navBinding.checkoutHeader.headerLayout.setOnClickListener(this::onInvoiceClick);
    }

    public final void bindSubmitClick() {
        navBinding.button.setOnClickListener(this::onSubmitClick);
    }

    /**
     * True shows the loading dialog and false dismisses it.
     */
    public final void observeLoadingState() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * A null or empty message is ignored, so clearing the error value shows nothing. Both dialog
     * callbacks do nothing.
     */
    public final void observeErrors() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                if (errorMessage == null || errorMessage.isEmpty()) {
                    return;
                }

                showAlertDialog(errorMessage, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }

    /**
     * The null check returns without subscribing if the view model is not set; onCreate creates it
     * before this is called.
     */
    public final void observeTransactionResult() {
        if (viewModel == null) {
            return;
        }

        viewModel.getTransactionResult().observe(this, this::onTransactionChanged);
    }

    public final void observeCheckoutResult() {
        if (viewModel == null) {
            return;
        }
        viewModel.getCheckoutResult().observe(this, this::onCheckoutChanged);
    }

    /**
     * Labels are indexed by invoice type minus one, so the type must be from 1 to 7. For example,
     * type 3 shows the third label plus a new line and the reference, type 5 shows the fifth label
     * plus the carrier code, and type 7 shows the last label alone.
     */
    public final void refreshStatusText() {
        String[] labels = new String[]{
                StayFunApplication.getAppContext().getString(R.string.group_invoice_not_filled_out),
                StayFunApplication.getAppContext().getString(R.string.group_invoice_e_invoice),
                StayFunApplication.getAppContext().getString(R.string.group_carrier_invoice),
                StayFunApplication.getAppContext().getString(R.string.group_invoice_family_carrier),
                StayFunApplication.getAppContext().getString(R.string.group_invoice_temp), "無須開立發票",
                "請選擇"
        };

        // Type 7 on a paid order means no invoice has been chosen yet, so the text uses the action
        // color; every other case uses body color.
        if (viewModel.getDisplayLimit() == 7 && viewModel.isCouponEnabled()) {
            navBinding.checkoutHeader.statusText.setTextColor(
                    navBinding.checkoutHeader.getRoot().getContext().getResources().getColor(R.color.actionColor)
            );
        } else {
            navBinding.checkoutHeader.statusText.setTextColor(
                    navBinding.checkoutHeader.getRoot().getContext().getResources().getColor(R.color.bodyTextColor)
            );
        }

        navBinding.checkoutHeader.statusText.setTextSize(13f);

        if (viewModel.getDisplayLimit() == INVOICE_TYPE_TEA_VAN_CARRIER || viewModel.getDisplayLimit() == INVOICE_TYPE_TEMP_INVOICE) {
            navBinding.checkoutHeader.statusText.setText(
                    labels[viewModel.getDisplayLimit() - 1] + "\n" + viewModel.getReference()
            );
        } else if (viewModel.getDisplayLimit() == INVOICE_TYPE_FAMILY_CARRIER || viewModel.getDisplayLimit() == INVOICE_TYPE_E_INVOICE_PENDING) {
            navBinding.checkoutHeader.statusText.setText(
                    labels[viewModel.getDisplayLimit() - 1] + "\n" + viewModel.getCarrierCode()
            );
        } else {
            // Label-only cases use 14sp, and the two-line cases keep the 13sp set above.
            navBinding.checkoutHeader.statusText.setTextSize(14f);
            navBinding.checkoutHeader.statusText.setText(labels[viewModel.getDisplayLimit() - 1]);
        }
    }

    /**
     * Enables paying only when both checkboxes are ticked and, for paid orders, an invoice type
     * below 7 is chosen. For example, both boxes ticked on a paid order with type 7 leaves the
     * button off, while type 3 turns it on.
     */
    public final void updatePayButtonState() {
        if (viewModel.isAddressRequired() && (!viewModel.isCouponEnabled() || viewModel.getDisplayLimit() < 7)) {
            navBinding.button.setEnabled(true);
        } else {
            navBinding.button.setEnabled(false);
        }
    }

    /**
     * Calculation type 1 is used when marketing points are not allowed, and 0 otherwise. The total
     * comes from the entity set by readIntentExtras, so this must run after it.
     */
    public final void recalculatePoints() {
        int calculationType = 0;

        if (!viewModel.isCanUseMarketingPoint()) {
            new FreeShippingRule();
            calculationType = 1;
        }

        viewModel.calculatePoints(
                viewModel.getCheckoutEntity().getTotalAmount(), 0, calculationType
        );
    }

    /**
     * The order matters: the view model first, then views and observers, then the launch extras,
     * and finally the points calculation that reads the entity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navBinding = (ActivityJiuMallCheckoutBinding) DataBindingUtil.setContentView(
                this, R.layout.base_nav
        );

        initViewModel();
        setupViews();
        observeViewModel();
        readIntentExtras(getIntent());
        recalculatePoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels the view model's pending work, so late responses
        // do not reach a finishing screen.
        viewModel.cancelAll();
    }

    /**
     * Applies results from the three child screens. Each branch acts only on its own result code
     * and otherwise leaves the state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logVerbose(requestCode + "");

        if (requestCode == REQUEST_CREDIT_CARD_CHECKOUT) {
            // Card result 1 opens the success screen, and result 2 shows the message from the
            // transactionMessage extra.
            if (resultCode == 1) {
                try {
                    openGroupSucceeded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 2) {
                showAlertDialog(data.getStringExtra("transactionMessage"), null);
            }
        } else if (requestCode == REQUEST_INVOICE_INFO) {
            // Invoice result 4 copies the returned fields into the view model. A missing type
            // becomes 7, which counts as not chosen, and onResume then refreshes the status text
            // from them.
            if (resultCode == 4) {
                if (data.getExtras() != null) {
                    viewModel.setDisplayLimit(data.getExtras().getInt(KEY_INVOICE_RESULT_TYPE, 7));
                    viewModel.setSendAddress(data.getExtras().getString(KEY_INVOICE_RESULT_BUYER_NAME, ""));
                    viewModel.setDeliveryMemo(data.getExtras().getString(KEY_INVOICE_RESULT_ADDRESS, ""));
                    viewModel.setReference(data.getExtras().getString(KEY_INVOICE_RESULT_CARRIER_ID, ""));
                    viewModel.setVoucherCode(data.getExtras().getString(KEY_INVOICE_RESULT_BUYER_ID, ""));
                }
            }
        } else if (requestCode == REQUEST_USER_INFO) {
            // Address result 11 replaces all five recipient fields, and the address is stored in
            // the carrier code as in loadSavedFields.
            if (resultCode == 11 && data.getExtras() != null) {
                viewModel.setRecipientName(data.getExtras().getString(KEY_USER_RESULT_NAME, ""));
                viewModel.setRecipientPhone(data.getExtras().getString(KEY_USER_RESULT_PHONE, ""));
                viewModel.setRecipientMobile(data.getExtras().getString(KEY_USER_RESULT_PHONE_2, ""));
                viewModel.setCarrierCode(data.getExtras().getString(KEY_USER_RESULT_ADDRESS, ""));
                viewModel.setInvoiceCode(data.getExtras().getString(KEY_USER_RESULT_MEMO, ""));
            }
        }
    }

    /**
     * The success screen receives values gathered earlier: the product name from
     * onCheckoutChanged, and the invite code and group url from the launch extras.
     */
    public final void openGroupSucceeded() {
        startActivity(
                JiuMallGroupSucceededActivity.createIntent(
                        this,
                        viewModel.getPaymentType(),
                        viewModel.getZipCodeText(),
                        viewModel.isCardEnabled(),
                        viewModel.getAddressNote()
                )
        );
    }

    /**
     * Runs after each return from a child screen. It redraws the status and shipping block from
     * the view model, then unticks both boxes and clears the flag, so the user must confirm the
     * agreements again before paying.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshStatusText();
        updateShippingInfo(viewModel.isPaymentEnabled(), viewModel.isInvoiceRequired());
        resetCheckBoxes();
        clearAddressRequirement();
        updatePayButtonState();
    }

    /**
     * setChecked(false) calls the checkbox listeners only for a box that was ticked, and
     * clearAddressRequirement right after it clears the flag either way.
     */
    public void resetCheckBoxes() {
        navBinding.agreements.returnPolicyCheckbox.setChecked(false);
        navBinding.agreements.orderConfirmCheckbox.setChecked(false);
    }

}
