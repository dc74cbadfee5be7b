/*
 * Runs the checkout step of an event sign-up: it rebuilds the chosen tickets from the fragment
 * arguments, shows their total, decides how the order is paid and which invoice or buyer form
 * applies, and submits the order. onActivityCreated drives the set-up in a fixed order. The view
 * model's observers then push point-discount results, town lists, loading state and errors back
 * into the screen. The shared field invoiceTypeId ties the dialogs, the forms, validation and the
 * submitted parameters together, and updatePaymentMethod can reset it. Submission goes through
 * TransactionCallback, which opens the card payment page when cash is owed and otherwise shows a
 * result dialog.
 */
package cart.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.BaseFragment;
import app.databinding.FunActivityEventPaymentFragmentBinding;
import app.dialog.DialogCallback;
import app.points.sheet.PointPickerSheet;
import app.util.DialogUtils;

import com.google.gson.reflect.TypeToken;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun.main.fun_activity.content.step.first.FunActivityFirstStepFragment;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.apidata.BaseApiCallback;
import com.syvaro.stayfun.option.data.FunActivityCoupon;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun.option.data.OrderData;
import com.syvaro.stayfun.option.data.SignUpValue;
import com.syvaro.stayfun.option.data.Transaction;
import com.syvaro.stayfun_dev.entity.PointCalculateEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivityViewModel;

import decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.KeyboardUtils;

@SuppressWarnings("unchecked")
public class CheckoutFragment extends BaseFragment {

    // page variables
    private int invoiceTypeId = 6;
    /**
     * Index into county_names for the city spinner, restored from preferences; a change of city
     * resets selectedTown to 0.
     */
    private int selectedCity = 0;
    /**
     * Position in the current town list; it is applied when towns arrive in setupTownSpinner and
     * updated by the town spinner's listener.
     */
    private int selectedTown = 0;

    private FunActivityEventPaymentFragmentBinding binding;
    private OrderAdapter ticketAdapter;
    /**
     * Labels for invoice types 1 to 5, read by position invoiceTypeId - 1 in updateInvoiceForm.
     */
    private String[] invoiceTypeNames;

    private FunActivitySignUp signUp;
    private FunActivityEventsDetail eventDetail;
    private OrderData orderData;
    private ArrayList<FunActivityCoupon> coupons;
    private ArrayList<SignUpValue> ticketCountList;
    private Transaction transaction;
    /**
     * The spinner that the next town list belongs to. The city listener sets it just before
     * loadTowns, because the personal and company forms each have their own spinner and
     * observeTowns has no other way to tell them apart.
     */
    private Spinner townSpinner;
    private FunActivityViewModel viewModel;
    /**
     * Built once in initData and read by calculateTotal, so it must exist before any total is
     * computed.
     */
    private List<TicketInfo> tickets;

    /**
     * Rows of the buyer type dialog: row 0 maps to type 7 and row 1 to type 8. updateBuyerForm
     * reads the label back by the same row index.
     */
    private String[] buyerTypeNames = {"個人", "公司用"};

    private String pointName;
    /**
     * Code of the chosen point kind, passed to loadPointCalculation; -1 when the event has no
     * points.
     */
    private int pointIndex = -1;
    /**
     * Latest point calculation list delivered by the view model, replaced as a whole on each
     * delivery.
     */
    private List<PointCalculateEntity> pointCalculates = new ArrayList<>();

    /**
     * True when payment runs through the in-app card flow. False means the organizer collects
     * payment, which shows BY_HOST_ORGANIZED and forces invoiceTypeId to 6.
     */
    private boolean isStayfunPayment;

    /**
     * Submits the order. Validation uses the current invoiceTypeId, and on success the loading
     * indicator is shown before the request; TransactionCallback hides it again.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateInvoiceInput(invoiceTypeId)) {
                showLoading();
                // The amount sent is calculateTotal, the ticket price sum without the point
                // discount shown on screen. The invoice type decides which form fields
                // buildPaymentParams adds.
                ApiUrl.getInstance().submitFunActivityOrder(buildPaymentParams(orderData.getFunActivitySerialno(), orderData.getOrderNumber(), calculateTotal(), invoiceTypeId), new TransactionCallback());
            } else {
                DialogUtils.showMessageRes(getContext(), -1, R.string.message_lack_cart_data);
            }
        }
    };

    /**
     * Packs every checkout input into the argument bundle. The keys here must match the ones
     * initData reads, or those fields come back null.
     */
    public static CheckoutFragment newInstance(ArrayList<FunActivityCoupon> coupons,
                                               ArrayList<SignUpValue> ticketCountList,
                                               boolean isStayfunPayment,
                                               OrderData orderData,
                                               String screenName,
                                               FunActivityEventsDetail eventDetail,
                                               FunActivitySignUp signUp) {
        Bundle data = new Bundle();
        data.putSerializable("funActivityEventsCoupon", coupons);
        data.putSerializable("key_ticket_count_list", ticketCountList);
        data.putParcelable("key_order_data", orderData);
        data.putBoolean("key_is_stayfun_payment_type", isStayfunPayment);
        data.putString("key_screen_name", screenName);
        data.putParcelable("key_fun_activity_event_detail", eventDetail);
        data.putParcelable("key_fun_activity_sign_up", signUp);

        CheckoutFragment checkoutFragment = new CheckoutFragment();
        checkoutFragment.setArguments(data);
        return checkoutFragment;
    }

