/*
 * Shows one received gift order given its order number. The toolbar title comes from a fixed
 * string resource before anything loads. The startup order is view model, then the loading, error
 * and gift observers, then the request. A delivered gift yields a status section and a gift-group
 * section. A shipping section follows only when the gift is neither coupon-only nor point-only.
 * The submit button is then bound to open CouponGiftOrderDetailActivity with the gift's coupon
 * serial numbers, and an ad is appended last.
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
import com.syvaro.stayfun_dev.entity.GiftOrderEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.viewmodel.order.OrderDetailViewModel;

import java.util.List;

import app.order.view.OrderItemViewFactory;
import app.order.view.OrderViewFactory;

import app.databinding.ActivityOrderDetailBinding;

public class ReceivedGiftDetailActivity extends BaseActivity {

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
   * Only the order number is passed; loadOrder reads it back under the same "order_no" key.
   */
  public static Intent createIntent(Context context, String orderNo) {
    Intent intent = new Intent(context, ReceivedGiftDetailActivity.class);
    intent.putExtra("order_no", orderNo);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.animation_document_enter, R.anim.animation_document_exit_done);
    binding = DataBindingUtil.setContentView(this, R.layout.toggle_button);
    setBinding(binding.panel);

    setHomeButtonEnabled(true);
    // The title is fixed here, unlike the purchasing screen, which takes it from an intent extra.
    setToolbarTitle(getString(R.string.my_received_gift_title));

    initViewModel();
    observeLoading();
    observeErrors();
    observeGift();
    loadOrder();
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
    // Sections, the ad and the factory all work against the same buttonRow container.
    detailView = new OrderItemViewFactory(binding.buttonRow);
    viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
    viewModel.initApis(this);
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

  private void observeErrors() {
    viewModel.observeError(this, new Observer<String>() {
      @Override public void onChanged(String message) {
        // Null or empty messages are ignored; others open an alert whose confirmation leaves the
        // screen.
        if (message == null || message.isEmpty()) {
          return;
        }
        showAlertDialog(message, listener);
      }
    });
  }

  private void observeGift() {
    viewModel.observeGiftOrder(this, new Observer<GiftOrderEntity>() {
      @Override public void onChanged(GiftOrderEntity giftOrder) {
        // A null gift adds no sections and leaves the button unbound.
        if (giftOrder == null) {
          return;
        }

        // Sections appear in call order: status, gift group, optional shipping, then the ad.
        addGiftStatusView(giftOrder);
        addGiftGroupView(giftOrder);
        // Shipping details only apply to gifts that are not purely coupons or points.
        if (!giftOrder.isOnlyCouponAsGift() && !giftOrder.isOnlyPointAsGift()) {
          addShippingView(giftOrder);
        }
        // Each delivery rebinds the button; setOnClickListener replaces any earlier listener, so
        // clicks use the latest gift.
        bindCouponGiftsButton(giftOrder);
        loadAds();
      }
    });
  }

  public void loadAds() {
    AdsManager.getInstance().loadSecondAd(new AdsManager.AdsCallback() {
      @Override
      public void onAd(AdsTypeEntity item) {
        // An item or image URL that is null adds no ad view.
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

  private void bindCouponGiftsButton(@NonNull final GiftOrderEntity giftOrder) {
    // Passes whether the gift contains a coupon to the layout's selected variable.
    binding.setSelected(giftOrder.isContainCoupon());
    binding.submitButton.setText(R.string.got_coupons);
    binding.submitButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The serial list is read at click time from the captured gift and copied into an array,
        // for example three serials become a String[3] for the coupon screen's intent.
        List<String> serialNumber = giftOrder.getCouponGiftsSerialNo();
        startActivity(CouponGiftOrderDetailActivity.createIntent(ReceivedGiftDetailActivity.this,
            serialNumber.toArray(new String[serialNumber.size()])));
      }
    });
  }

  private void loadOrder() {
    try {
      // A missing extra gives null, which is sent to the view model unchanged.
      String orderNo = getIntent().getStringExtra("order_no");
      viewModel.requestGiftOrder(orderNo);
    } catch (Exception e) {
      e.printStackTrace();
      // This alert has no callback, so confirming it does not close the screen.
      showAlertDialog(e.getMessage(), null);
    }
  }

  private void addGiftStatusView(@NonNull GiftOrderEntity giftOrder) {
    // A gift's status section is dated by its update time rather than an order date.
    View view =
        detailView.createOrderStatusView(giftOrder.getOrderStatus(), giftOrder.getOrderNo(), giftOrder.getUpdateTime(),
            giftOrder.getHistories());
    binding.buttonRow.addView(view);
  }

  private void addGiftGroupView(@NonNull GiftOrderEntity giftOrder) {
    View view = detailView.createGiftGroupView(giftOrder.getGiftGroupImageUrl(),
        giftOrder.getFirstGiftName(),
        giftOrder.getBlogUrl());
    binding.buttonRow.addView(view);
  }

  private void addShippingView(@NonNull GiftOrderEntity giftOrder) {
    // Buyer contact, arrival date, remarks, shipping method, shipment list and delivery status all
    // come from the gift entity.
    View view = detailView.createShippingView(giftOrder.getBuyerName(),
        giftOrder.getBuyerAddress(),
        giftOrder.getBuyerPhone(),
        giftOrder.getBuyerHomePhone(),
        giftOrder.getArrivalDate(),
        giftOrder.getRemarks(),
        giftOrder.getshippingMethod(),
        giftOrder.getshipmentList(),
        giftOrder.getdeliveryStatusDesc());
    binding.buttonRow.addView(view);
  }
}
