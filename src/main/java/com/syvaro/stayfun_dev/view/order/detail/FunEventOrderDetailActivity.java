/*
 * Shows a paid event order, requested by the serial number from the intent once the loading, error
 * and order observers are registered. An order is rendered only when it has both activity info and
 * order info. The row is then cleared and refilled in a fixed order, with an ad appended last if
 * one arrives. Whether the event organizer handles payment decides whether the invoice view, the
 * card payment view or the organizer payment view appears. The refund button exists only when
 * there are unused tickets, and any return from the refund screen reloads the order.
 */
package com.syvaro.stayfun_dev.view.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.databinding.ActivityOrderDetailBinding;
import app.logging.AdsManager;
import app.order.view.OrderItemViewFactory;
import app.order.view.OrderViewFactory;

import alert.AlertCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityTicketInfo;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.AdsTypeEntity;
import com.syvaro.stayfun_dev.entity.FunActivityOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.FunActivityTicketInfoEntity;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.view.order.refund.RefundTicketActivity;
import com.syvaro.stayfun_dev.viewmodel.order.OrderDetailViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 付費活動訂單
 */
public class FunEventOrderDetailActivity extends BaseActivity {

    /**
     * Bound in onCreate. buttonRow holds every detail view, and panel is passed to setBinding.
     */
    public ActivityOrderDetailBinding contentBinding;

    public OrderDetailViewModel viewModel;

    /**
     * Creates each detail view for buttonRow, including the ad view.
     */
    public OrderViewFactory adsFactory;

    /**
     * A new callback on each call, passed to the ticket codes view. It shows an alert with a fixed
     * title and the two strings it receives.
     */
    public final AlertCallback createErrorListener() {
        return new AlertCallback() {
            @Override
            public void onAlert(String s, String s1) {
                showAlertDialog("狀態異常", s, s1, null, null);
            }
        };
    }

    public final void initViewModel() {
        // The factory is bound to contentBinding.buttonRow, so contentBinding must be set first, as onCreate
        // does.
        adsFactory = new OrderItemViewFactory(contentBinding.buttonRow);
        viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
        viewModel.initApis(this);
    }

    /**
     * The serial number is read from the intent on every call rather than kept, so
     * onActivityResult can call this again. If the request throws, the message is shown in an
     * alert and the screen stays open.
     */
    public final void loadOrder() {
        try {
            String serialNo = getIntent().getStringExtra(KEY_SERIAL_NO);

            viewModel.requestFunActivityOrder(serialNo);
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(e.getMessage(), null);
        }
    }

    /**
     * A non-empty message shows an alert that closes the screen through backListener. A null or
     * empty message is ignored.
     */
    public final void observeError() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                if (msg == null || msg.isEmpty())
                    return;