    /**
     * Must run first in onActivityCreated, because it creates the view model and fills tickets,
     * eventDetail and orderData, which every later step reads. Preferences give the last used
     * invoice type (default 1) and the city and town positions. With no arguments it stops after
     * the preferences and leaves tickets null.
     */
    private void initData() {
        viewModel = ViewModelProviders.of(this).get(FunActivityViewModel.class);
        viewModel.initRepositories(getContext());
        invoiceTypeId = KeyboardUtils.getIntPref("pref_invoice_type_id", 1, getActivity());
        selectedCity = KeyboardUtils.getIntPref("pref_invoice_selected_city", 0, getActivity());
        selectedTown = KeyboardUtils.getIntPref("pref_invoice_selected_town", 0, getActivity());
        invoiceTypeNames = baseActivity.getResources().getStringArray(R.array.invoice_type_names);

        if (getArguments() == null) {
            return;
        }

        coupons = (ArrayList<FunActivityCoupon>) getArguments().getSerializable("funActivityEventsCoupon");
        ticketCountList = (ArrayList<SignUpValue>) getArguments().getSerializable("key_ticket_count_list");
        orderData = getArguments().getParcelable("key_order_data");
        isStayfunPayment = getArguments().getBoolean("key_is_stayfun_payment_type");
        eventDetail = getArguments().getParcelable("key_fun_activity_event_detail");
        signUp = getArguments().getParcelable("key_fun_activity_sign_up");
        // Order matters here: buildTicketList needs eventDetail and signUp to be read already.
        tickets = buildTicketList(ticketCountList, coupons, eventDetail, signUp);

        // Point-paid events use the buyer type flow, so the saved invoice type is replaced with
        // buyer type 7, the first row of the buyer dialog.
        if (isPointPayment()) {
            invoiceTypeId = 7; // default forced buyer type
        }
    }

    /**
     * Fills the personal invoice form (type 2) from the saved name and address and wires that
     * form's own city and town spinners.
     */
    private void bindPersonalInvoice() {
        binding.actionsLayout.addressInput.setText(KeyboardUtils.getStringPref("pref_invoice_address", getActivity()));
        binding.actionsLayout.nameInput.setText(KeyboardUtils.getStringPref("pref_invoice_name", getActivity()));
        setupInvoiceSpinners(binding.actionsLayout.citySpinner, binding.actionsLayout.townSpinner);
    }

    /**
     * Fills the company invoice form (type 5) from the saved company name, address and company
     * code, using the company form's spinners.
     */
    private void bindCompanyInvoice() {
        binding.formExtra.companyNameInput.setText(KeyboardUtils.getStringPref("pref_invoice_company", getActivity()));
        binding.formExtra.addressInput.setText(KeyboardUtils.getStringPref("pref_invoice_address", getActivity()));
        binding.formExtra.companyCodeInput.setText(KeyboardUtils.getStringPref("pref_invoice_uni_code", getActivity()));
        setupInvoiceSpinners(binding.formExtra.citySpinner, binding.formExtra.townSpinner);
    }

    /**
     * Shows the tickets in a vertical list. The adapter is filled once here from tickets, which
     * initData has already built.
     */
    private void setupTicketList() {
        ticketAdapter = new OrderAdapter();
        binding.listCatalog.setAdapter(ticketAdapter);
        ticketAdapter.setItems(tickets);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.listCatalog.setLayoutManager(linearLayout);
        binding.listCatalog.addItemDecoration(new ItemSpacingDecoration());
        binding.listCatalog.setHasFixedSize(true);
    }

    /**
     * Offers invoice types 1 to 5. The picked row becomes invoiceTypeId as row plus one, so the
     * third row gives 3, and the matching form is shown at once.
     */
    private void showInvoiceTypeOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setTitle(getString(R.string.cart_view_placeholder_invoice_type));

