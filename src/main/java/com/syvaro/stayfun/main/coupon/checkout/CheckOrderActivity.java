/*
 * Runs checkout for one coupon ticket. The buyer picks a sub-product, a branch, a quantity, a
 * point model and an invoice type, then places an order through CouponOrderViewModel. Prices flow
 * in one loop: refreshPriceUi shows the subtotal and asks the view model for a point calculation,
 * and the points observer later applies the discount, chooses which invoice entry to show, writes
 * the total and re-enables submit. Invoice fields are prefilled from preferences and saved back to
 * them through KeyboardUtils under the PREF_ keys. A placed order returns as a Transaction: a cash
 * amount above zero opens a card payment screen whose outcome arrives in onActivityResult, and
 * otherwise the success dialog opens at once.
 */
package com.syvaro.stayfun.main.coupon.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.BaseDialogHolder;
import app.dialog.ContentDialogProvider;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import app.databinding.CheckOrderActivityBinding;

import app.logging.Logger;
import app.points.sheet.PointPickerSheet;
import app.util.DialogUtils;
import app.util.InputValidator;
import app.util.NumberPickerDialog;
import image.ImageLoader;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.PointModelInfos;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.SubProduct;
import com.syvaro.stayfun.option.data.Ticket;
import com.syvaro.stayfun.option.data.Transaction;
import com.syvaro.stayfun.option.layout.view.TicketViewHolder;
import com.syvaro.stayfun_dev.entity.OrderRequestEntity;
import com.syvaro.stayfun_dev.entity.PointCalculateEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity;
import com.syvaro.stayfun_dev.viewmodel.coupon.CouponOrderViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import compat.ColorResolver;
import utils.KeyboardUtils;
import enums.PointType;

/**
 * Listens for clicks, for the selection fragment's choices and for taps on the two
 * TicketViewHolder rows, and routes all of them into the shared checkout state below.
 */