                showAlertDialog(msg, backListener);
            }
        });
    }

    /**
     * A null value is ignored. Otherwise the dialog is shown or dismissed to match the flag.
     */
    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                if (isLoading == null)
                    return;

                if (isLoading)
                    showLoadingDialog();
                else
                    dismissLoadingDialog();
            }
        });
    }

    public final void observeOrder() {
        viewModel.observeFunActivityOrder(this, new Observer<FunActivityOrderDetailEntity>() {
            @Override
            public void onChanged(FunActivityOrderDetailEntity entity) {
                // Because of this guard, the add methods below call getFunActivityInfo and
                // getOrderInfo without null checks. An incomplete order leaves the current views
                // in place.
                if (entity == null || entity.getFunActivityInfo() == null || entity.getOrderInfo() == null)
                    return;

                // A refund reloads the order, so the row is emptied before rebuilding.
                contentBinding.buttonRow.removeAllViews();
                setToolbarTitle(entity.getFunActivityInfo().getActiveName());
                // The order of the appends is the order on screen. The ticket codes come before
                // the price and the ticket list after it.
                addRefundButton(entity);
                addOrderStatusView(entity);
                addActivityInfoView(entity);
                addTicketListWithListener(entity);
                addPriceView(entity);
                addTicketListView(entity);
                addPaymentView(entity);
                addInvoiceView(entity);
                addInvoiceDonationView(entity);

                //選填 ui 放在最後
                loadAds();
            }
        });
    }

    /**
     * Confirm leaves through onBackPressed with its slide animation, and dismiss does nothing.
     */
    public DialogCallback backListener = new DialogCallback() {
        @Override
        public void onConfirm() {
            onBackPressed();
        }

        @Override
        public void onDismiss() {}
    };

    /**
     * Dates are passed as the strings the activity info formats. The info's serial number goes in
     * as the last argument.
     */
    public final void addActivityInfoView(FunActivityOrderDetailEntity entity) {
        contentBinding.buttonRow.addView(
                adsFactory.createActivityInfoView(
                        entity.getFunActivityInfo().getActiveName(),
                        entity.getFunActivityInfo().getActiveBegindateString(),
                        entity.getFunActivityInfo().getActiveEnddateString(),
                        entity.getFunActivityInfo().getActivePlace(),
                        entity.getFunActivityInfo().getActiveAddr(),
                        entity.getFunActivityInfo().getSerialno()
                   )
        );
    }

    /**
     * Appended whenever the callback fires, after the current contents of the row. No ad, a null
     * image URL, or an error adds nothing.
     */
    public void loadAds() {
        AdsManager.getInstance().loadSecondAd(new AdsManager.AdsCallback() {
            @Override
            public void onAd(AdsTypeEntity entity) {
                if (entity != null && entity.getImageurl() != null) {
                    contentBinding.buttonRow.addView(
                            adsFactory.createAdView(entity.getImageurl(), entity.getLink())
                    );
                }
            }

            @Override
            public void onAds(List<AdsTypeEntity> adsList) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Uses the update time and the history list, where the coupon screen uses the order date and
     * exchange history.
     */
    public final void addOrderStatusView(FunActivityOrderDetailEntity entity) {
        contentBinding.buttonRow.addView(adsFactory.createOrderStatusView(
                entity.getOrderStatus(),
                entity.getOrderInfo().getOrderNumber(),
                entity.getUpdateTime(),
                entity.getHistories()
               )
        );
    }

    /**
     * Needs invoice type 1 to 5 and payment not handled by the organizer. For example, type 2 with
     * organizer payment adds nothing.
     */
    public void addInvoiceView(FunActivityOrderDetailEntity entity) {
        int invoiceKind = entity.getOrderInfo().getInvoiceType();
        if (invoiceKind > 0 && invoiceKind < 6 && !entity.getFunActivityInfo().isPaymentHandledByOrganizer()) {
            contentBinding.buttonRow.addView(adsFactory.createInvoiceView(
                  entity.getOrderInfo().getInvoiceType(),
                  entity.getOrderInfo().getInvoiceNo(),
                  entity.getOrderInfo().getCarrierId(),
                  entity.getOrderInfo().getBuyerName(),
                  entity.getOrderInfo().getBuyerAddress(),
                  entity.getOrderInfo().getBuyerID()
                  )
            );
        }
    }

    public final void addPriceView(FunActivityOrderDetailEntity entity) {
        contentBinding.buttonRow.addView(adsFactory.createOrderPriceView(
                entity.getOrdersDetailList(),
                entity.getOrderInfo().getTotalAmount(),
                entity.getOrderInfo().getPointAmount(),
                entity.getOrderInfo().getCashAmount(),
                entity.getOrderInfo().getPointPayTypeName()
                )
        );
    }

    /**
     * There are three outcomes. Not all points and no organizer gives the card payment view.
     * Organizer payment gives the organizer view, whatever the points. All points without an
     * organizer adds nothing.
     */
    public void addPaymentView(FunActivityOrderDetailEntity entity) {
        if (!entity.getOrderInfo().isFullPaymentByPoint() && !entity.getFunActivityInfo().isPaymentHandledByOrganizer()) {
            contentBinding.buttonRow.addView(
                    adsFactory.createPaymentView(
                            entity.getOrderInfo().getCardType(),
                            entity.getOrderInfo().getPayTypeName(),
                            entity.getOrderInfo().getBankShortName(),
                            entity.getOrderInfo().getCardNo()
                    )
            );
        } else if (entity.getFunActivityInfo().isPaymentHandledByOrganizer()) {
            contentBinding.buttonRow.addView(
                    adsFactory.createOrganizerPaymentView()
            );
        }
    }

    /**
     * Unlike addInvoiceView, this does not check organizer payment, so types 7 and 8 show the
     * donation view in either case.
     */
    public void addInvoiceDonationView(FunActivityOrderDetailEntity entity) {
        if (entity.getOrderInfo().getInvoiceType() == 7 || entity.getOrderInfo().getInvoiceType() == 8) {
            contentBinding.buttonRow.addView(adsFactory.createInvoiceDonationView(
                    entity.getOrderInfo().getInvoiceType(),
                    entity.getOrderInfo().getBuyerName(),
                    entity.getOrderInfo().getBuyerID())
            );
        }
    }

    /**
     * The unused tickets can be refunded: the refund screen lists them for choosing. The detail's
     * activity and tickets become the values TicketListFragment takes (same fields, as the app's
     * Gson reads them).
     */
    public void addRefundButton(final FunActivityOrderDetailEntity entity) {
        // The date deserializer lets Date fields be read while each entity is copied into the
        // refund types by a JSON round trip.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DataConverterTransformers.JsonDateDeserializer()).create();
        final ArrayList<FunActivityTicketInfo> tickets = new ArrayList<>();
        // Keeps only unused tickets. For example, three tickets with one unused give a list of
        // one.
        for (FunActivityTicketInfoEntity ticket : entity.getTicketInfoList()) {
            if (ticket.isUnused()) tickets.add(gson.fromJson(gson.toJson(ticket), FunActivityTicketInfo.class));
        }
        // With no unused tickets, no button is set and the title is hidden. The method returns
        // before converting the activity info.
        if (tickets.isEmpty()) {
            setTitleVisible(false);
            return;
        }
        final BaseFunActivity funActivity = gson.fromJson(gson.toJson(entity.getFunActivityInfo()), BaseFunActivity.class);
        // The intent carries the order number, the converted activity and the unused tickets. The
        // lambda captures them as they were when the button was set.
        setSecondaryButton(getString(R.string.refund), view -> startActivityForResult(
                RefundTicketActivity.createIntent(this, entity.getOrderInfo().getOrderNumber(), funActivity, tickets), REQUEST_REFUND_TICKET));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An event refund closes its screen without a result (OrderRefundFragment's exitListener
        // finishes only coupon refunds), so the order reloads whenever the refund screen returns.
        if (requestCode == REQUEST_REFUND_TICKET) loadOrder();
    }

    /**
     * This list view takes the full ticket list, used and unused, unlike the refund list.
     */
    public final void addTicketListView(FunActivityOrderDetailEntity entity) {
        contentBinding.buttonRow.addView(
                adsFactory.createTicketListView(entity.getTicketInfoList())
        );
    }

    /**
     * The codes view gets an error callback so it can raise the fixed-title alert.
     */
    public final void addTicketListWithListener(FunActivityOrderDetailEntity entity) {
        contentBinding.buttonRow.addView(adsFactory.createTicketCodesView(createErrorListener(), entity.getTicketInfoList()));
    }

    @Override
    public void onBackPressed() {
        // The slide animation is applied after super so that it affects the closing transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.anim_slide_out_right);
    }

    /**
     * Standard Activity methods
     **/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_noop);

        // No title is set here, so the toolbar shows the activity's name only once an order
        // arrives.
        contentBinding = DataBindingUtil.setContentView(this, R.layout.toggle_button_area);
        setBinding(contentBinding.panel);
        setHomeButtonEnabled(true);

        // initViewModel depends on contentBinding, and the observers must exist before loadOrder
        // starts the request.
        initViewModel();
        observeLoading();
        observeError();
        observeOrder();
        loadOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the view model's outstanding requests when the screen is destroyed.
        viewModel.cancelRequests();
    }

    /**
     * Activity Start
     **/

    // IntentKey
    private static final String KEY_SERIAL_NO = "serial_no";
    /**
     * The request code checked in onActivityResult to tell a return from the refund screen.
     */
    private static final int REQUEST_REFUND_TICKET = 12;

    /**
     * loadOrder reads the serial number stored here back under KEY_SERIAL_NO.
     */
    public static Intent createIntent(Context context, String serialNo) {
        Intent intent = new Intent(context, FunEventOrderDetailActivity.class);
        intent.putExtra(KEY_SERIAL_NO, serialNo);
        return intent;
    }
}
