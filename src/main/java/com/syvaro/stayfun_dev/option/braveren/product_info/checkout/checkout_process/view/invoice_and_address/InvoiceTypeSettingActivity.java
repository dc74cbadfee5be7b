package com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.invoice_and_address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.checkout_main_page.GenericMallCheckoutActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import app.databinding.ActivityJiuMallInvoiceBinding;
import app.invoice.form.InvoiceTypeFormBuilder;
import app.invoice.form.ViewRenderer;
import app.sorting.OnValueChangedListener;

/**
 * Presents the invoice form and validates the invoice settings entered on that page
 */
public class InvoiceTypeSettingActivity extends BaseActivity {
    // UI
    public ActivityJiuMallInvoiceBinding contentBinding;

    public ViewRenderer inputBinder;

    public String buyerName;
    public String buyerAddress;
    public String carrierId;
    public String buyerId;

    /**
     * 6 matches no case in refreshState, so until a type is chosen the confirm button keeps the
     * enabled state it already has.
     */
    public int invoiceType = 6;

    /**
     * Gates the confirm button. Each invoice type sets it in refreshState.
     */
    public boolean formValid = false;
    public boolean needInvoice = true;
    /**
     * Gates the submit result. The buyer ID check and the carrier checks all write this flag, and
     * types 1 and 2 clear it, so whichever check ran last decides whether submit returns data.
     */
    public boolean noError = true;

    // invoice type selection
    public final OnValueChangedListener invoiceTypeListener = value -> onInvoiceTypeChanged(value);

    // buyer name input
    public final OnValueChangedListener buyerNameListener = value -> onBuyerNameChanged(value);

    // buyer address input
    public final OnValueChangedListener buyerAddressListener = value -> onBuyerAddressChanged(value);

    // carrier ID input
    public final OnValueChangedListener carrierIdListener = value -> onCarrierIdChanged(value);

    // buyer ID input
    public final OnValueChangedListener buyerIdListener = value -> onBuyerIdChanged(value);

