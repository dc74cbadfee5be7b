/*
 * Shows one gift announcement: it reads the announcement id from the launching intent, asks the
 * view model to load its detail, and renders the detail when the observed value arrives. The
 * rendered detail fills the title and period, loads the HTML content into a WebView with an added
 * style header, and sets up the status label and action button from the consume status. Depending
 * on that status the action button opens the collect screen for a result, opens the received gift
 * screen, or shows a return confirmation. An OK result from the collect screen finishes this
 * screen, forwarding to the received gift screen when an order number comes back. Links tapped in
 * the WebView go to the in-app event screen or to another app, and error messages show a dialog
 * whose confirm closes the screen.
 */
package com.syvaro.stayfun_dev.view.giftbox.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.ad_gift.CollectGiftActivity;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun_dev.entity.GiftDetailEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.view.order.detail.gift.ReceivedGiftDetailActivity;
import com.syvaro.stayfun_dev.viewmodel.giftbox.GiftBoxDetailViewModel;

import app.databinding.GiftBoxDetailActivityBinding;

import compat.ColorResolver;

/**
 * ギフト詳細画面
 */
public class GiftBoxDetailActivity extends BaseActivity {

    // binding
    public GiftBoxDetailActivityBinding binding;

    // view model
    public GiftBoxDetailViewModel viewModel;

    // Intentの生成
    public static Intent createIntent(Context context, String announceId) {
        Intent intent = new Intent(context, GiftBoxDetailActivity.class);
        // The key must match the one read in loadGiftDetail.
        intent.putExtra("announceId", announceId);
        return intent;
    }