public class CheckOrderActivity
        extends BaseActivity
        implements View.OnClickListener, CheckoutSelectionFragment.SelectionListener,
        TicketViewHolder.SelectionListener {

    /**
     * Intent extra keys; createIntent writes both and initViewModelAndIntent reads them.
     */
    public static final String PARAM_PRODUCT = "product";
    public static final String PARAM_IMPRESSION_DATA = "impression";
    /**
     * Preference keys for invoice details. saveInvoicePref writes them after an order is sent, and
     * the setup methods read them back when a form is shown. The address, city and town keys are
     * shared by the inputGroupA and inputGroupC forms, so saving one prefills the other.
     */
    public static final String PREF_INVOICE_ADDRESS = "pref_invoice_address";
    public static final String PREF_INVOICE_COMPANY = "pref_invoice_company";
    public static final String PREF_INVOICE_MOBILE_CODE = "pref_invoice_mobiel_code";
    public static final String PREF_INVOICE_NAME = "pref_invoice_name";
    public static final String PREF_INVOICE_PERSON_CODE = "pref_invoice_person_code";
    public static final String PREF_INVOICE_SELECTED_CITY = "pref_invoice_selected_city";
    public static final String PREF_INVOICE_SELECTED_TOWN = "pref_invoice_selected_town";
    public static final String PREF_INVOICE_TYPE_ID = "pref_invoice_type_id";
    public static final String PREF_INVOICE_UNI_CODE = "pref_invoice_uni_code";

    private CouponOrderViewModel viewModel;
    private CheckOrderActivityBinding binding;

    private BaseActivity context;

    private Ticket ticket;

    /**
     * Position in ticket.getSubProducts() of the chosen sub-product, or -1 until one is picked.
     * checkSubProductInfo and buildOrderRequest both depend on it.
     */
    private int subProductIndex = -1;

    /**
     * Unit price. It starts from the ticket and is replaced by the chosen sub-product's price.
     */
    private int salePrice;

    /**
     * Units to buy. initViewModelAndIntent and every sub-product pick reset it to the ticket's buy
     * interval.
     */
    private int quantity = 1;

    /**
     * Position in ticket.getBranches() of the chosen branch, or -1 until one is picked.
     */
    private int storeIndex = -1;

    private String[] invoiceTypeNames;

    private String[] invoiceItemNames;

    /**
     * Labels for the two entries that showInvoiceKindOption offers. The first maps to invoice type
     * 7 and the second to 8, and updateInvoiceUi shows the matching label as the title.
     */
    private String[] invoiceKindNames = { "個人", "公司用" };

    private Fragment selectionFragment;

    /**
     * Invoice type code that drives updateInvoiceUi, the field check, the order request and the
     * saved prefs. A code from showOption is the list position plus one, showInvoiceKindOption
     * yields 7 or 8, and 6 is forced when the total after discount is zero. The initial 6 is
     * replaced from preferences in initViewModelAndIntent.
     */
    private int invoiceType = 6;

    /**
     * Town spinner that receives the next town list from the view model. setupTownSpinner points
     * it at the form whose city was just reported.
     */
    private Spinner invoiceSpinner;

    private String selectedItemName;

    /**
     * City and town positions, restored from preferences and saved again with forms 2 and 5.
     */
    private int selectedCityIndex = 0;

    private int selectedTownIndex = 0;

    /**
     * Code of the point model used for the discount, or -1 when the ticket has none. It is sent
     * with the order and with every point calculation.
     */
    private int pointModelCode = -1;

    private String pointModelName;

    /**
     * Discount from the latest point calculation. It is subtracted only in the displayed total;
     * buildOrderRequest sends the undiscounted amount.
     */
    private int discount;
    /**
     * Each dialog field holds the latest dialog of its kind, so a new one can dismiss the old one
     * first and onDestroy can close both.
     */
    private MessageDialogProvider pendingDialog;
    private ContentDialogProvider progressDialog;
    /**
     * Last order result. goToCouponOrder and the cancel dialog read its order numbers, and both
     * check it for null first.
     */
    private Transaction transaction;

    /**
     * Groups thousands without decimals, e.g. 12345 becomes 12,345.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#,###");

    /**
     * Entries of the latest point calculation, cleared and refilled on every result.
     */
    private List<PointCalculateEntity> pointCalculateList = new ArrayList<>();

    /**
     * Packs the ticket as a parcelable under PARAM_PRODUCT and the impression string under
     * PARAM_IMPRESSION_DATA.
     */
    public static Intent createIntent(Context context, Ticket ticket, String impressionData) {
        Bundle extras = new Bundle();
        extras.putParcelable(PARAM_PRODUCT, ticket);
        Intent intent = new Intent(context, CheckOrderActivity.class);
        intent.putExtra(PARAM_IMPRESSION_DATA, impressionData);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Receives each town list from the view model and fills whichever spinner setupTownSpinner
     * last stored, so the list lands on the form whose city changed.
     */
    private void applyTowns(List<TownEntity> townEntities) {
        populateCitySpinner(invoiceSpinner, townEntities);
    }

    /**
     * True when the ticket's last use time lies between now and one day ahead. Example: a last use
     * 20 hours away gives 72,000,000 ms, which is within 86,400,000, so the result is true. A last
     * use already past gives a negative difference and false. Any exception while reading the time
     * also yields false.
     */
    private boolean atLastDay() {
        boolean atLastDay = false;
        try {
            //確認日期
            Date now = Calendar.getInstance().getTime();
            long different = ticket.getLastUseTime().getTime() - now.getTime();

            long oneDayMillis = TimeUnit.DAYS.toMillis(1);
            if (different >= 0 && different <= oneDayMillis) {
                atLastDay = true;
            }
        } catch (Exception e) {
            atLastDay = false;
        }
        return atLastDay;
    }

    /**
     * Passes when the ticket needs no branch, or when a branch position has been recorded.
     */
    private boolean checkStoreInfo() {
        if (ticket.noNeedToChooseBranches()) {
            return true;
        }
        return storeIndex != -1;
    }

    /**
     * Checks that the fields needed by the current invoice type are filled. Types 5 and 2 need
     * every text field non-empty, 3 needs exactly 8 characters, 4 needs exactly 16, and 8 needs
     * both the name and email inputs. Any other type, such as 1, 6 or 7, passes without a check.
     * Only emptiness and length are tested here.
     */
    private boolean checkUserKeyInInvoiceInfo() {
        boolean result = false;
        switch (invoiceType) {
            case 5:
                String companyName = binding.inputGroupC.companyNameInput.getText().toString();
                String companyCode = binding.inputGroupC.companyCodeInput.getText().toString();
                String companyAddress = binding.inputGroupC.addressInput.getText().toString();
                if (!TextUtils.isEmpty(companyName)
                        && !TextUtils.isEmpty(companyCode)
                        && !TextUtils.isEmpty(companyAddress)) {
                    result = true;
                }
                break;
            case 2:
                String name = binding.inputGroupA.nameInput.getText().toString();
                String address = binding.inputGroupA.addressInput.getText().toString();
                if (!TextUtils.isEmpty(name)
                        && !TextUtils.isEmpty(address)) {
                    result = true;
                }
                break;
            case 3:
                String mobileCode = binding.inputGroupB.editField.getText().toString();
                if (!TextUtils.isEmpty(mobileCode)
                        && mobileCode.length() == 8) {
                    result = true;
                }
                break;
            case 4:
                String personCode = binding.inputGroupD.editText.getText().toString();
                if (!TextUtils.isEmpty(personCode)
                        && personCode.length() == 16) {
                    result = true;
                }
                break;
            case 8:
                String buyName = binding.nameInput.getText().toString();
                String buyerId = binding.emailInput.getText().toString();
                if (!TextUtils.isEmpty(buyName)
                        && !TextUtils.isEmpty(buyerId)) {
                    result = true;
                }
                break;
            default:
                result =true;
                break;
        }
        return result;
    }

    /**
     * Passes when the ticket needs no sub-product, or when a position has been recorded.
     */
    private boolean checkSubProductInfo() {
        if (ticket.noNeedToChooseSubProduct()) {
            return true;
        }
        return subProductIndex != -1;
    }

    /**
     * Dismisses the content dialog held in progressDialog and leaves pendingDialog alone.
     * showProgressDialog calls it before building a replacement.
     */
    private void dismissPendingDialog() {
        BaseDialogHolder baseDialogHolder = progressDialog;
        if (baseDialogHolder != null) {
            baseDialogHolder.dismissDialog();
        }
    }

    /**
     * Reads a saved invoice value through KeyboardUtils with context, so context must already be
     * set.
     */
    private String getSavedPref(String key) {
        return KeyboardUtils.getString(key, context);
    }

    /**
     * Lists the entries of R.array.type. Picking position p sets invoiceType to p + 1, so the
     * first entry gives 1 and the third gives 3, and updateInvoiceUi then shows that form.
     * invoiceTypeNames is reloaded from the array on every open.
     */
    private void showOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.ticket_015));
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(context, R.layout.dialog_simple_list_item);
        arrayAdapter.addAll(invoiceTypeNames = context.getResources().getStringArray(R.array.type));
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            invoiceType = which + 1;
            updateInvoiceUi(invoiceType);
        });
        builder.show();
    }

    /**
     * Offers the two invoiceKindNames. Position 0 gives type 7 and any other position gives 8, and
     * the form is redrawn to match.
     */
    private void showInvoiceKindOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.invoice_type_dialog_title));
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(context, R.layout.dialog_simple_list_item);
        arrayAdapter.addAll(invoiceKindNames);
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            if (which == 0) {
                invoiceType = 7;
            } else {
                invoiceType = 8;
            }
            updateInvoiceUi(invoiceType);
        });
        builder.show();
    }

    /**
     * Replaces any open content dialog with a new one wired to listener. The caller must still
     * call showDialog on the returned object.
     */
    private ContentDialogProvider showProgressDialog(String title, String content, String bottomText,
                                                     DialogCallback listener) {
        dismissPendingDialog();
        progressDialog = new ContentDialogProvider(this, title, content, bottomText, null);
        progressDialog.setListener(listener);
        return progressDialog;
    }

    /**
     * Opens the coupon order section of MainActivity. It passes order_no only when a transaction
     * has been received; otherwise the bundle stays empty.
     */
    public void goToCouponOrder() {
        Bundle bundle = new Bundle();
        if (transaction != null) {
            bundle.putString("order_no", transaction.getOrderSerialNo());
        }
        // 前往優惠券訂單頁
        startActivity(MainActivity.createIntent(context,
                new String[] { "coupon", "coupon_order" },
                bundle,
                new Bundle()));
    }

    /**
     * Must run after context is set, because it reads resources through it, and before initView,
     * which needs ticket, salePrice, quantity, invoiceType and invoiceItemNames. When nothing is
     * stored, the saved invoice type defaults to 1 and the city and town positions to 0.
     */
    private void initViewModelAndIntent() {
        viewModel = ViewModelProviders.of(this).get(CouponOrderViewModel.class);
        viewModel.initServices(this);
        Bundle bundle = getIntent().getExtras();
        ticket = bundle.getParcelable(PARAM_PRODUCT);
        bundle.getString(PARAM_IMPRESSION_DATA);
        salePrice = ticket.getSalePrice();
        quantity = ticket.getStayfunBuyInterval();
        invoiceType = KeyboardUtils.getInt(PREF_INVOICE_TYPE_ID, 1, this);
        selectedCityIndex = KeyboardUtils.getInt(PREF_INVOICE_SELECTED_CITY, 0, this);
        selectedTownIndex = KeyboardUtils.getInt(PREF_INVOICE_SELECTED_TOWN, 0, this);
        // updateInvoiceUi indexes this array with type minus one for types 1 to 5, so it must hold
        // at least five entries.
        invoiceItemNames = context.getResources().getStringArray(R.array.type);

        // Reads the ticket again from the same extra, replacing the one read above.
        ticket = getIntent().getParcelableExtra(PARAM_PRODUCT);
    }

    /**
     * Builds the screen from ticket. onCreate runs observeAll first, so the observer is already in
     * place for the point calculation started here through setupQuantityUi.
     */
    private void initView() {
        if (!ticket.checkPointModelInfos()) {
            binding.productHeader.infoBinding.noPointLabel.setText(getString(R.string.msg_no_point));
        }

        // The selectors are created here, before any selection callback writes their detail text.
        subProductSelector = new TicketViewHolder(binding.productHeader.subProductSelectorView);
        storeSelector = new TicketViewHolder(binding.productHeader.storeSelectorView);
        binding.productHeader.lastUseTimeLabel.setText(ticket.getLastUseTimeDisplay());
        subProductSelector.bind(ticket, TicketViewHolder.SelectionType.SUB_PRODUCT, this);
        storeSelector.bind(ticket, TicketViewHolder.SelectionType.BRANCH_SHOP, this);

        ImageView imageView = binding.productHeader.ticketImage;
        String imageUrl = ticket.getImageUrl();

        // Loads the ticket image into the header, with a placeholder shown until it arrives.
        ImageLoader.loadRoundedCorners(imageView, 0, imageUrl, R.mipmap.place_holder_ticket);

        binding.productHeader.ticketNameText.setText(ticket.getTicketName());
        binding.productHeader.lastUseTimeText.setText(ticket.getLastUseTimeDisplay());
        // setFactory builds the switcher's views immediately through the factories below. Those
        // factories read context, so context must be set before this method runs.
        binding.productHeader.subtotalSwitcher.setFactory(smallTextFactory);
        binding.productHeader.totalPriceSwitcher.setFactory(priceTextFactory);
        binding.productHeader.discountSwitcher.setFactory(secondaryTextFactory);
        // Only the subtotal and the total fade in; the discount switcher changes without
        // animation.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        binding.productHeader.subtotalSwitcher.setInAnimation(animation);
        binding.productHeader.totalPriceSwitcher.setInAnimation(animation);
        // Shows the form for the saved invoice type. The points observer may later switch the type
        // to 1, 6 or 7.
        updateInvoiceUi(invoiceType);
        binding.formContainer.setOnClickListener(this);
        binding.formRoot.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.productHeader.quantityLayout.setOnClickListener(this);
        // Toggles the uni code warning label while the company code is typed.
        binding.inputGroupC.companyCodeInput.addTextChangedListener(invoiceTextWatcher);

        // setupPointUi must come before setupQuantityUi, because it sets pointModelCode, which
        // refreshPriceUi sends with the calculation.
        setupPointUi();
        setupQuantityUi();
        // Submit stays unclickable until the required choices are made and the ticket is on sale,
        // not expired and has tickets left. Its text is the ticket's sale state either way.
        setSubmitButton(checkSubProductInfo() &&
                checkStoreInfo() &&
                ticket.isOnSale() &&
                !ticket.isExpired() &&
                ticket.hasTicket(), ticket.getSaleStateTxt());
    }

    /**
     * Registers every view model observer against this activity's lifecycle.
     */
    private void observeAll() {
        observeLoading();
        observeErrorMessage();
        observePointCalculation();
        observeTransaction();
        observeOrderFailure();
        observeTowns();
    }

    /**
     * Ignores null or empty messages. Both buttons of the alert only close it.
     */
    private void observeErrorMessage() {
        viewModel.observeError(this, message -> {
            if (message != null && !message.isEmpty()) {
                showAlertDialog(message, new DialogCallback() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
            }
        });
    }

    /**
     * Feeds each loaded town list to applyTowns.
     */
    public void observeTowns() {
        viewModel.observeTowns(this, this::applyTowns);
    }

    /**
     * Shows the activity progress indicator while the view model reports loading and hides it
     * afterwards.
     */
    private void observeLoading() {
        viewModel.observeLoading(this, loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
    }

    /**
     * Applies each point calculation result: finds the discount, picks which invoice entry row to
     * show, sets a starting invoice type, and writes the total. This undoes the loading state that
     * refreshPriceUi set.
     */
    private void observePointCalculation() {
        viewModel.observePoints(this, new Observer<List<PointCalculateEntity>>() {
            @Override
            public void onChanged(List<PointCalculateEntity> entities) {
                // Only entries whose type equals the travel string count toward the discount.
                String pointModelName = getString(R.string.travel);
                pointCalculateList.clear();
                pointCalculateList.addAll(entities);
                // Reset so that a result with no matching entry shows no discount.
                discount = 0;
                binding.formContainer.setEnabled(true);
                binding.formRoot.setEnabled(true);

                // 檢查是否有使用旅遊紅利點數折抵
                if (pointCalculateList.size() > 0) {
                    // The loop does not stop at a match, so when several entries match, the last
                    // amount wins.
                    for (int index = 0; index < pointCalculateList.size(); index++) {
                        if (pointCalculateList.get(index).getPointType()
                                .equals(pointModelName)) {
                            discount = pointCalculateList.get(index).getPointAmount();

                            // 調整價格UI
                            binding.productHeader.discountSwitcher.setText("- " +
                                    getString(R.string.format_24,
                                            priceFormat.format(discount)));
                            binding.productHeader.discountRow.setVisibility(View.VISIBLE);
                            binding.productHeader.discountSwitcher.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Both rows are hidden first, and exactly one is shown again below.
                binding.formRoot.setVisibility(View.GONE);
                binding.formContainer.setVisibility(View.GONE);
                // && binds tighter than ||, so the condition reads: travel points are chosen with
                // a positive discount, or the ticket has a single travel point model and the
                // discount is zero or less. That case shows formRoot, which opens
                // showInvoiceKindOption. Every other case shows formContainer, which opens
                // showOption.
                if ((discount > 0 && pointModelCode == PointType.TRAVEL.getCode())
                        || (ticket.getCouponPointModelInfos().size() == 1
                        && ticket.getCouponPointModelInfos().get(0).getCode() ==
                        PointType.TRAVEL.getCode()) && discount <= 0) {
                    binding.formRoot.setVisibility(View.VISIBLE);
                } else {
                    binding.formContainer.setVisibility(View.VISIBLE);
                }

                // Example: price 500, quantity 2 and discount 1000 give 0, so the type is forced
                // to 6 and both rows are disabled. A discount of 300 gives 700, and the type
                // becomes 7 or 1 depending on which row is visible. Any type the user chose
                // earlier is replaced on every result.
                if ((salePrice * quantity - discount) == 0) {
                    invoiceType = 6;
                    updateInvoiceUi(invoiceType);
                    binding.formContainer.setEnabled(false);
                    binding.formRoot.setEnabled(false);
                    binding.hintLabel.setText(context.getString(R.string.label_ticket_002));
                } else {
                    if (binding.formRoot.getVisibility() == View.VISIBLE) {
                        invoiceType = 7;
                    } else {
                        invoiceType = 1;
                    }
                    binding.hintLabel.setText(context.getString(R.string.label_ticket_003));
                    updateInvoiceUi(invoiceType);
                    binding.formRoot.setEnabled(true);
                    binding.formContainer.setEnabled(true);
                }
                binding.productHeader.quantityText.setText("" + quantity);
                // Hides the loading dots and shows the total, e.g. 500 × 2 − 300 shows as 700.
                binding.productHeader.dotLeft.setVisibility(View.INVISIBLE);
                binding.productHeader.dotRight.setVisibility(View.INVISIBLE);
                binding.productHeader.totalPriceSwitcher.setVisibility(View.VISIBLE);
                binding.productHeader.totalPriceSwitcher.setText(
                        getString(
                                R.string.format_24,
                                priceFormat.format(salePrice * quantity - discount)
                        )
                );
                // Re-enables the submit button that refreshPriceUi disabled. Whether it can be
                // clicked is still decided by setSubmitButton.
                binding.submitButton.setEnabled(true);
            }
        });
    }

    /**
     * Every message from the view model opens the purchase-failed dialog.
     */
    public void observeOrderFailure() {
        viewModel.observeMessage(this, this::showPurchaseFailed);
    }

    public void observeTransaction() {
        viewModel.observeTransaction(this, this::handleTransaction);
    }

    /**
     * Keeps the transaction for later dialogs. A positive cash amount goes to card payment;
     * otherwise the order counts as complete right away.
     */
    private void handleTransaction(Transaction transaction) {
        this.transaction = transaction;
        if (transaction.getCashAmount() > 0) {
            // 需以信用卡付款
            context.startActivityForResult(CreditCardPaymentActivity.createPaymentIntent(context,
                    getString(R.string.credit_card_payment),
                    transaction.getPaymentUrl(),
                    transaction.getOrderNo()), 5);
        } else {
            completeTransaction();
        }
    }

    private void completeTransaction() {
        showTransactionSuccess();
    }

    /**
     * Shown after a cancelled card payment. Confirming asks the view model to verify the coupon by
     * order number, and does nothing if no transaction was received.
     */
    protected void showCancelDialog(){
        DialogUtils.showCustomDialog(this,R.mipmap.ic_warning,
                "",
                StayFunApplication.getAppContext().getString(R.string.success_021),
                getString(R.string.lb_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(transaction == null){
                            return;
                        }
                        viewModel.verifyCoupon(transaction.getOrderNo());
                    }
                },null,null);
    }

    /**
     * Dismisses any earlier message dialog, then builds a new one wired to listener. The caller
     * shows it.
     */
    private MessageDialogProvider showOrderDialog(@DrawableRes int iconRes, String title,
                                                  String content, String cancelText,
                                                  DialogCallback listener) {
        BaseDialogHolder baseDialogHolder = pendingDialog;
        if (baseDialogHolder != null) {
            baseDialogHolder.dismissDialog();
        }
        pendingDialog = new MessageDialogProvider(this, iconRes,
                title, content, cancelText, null);
        pendingDialog.setListener(listener);
        return pendingDialog;
    }

    /**
     * Shows a fixed warning message. Confirming closes the checkout screen.
     */
    private void showPurchaseFailed(String content) {
        showOrderDialog(
                R.mipmap.ic_warning,
                "購買失敗",
                "剩餘張數不足，請重新選擇數量",
                "我知道了",
                new DialogCallback() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }).showDialog();
    }

    /**
     * Shows the failure text from the payment screen. Confirming leads to the coupon order list.
     */
    private void showTransactionFailed(String content) {
        DialogUtils.showCustomDialog(this,R.mipmap.ic_warning,
                StayFunApplication.getAppContext().getString(R.string.success_023),
                content,
                getString(R.string.lb_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToCouponOrder();
                    }
                },null,null);

    }

    /**
     * Shared by the success dialog: confirming opens the coupon order list, and dismissing does
     * nothing.
     */
    private DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onDismiss() {
        }

        @Override
        public void onConfirm() {
            goToCouponOrder();
        }
    };

    /**
     * Reached both from an order with no cash amount and from a successful card payment.
     */
    private void showTransactionSuccess() {
        showProgressDialog(
                StayFunApplication.getAppContext().getString(R.string.success_012),
                getString(R.string.purchase_success_content_002),
                getString(R.string.purchase_coupon_orders),
                dialogListener).showDialog();
    }

    /**
     * Sets clickability and background, separately from the setEnabled calls made during a price
     * refresh. It returns early when the binding has no submit button.
     */
    private void setSubmitButton(boolean enable, String text) {
        if (binding.submitButton == null) {
            return;
        }
        binding.submitButton.setClickable(enable);
        binding.submitButton.setBackgroundResource(enable ?
                R.drawable.bg_button_light_orange :
                R.drawable.bg_button_strong_brick);
        binding.submitButton.setText(text);
    }

    /**
     * Created in initView and bound to the ticket's sub-products and branches.
     */
    private TicketViewHolder subProductSelector;
    private TicketViewHolder storeSelector;

    /**
     * A new sub-product resets quantity to the buy interval and takes its price from the sub-product. parseInt
     * throws if that price string is not a plain integer.
     */
    @Override
    public void onSubProductSelected(SubProduct subProduct, int position) {
        // The position is stored even when subProduct is null, in which case the label, price and
        // button are left unchanged.
        subProductIndex = position;
        if (subProduct != null) {
            subProductSelector.setDetailText(subProduct.getSubProductName());
            quantity = ticket.getStayfunBuyInterval();
            salePrice = Integer.parseInt(subProduct.getSubSalePrice());
            setSubmitButton(checkSubProductInfo() &&
                    checkStoreInfo() &&
                    ticket.isOnSale() &&
                    !ticket.isExpired() &&
                    ticket.hasTicket(), ticket.getSaleStateTxt());
            // Recalculates the price and points for the new price and the reset quantity.
            refreshPriceUi();
        }
    }

    @Override
    public void onStoreSelected(Store store, int position) {
        // The position is stored even for a null store; only a non-null store updates the label
        // and button state.
        storeIndex = position;
        if (store != null) {
            storeSelector.setDetailText(store.getStoreName());
            setSubmitButton(checkSubProductInfo() &&
                    checkStoreInfo() &&
                    ticket.isOnSale() &&
                    !ticket.isExpired() &&
                    ticket.hasTicket(), ticket.getSaleStateTxt());
        }
    }

    /**
     * Stores the picked quantity, shows it, and starts a new price and point calculation.
     */
    private void updateQuantity(int quantity) {
        this.quantity = quantity;
        binding.productHeader.quantityText.setText(String.valueOf(quantity));
        refreshPriceUi();
    }

    /**
     * Fills the city spinner from R.array.city and restores the saved city. A reported city
     * records its name and loads that city's towns into postalSpinner through applyTowns.
     */
    private void setupTownSpinner(Spinner townSpinner, Spinner postalSpinner) {
        ArrayAdapter<CharSequence> cityArrayAdapter = ArrayAdapter.createFromResource(
                context, R.array.city, R.layout.ticket_simple_spinner_item
        );
        cityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        townSpinner.setAdapter(cityArrayAdapter);
        townSpinner.setSelection(selectedCityIndex);
        townSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                selectedItemName = (String) parent.getAdapter().getItem(position);
                // Example: saved city 3, town 5. When position 3 is reported, town 5 is kept and
                // the loaded list reopens at it; picking city 1 sets city 1 and town 0, so the new
                // list opens at its first town.
                if (position != selectedCityIndex) {
                    selectedCityIndex = position;
                    selectedTownIndex = 0;
                }
                // Routes the asynchronous town list to this form's town spinner, because forms A
                // and C share applyTowns.
                invoiceSpinner = postalSpinner;
                viewModel.loadTowns(selectedItemName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        postalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Saved with the form in saveInvoicePref.
                selectedTownIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Both overloads write through KeyboardUtils with context, matching the keys getSavedPref and
     * initViewModelAndIntent read.
     */
    private void saveSelectionPref(String key, int value) {
        KeyboardUtils.putInt(key, value, context);
    }

    private void saveSelectionPref(String key, String value) {
        KeyboardUtils.putString(key, value, context);
    }

    /**
     * Fills the spinner with each TownEntity's area and selects selectedTownIndex, which must fall
     * within the new list.
     */
    private void populateCitySpinner(Spinner spinner, List<TownEntity> towns) {
        List<String> list = new ArrayList<>();
        for (TownEntity entity : towns) {
            list.add(entity.getArea());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                context, R.layout.ticket_simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(selectedTownIndex);
    }

    /**
     * Each ViewSwitcher factory makes right-aligned text views. This one is 14sp grey, used for
     * the subtotal.
     */
    private ViewSwitcher.ViewFactory smallTextFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.END);
            textView.setTextColor(context.getResources().getColor(R.color.very_dim_grey));
            textView.setTextSize(14);
            return textView;
        }
    };

    /**
     * 24sp grey views for the total price.
     */
    private ViewSwitcher.ViewFactory priceTextFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.END);
            textView.setTextColor(ColorResolver.getColor(context, R.color.very_dim_grey));
            textView.setTextSize(24);
            return textView;
        }
    };

    /**
     * 14sp dark grey-blue views for the discount line.
     */
    private ViewSwitcher.ViewFactory secondaryTextFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.END);
            textView.setTextColor(context.getResources().getColor(R.color.main_dark_grey_blue));
            textView.setTextSize(14);
            return textView;
        }
    };

    @Override
    public void initToolBar(int titleRes) {
        // Resolves the string resource and applies it through the String overload.
        initToolBar(getString(titleRes));
    }

    @Override
    public void initToolBar(String title) {
        // The action bar hides its own title and shows the up arrow, while the title text goes
        // into footerLabel. Nothing is set when there is no action bar.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            TextView header = binding.footerLabel;
            if (header != null) {
                header.setText(title);
            }
        }
    }

    /**
     * A sub-product tap opens the sub-product list. Any other type opens the branch list. A null
     * or empty list opens nothing.
     */
    @Override
    public void onSelected(TicketViewHolder.SelectionType type) {
        if (type == TicketViewHolder.SelectionType.SUB_PRODUCT) {
            if (ticket.getSubProducts() != null && !ticket.getSubProducts().isEmpty()) {
                showSelectionFragment("subProductPosition", ticket.getSubProducts(), subProductIndex);
            }
        } else if (ticket.getBranches() != null && !ticket.getBranches().isEmpty()) {
            showSelectionFragment("storePosition", ticket.getBranches(), storeIndex);
        }
    }

    /**
     * Chooses the starting point model and shows its labels, or hides the point row when the
     * ticket has no points.
     */
    private void setupPointUi() {
        // 點數
        if (ticket.hasPoint()) {
            binding.productHeader.infoBinding.pointSelector.setOnClickListener(this);
            // The arrow shows only when there is more than one model, matching the onClick check
            // that opens the picker.
            if (ticket.getPointModelInfos().size() > 1) {
                binding.productHeader.infoBinding.pointArrow.setVisibility(View.VISIBLE);
            } else {
                binding.productHeader.infoBinding.pointArrow.setVisibility(View.GONE);
            }
            // 取第一個有可用點數的點數模型
            for (int index = 0; index < ticket.getPointModelInfos().size(); index++) {
                PointModelInfos pointModelInfos = ticket.getPointModelInfos().get(index);
                // When no model has points available, pointModelCode keeps its previous value, -1
                // on first run, and no point label is shown.
                if (pointModelInfos.getAvailablePoint() > 0) {
                    binding.productHeader.infoBinding.pointText.setText("使用" + pointModelInfos.getName() + "折抵");
                    binding.productHeader.pointNameText.setText(pointModelInfos.getName() + "折抵");
                    pointModelName = pointModelInfos.getName();
                    pointModelCode = pointModelInfos.getCode();
                    binding.productHeader.pointDiscountLabel.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            binding.productHeader.infoBinding.pointText.setVisibility(View.GONE);
            binding.productHeader.infoBinding.pointArrow.setVisibility(View.GONE);
            binding.productHeader.infoBinding.noPointLabel.setVisibility(View.VISIBLE);
            binding.productHeader.discountRow.setVisibility(View.GONE);
            pointModelCode = -1;
        }
        // Redraws the invoice form and resets the hint. formContainer is enabled here and may be
        // disabled later by a zero total.
        updateInvoiceUi(invoiceType);
        binding.formContainer.setEnabled(true);
        binding.hintLabel.setText(context.getString(R.string.label_ticket_003));
    }

    /**
     * Prefills the name and address from preferences and sets up the city and town spinners.
     */
    private void setupPaperInvoiceA() {
        binding.inputGroupA.addressInput.setText(getSavedPref(PREF_INVOICE_ADDRESS));
        binding.inputGroupA.nameInput.setText(getSavedPref(PREF_INVOICE_NAME));
        setupTownSpinner(binding.inputGroupA.citySpinner, binding.inputGroupA.townSpinner);
    }

    /**
     * Prefills the company name, address and uni code from preferences and sets up the city and
     * town spinners.
     */
    private void setupCompanyInvoiceC() {
        binding.inputGroupC.companyNameInput.setText(getSavedPref(PREF_INVOICE_COMPANY));
        binding.inputGroupC.addressInput.setText(getSavedPref(PREF_INVOICE_ADDRESS));
        binding.inputGroupC.companyCodeInput.setText(getSavedPref(PREF_INVOICE_UNI_CODE));
        setupTownSpinner(binding.inputGroupC.citySpinner, binding.inputGroupC.townSpinner);
    }

    /**
     * With several sub-products, no price exists until one is picked, so zeros and a quantity of 1
     * are shown and no calculation starts. The price follows from onSubProductSelected. With a
     * single sub-product, or none to choose, the price is calculated at once.
     */
    private void setupQuantityUi() {
        if (ticket.canChooseSubProducts()) {
            if (ticket.getSubProducts().size() == 1) {
                refreshPriceUi();
            } else {
                binding.productHeader.dotLeft.setVisibility(View.INVISIBLE);
                binding.productHeader.dotRight.setVisibility(View.INVISIBLE);
                binding.productHeader.discountSwitcher.setVisibility(View.VISIBLE);
                binding.productHeader.totalPriceSwitcher.setVisibility(View.VISIBLE);

                // 價格
                binding.productHeader.subtotalSwitcher.setText(getString(R.string.format_24, "0"));
                binding.productHeader.totalPriceSwitcher.setText(getString(R.string.format_24, "0"));
                binding.productHeader.discountSwitcher.setText(getString(R.string.format_24, "0"));
                // 數量1
                binding.productHeader.quantityText.setText("1");
            }
        } else {
            refreshPriceUi();
        }
    }

    /**
     * Order matters: binding before initToolBar, which uses the toolbar; context before
     * initViewModelAndIntent and initView; observers before initView starts the first calculation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.check_order_activity);
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_left);
        context = this;
        initToolBar(R.string.checkout_title);
        initViewModelAndIntent();
        observeAll();
        initView();
    }

    /**
     * Cancels pending view model requests and closes every dialog this screen may have opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.cancelRequests();
        dismissPendingDialog();
        if (pendingDialog != null) {
            pendingDialog.dismissDialog();
        }
        hideProgressDialog();
        DialogUtils.dismissDialog();
    }

    /**
     * Only request code 5, the card payment, is handled. Result 1 shows success, 2 shows the text
     * in the transactionMessage extra, and 0 offers the verify dialog. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logDebug("" + requestCode);
        if (requestCode == 5) {
            if (resultCode == 1) {
                Logger.logDebugWithTag(TAG, "transaction success");
                showTransactionSuccess();
            } else if (resultCode == 2) {
                Logger.logDebugWithTag(TAG, "transaction failed");
                showTransactionFailed(data.getStringExtra("transactionMessage"));
            } else if (resultCode == 0) {
                Logger.logDebugWithTag(TAG, "transaction cancel");
                showCancelDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open selection fragment is popped first, so back closes the list before it leaves
        // checkout.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("updateTicket", ticket);
        intent.putExtras(bundle);
        // Result code 7 returns the ticket to the caller under updateTicket.
        setResult(7, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_top);
    }

    @Override
    public void onClick(View v) {
        // formContainer opens the full type list, and formRoot opens the two-entry kind list.
        if (v == binding.formContainer) {
            showOption();
        } else if (v == binding.formRoot) {
            showInvoiceKindOption();
        } else if (v == binding.submitButton) {
            // A failed field check shows one message when the company uni code is invalid, and another
            // message otherwise.
            if (checkUserKeyInInvoiceInfo()) {
                if (atLastDay()) {
                    // 最後使用日前一天內購買需再次確認
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setNegativeButton(R.string.button_cancel, null);
                    builder.setPositiveButton(R.string.button_submit, (dialog, which) -> submitOrder());
                    builder.setMessage(getString(R.string.confirm_ticket_use_before, ticket.getSimpleDateFormat()));
                    builder.create().show();
                } else {
                    submitOrder();
                }
            } else if (invoiceType == 5 && !InputValidator.isValid(binding.inputGroupC.companyCodeInput)) {
                DialogUtils.showMessageRes(this, -1, R.string.invalid_unified_business_number);
            } else {
                DialogUtils.showMessageRes(this, -1, R.string.check_invoice_details);
            }
        } else if (v == binding.productHeader.quantityLayout) {
            // The picker gets the ticket limit, the buy interval, the current quantity divided by
            // the interval (6 / 2 = 3) and the interval again. A value equal to the old one is
            // ignored; any other triggers a price refresh.
            new NumberPickerDialog(this, (picker, oldValue, newValue) -> {
                if (oldValue == newValue) {
                    return;
                }
                updateQuantity(newValue);
            }, ticket.getLimit(), ticket.getStayfunBuyInterval(),
                    quantity / ticket.getStayfunBuyInterval(), ticket.getStayfunBuyInterval())
                    .show();
        } else if (v == binding.productHeader.infoBinding.pointSelector
                && ticket.hasPoint() && ticket.getPointModelInfos().size() > 1) {
            // Opens only when there is more than one model. A pick updates the code, the name and
            // the labels, then recalculates the discount.
            PointPickerSheet sheet = new PointPickerSheet(binding.rootLayout,
                    new PointPickerSheet.PointSelectListener() {
                        @Override
                        public void onPointSelected(int code, String name) {
                            pointModelCode = code;
                            pointModelName = name;
                            binding.productHeader.infoBinding.pointText.setText("使用" + name + "折抵");
                            binding.productHeader.pointNameText.setText(name + "折抵");
                            binding.productHeader.pointDiscountLabel.setVisibility(View.VISIBLE);
                            refreshPriceUi();
                        }
                    });
            sheet.showPoints(ticket.getPointModelInfos(), pointModelCode, pointModelName);
            sheet.show();
        }
    }

    /**
     * Sends the order and then saves the invoice fields. Preferences are written as soon as the
     * request is sent, whatever the order's outcome.
     */
    private void submitOrder() {
        if (ticket == null) {
            return;
        }

        // 創建訂單
        buildOrderRequest();

        // 儲存發票相關資訊
        saveInvoicePref();
    }

    /**
     * Type 6 saves nothing, not even the type, so the previous choice returns next time; types 1
     * and 7 save only the type id. Type 8 stores the name input under PREF_INVOICE_COMPANY and the
     * email input under PREF_INVOICE_UNI_CODE, the same keys that form 5 uses.
     */
    private void saveInvoicePref() {
        if (invoiceType == 6) {
            return;
        }
        saveSelectionPref(PREF_INVOICE_TYPE_ID, invoiceType);
        switch (invoiceType) {
            case 2:
                saveSelectionPref(PREF_INVOICE_ADDRESS, binding.inputGroupA.addressInput.getText().toString());
                saveSelectionPref(PREF_INVOICE_SELECTED_CITY, selectedCityIndex);
                saveSelectionPref(PREF_INVOICE_SELECTED_TOWN, selectedTownIndex);
                saveSelectionPref(PREF_INVOICE_NAME, binding.inputGroupA.nameInput.getText().toString());
                break;
            case 3:
                saveSelectionPref(PREF_INVOICE_MOBILE_CODE, binding.inputGroupB.editField.getText().toString());
                break;
            case 4:
                saveSelectionPref(PREF_INVOICE_PERSON_CODE, binding.inputGroupD.editText.getText().toString());
                break;
            case 5:
                saveSelectionPref(PREF_INVOICE_ADDRESS, binding.inputGroupC.addressInput.getText().toString());
                saveSelectionPref(PREF_INVOICE_UNI_CODE, binding.inputGroupC.companyCodeInput.getText().toString());
                saveSelectionPref(PREF_INVOICE_COMPANY, binding.inputGroupC.companyNameInput.getText().toString());
                saveSelectionPref(PREF_INVOICE_SELECTED_CITY, selectedCityIndex);
                saveSelectionPref(PREF_INVOICE_SELECTED_TOWN, selectedTownIndex);
                break;
            case 8:
                saveSelectionPref(PREF_INVOICE_UNI_CODE, binding.emailInput.getText().toString());
                saveSelectionPref(PREF_INVOICE_COMPANY, binding.nameInput.getText().toString());
                break;
            default:
                break;
        }
    }

    private TextWatcher invoiceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the warning label when the uni code fails InputValidator and hides it when the
            // code passes. Emptied text leaves the label as it was.
            if (s.length() > 0) {
                binding.inputGroupC.labelText.setVisibility(
                        InputValidator.isValid(binding.inputGroupC.companyCodeInput) ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Shows the logo and sets the subtitle text and size for the form types 1 to 5.
     */
    private void initInvoiceUiGroup(String subTitle,
                                    float labelSize) {
        binding.logoView.setVisibility(View.VISIBLE);
        binding.subtitleLabel.setText(subTitle);
        binding.subtitleLabel.setTextSize(labelSize);
    }

    /**
     * Prefills the form B field from the saved mobile code.
     */
    private void setupMobileInvoiceB() {
        binding.inputGroupB.editField.setText(getSavedPref(PREF_INVOICE_MOBILE_CODE));
    }

    /**
     * Prefills the form D field from the saved person code.
     */
    private void setupPersonalInvoiceD() {
        binding.inputGroupD.editText.setText(getSavedPref(PREF_INVOICE_PERSON_CODE));
    }

    /**
     * Hides every form and resets the labels, then shows only what the given type needs. Unknown
     * types stay fully hidden.
     */
    private void updateInvoiceUi(int type) {
        // Used only for types 1 to 5, e.g. type 3 reads entry 2.
        int invoiceStringIndex = type - 1;
        binding.inputGroupA.container.setVisibility(View.GONE);
        binding.inputGroupB.container.setVisibility(View.GONE);
        binding.inputGroupD.inputLayout.setVisibility(View.GONE);
        binding.inputGroupC.container.setVisibility(View.GONE);
        binding.logoView.setVisibility(View.GONE);
        binding.sectionTwo.setVisibility(View.GONE);
        binding.subtitleLabel.setText(R.string.label_ticket_020);
        binding.titleLabel.setText(R.string.titleNo);

        switch (type) {
            case 6:
                binding.subtitleLabel.setTextSize(14.0f);
                binding.subtitleLabel.setText(R.string.label_ticket_020);
                binding.titleLabel.setText(R.string.titleNo);
                break;
            case 7:
                binding.titleLabel.setText(invoiceKindNames[0]);
                break;
            case 1:
                initInvoiceUiGroup(invoiceItemNames[invoiceStringIndex], 12.0f);
                break;
            case 2:
                binding.inputGroupA.container.setVisibility(View.VISIBLE);
                initInvoiceUiGroup(invoiceItemNames[invoiceStringIndex], 14.0f);
                // Each call reloads the saved values into the fields, replacing whatever had been
                // typed.
                setupPaperInvoiceA();
                break;
            case 3:
                binding.inputGroupB.container.setVisibility(View.VISIBLE);
                initInvoiceUiGroup(invoiceItemNames[invoiceStringIndex], 14.0f);
                setupMobileInvoiceB();
                break;
            case 4:
                binding.inputGroupD.inputLayout.setVisibility(View.VISIBLE);
                initInvoiceUiGroup(invoiceItemNames[invoiceStringIndex], 14.0f);
                setupPersonalInvoiceD();
                break;
            case 5:
                binding.inputGroupC.container.setVisibility(View.VISIBLE);
                initInvoiceUiGroup(invoiceItemNames[invoiceStringIndex], 14.0f);
                setupCompanyInvoiceC();
                break;
            case 8:
                binding.sectionTwo.setVisibility(View.VISIBLE);
                binding.titleLabel.setText(invoiceKindNames[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the selection list for sub-products or branches with the current index, or -1 if
     * nothing is picked. The chosen item returns through onSubProductSelected or onStoreSelected.
     */
    private void showSelectionFragment(String type,
                                       ArrayList<?> models,
                                       int modelIndex) {
        FragmentTransaction fragmentTransaction
                = getSupportFragmentManager().beginTransaction();

        // 加入參數
        Fragment selectionFragment = CheckoutSelectionFragment.newInstance(
                this,
                models,
                type,
                modelIndex);

        // The fragment reports its choice back through onSubProductSelected or onStoreSelected on
        // this activity.
        this.selectionFragment = selectionFragment;
        fragmentTransaction.replace(R.id.dialog_container,
                selectionFragment);
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_top,
                R.anim.slide_out_top);
        // Adding to the back stack lets onBackPressed close the list with popBackStack.
        fragmentTransaction.addToBackStack(CheckoutSelectionFragment.class.getName());
        fragmentTransaction.commit();
    }

    /**
     * Collects the order fields for the current invoice type and sends them through the view
     * model.
     */
    private void buildOrderRequest() {
        OrderRequestEntity orderRequestEntity = new OrderRequestEntity();

        String quantity = String.valueOf(this.quantity);
        // The amount is the undiscounted total, e.g. 500 × 2 gives "1000". The point discount is
        // not subtracted here.
        String totalPrice = String.valueOf(salePrice * this.quantity);

        orderRequestEntity.setTicketId(ticket.getTicketId());
        orderRequestEntity.setQuantity(quantity);
        orderRequestEntity.setAmount(totalPrice);
        // With no point model, the string "-1" is sent.
        orderRequestEntity.setPointModelCode(String.valueOf(pointModelCode));
        orderRequestEntity.setInvoiceType(String.valueOf(invoiceType));

        switch (invoiceType) {
            case 2:
                String name = binding.inputGroupA.nameInput.getText().toString();
                // The address joins the city, town and street text with no separator between them.
                String address = binding.inputGroupA.citySpinner.getSelectedItem().toString()
                        + binding.inputGroupA.townSpinner.getSelectedItem().toString()
                        + binding.inputGroupA.addressInput.getText().toString();
                orderRequestEntity.setBuyerName(name);
                orderRequestEntity.setBuyerAddress(address);
                break;
            case 3:
                String barcode = binding.inputGroupB.editField.getText().toString();
                orderRequestEntity.setCarrierId(barcode);
                break;
            case 4:
                String code = binding.inputGroupD.editText.getText().toString();
                orderRequestEntity.setCarrierId(code);
                break;
            case 5:
                String companyName = binding.inputGroupC.companyNameInput.getText().toString();
                String companyCode = binding.inputGroupC.companyCodeInput.getText().toString();
                String companyAddress = binding.inputGroupC.citySpinner.getSelectedItem().toString()
                        + binding.inputGroupC.townSpinner.getSelectedItem().toString()
                        + binding.inputGroupC.addressInput.getText().toString();
                orderRequestEntity.setBuyerName(companyName);
                orderRequestEntity.setBuyerID(companyCode);
                orderRequestEntity.setBuyerAddress(companyAddress);
                break;
            case 8:
                String buyName = binding.nameInput.getText().toString();
                String buyerId = binding.emailInput.getText().toString();
                orderRequestEntity.setBuyerName(buyName);
                orderRequestEntity.setBuyerID(buyerId);
                break;
            default:
                break;
        }

        // Assumes a valid position has been recorded; -1 would make get throw.
        if (ticket.canChooseSubProducts()) {
            orderRequestEntity.setSubProductId(ticket.getSubProducts().get(subProductIndex).getSubProductId());
        }
        if (ticket.canChooseBranches()) {
            orderRequestEntity.setStoreId(ticket.getBranches().get(storeIndex).getStoreId());
        }

        // The result arrives through observeTransaction or observeOrderFailure.
        viewModel.placeOrder(orderRequestEntity);
    }

    private void updatePointRefund(int totalPrice) {
        // Sends the undiscounted total, the chosen point code and the ticket's point option. The
        // answer reaches observePointCalculation.
        viewModel.calculatePoints(totalPrice, pointModelCode, ticket.getPointOption());
    }

    /**
     * Puts the price area into a loading state: submit disabled, discount and total hidden, dots
     * shown, and the subtotal set from price × quantity, e.g. 1500 × 3 shows as 4,500. The points
     * observer undoes this when the calculation arrives.
     */
    private void refreshPriceUi() {
        binding.submitButton.setEnabled(false);
        binding.productHeader.discountSwitcher.setVisibility(View.GONE);
        binding.productHeader.totalPriceSwitcher.setVisibility(View.GONE);
        binding.productHeader.dotLeft.setVisibility(View.VISIBLE);
        binding.productHeader.dotRight.setVisibility(View.VISIBLE);
        binding.productHeader.subtotalSwitcher.setText(
                getString(R.string.format_24,
                        priceFormat.format(salePrice * quantity)));
        updatePointRefund(salePrice * quantity);
    }
}