    /** Confirms and returns the user's input */
    private void onSubmitClick(View view) {
        // A result is returned only when the last check passed. Otherwise the error text set by
        // the failing check is shown, and the page stays open.
        if(noError) {
            Intent intent = GenericMallCheckoutActivity.createInvoiceIntent(this, invoiceType, buyerName, buyerAddress, carrierId, buyerId, true);
            // The launching activity receives result code 4 together with the invoice values.
            setResult(4, intent);
            finish();
        } else {
            contentBinding.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Returns without any input */
    private void onCancelClick(View view) {
        finish();
    }

    /** Parses the selected invoice type and validates the form again */
    private void onInvoiceTypeChanged(String value) {
        try {
            // This is cleared before parsing so the previous type's result does not carry over.
            // Type 3 with a null carrier ID, for example, never sets the flag itself.
            formValid = false;
            invoiceType = Integer.parseInt(value);
            refreshState();
        } catch (Exception e) {
            // A value that does not parse falls back to 0, which no case handles. refreshState is
            // skipped, so the button keeps its previous state.
            invoiceType = 0;
        }
    }

    /** Stores the entered buyer name */
    private void onBuyerNameChanged(String buyerName) {
        this.buyerName = buyerName;
        refreshState();
    }

    /** Stores the entered buyer address */
    private void onBuyerAddressChanged(String buyerAddress) {
        this.buyerAddress = buyerAddress;
        refreshState();
    }

    /** Stores the entered carrier ID */
    private void onCarrierIdChanged(String carrierId) {
        this.carrierId = carrierId;
        refreshState();
    }

    /**
     * Stores the entered buyer ID, which must be 8 characters long
     * @param buyerId user input ID
     */

    private void onBuyerIdChanged(String buyerId) {
        this.buyerId = buyerId;

        // Only the length is checked. Exactly 8 characters clears noError; any other length sets
        // the error text. This runs whatever the invoice type is.
        if(this.buyerId.length() != 8) {
            noError = false;
            contentBinding.subtitle.setText(R.string.invoice_buyer_tax_id_length_error);
        } else {
            noError = true;
        }
        refreshState();
    }

    /** Builds an intent that opens this activity with the given invoice settings */
    public static Intent createIntent(Context context, boolean needInvoice, boolean isSinglePlaceDelivery, int invoiceType, String buyerName, String buyerAddress, String carrierId, String buyerId) {
        // These keys must match the ones read back in onCreate.
        Intent intent = new Intent(context, InvoiceTypeSettingActivity.class);
        intent.putExtra("KEY_ISNEED", needInvoice);
        intent.putExtra("KEY_IS_SINGLE_PLACE_DELIVERY", isSinglePlaceDelivery);
        intent.putExtra("invoice_type", invoiceType);
        intent.putExtra("invoiceBuyerName", buyerName);
        intent.putExtra("invoiceAddress", buyerAddress);
        intent.putExtra("invoiceCarrierId", carrierId);
        intent.putExtra("invoiceBuyerID", buyerId);
        return intent;
    }

    /** Initializes the layout components of this UI */
    public final void initViews() {
        LinearLayout container = contentBinding.content;
        // initViews runs in onCreate after the intent extras are read, so needInvoice here holds
        // the value passed in.
        container.addView(inputBinder.createView(container, needInvoice));

        contentBinding.button.setOnClickListener(view -> onSubmitClick(view));
        contentBinding.image.setOnClickListener(view -> onCancelClick(view));
    }

    /** Validates the input for the selected invoice type and enables the submit button accordingly */
    public final void refreshState() {
        // The error area is hidden on every change and shown again only by a failed submit.
        contentBinding.progressLayout.setVisibility(View.GONE);

        switch (invoiceType) {
            // Type 1 needs no extra fields.
            case 1 -> {
                formValid = true;
                noError = true;
            }

            // two letters followed by 14 digits
            case 4 -> {
                if (carrierId != null) {
                    // The length is checked first so charAt(1) cannot go out of range on a
                    // one-character value.
                    if (carrierId.length() >= 2) {
                        if (!Character.isLetter(carrierId.charAt(0)) || !Character.isLetter(carrierId.charAt(1)) || carrierId.length() != 16) {
                            contentBinding.subtitle.setText(R.string.invoice_carrier_code_format_error);
                            noError = false;
                        } else {
                            // Positions 2 to 15 must all be digits. "AB12345678901234" passes;
                            // "AB1234567890123X" stops at the last character.
                            for (int i = 2; i < carrierId.length(); i++) {
                                if (!Character.isDigit(carrierId.charAt(i))) {
                                    contentBinding.subtitle.setText(R.string.invoice_carrier_code_format_error);
                                    noError = false;
                                    break;
                                } else {
                                    noError = true;
                                }
                            }
                        }

                    } else {
                        contentBinding.subtitle.setText(R.string.invoice_carrier_code_format_error);
                        noError = false;
                    }
                    // The button is enabled for any non-null value. A bad format is caught at
                    // submit through noError.
                    formValid = true;
                } else {
                    formValid = false;
                }
                // An empty string passes the null check above, so it is disabled here.
                if (TextUtils.isEmpty(carrierId)) {
                    formValid = false;
                }
            }

            // Type 5 needs the buyer name, ID and address all non-empty.
            case 5 -> formValid = !TextUtils.isEmpty(buyerName) && !TextUtils.isEmpty(buyerId) && !TextUtils.isEmpty(buyerAddress);

            // Type 2 needs only the buyer name and address.
            case 2 -> {
                formValid = !TextUtils.isEmpty(buyerName) && !TextUtils.isEmpty(buyerAddress);
                noError = true;
            }

            // "/" followed by 7 characters without lowercase letters
            case 3 -> {
                if (carrierId != null) {
                    // The value must be 8 characters long and start with "/". Positions 1 to 7 may
                    // hold anything but lowercase letters, so "/AB+1234" passes and "/ab+1234"
                    // fails.
                    if(carrierId.length() == 8 && carrierId.indexOf("/") == 0) {
                        for (int i = 1; i < carrierId.length(); i++ ) {
                            if (!Character.isLowerCase(carrierId.charAt(i))) {
                                noError = true;
                            } else {
                                contentBinding.subtitle.setText(R.string.invoice_carrier_code_upper_case_error);
                                noError = false;
                                break;
                            }
                        }
                    } else {
                        contentBinding.subtitle.setText(R.string.invoice_carrier_code_upper_case_error);
                        noError = false;
                    }
                    // This is set only for a non-null carrier ID. When it is null, formValid is
                    // left as it was.
                    formValid = true;
                }
            }
        }
        contentBinding.button.setEnabled(formValid);
    }

    // initializes the binding class for this layout and the text field manager
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_jiu_mall_invoice);
        CreateJiuTuanViewModel mViewModel = ViewModelProviders.of(this).get(CreateJiuTuanViewModel.class);
        mViewModel.initRepositories(this);

        // registers the callbacks of the form fields
        inputBinder = new InvoiceTypeFormBuilder(mViewModel);
        inputBinder.onEnter(invoiceTypeListener);
        inputBinder.onBlur(buyerNameListener);
        inputBinder.onExpand(buyerAddressListener);
        inputBinder.onRelease(carrierIdListener);
        inputBinder.onDismiss(buyerIdListener);

        contentBinding.title.setText("電子發票");

        Intent intent = getIntent();
        // With no extras, the field defaults stay in place: type 6 and needInvoice true.
        if(intent.getExtras() != null) {
            needInvoice = intent.getExtras().getBoolean("KEY_ISNEED");
            intent.getExtras().getBoolean("KEY_IS_SINGLE_PLACE_DELIVERY");
            // Bundle.getInt returns 0 when the key is absent, and 0 matches no case in
            // refreshState.
            invoiceType = intent.getExtras().getInt("invoice_type");
            buyerName = intent.getExtras().getString("invoiceBuyerName");
            buyerAddress = intent.getExtras().getString("invoiceAddress");
            carrierId = intent.getExtras().getString("invoiceCarrierId");
            buyerId = intent.getExtras().getString("invoiceBuyerID");
            refreshState();
        }
        initViews();
    }
}
