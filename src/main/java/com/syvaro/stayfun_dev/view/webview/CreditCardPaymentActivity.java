/*
 * Shows a credit-card payment page and turns its final redirect into an activity result. The
 * static factories put the title, URL, order number and a type code into an Intent. onCreate reads
 * the URL and title, installs PaymentWebViewClient, and loads the URL. The client watches for a
 * navigation to the order-history path. If that URL has transSuccess=true, it sets result code 1
 * through setCanceledResult; otherwise it sets code 2 with an error message through
 * setTransactionResult. Either way it then finishes.
 */
package com.syvaro.stayfun_dev.view.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.syvaro.stayfun_dev.R;

import app.logging.Logger;

public class CreditCardPaymentActivity extends BaseWebViewActivity {

    private static final String TAG = "CreditCardPay";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_ORDER_NUMBER = "key_order_number";
    public String url;
    public String title;

    public static Intent createPaymentIntent(Context context, String title, String url, String orderNumber) {
        // Puts type 2 in the intent; createAltPaymentIntent below puts type 1.
        return createIntent(2, context, title, url, orderNumber);
    }

    public static Intent createAltPaymentIntent(Context context, String title, String url, String orderNumber) {
        return createIntent(1, context, title, url, orderNumber);
    }

    public static Intent createIntent(int type, Context context, String title, String url, String orderNumber) {
        Intent intent = new Intent(context, CreditCardPaymentActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);

        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        // Must run before setToolbarTitle and loadUrl, since it fills the title and url fields
        // they use.
        readIntentExtras();

        setToolbarTitle(title);
        setHomeButtonEnabled(true);

        setPageClient(new PaymentWebViewClient());
        setChromeClient(new ChromeClient());

        loadUrl(url);
    }

    /**
     * Exact, case-sensitive match of one query value. "…?transSuccess=true" with ("transSuccess",
     * "true") gives true; "TRUE", a missing parameter, or a null or empty URL gives false.
     */
    public final boolean hasQueryParam(String url, String paramName, String values) {
        boolean has = false;

        if (url == null || url.isEmpty())
            return has;

        Uri uri = Uri.parse(url);
        String param = uri.getQueryParameter(paramName);

        if (param != null && param.equals(values))
            has = true;

        return has;
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();

        if (intent == null)
            return;

        intent.getStringExtra(KEY_ORDER_NUMBER);

        url = intent.getStringExtra(KEY_URL);
        title = intent.getStringExtra(KEY_TITLE);

        // A missing or empty title falls back to the payment-info string, so the toolbar always
        // gets a real title.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.title_cc_pay_info);
        }
    }

    public final void setTransactionResult(String msg) {
        // Result code 2 carries the message under "transactionMessage" for the caller.
        Intent result = new Intent();
        result.putExtra("transactionMessage", msg);
        setResult(2, result);
    }

    public final void setCanceledResult() {
        setResult(1);
    }

    /**
     * Replaces PageClient's link routing entirely. Deep-link hand-off, app-scheme rewriting and
     * header loading do not apply here; URLs this client passes on are loaded by the WebView
     * itself, without auth headers.
     */
    public class PaymentWebViewClient extends BaseWebViewActivity.PageClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logErrorWithTag(TAG, "shouldOverrideUrlLoading URL: " + url);

            // A redirect back to the starting URL is swallowed, so it is not loaded a second time.
            if (url.equals(CreditCardPaymentActivity.this.url)) {
                return true;
            }

            if (handleIntentUrl(view, url))
                return true;

            // 訂單紀錄頁面
            if (isUrlPath(url, "/Member/OrdersHistory")) {
                // transSuccess=true leads to result code 1. Any other value, or no value, leads to
                // code 2 with the transaction error message.
                if (hasQueryParam(url, "transSuccess", "true")) {

                    setCanceledResult();
                    finish();

                } else {

                    setTransactionResult(getString(R.string.msg_transaction_error));
                    finish();
                }

                return true;

            } else {
                // Any other URL returns false, so the WebView follows it normally.
                return false;
            }
        }
    }
}
