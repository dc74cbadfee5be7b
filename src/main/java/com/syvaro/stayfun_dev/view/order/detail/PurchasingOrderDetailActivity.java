/*
 * Shows the detail of one purchased order. The caller builds the intent with an order name and
 * serial number. onCreate sets the layout and creates the view model. It then registers the
 * loading, error and order observers, and only after that reads the extras and starts the request.
 * Loading flags show or hide a progress dialog. A non-empty error opens an alert whose
 * confirmation leaves the screen. A delivered order is turned into section views appended in a
 * fixed order to one container, followed by an ad.
 */
package com.syvaro.stayfun_dev.view.order.detail;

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
import com.syvaro.stayfun_dev.entity.PurchasingOrderDetailEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.viewmodel.order.OrderDetailViewModel;

import java.util.List;

import app.databinding.ActivityOrderDetailBinding;

import app.order.view.OrderItemViewFactory;
import app.order.view.OrderViewFactory;

public class PurchasingOrderDetailActivity extends BaseActivity {

  private OrderViewFactory detailView;
  private OrderDetailViewModel viewModel;
  private ActivityOrderDetailBinding binding;

  // Closes the screen once an error dialog is confirmed.
  private DialogCallback listener = new DialogCallback() {
    @Override
    public void onConfirm() {
      // Going through the overridden onBackPressed also plays the closing transition pair.
      onBackPressed();
    }

    @Override
    public void onDismiss() {

    }
  };

  /**
   * The extra keys must match the ones read back in loadIntentData; a mismatch yields null title
   * and serial.
   */
  public static Intent createIntent(Context context, String orderName, String serialNo) {
    Intent intent = new Intent(context, PurchasingOrderDetailActivity.class);
    intent.putExtra("order_name", orderName);
    intent.putExtra("serial_no", serialNo);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The opening animation pair is set before the layout so it applies to this screen's entry.
    overridePendingTransition(R.anim.animation_document_enter, R.anim.animation_document_exit_done);
    // The binding is kept for the activity's life because every section and the ad are appended to
    // its buttonRow container.
    binding = DataBindingUtil.setContentView(this, R.layout.toggle_button);
    setBinding(binding.panel);

    setHomeButtonEnabled(true);
    // initViewModel must run first: the observers and the request all dereference viewModel, and
    // the section builders use detailView.
    initViewModel();
    observeLoading();
    observeErrors();
    observeOrderDetail();
    loadIntentData();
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
    // Mirrors the opening pair so leaving plays the reverse animation.
    overridePendingTransition(R.anim.animation_document_enter_done, R.anim.animation_document_exit);
  }

  private void initViewModel() {
    // The factory is given the same container the sections are later appended to.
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
        // Null or empty messages are ignored, so a cleared error value never opens a dialog.
        if (message == null || message.isEmpty()) {
          return;
        }
        showAlertDialog(message, listener);
      }
    });
  }

  private void observeOrderDetail() {
    viewModel.observePurchasingOrder(this, new Observer<PurchasingOrderDetailEntity>() {
      @Override public void onChanged(PurchasingOrderDetailEntity orderDetail) {
        // An order without invoice info is skipped entirely, not only its invoice section, because
        // addInvoiceView reads getInvoiceInfo() without its own null check.
        if (orderDetail == null || orderDetail.getInvoiceInfo() == null) {
          return;
        }

        // The call order is the on-screen order: status, payment summary, recipient, card payment,
        // invoice, then the ad. Views are only appended here, never removed.
        addOrderStatusView(orderDetail);
        addPaymentSummaryView(orderDetail);
        addRecipientView(orderDetail);
        addCardPaymentView(orderDetail);
        addInvoiceView(orderDetail);
        loadAds();
      }
    });
  }

  /**
   * The ad arrives through a callback and is appended after whatever sections exist at that
   * moment; only the single-ad callback is used, and an item or image URL that is null adds
   * nothing.
   */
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

  private void loadIntentData() {
    try {
      // A missing extra gives null here rather than throwing.
      String orderName = getIntent().getStringExtra("order_name");
      String serialNo = getIntent().getStringExtra("serial_no");
      setToolbarTitle(orderName);
      viewModel.requestPurchasingOrder(serialNo);
    } catch (Exception e) {
      e.printStackTrace();
      // The alert gets no callback, so unlike view-model errors, confirming it does not close the
      // screen.
      showAlertDialog(e.getMessage(), null);
    }
  }

  private void addOrderStatusView(@NonNull PurchasingOrderDetailEntity orderDetail) {
    View view =
      detailView.createOrderStatusView(orderDetail.getOrderStatus(), orderDetail.getOrderNo(), orderDetail.getOrderdate(),
        orderDetail.getHistories());
    binding.buttonRow.addView(view);
  }

  public void addInvoiceView(@NonNull PurchasingOrderDetailEntity orderDetail) {
    // The invoice section is added only when the entity says so; otherwise nothing is appended.
    if (orderDetail.shouldShowInvoice()) {
      View view = detailView.createInvoiceView(orderDetail.getInvoiceType(), orderDetail.getInvoiceNo(),
        orderDetail.getInvoiceInfo().getCarrierId(), orderDetail.getInvoiceInfo().getBuyerName(),
        orderDetail.getInvoiceInfo().getBuyerAddress(), orderDetail.getInvoiceInfo().getBuyerId());
      binding.buttonRow.addView(view);
    }
  }

  private void addPaymentSummaryView(@NonNull PurchasingOrderDetailEntity orderDetail) {
    // The summary receives the item list together with total, discount, point and cash amounts.
    View view = detailView.createPaymentSummaryView(orderDetail.getItemList(), orderDetail.getTotalAmount(),
      orderDetail.getTotalDiscount(), orderDetail.getPointAmount(), orderDetail.getCashAmount());
    binding.buttonRow.addView(view);
  }

  public void addCardPaymentView(@NonNull PurchasingOrderDetailEntity orderDetail) {
    // An order paid entirely with points gets no card payment section.
    if (!orderDetail.isFullPaymentByPoint()) {
      View view = detailView.createPaymentView(orderDetail.getCardType(), orderDetail.getPayTypeName(),
        orderDetail.getBankShortName(), orderDetail.getCardNo());
      binding.buttonRow.addView(view);
    }
  }

  private void addRecipientView(@NonNull PurchasingOrderDetailEntity orderDetail) {
    View view = detailView.createRecipientView(orderDetail.getRecipientName(), orderDetail.getRecipientMobile(),
      orderDetail.getRecipientAddress());

    binding.buttonRow.addView(view);
  }
}
