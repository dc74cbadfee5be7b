/*
 * Sets up the screen in onCreate and then requests the order by serial number. initViewModel must
 * run after the content view is bound, and the observers are registered before loadOrder so they
 * see the loading flag, any error and the delivered order. For each order the detail views are
 * appended in a fixed order, and an ad may be appended last when its callback arrives. The refund
 * button checks the exchange codes and instalments, then runs a privacy check, then opens
 * RefundTicketActivity. Only a RESULT_OK return requests the order again.
 */
package com.syvaro.stayfun_dev.view.order.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.databinding.ActivityOrderDetailBinding;
import app.logging.AdsManager;
import app.order.view.OrderItemViewFactory;
import app.order.view.OrderViewFactory;
import app.privacy.PrivacyPresenter;

import alert.AlertCallback;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.AdsTypeEntity;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.view.order.refund.RefundTicketActivity;
import com.syvaro.stayfun_dev.viewmodel.order.OrderDetailViewModel;

import java.util.Iterator;
import java.util.List;

/**
 * Shows one coupon order, looked up by the serial number passed through createIntent, and lets the
 * user start a refund for it. The whole detail is rebuilt in contentBinding.buttonRow each time the
 * order is delivered.
 */
public class CouponOrderDetailActivity extends BaseActivity {

    /**
     * Set in onCreate from the toggle_button_area layout. Every detail view goes into its
     * buttonRow, and its panel is handed to setBinding.
     */
    public ActivityOrderDetailBinding contentBinding;

    public OrderDetailViewModel viewModel;

    /**
     * Builds every detail view, not only the ad. Each view it creates is appended to buttonRow by
     * the caller.
     */
    public OrderViewFactory adsFactory;

    /**
     * Filled by loadOrder and read again by onActivityResult. It is null until loadOrder runs, or
     * when the intent has no serial number extra.
     */
    public String serialNo;

    /**
     * Each call returns a new callback for the exchange codes view. The callback shows an alert
     * with a fixed title and the two strings it is given.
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
        // The factory is bound to buttonRow, so contentBinding must already be set; onCreate calls this
        // after setContentView.
        adsFactory = new OrderItemViewFactory(contentBinding.buttonRow);
        viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
        viewModel.initApis(this);
    }

    public final void loadOrder() {
        try {
            serialNo = getIntent().getStringExtra(KEY_SERIAL_NO);

            viewModel.requestCouponOrder(serialNo);
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(e.getMessage(), null);
        }
    }

    /**
     * A non-empty message opens an alert whose confirm leaves the screen through backListener. A
     * null or empty value is ignored, so a cleared error opens no dialog.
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
     * A null value changes nothing. true shows the loading dialog and false dismisses it.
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
        viewModel.observeCouponOrder(this, new Observer<OrderCouponInfoEntity>() {
            @Override
            public void onChanged(@Nullable OrderCouponInfoEntity entity) {
                // A null order returns before removeAllViews, so any views already in the row stay
                // on screen.
                if (entity == null)
                    return;

                //清除 ui
                contentBinding.buttonRow.removeAllViews();

                //依據不同屬性新增 ui
                setToolbarTitle(entity.getCouponName());
                // Each add call appends to buttonRow, so the call order is the top-to-bottom order
                // on screen: status, coupon info, codes, price, payment, then invoice views.
                addRefundButton(entity);
                addOrderStatusView(entity);
                addCouponInfoView(entity);
                addExchangeCodesView(entity);
                addPriceView(entity);
                addPaymentView(entity);
                addInvoiceView(entity);
                addInvoiceDonationView(entity);

                //選填 ui 放在最後
                loadAds();
            }
        });
    }

    /**
     * The ad comes through a callback and is appended after whatever is in the row at that moment.
     * onAds and onError do nothing, so a failure simply leaves out the ad.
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
     * Confirm goes through onBackPressed, so the error exit also plays the slide-out animation.
     * Dismissing the dialog does nothing.
     */
    public DialogCallback backListener = new DialogCallback() {
        @Override
        public void onConfirm() {
            onBackPressed();
        }

        @Override
        public void onDismiss() {}
    };

    public final void addOrderStatusView(OrderCouponInfoEntity entity) {
        contentBinding.buttonRow.addView(adsFactory.createOrderStatusView(
                entity.getOrderStatus(),
                entity.getOrderNo(),
                entity.getOrderDate(),
                entity.getExchangeHistory()
               )
        );
    }

    public void addInvoiceView(OrderCouponInfoEntity entity) {
        // Only invoice types 1 to 5 with invoice info get this view. For example, type 3 with info
        // is shown, while type 0, type 6, or type 3 with null info adds nothing.
        if (entity.getInvoiceType() > 0 && entity.getInvoiceType() < 6 && entity.getInvoiceInfo() != null) {
            contentBinding.buttonRow.addView(adsFactory.createInvoiceView(
                    entity.getInvoiceType(),
                    entity.getInvoiceNo(),
                    entity.getInvoiceInfo().getCarrierId(),
                    entity.getInvoiceInfo().getBuyerName(),
                    entity.getInvoiceInfo().getBuyerAddress(),
                    entity.getInvoiceInfo().getBuyerId()
                    )
            );
        }
    }

