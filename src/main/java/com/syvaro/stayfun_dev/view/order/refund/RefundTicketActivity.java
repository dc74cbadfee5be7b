/*
 * Hosts the refund flow for one order and decides what to show from the launching intent's extras.
 * The two createIntent overloads write either a coupon order or an event order with its tickets,
 * and showRefundFragment reads those keys on first creation to add a CouponRefundStepFragment. The
 * back key and the toolbar's right button both go through onBackPressed, which asks for
 * confirmation through one held alert dialog before leaving. onDestroy closes that dialog.
 */
package com.syvaro.stayfun_dev.view.order.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityTicketInfo;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import app.databinding.ActivityRefundTicketBinding;

import couponrefund.CouponRefundStepFragment;

import java.util.ArrayList;

public class RefundTicketActivity extends BaseActivity implements View.OnClickListener {

    // Binding
    public ActivityRefundTicketBinding binding;

    // Dialog
    public MessageDialogProvider alertDialog;

    public static Intent createIntent(Context context, OrderCouponInfoEntity orderEntity) {
        // Coupon-order entry: showRefundFragment reads this extra back with getSerializableExtra
        // under the same key and casts it to OrderCouponInfoEntity.
        Intent intent = new Intent(context, RefundTicketActivity.class);
        intent.putExtra("order_entity", orderEntity);
        return intent;
    }

    /** An event order: the extra funActivityInfo tells it from a coupon order; the keys are TicketListFragment's. */
    public static Intent createIntent(Context context, String orderNumber, BaseFunActivity funActivity, ArrayList<FunActivityTicketInfo> tickets) {
        Intent intent = new Intent(context, RefundTicketActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("funActivityInfo", funActivity);
        intent.putParcelableArrayListExtra("funActivityTicketInfo", tickets);
        return intent;
    }

    public final void replaceFragment(Fragment fragment) {
        // Adds rather than replaces and never calls addToBackStack, so this method does not raise
        // the back stack count that onBackPressed checks.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, fragment);
        transaction.commit();
    }

    public final MessageDialogProvider showDialog(String title,
                                                  String message,
                                                  String positiveText,
                                                  String negativeText,
                                                  DialogCallback callback) {
        // Only one dialog is kept: an earlier one is dismissed before alertDialog is overwritten.
        // The returned provider is not yet visible, so the caller must call showDialog on it, as
        // onBackPressed does.
        if (alertDialog != null) {
            alertDialog.dismissDialog();
        }
        alertDialog = new MessageDialogProvider(this, R.mipmap.ic_dialog_alert, title, message, positiveText, negativeText);
        alertDialog.setListener(callback);
        return alertDialog;
    }

    public final void dismissRefundDialog() {
        if (alertDialog != null) {
            alertDialog.dismissDialog();
        }
    }

    public final void showRefundFragment() {
        try {
            Intent intent = getIntent();
            // The event-order check comes first, so an intent with funActivityInfo gets the whole
            // extras bundle even if it also holds order_entity.
            if (intent != null && intent.hasExtra("funActivityInfo")) {
                replaceFragment(CouponRefundStepFragment.newInstance(intent.getExtras()));
                return;
            }
            // With neither key present the content area stays empty. An exception below is only
            // printed and has the same result.
            if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("order_entity")) {
                return;
            }
            /**
             * 取得交易資料
             */
            OrderCouponInfoEntity ordeEntity = (OrderCouponInfoEntity) intent.getSerializableExtra("order_entity");
            replaceFragment(CouponRefundStepFragment.newInstance(ordeEntity, ordeEntity.getRefundableExchangeCodes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With no back-stack entries, leaving needs confirmation. Otherwise back only pops the top
        // entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showDialog(
                    StayFunApplication.getAppContext().getString(R.string.refund_ticket_dialog_title),
                    StayFunApplication.getAppContext().getString(R.string.refund_ticket_dialog_message),
                    StayFunApplication.getAppContext().getString(R.string.refund_ticket_dialog_cancel),
                    StayFunApplication.getAppContext().getString(R.string.refund_ticket_dialog_remain),
                    new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Calls the base back handling, not this override, so confirming does
                            // not open the dialog again.
                            RefundTicketActivity.super.onBackPressed();
                        }

                        @Override
                        public void onDismiss() {

                        }
                    }
            ).showDialog();
        } else {
            getSupportFragmentManager().popBackStack();

        }
    }

    @Override
    public void onClick(View view) {
        // The toolbar's right button, registered in onCreate, is handled like the back key,
        // including the confirmation dialog.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Bind the content view */
        binding = DataBindingUtil.setContentView(this, R.layout.toolbar_wrapper);
        /* Set up the toolbar */
        setBinding(binding.toolbarInclude);
        /* Initialize the title in the app bar */
        setToolbarTitle(getString(R.string.refund_title));
        setRightButton(getString(R.string.cancel), this);

        // Only on first creation: after recreation the fragment manager restores the added
        // fragment, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            showRefundFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open so it is not left showing for a destroyed activity.
        dismissRefundDialog();
    }
}
