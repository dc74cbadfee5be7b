/*
 * Shows one or more coupon gift orders identified by an array of serial numbers. It follows the
 * same startup order as the other detail screens: view model, then the loading, error and coupon
 * observers, then the request. A non-empty list sets the toolbar title from its first entry. Each
 * entry in list order then gets status, coupon info and exchange-code sections, all appended to
 * one container, and the ad comes last. Exchange-code sections receive an alert callback that
 * opens a dialog showing a phone number and a code.
 */
package com.syvaro.stayfun_dev.view.order.detail.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;

import app.logging.AdsManager;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.AdsTypeEntity;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.viewmodel.order.OrderDetailViewModel;

import java.util.List;

import alert.AlertCallback;
import app.order.view.OrderItemViewFactory;
import app.order.view.OrderViewFactory;

import app.databinding.ActivityOrderDetailBinding;

public class CouponGiftOrderDetailActivity extends BaseActivity {

  private OrderViewFactory detailView;
  private OrderDetailViewModel viewModel;
  private ActivityOrderDetailBinding binding;

  // Closes the screen once an error dialog is confirmed.
  private DialogCallback listener = new DialogCallback() {
    @Override
    public void onConfirm() {
      onBackPressed();
    }

    @Override
    public void onDismiss() {

    }
  };

  /**
   * The array goes under the "serial_no" key and is read back as a string array;
   * ReceivedGiftDetailActivity builds it from a gift's coupon serial list.
   */
  public static Intent createIntent(Context context, String[] serialNumbers) {
    Intent intent = new Intent(context, CouponGiftOrderDetailActivity.class);
    intent.putExtra("serial_no", serialNumbers);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.animation_document_enter, R.anim.animation_document_exit_done);
    // Every section built below is appended to this binding's buttonRow, so it is kept in a field.
    binding = DataBindingUtil.setContentView(this, R.layout.toggle_button);
    setBinding(binding.panel);

    setHomeButtonEnabled(true);
    initViewModel();
    observeLoading();
    observeErrors();
    observeCoupons();
    loadSerialNumbers();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Asks the view model to cancel its outstanding requests as the screen is destroyed.
    viewModel.cancelRequests();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.animation_document_enter_done, R.anim.animation_document_exit);
  }

  private void initViewModel() {
    // The factory shares the container the coupon sections are appended to; it and the view model
    // must exist before any observer fires.
    detailView = new OrderItemViewFactory(binding.buttonRow);
    viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
    viewModel.initApis(this);
  }

  /**
   * A fresh callback is made for each exchange-code section. onAlert passes the phone and code to
   * showAlertDialog under the coupon_number_alert_title string, with no dialog callbacks.
   */
  private AlertCallback createDialogCallback() {
    return new AlertCallback() {
      @Override public void onAlert(String phone, String code) {
        showAlertDialog(getString(R.string.coupon_number_alert_title),
          phone, code, null, null);
      }
    };
  }

  private void observeErrors() {
    viewModel.observeError(this, new Observer<String>() {
      @Override public void onChanged(String message) {
        if (message == null || message.isEmpty()) {
          return;
        }
        // Confirming this alert runs listener, which leaves the screen through onBackPressed.
        showAlertDialog(message, listener);
      }
    });
  }

  private void observeLoading() {
    viewModel.observeLoading(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean isLoading) {
        // A null flag leaves the dialog in its current state.
        if (isLoading == null) {
          return;
        }

        if (isLoading) {
          showLoadingDialog();
        } else {
          dismissLoadingDialog();
        }
      }
    });
  }

  private void observeCoupons() {
    viewModel.observeCouponOrders(this, new Observer<List<OrderCouponInfoEntity>>() {
      @Override public void onChanged(List<OrderCouponInfoEntity> couponOrderList) {
        // A null or empty list changes nothing, including the toolbar title.
        if (couponOrderList == null || couponOrderList.isEmpty()) {
          return;
        }

        // Only the first entry names the screen, even when entries carry different coupon names.
        setToolbarTitle(couponOrderList.get(0).getCouponName());
        // Each entry adds three sections, so a two-entry list yields six sections followed by one
        // ad.
        for (OrderCouponInfoEntity couponOrderInfo : couponOrderList) {
          addCouponStatusView(couponOrderInfo);
          addCouponInfoView(couponOrderInfo);
          addCouponCodesView(couponOrderInfo);
        }
        // The ad is requested once, after the loop, so it lands below every coupon's sections.
        loadAds();
      }
    });
  }

  public void loadAds() {
    AdsManager.getInstance().loadSecondAd(new AdsManager.AdsCallback() {
      @Override
      public void onAd(AdsTypeEntity item) {
        if (item == null || item.getImageurl() == null) return;
        binding.buttonRow.addView(detailView.createAdView(item.getImageurl(), item.getLink()));
      }

      @Override
      public void onAds(List<AdsTypeEntity> items) {

      }

      @Override
      public void onError() {

      }
    });
  }

  private void loadSerialNumbers() {
    try {
      // A missing extra gives a null array, which is passed on to the view model as is.
      String[] serialNumbers = getIntent().getStringArrayExtra("serial_no");
      viewModel.requestCouponOrders(serialNumbers);
    } catch (Exception e) {
      e.printStackTrace();
      // This alert has no callback, so confirming it leaves the screen open.
      showAlertDialog(e.getMessage(), null);
    }
  }

  private void addCouponStatusView(@NonNull OrderCouponInfoEntity couponOrderInfo) {
    // The coupon's exchange history fills the history slot of the shared order-status view.
    View view =
      detailView.createOrderStatusView(couponOrderInfo.getOrderStatus(), couponOrderInfo.getOrderNo(),
        couponOrderInfo.getOrderDate(), couponOrderInfo.getExchangeHistory());
    binding.buttonRow.addView(view);
  }

  private void addCouponInfoView(@NonNull OrderCouponInfoEntity couponOrderInfo) {
    View view = detailView.createCouponInfoView(couponOrderInfo.getCouponName(),
      couponOrderInfo.getStoreName(), couponOrderInfo.getImageUrl(), couponOrderInfo.getOrderDate(),
      couponOrderInfo.getTotalCount(), couponOrderInfo.getExpiryDate(),
      couponOrderInfo.getAvailableCount(), couponOrderInfo.getTicketId());
    binding.buttonRow.addView(view);
  }

  private void addCouponCodesView(@NonNull OrderCouponInfoEntity couponOrderInfo) {
    // The exchange-code view receives the alert callback, so it can open the phone-and-code
    // dialog.
    View view = detailView.createExchangeCodesView(createDialogCallback(),
      couponOrderInfo.getCouponName(),
      couponOrderInfo.getStoreName(),
      couponOrderInfo.getExchangeCodes());
    binding.buttonRow.addView(view);
  }
}