    /**
     * ViewModelを設定する
     *
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(GiftBoxDetailViewModel.class);
        // The repository gets this activity as its context and has to be set up before
        // loadGiftDetail issues a request.
        viewModel.initRepository(this);
    }

    /**
     * WebViewの設定を行う
     *
     * @param webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView(WebView webView) {
        final WebSettings webSettings = webView.getSettings();
        // Routes every link navigation inside the article through DetailWebViewClient instead of
        // letting this view follow it.
        webView.setWebViewClient(new DetailWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode only exists from Lollipop on, so older versions keep their
            // default handling.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Article content may run scripts, use DOM storage and open windows from script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    /**
     * ギフトの詳細情報をロードする
     */
    public final void loadGiftDetail() {
        try {
            // インテントからお知らせIDを取得
            String announceId = getIntent().getStringExtra("announceId");
            // ギフトの詳細をロードするためのリクエストを発行
            viewModel.loadGiftDetail(announceId);
        } catch (Exception e) {
            // Any exception while issuing the request shows its message in a dialog; confirming it
            // closes the screen through onBackPressed, so the slide-out animation also runs.
            e.printStackTrace();
            String msg = e.getMessage();
            showAlertDialog(msg, new DialogCallback() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onConfirm() {
                    // 画面を閉じる
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 表示エラーを監視する
     */
    public final void observeErrorMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // エラーがあるか？
                if(message != null && !message.isEmpty()) {
                    showAlertDialog(message, new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {
                            // 閉じる
                            onBackPressed();
                        }
                    });
                }
            }
        });
    }

    /**
     * ギフトの詳細情報をViewにバインディングする
     *
     * @method bindGiftDetail
     *
     * @param detail
     */
    public final void bindGiftDetail(GiftDetailEntity detail) {
        // 対応状態
        switch (detail.getConsumeStatus()) {
            // Statuses 0, 1 and 2 each show their own label and an enabled orange button; any
            // other value shows an empty label and a disabled grey button.
            case 0:
                binding.statusText.setText(R.string.gift_unclaimed);
                binding.statusText.setTextColor(ColorResolver.getColor(this, R.color.accent_orange));
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setBackgroundColor(getResources().getColor(R.color.accent_orange));
                binding.actionButton.setText(getString(R.string.gift_collect_now));
                binding.actionButton.setEnabled(true);
                break;
            case 1:
                // 状態表示
                binding.statusText.setText(R.string.gift_claimed);
                binding.statusText.setTextColor(ColorResolver.getColor(this, R.color.gift_status_grey));
                // ボタン表示
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setBackgroundColor(getResources().getColor(R.color.accent_orange));
                binding.actionButton.setText(getString(R.string.collect_gift));
                binding.actionButton.setEnabled(true);
                break;
            case 2:
                // 状態表示
                binding.statusText.setText(R.string.gift_returned);
                binding.statusText.setTextColor(ColorResolver.getColor(this, R.color.accent_orange));
                //　ボタン表示
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setBackgroundColor(getResources().getColor(R.color.accent_orange));
                binding.actionButton.setText(getString(R.string.gift_return));
                binding.actionButton.setEnabled(true);
                break;
            default:
                // 状態表示
                binding.statusText.setText("");
                binding.statusText.setTextColor(ColorResolver.getColor(this, R.color.gift_status_grey));
                //　ボタン表示
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setBackgroundColor(getResources().getColor(R.color.disabled_grey));
                binding.actionButton.setText(getString(R.string.gift_already_claimed));
                // Disabled here, so for other statuses no click reaches the listener below, whose
                // switch has no default branch.
                binding.actionButton.setEnabled(false);
                break;
        }
        // The status is read again at click time from the same detail object, so these branches
        // mirror the ones above.
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (detail.getConsumeStatus()) {
                    case 0:
                        // 獲得画面へ遷移
                        Intent intent = CollectGiftActivity.createIntent(GiftBoxDetailActivity.this, detail.getReferenceNo(), String.format(getString(R.string.collect_gift_title_format), detail.getTitle()));
                        startActivityForResult(intent, 45);
                        break;
                    case 1:
                        // ギフトの詳細画面へ遷移
                        startActivity(ReceivedGiftDetailActivity.createIntent(GiftBoxDetailActivity.this, detail.getReferenceOrderNo()));
                        break;
                    case 2:
                        // メッセージ表示
                        String message = getString(R.string.gift_return_confirm, detail.getGiftGroupName());
                        showAlertDialog(getString(R.string.gift_return), message, getString(R.string.gift_return_cancel), null, new DialogCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onConfirm() {

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * ギフトの詳細をViewにバインディングするイベントを監視する
     * @method observeGiftDetail
     */
    public final void observeGiftDetail() {
        viewModel.observeGiftDetail(this, new Observer<GiftDetailEntity>() {
            @Override
            public void onChanged(GiftDetailEntity giftDetailEntity) {
                // Null values are ignored, so the detail container stays in its current
                // visibility.
                if(giftDetailEntity == null) return;

                // 画面にイベントの詳細を表示
                binding.titleText.setText(giftDetailEntity.getTitle());
                // 詳細情報を表示
                binding.detailContainer.setVisibility(View.VISIBLE);
                // 期間
                binding.dateText.setText(giftDetailEntity.getStartDate() + " - " + giftDetailEntity.getEndDate());

                // WebViewに記事を設定する
                String style = "<html><header><style type=\"text/css\"> img { width:100%; height:auto; } body { word-wrap:break-word; } </style></header>";
                String article = giftDetailEntity.getContent();
                String markup = style + article + "</html>";
                // With a null base URL the page loads as about:blank, and the markup is decoded as
                // UTF-8.
                binding.webView.loadDataWithBaseURL(null, markup, "text/html", "UTF-8", null);

                // ギフトの詳細情報をバインディングする
                bindGiftDetail(giftDetailEntity);
            }
        });
    }

    /**
     * ローディング表示を制御するイベントを監視する
     * @method observeLoading
     */
    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if(loading == null) return;
                // ローディング中
                if(loading) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 45 is handled; other results leave this screen open.
        if(resultCode == Activity.RESULT_OK && requestCode == 45) {
            // 注文番号があればギフトの詳細画面に遷移する
            if(data != null) {
                // 注文番号をチェックする
                String giftOrderNo = data.getStringExtra("key_gift_order_no");
                // A missing or empty order number just closes the screen; otherwise the received
                // gift screen is opened and this one finished, so back navigation skips it.
                if(giftOrderNo == null || giftOrderNo.isEmpty()) {
                    finish();
                } else if(giftOrderNo != null && !giftOrderNo.isEmpty()) {
                    // Activityを閉じる
                    startActivity(ReceivedGiftDetailActivity.createIntent(this, giftOrderNo));
                    finish();
                }
            } else {
                // An OK result without data also closes the screen.
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used when this screen opens.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right, matching the exit animation set in onBackPressed.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        // data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_box_detail);
        setBinding(binding.toolbarInclude);
        // ActionBarの設定
        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.gift_box));
        // WebViewの設定
        configureWebView(binding.webView);
        // viewModelの設定
        initViewModel();
        // 表示エラーを監視
        observeErrorMessage();
        // 表示ロードを監視
        observeLoading();
        // Webの表示を監視
        observeGiftDetail();
        // ギフトの詳細情報をロードする
        loadGiftDetail();

    }

    /**
     * お知らせ内のリンクをアプリ内の画面または外部のアプリで開く
     */
    public class DetailWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing FunEvents opens the in-app event screen with its serialno query
            // value, so a link ending in ?serialno=123 passes "123" and one without the parameter
            // passes null.
            if (url.contains("FunEvents")) {
                Uri uri = Uri.parse(url);
                String detailSerialNo = uri.getQueryParameter("serialno");
                startActivity(FunActivityEventFragmentActivity.createIntent(GiftBoxDetailActivity.this, detailSerialNo));
            } else {
                // 他サイトの場合は外部のアプリで表示させる
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    // Other URLs go to whichever app handles ACTION_VIEW; if none does, the
                    // exception is logged and the tap does nothing.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Returning true for every URL keeps the WebView itself on the article.
            return true;
        }
    }
}