    /**
     * Its type range and that of addInvoiceView do not overlap, so an order gets at most one of
     * the two views. Type 6 gets neither.
     */
    public void addInvoiceDonationView(OrderCouponInfoEntity entity) {
        // Types 7 and 8 with invoice info get the donation view, with buyer name and ID taken from it.
        if ((entity.getInvoiceType() == 7 || entity.getInvoiceType() == 8) && entity.getInvoiceInfo() != null) {
            contentBinding.buttonRow.addView(adsFactory.createInvoiceDonationView(
                    entity.getInvoiceType(),
                    entity.getInvoiceInfo().getBuyerName(),
                    entity.getInvoiceInfo().getBuyerId())
           );
        }
    }

    public final void addCouponInfoView(OrderCouponInfoEntity entity) {
       contentBinding.buttonRow.addView(adsFactory.createCouponInfoView(
               entity.getCouponName(),entity.getStoreName(),
               entity.getImageUrl(),
               entity.getOrderDate(),
               entity.getTotalCount(),
               entity.getExpiryDate(),
               entity.getAvailableCount(),
               entity.getTicketId()
               )
       );

    }

    /**
     * Skipped when the whole amount was paid with points, since there is then no card or pay type
     * to show.
     */
    public void addPaymentView(OrderCouponInfoEntity entity) {
        if (!entity.isFullPaymentByPoint()) {
            contentBinding.buttonRow.addView(
                    adsFactory.createPaymentView(
                            entity.getCardType(),
                            entity.getPayTypeName(),
                            entity.getBankShortName(),
                            entity.getCardNo()
                    )
            );
        }
    }

    public void addPriceView(OrderCouponInfoEntity entity) {
        contentBinding.buttonRow.addView(adsFactory.createCouponPriceView(
              entity.getCouponName(),
              entity.getSalePrice(),
              entity.getTotalCount(),
              entity.getTotalPaymentAmount(),
              entity.getPointAmount(),
              entity.getCashAmount(),
              entity.getPointPayTypeName()
              )
        );
    }

    /**
     * When canRefund is false, no refund button is set and setTitleVisible(false) is called
     * instead. The click handler reads the entity captured when the button was set; each rebuild
     * sets the button again with the new order.
     */
    public void addRefundButton(final OrderCouponInfoEntity entity) {
        if (entity.canRefund()) {
            setSecondaryButton(getString(R.string.refund), new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // 檢查是否已有票券退款中
                    boolean isRefunding = false;
                    // Stops at the first refunding code. For example, codes [normal, refunding,
                    // normal] break on the second and show the alert.
                    Iterator<OrderCouponInfoEntity.ExchangeEntity> iterator = entity.getExchangeCodes().iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isReFunding()) {
                            isRefunding = true;
                            break;
                        }
                    }

                    if (isRefunding) {
                        showAlertDialog("訂單退票中，待訂單狀態變成已退款之後，再進行訂單內其它票券退款", null);
                    } else {
                        // Reached only when no code is refunding. Any instalment count above zero
                        // blocks the refund with a fixed message.
                        if (entity.getInstmtTimes() > 0) {
                            showAlertDialog("此訂單為分期付款無法自行退票，請聯繫客服人員為您服務，謝謝。", null);
                        } else {
                            // The refund screen opens only from onAccepted, so declining the
                            // privacy check leaves the user on this screen.
                            getOrCreateProgressOverlay().checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                                @Override
                                public void onAccepted() {
                                    startActivityForResult(RefundTicketActivity.createIntent(view.getContext(), entity), REQUEST_REFUND_TICKET);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            setTitleVisible(false);
        }
    }

    public final void addExchangeCodesView(OrderCouponInfoEntity entity) {
        contentBinding.buttonRow.addView(adsFactory.createExchangeCodesView(createErrorListener(), entity.getCouponName(), entity.getStoreName(), entity.getExchangeCodes()));
    }

    /**
     * Reloads only for REQUEST_REFUND_TICKET with RESULT_OK and a known serial number. The new
     * order then rebuilds the row through observeOrder, and a cancelled refund changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REFUND_TICKET:
                    if (serialNo != null)
                         viewModel.requestCouponOrder(serialNo);
                    break;
            }
        }
    }

    /**
     * The animation override comes after super so that it applies to the closing transition.
     */
    @Override
    public void onBackPressed() {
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

        contentBinding = DataBindingUtil.setContentView(this, R.layout.toggle_button_area);
        setBinding(contentBinding.panel);
        setHomeButtonEnabled(true);

        // A placeholder title. observeOrder replaces it with the coupon name.
        setToolbarTitle(getString(R.string.str_O1));

        // initViewModel needs contentBinding, and the observers go before loadOrder so the first
        // loading state and result are delivered to them.
        initViewModel();
        observeLoading();
        observeError();
        observeOrder();
        loadOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the view model's pending requests once the screen is gone.
        viewModel.cancelRequests();
    }

    /**
     * Activity Start
     **/

    // IntentKey
    private static final String KEY_SERIAL_NO = "serial_no";

    /**
     * The serial number stored here is what loadOrder reads back under KEY_SERIAL_NO.
     */
    public static Intent createIntent(Context context, String serialNo) {
        Intent intent = new Intent(context, CouponOrderDetailActivity.class);
        intent.putExtra(KEY_SERIAL_NO, serialNo);
        return intent;
    }

    // RequestCode
    private static final int REQUEST_REFUND_TICKET = 12;
}