        ArrayAdapter adapter = new ArrayAdapter(baseActivity, R.layout.simple_list_item);
        adapter.addAll(invoiceTypeNames);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                invoiceTypeId = which + 1;
                updateInvoiceForm(invoiceTypeId);
            }
        });

        builder.show();
    }

    /**
     * Checks only the fields of the form that the given type shows. Types with no case here, such
     * as 1, 6 and 7, always pass. Type 2 needs name and address, and type 5 needs company name,
     * company code and address.
     */
    private boolean validateInvoiceInput(int invoiceTypeId) {
        boolean result = true;

        switch (invoiceTypeId) {
            case 1:
                break;
            case 2: {
                String name = binding.actionsLayout.nameInput.getText().toString();
                String address = binding.actionsLayout.addressInput.getText().toString();

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
                    result = false;
                }
            }
            break;
            case 3: {
                // The mobile carrier code must be exactly 8 characters, so a 7- or 9-character
                // entry fails; type 4 below needs exactly 16.
                String code = binding.formDetail.editField.getText().toString();
                if (TextUtils.isEmpty(code) || code.length() != 8) {
                    result = false;
                }
            }
            break;
            case 4: {
                String code = binding.topBar.editText.getText().toString();
                if (TextUtils.isEmpty(code) || code.length() != 16) {
                    result = false;
                }
            }
            break;
            case 5: {
                String company = binding.formExtra.companyNameInput.getText().toString();
                String uniCode = binding.formExtra.companyCodeInput.getText().toString();
                String address = binding.formExtra.addressInput.getText().toString();

                if (TextUtils.isEmpty(company) || TextUtils.isEmpty(uniCode) || TextUtils.isEmpty(address)) {
                    result = false;
                }
            }
            break;
            case 8: {
                String name = binding.editName.getText().toString();
                String uniCode = binding.editBuyerId.getText().toString();

                // Type 8 needs both the name and the buyer ID. The buyer ID is read from the
                // editBuyerId field and sent as buyerID.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(uniCode)) {
                    result = false;
                }
            }
            break;
        }

        return result;
    }

    /**
     * True when the first point model of the first activity has code 1. It calls get(0) on both
     * lists, so the event detail must carry at least one activity with at least one point model
     * entry.
     */
    private boolean isPointPayment() {
        return eventDetail.getFunActivity().get(0).getPointModel().get(0) != null && eventDetail.getFunActivity().get(0).getPointModel().get(0).getCode() == 1;
    }

    /**
     * Chooses between the two buyer types for point-paid events, then updates the buyer form for
     * the chosen row.
     */
    private void showBuyerTypeOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setTitle(getString(R.string.cart_view_placeholder_invoice_buyer_type));

        ArrayAdapter adapter = new ArrayAdapter(baseActivity, R.layout.simple_list_item);
        adapter.addAll(buyerTypeNames);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    invoiceTypeId = 7;
                } else {
                    invoiceTypeId = 8;
                }

                updateBuyerForm(which);
            }
        });

        builder.show();
    }

    /**
     * Hands the sign-up button and its click handler to the parent step fragment. This fragment
     * must be a child of FunActivityFirstStepFragment, or the cast throws.
     */
    private void showSubmitButton() {
        ((FunActivityFirstStepFragment) getParentFragment()).setSubmitButton(true, R.string.event_button_signup, submitClickListener);
    }

    /**
     * Fills the given town spinner with the area names in list order and reselects selectedTown.
     * That keeps a saved town on the first load and gives position 0 after a city change.
     */
    private void setupTownSpinner(Spinner townSpinner, ArrayList<TownEntity> towns) {
        List<String> areas = new ArrayList<>();
        for (TownEntity tmp : towns) {
            areas.add(tmp.getArea());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(baseActivity, R.layout.spinner_simple_item, areas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        townSpinner.setAdapter(adapter);
        townSpinner.setSelection(selectedTown);
    }

    /**
     * Shows the ticket total and picks the payment mode. A zero total needs no payment, using the
     * receipt variant for point-paid events. Otherwise, in-app payment shows the point selector
     * and asks the view model for the point discount, whose answer arrives in
     * observePointCalculates. Organizer payment is shown directly with no discount. For example, a
     * total of 0 on an event without point payment gives NO_NEED_PAY.
     */
    private void refreshAmount() {
        int total = calculateTotal();
        binding.textCount.setText("$" + total);
        // Hidden by default and shown again only on the in-app payment branch below.
        binding.profileHeader.pointSelector.setVisibility(View.GONE);

        if (total == 0 && !isPointPayment()) {
            updatePaymentMethod(0, total, PaymentMethod.NO_NEED_PAY);
        } else if (total == 0 && isPointPayment()) {
            updatePaymentMethod(0, total, PaymentMethod.NO_NEED_PAY_RECEIPT);
        } else {
            if (isStayfunPayment) {
                binding.profileHeader.pointSelector.setVisibility(View.VISIBLE);
                // Uses the pointIndex picked in setupPointDiscount, so that step must run before
                // this one.
                viewModel.loadPointCalculation(pointIndex, calculateTotal());
            } else {
                updatePaymentMethod(0, total, PaymentMethod.BY_HOST_ORGANIZED);
            }
        }
    }

    /**
     * Shows each non-empty error message from the view model in a dialog whose dismiss and confirm
     * callbacks do nothing; null or empty messages are ignored.
     */
    private void observePaymentUrl() {
        viewModel.observeError(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                final String message = (String) object;

                if (message != null && !message.isEmpty()) {
                    showDialog(message, new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Sets up the point discount row. With points, the picker opens only when there is more than
     * one point kind. The default choice is the first kind whose available points are above zero;
     * if none has any, pointIndex and pointName keep their earlier values. Without points, the row
     * shows the no-point label and pointIndex becomes -1.
     */
    private void setupPointDiscount() {

        if (eventDetail.getFunActivity().get(0).hasPoint()) {

            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.profileHeader.pointSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventDetail.getFunActivity().get(0).getPointModel().size() > 1) {
                        PointPickerSheet sheet = new PointPickerSheet(binding.bottomLayout, new PointPickerSheet.PointSelectListener() {
                            @Override
                            public void onPointSelected(int code, String point) {
                                // A new choice updates both labels and asks for a fresh
                                // calculation, which again lands in observePointCalculates.
                                pointIndex = code;
                                pointName = point;
                                binding.profileHeader.pointText.setText("使用" + point + "折抵");
                                binding.textConfirm.setText(point + "折抵");
                                viewModel.loadPointCalculation(pointIndex, calculateTotal());
                            }
                        });

                        sheet.showPoints(eventDetail.getFunActivity().get(0).getPointModel(), pointIndex, pointName);
                        sheet.show();
                    }
                }
            });
            if (eventDetail.getFunActivity().get(0).getPointModel().size() > 1) {
                binding.profileHeader.pointArrow.setVisibility(View.VISIBLE);
            } else {
                binding.profileHeader.pointArrow.setVisibility(View.GONE);
            }

            for (int i = 0; i < eventDetail.getFunActivity().get(0).getPointModel().size(); i++) {
                if (eventDetail.getFunActivity().get(0).getPointModel().get(i).getAvailablePoint() > 0) {
                    binding.profileHeader.pointText.setText("使用" + eventDetail.getFunActivity().get(0).getPointModel().get(i).getName() + "折抵");
                    binding.textConfirm.setText(eventDetail.getFunActivity().get(0).getPointModel().get(i).getName() + "折抵");
                    pointName = eventDetail.getFunActivity().get(0).getPointModel().get(i).getName();
                    pointIndex = eventDetail.getFunActivity().get(0).getPointModel().get(i).getCode();
                    break;
                }
            }

        } else {
            binding.bottomLayout.setVisibility(View.INVISIBLE);
            binding.profileHeader.pointText.setVisibility(View.GONE);
            binding.profileHeader.pointArrow.setVisibility(View.GONE);
            binding.profileHeader.noPointLabel.setVisibility(View.VISIBLE);
            pointIndex = -1;
        }

    }

    /**
     * Mirrors the view model's loading flag onto the shared loading indicator. The value is cast
     * to boolean, so it has to be a non-null Boolean.
     */
    private void observeLoading() {
        viewModel.observeLoading(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                boolean isLoading = (boolean) object;
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Turns a point calculation into a payment mode. Only the first entry whose type equals the
     * normal point label counts, and its amount is the discount. If the total minus the discount
     * is above zero, the card method is used; otherwise no payment is needed. Each uses its
     * receipt variant for point-paid events. For example, total 1200 with discount 300 leaves 900,
     * so card; discount 1200 leaves 0, so no payment. With no matching entry the discount is 0 and
     * the card method stays.
     */
    private void observePointCalculates() {
        viewModel.observePointCalculations(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                List<PointCalculateEntity> pointCalculates = (List<PointCalculateEntity>) object;
                String normalPoint = getString(R.string.points_text_type_normal);
                int pointDiscount = 0;
                CheckoutFragment.PaymentMethod paymentMethod = PaymentMethod.BY_CREDIT_CARD;

                CheckoutFragment.this.pointCalculates.clear();
                CheckoutFragment.this.pointCalculates.addAll(pointCalculates);

                if (isPointPayment()) {
                    paymentMethod = PaymentMethod.BY_CREDIT_CARD_RECEIPT;
                } else {
                    paymentMethod = PaymentMethod.BY_CREDIT_CARD;
                }

                for (PointCalculateEntity tmp : pointCalculates) {
                    if (normalPoint.equalsIgnoreCase(tmp.getPointType())) {
                        pointDiscount = tmp.getPointAmount();
                        if (calculateTotal() - pointDiscount > 0) { // 需付款
                            if (isPointPayment()) {
                                paymentMethod = PaymentMethod.BY_CREDIT_CARD_RECEIPT;
                            } else {
                                paymentMethod = PaymentMethod.BY_CREDIT_CARD;
                            }
                        } else { // 不需付款
                            if (isPointPayment()) {
                                paymentMethod = PaymentMethod.NO_NEED_PAY_RECEIPT;
                            } else {
                                paymentMethod = PaymentMethod.NO_NEED_PAY;
                            }
                        }
                        break;
                    }
                }

                // The total and the discount are passed separately, and updatePaymentMethod shows
                // their difference as the amount due.
                updatePaymentMethod(pointDiscount, calculateTotal(), paymentMethod);

                // Only the plain card method uses the invoice type form, so the form is redrawn
                // for the current invoiceTypeId; the receipt variant uses the buyer type row
                // instead.
                if (paymentMethod == PaymentMethod.BY_CREDIT_CARD) {
                    updateInvoiceForm(invoiceTypeId);
                }
            }
        });
    }

    /**
     * Delivers each town list to whichever spinner setupInvoiceSpinners last stored in
     * townSpinner.
     */
    private void observeTowns() {
        viewModel.observeTowns(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                ArrayList<TownEntity> towns = (ArrayList<TownEntity>) object;
                setupTownSpinner(townSpinner, towns);
            }
        });
    }

    /**
     * Shown when the card page reports a cancel. It has an empty title, and its close button
     * carries no action.
     */
    private void showPaymentCanceled() {
        DialogUtils.showCustomDialog(getContext(),
                R.drawable.ic_icon_dialog_error_alert,
                "",
                StayFunApplication.getAppContext().getString(R.string.message_payment_canceled),
                getString(R.string.close_text),
                null,
                null,
                null
        );
    }

    /**
     * Shows the card page's own message; closing it opens the order list.
     */
    private void showTransactionMessage(String message) {
        DialogUtils.showCustomDialog(getContext(),
                R.drawable.ic_icon_dialog_error_alert,
                StayFunApplication.getAppContext().getString(R.string.alt_payment_page_error),
                message,
                getString(R.string.close_text),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrderList();
                    }
                },
                null,
                null
        );
    }

    /**
     * Used when the submit response has no amount owed or no payment URL; confirming opens the
     * order list.
     */
    private void showPaymentError() {
        DialogUtils.showCustomDialog(getContext(),
                R.drawable.ic_icon_dialog_error_alert,
                StayFunApplication.getAppContext().getString(R.string.payment_error_title),
                StayFunApplication.getAppContext().getString(R.string.payment_error_message),
                getString(R.string.dialog_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrderList();
                    }
                },
                null,
                null
        );
    }

    /**
     * Result dialog with a title and message chosen by the caller; confirming opens the order
     * list.
     */
    private void showErrorDialog(String title, String message) {
        DialogUtils.showCustomDialog(getContext(),
                R.drawable.ic_icon_dialog_error_alert,
                title,
                message,
                getString(R.string.dialog_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrderList();
                    }
                },
                null,
                null
        );
    }

    /**
     * Renders the payment summary. invoiceTypeId becomes 6 whenever nothing is paid or the
     * organizer collects payment, so submission sends type 6 in those cases. The discount shows as
     * "-$300", and the amount due is total minus discount, so 1200 - 300 gives "$900". The buyer
     * type row is shown only for point-paid events, and the invoice type row only for other
     * events. Either row is clickable, with its arrow shown, only when the method allows an
     * invoice choice.
     */
    private void updatePaymentMethod(int discount, int total, PaymentMethod paymentMethod) {
        if (total == 0 || (paymentMethod == PaymentMethod.NO_NEED_PAY) || paymentMethod == PaymentMethod.NO_NEED_PAY_RECEIPT || !isStayfunPayment) {
            invoiceTypeId = 6;
        }
        binding.labelTitle.setText("-$" + discount);
        binding.textHint.setText("$" + (total - discount));
        // When no point has been picked, the label falls back to the first point model's name.
        if (!TextUtils.isEmpty(pointName)) {
            binding.textConfirm.setText(pointName + "折抵");
        } else {
            if (eventDetail.getFunActivity().get(0).getPointModel().get(0) != null) {
                binding.textConfirm.setText(eventDetail.getFunActivity().get(0).getPointModel().get(0).getName() + "折抵");
            }
        }
        binding.imageClear.setVisibility(View.GONE);
        binding.labelCatalog.setText(paymentMethod.getPaymentMethodTextId());

        final boolean isInvoiceClickable = paymentMethod.isEnabledInvoiceTypeClick();
        binding.avatarLayout.setVisibility(isPointPayment() ? View.VISIBLE : View.GONE);
        binding.labelDescription.setText(paymentMethod.getInvoiceTypeTextId());
        binding.avatarLayout.setEnabled(isInvoiceClickable);
        binding.imageAvatar.setVisibility(isInvoiceClickable ? View.VISIBLE : View.GONE);
        binding.catalogLayout.setVisibility(isPointPayment() ? View.GONE : View.VISIBLE);
        binding.textSelected.setText(paymentMethod.getInvoiceTypeTextId());
        binding.catalogLayout.setEnabled(isInvoiceClickable);
        binding.imageArrow.setVisibility(isInvoiceClickable ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers all four observers. It is called before refreshAmount, so the point calculation
     * that refreshAmount triggers already has a listener.
     */
    private void observeViewModel() {
        observeLoading();
        observePaymentUrl();
        observePointCalculates();
        observeTowns();
    }

    /**
     * Set-up order: initData supplies the data and the view model, the observers are attached, and
     * the list is built. Next the point choice is fixed, and only then is the total computed and
     * the payment mode requested. The submit button comes last.
     */
    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        initData();
        observeViewModel();
        setupTicketList();
        setupPointDiscount();
        refreshAmount();
        showSubmitButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request 5 is the credit card payment page
        if (requestCode == 5) {
            // Result codes: 1 means the page reported success (as the other card page callers
            // read it) and 2 means a message in the "transactionMessage" extra. 0 is
            // Activity.RESULT_CANCELED, so leaving the page with back also shows the canceled
            // dialog. Request code 5 matches the startActivityForResult calls in
            // TransactionCallback.
            if (resultCode == 1) {
                navigateNext();
            } else if (resultCode == 2) {
                showTransactionMessage(data.getStringExtra("transactionMessage"));
            } else if (resultCode == 0) {
                showPaymentCanceled();
            }
        }
    }


    /**
     * Inflates the layout and wires the buyer type and invoice type rows to their dialogs. Every
     * later step in onActivityCreated uses the binding created here.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle state) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_fun_activity_summary, viewGroup, false);

        // invoice buyer type setting
        binding.avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyerTypeOptions();
            }
        });

        // invoice type setting
        binding.catalogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvoiceTypeOptions();
            }
        });

        return binding.getRoot();
    }

    /**
     * viewModel is still null if initData never ran, so it is checked before the repositories are
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.disposeRepositories();
        }
    }

    /**
     * Marks the fourth step in the parent's step indicator each time the page resumes. It relies
     * on the same parent fragment type as showSubmitButton.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((FunActivityFirstStepFragment) getParentFragment()).showStep(FunActivityFirstStepFragment.StepIndicator.FOURTH_STEP);
    }

    /**
     * Passes the order and event details to the hosting activity's confirm dialog. The host must
     * be FunActivityEventFragmentActivity.
     */
    @Override
    public void onEnterPage() {
        ((FunActivityEventFragmentActivity) getActivity()).showConfirmDialog(orderData.getFunActivitySerialno(), orderData.getOrderNumber(), eventDetail, signUp);
    }

    /**
     * Reached when the card page returns result 1; it shows the sign-up success message.
     */
    @Override
    public void navigateNext() {
        DialogUtils.showMessageRes(getActivity(), R.string.fun_activity_activity_tips, R.string.message_fun_activity_signup_succeeded);
    }

    /**
     * Handles the order submit response. Both success paths store the transaction for
     * openOrderList and open the card payment page when cash is owed and a payment URL exists;
     * otherwise they show a result dialog.
     */
    class TransactionCallback extends BaseApiCallback<Transaction> {

        public TransactionCallback() {
            super(baseActivity);
        }

        @Override
        public TypeToken<Transaction> getTypeToken() {
            return new TypeToken<Transaction>() {
            };
        }

        /**
         * Hides the loading indicator on error before the base class decides whether to show the
         * error.
         */
        @Override
        public boolean shouldShowError(String message, String syscode) {
            hideLoading();
            return super.shouldShowError(message, syscode);
        }

        /**
         * After the base handling, shows the server message in a dialog whose close button does
         * nothing.
         */
        @Override
        public void retry(String syscode, String message) {
            super.retry(syscode, message);

            DialogUtils.showCustomDialog(baseActivity, R.drawable.ic_icon_dialog_error_alert, "System", message, StayFunApplication.getAppContext().getString(R.string.close_text),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }, null, null
            );
        }

        @Override
        public void onData(Transaction transaction) {
            hideLoading();
            CheckoutFragment.this.transaction = transaction;

            int cashAmount = transaction.getCashAmount();
            String paymentUrl = transaction.getPaymentUrl();

            // Both conditions are needed. A positive cash amount with an empty URL, or a URL with
            // nothing owed, falls through to the error dialog.
            if (cashAmount > 0 && !TextUtils.isEmpty(paymentUrl)) {
                Intent intent = CreditCardPaymentActivity.createAltPaymentIntent(baseActivity, getString(R.string.credit_card_title), paymentUrl, transaction.getOrderNo());
                baseActivity.startActivityForResult(intent, 5);
            } else {
                showPaymentError();
            }
        }

        @Override
        public void onSuccessWithSyscode(Transaction transaction, String syscode) {
            hideLoading();
            CheckoutFragment.this.transaction = transaction;

            int cashAmount = transaction.getCashAmount();
            String paymentUrl = transaction.getPaymentUrl();

            if (cashAmount > 0 && !TextUtils.isEmpty(paymentUrl)) {
                Intent intent = CreditCardPaymentActivity.createAltPaymentIntent(baseActivity, getString(R.string.credit_card_title), paymentUrl, transaction.getOrderNo());
                baseActivity.startActivityForResult(intent, 5);
            } else {
                String title = StayFunApplication.getAppContext().getString(R.string.payment_error_title);
                String message = StayFunApplication.getAppContext().getString(R.string.payment_error_message);

                // Syscodes 6003, 6004 and 6005 replace the generic error with messages saying the
                // sign-up is complete and that review, the waitlist or both are pending. Any other
                // code keeps the generic text. syscode must not be null, since equals is called on
                // it.
                if (syscode.equals("6005")) {
                    title = "請靜候審查與遞補結果";
                    message = "您已報名完成，請至會員專區查看備取號碼，並靜候主辦單位審查資格及公告遞補人員";
                } else if (syscode.equals("6004")) {
                    title = "請靜候審查結果";
                    message = "您已報名完成，請靜候主辦單位審查資格";
                } else if (syscode.equals("6003")) {
                    title = "請靜候遞補結果";
                    message = "您已報名完成，請至會員專區查看備取號碼，並靜候主辦單位公告遞補人員";
                }

                showErrorDialog(title, message);
            }
        }
    }

    /**
     * One ticket row. Its name, count (ticketAmount) and unit price feed the list and
     * calculateTotal; the id, host and order number appear only in toString.
     */
    class TicketInfo {
        private String ticketName;
        private int ticketAmount;
        private int ticketPrice;
        private String ticketId;
        private String mBrand;
        private String mOrderNo;

        public TicketInfo(String ticketName, int ticketAmount, int ticketPrice, String ticketId, String brand, String orderNo) {
            this.ticketName = ticketName;
            this.ticketAmount = ticketAmount;
            this.ticketPrice = ticketPrice;
            this.ticketId = ticketId;
            this.mBrand = brand;
            this.mOrderNo = orderNo;
        }

        public int getTicketAmount() {
            return ticketAmount;
        }

        public String getTicketName() {
            return ticketName;
        }

        public int getTicketPrice() {
            return ticketPrice;
        }

        @Override
        public String toString() {
            return "TicketInfo{" +
                    "mTicketName='" + ticketName + '\'' +
                    ", mTicketAmount=" + ticketAmount +
                    ", mTicketPrice=" + ticketPrice +
                    ", mTicketId='" + ticketId + '\'' +
                    ", mBrand='" + mBrand + '\'' +
                    ", mOrderNo='" + mOrderNo + '\'' +
                    '}';
        }
    }

    /**
     * Pairs each sign-up count with the first coupon whose serial number matches its key, ignoring
     * case, so the result follows the order of ticketCountList. Keys with no matching coupon are
     * dropped and add nothing to the total. For example, keys A and B with coupons a and c give
     * one row, for A.
     */
    private List<TicketInfo> buildTicketList(
            ArrayList<SignUpValue> ticketCountList,
            ArrayList<FunActivityCoupon> coupons,
            FunActivityEventsDetail eventDetail,
            FunActivitySignUp signUp
    ) {
        List<TicketInfo> tickets = new ArrayList<>();
        for (SignUpValue v : ticketCountList) {
            for (FunActivityCoupon tmp : coupons) {
                if (v.getKey().equalsIgnoreCase(tmp.getSerialno())) {
                    tickets.add(new TicketInfo(tmp.getCouponName(), v.getValue(), tmp.getCouponPrice(), tmp.getSerialno(), eventDetail.getFunActivity().get(0).getActiveHost(), signUp.getFunActivitySerialno()));
                    break;
                }
            }
        }
        return tickets;
    }

    /**
     * Builds the submit parameters: four base fields, then the extra fields of the chosen invoice
     * type. Types 1, 6 and 7 add nothing. The switch reads the field invoiceTypeId; the only
     * caller passes that same field as invoiceType, so the two agree.
     */
    private HashMap<String, String> buildPaymentParams(String serialNo, String orderNo, int orderAmount, int invoiceType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("funActivitySerialno", serialNo);
        params.put("orderNumber", orderNo);
        params.put("amount", String.valueOf(orderAmount));
        params.put("invoiceType", String.valueOf(invoiceType));

        switch (invoiceTypeId) {
            // The mobile carrier type sends its code as carrierId, the same key that type 4 uses.
            case 3:
                // mobile
                String mobileCode = binding.formDetail.editField.getText().toString();
                params.put("carrierId", mobileCode);
                break;
            case 2: {
                // address
                String name = binding.actionsLayout.nameInput.getText().toString();
                // getSelectedItem is read from both spinners, so the city and town lists must
                // already be loaded when type 2 is submitted.
                String city = binding.actionsLayout.citySpinner.getSelectedItem().toString();
                String town = binding.actionsLayout.townSpinner.getSelectedItem().toString();
                String address = binding.actionsLayout.addressInput.getText().toString();
                params.put("buyerName", name);
                // City, town and street are joined with no separator, e.g. "A" + "B" + "12 C Rd"
                // gives "AB12 C Rd". The nameInput text is sent as buyerName, and the
                // addressInput text becomes the street part.
                params.put("buyerAddress", city + town + address);
            }
            break;
            case 4: {
                String personCode = binding.topBar.editText.getText().toString();
                params.put("carrierId", personCode);
            }
            break;
            // The company type sends the company name as buyerName and the company code as
            // buyerID, with the address joined the same way as for type 2.
            case 5: {
                // company
                String companyName = binding.formExtra.companyNameInput.getText().toString();
                String uniCode = binding.formExtra.companyCodeInput.getText().toString();
                String city = binding.formExtra.citySpinner.getSelectedItem().toString();
                String town = binding.formExtra.townSpinner.getSelectedItem().toString();
                String address = binding.formExtra.addressInput.getText().toString();
                params.put("buyerName", companyName);
                params.put("buyerID", uniCode);
                params.put("buyerAddress", city + town + address);
            }
            break;
            case 8: {
                // buyer name and ID
                String name = binding.editName.getText().toString();
                String buyerId = binding.editBuyerId.getText().toString();
                params.put("buyerName", name);
                params.put("buyerID", buyerId);
            }
            break;
        }

        return params;
    }

    /**
     * Sums unit price times count over all tickets, so 2 × 500 plus 1 × 300 gives 1300. An empty
     * list gives 0, which refreshAmount treats as nothing to pay.
     */
    private int calculateTotal() {
        int total = 0;
        for (TicketInfo tmp : tickets) {
            total += (tmp.getTicketPrice() * tmp.getTicketAmount());
        }
        return total;
    }

    /**
     * Opens the main screen on the order list route. The order number is added only after a submit
     * response has set transaction.
     */
    private void openOrderList() {
        Bundle bundle = new Bundle();
        if (transaction != null) {
            bundle.putString("order_no", transaction.getOrderNo());
        }
        Bundle extras = new Bundle();
        startActivity(MainActivity.createIntent(baseActivity, new String[]{"funevents", "funactivity_order"}, bundle, extras));
    }

    /**
     * Shows the form for the given invoice type and hides the others. Types 1 to 5 take their
     * label from invoiceTypeNames at index type - 1, so type 3 uses index 2. Any other type, such
     * as 6, keeps the none label with every form hidden. Type 1 shows its label at size 12, and
     * the rest at 14.
     */
    private void updateInvoiceForm(int invoiceType) {
        String invoiceName = getString(R.string.invoice_type_none);

        int inviteVisibility = View.GONE;
        int mobileCodeVisibility = View.GONE;
        int personCodeVisibility = View.GONE;
        int companyVisibility = View.GONE;
        int subtitleTextSize = 14;

        switch (invoiceType) {
            case 1:
                invoiceName = invoiceTypeNames[invoiceType - 1];
                subtitleTextSize = 12;
                break;
            case 2:
                inviteVisibility = View.VISIBLE;
                invoiceName = invoiceTypeNames[invoiceType - 1];
                bindPersonalInvoice();
                break;
            case 3:
                invoiceName = invoiceTypeNames[invoiceType - 1];
                mobileCodeVisibility = View.VISIBLE;
                // The carrier forms are refilled from the last saved codes each time they are
                // shown.
                binding.formDetail.editField.setText(KeyboardUtils.getStringPref("pref_invoice_mobiel_code", getActivity()));
                break;
            case 4:
                invoiceName = invoiceTypeNames[invoiceType - 1];
                personCodeVisibility = View.VISIBLE;
                binding.topBar.editText.setText(KeyboardUtils.getStringPref("pref_invoice_person_code", getActivity()));
                break;
            case 5:
                invoiceName = invoiceTypeNames[invoiceType - 1];
                companyVisibility = View.VISIBLE;
                bindCompanyInvoice();
                break;
        }

        binding.actionsLayout.container.setVisibility(inviteVisibility);
        binding.formDetail.container.setVisibility(mobileCodeVisibility);
        binding.topBar.inputLayout.setVisibility(personCodeVisibility);
        binding.formExtra.container.setVisibility(companyVisibility);
        binding.textSelected.setText(invoiceName);
        binding.textSelected.setTextSize(subtitleTextSize);
    }

    /**
     * Shows the extra name and ID fields only for buyer type 8 and labels the row with the picked
     * buyer type. index must be 0 or 1 to fit buyerTypeNames.
     */
    private void updateBuyerForm(int index) {
        switch (invoiceTypeId) {
            case 7:
                binding.content.setVisibility(View.GONE);
                break;
            case 8:
                binding.content.setVisibility(View.VISIBLE);
                break;
        }
        binding.labelDescription.setText(buyerTypeNames[index]);
    }

    /**
     * Binds a pair of city and town spinners. When a city is selected, the listener records this
     * town spinner and asks the view model for that city's towns, and the reply fills the spinner
     * through observeTowns.
     */
    private void setupInvoiceSpinners(Spinner citySpinner, Spinner townSpinner) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(baseActivity,
                R.array.county_names, R.layout.spinner_simple_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(adapter);
        citySpinner.setSelection(selectedCity);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String item = (String) adapterView.getAdapter().getItem(position);
                // Only a real change of city clears the town, so a callback for the city that is
                // already selected keeps the saved town.
                if (position != selectedCity) {
                    selectedCity = position;
                    selectedTown = 0;
                }
                CheckoutFragment.this.townSpinner = townSpinner;
                viewModel.loadTowns(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        townSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedTown = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Payment modes. Each carries the payment method label, the invoice row label and whether the
     * invoice row can be tapped; only the two card modes allow tapping.
     */
    enum PaymentMethod {
        NO_NEED_PAY(R.string.payment_type_auto, R.string.invoice_type_none, false),
        NO_NEED_PAY_RECEIPT(R.string.payment_type_auto, R.string.invoice_type_auto, false),
        BY_HOST_ORGANIZED(R.string.payment_type_offline, R.string.invoice_type_offline, false),
        BY_CREDIT_CARD(R.string.payment_type_stayfun, R.string.invoice_type_hint, true),
        BY_CREDIT_CARD_RECEIPT(R.string.payment_type_stayfun, R.string.invoice_type_buyer, true),;

        private int mPaymentMethodTextId;
        private int mInvoiceTypeTextId;
        private boolean mIsEnabledInvoiceTypeClick;

        PaymentMethod(int paymentMethodTextId, int invoiceTypeTextId, boolean isInvoiceClickable) {
            mPaymentMethodTextId = paymentMethodTextId;
            mInvoiceTypeTextId = invoiceTypeTextId;
            mIsEnabledInvoiceTypeClick = isInvoiceClickable;
        }

        public int getInvoiceTypeTextId() {
            return mInvoiceTypeTextId;
        }

        public int getPaymentMethodTextId() {
            return mPaymentMethodTextId;
        }

        public boolean isEnabledInvoiceTypeClick() {
            return mIsEnabledInvoiceTypeClick;
        }
    }
}
