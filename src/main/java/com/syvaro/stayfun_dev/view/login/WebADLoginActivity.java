/*
 * Hosts the AD login page in a WebView and hands the login result back to the caller. createIntent
 * stores the start URL under KEY_URL, and onCreate configures the WebView before loadInitialUrl
 * loads that URL with the headers from buildHeaders. WebAuthViewClient watches each navigation;
 * once a URL's path equals /Account/ExternalAdLogin, its query parameters are copied into a Bundle
 * and returned with RESULT_OK, which CheckADDomainActivity turns into sign-in parameters. Closing
 * through the toolbar icon, or backing out past the first page, finishes without a result.
 */
package com.syvaro.stayfun_dev.view.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityWebViewBinding;
import app.logging.Logger;

import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 用 webview 跳AD登入的地方
 *
 */
public class WebADLoginActivity extends BaseActivity {
    public ActivityWebViewBinding binding;

    public static Intent createIntent(Context context, String url) {
        Intent result = new Intent(context, WebADLoginActivity.class);
        // This literal must stay equal to KEY_URL, which loadInitialUrl reads.
        result.putExtra("KEY_URL", url);
        return result;
    }

    private static final String KEY_URL = "KEY_URL";

    public final Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Both values are read from the ApiUrl singleton at call time, so each loadPage call sends
        // the current key and token.
        headers.put("AuthorizedKey", ApiUrl.getInstance().getAuthorizedKey());
        headers.put("AccessToken", ApiUrl.getInstance().getAccessToken());
        return headers;
    }

    /**
     * Turns each query parameter into a String entry; for a repeated key only the first value is
     * kept, e.g. ?code=a&code=b&state=s gives code=a and state=s. A null or empty URL yields an
     * empty Bundle.
     */
    public final Bundle parseQueryParams(String url){
        Bundle params = new Bundle();
        if (url == null || url.isEmpty()) {
            return params;
        }

        Uri uri = Uri.parse(url);
        Set<String> paramsName = uri.getQueryParameterNames();
        for (String key : paramsName) {
            String value = uri.getQueryParameter(key);
            params.putString(key, value);
        }
        return params;
    }

    public final void loadPage(String url) {
        Map<String, String> extraHeaders = buildHeaders();
        binding.webView.loadUrl(url, extraHeaders);
    }


    public void loadInitialUrl() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String url = intent.getStringExtra(KEY_URL);
        // Nothing loads when the intent or its URL extra is missing, leaving the WebView blank.
        if (url != null) {
            loadPage(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView(WebView webView) {
        // Installing this client keeps navigations inside the WebView, where
        // shouldOverrideUrlLoading can catch the login callback.
        webView.setWebViewClient(new WebAuthViewClient());

        WebSettings webSettings = webView.getSettings();
        // 混合内容只用兼容模式：不载入 http 的脚本与框架
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUserAgentString("Mozilla/5.0 (Win) AppleWebKit/1000.0 (KHTML, like Gecko) Chrome/65.663 Safari/1000.01");
        //禁用快取
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // android 若要支持javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public final void finishWithResult(Bundle resultValues) {
        final Intent ret = new Intent();
        ret.putExtras(resultValues);
        // setResult must come before finish so the caller's onActivityResult receives these
        // extras.
        setResult(RESULT_OK, ret);
        finish();
    }

    public class WebAuthViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.logErrorWithTag("WebADLoginActivity", "onPageFinished URL: " + url);
            // Pairs with showLoadingDialog in onPageStarted so the loading dialog spans each page
            // load.
            dismissLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logErrorWithTag("WebADLoginActivity", "shouldOverrideUrlLoading URL: " + url);
            String fullPath = "/Account/ExternalAdLogin";
            boolean isMatching = isPathMatch(url, fullPath);

            // Returning true stops the WebView from loading the callback URL and the activity
            // finishes with its query parameters instead; any other URL returns false and loads
            // normally.
            if (isMatching) {
                Bundle params = parseQueryParams(url);

                finishWithResult(params);
                return true;
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap loadedImage) {
            showLoadingDialog();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the page with the bad certificate; the alert is skipped once the
            // activity is finishing or destroyed, so no dialog is shown on a closing screen.
            handler.cancel();
            dismissLoadingDialog();
            if (!isDestroyed() && !isFinishing()) {
                showAlertDialog(getString(R.string.ssl_certificate_error), null);
            }
        }
    }

    public final boolean isPathMatch(String url, String targetPath){
        try {
            URL myUrl = new URL(url);
            return myUrl.getPath().equals(targetPath);
        } catch (MalformedURLException e) {
            Logger.logException(e);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only from the first page,
        // using the same slide-out as the domain screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();

            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_ad_login);

        setBinding(binding.content);
        setIconButton(R.mipmap.ic_x, backClickListener);

        configureWebView(binding.webView);
        loadInitialUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cookies are cleared so the next login starts without a stored session; destroy runs last
        // because the WebView cannot be used after it.
        CookieManager.getInstance().removeAllCookie();
        binding.webView.stopLoading();
        binding.webView.clearCache(true);
        binding.webView.destroy();
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Finishes without calling setResult, so the caller's RESULT_OK check fails and no
            // sign-in starts.
            finish();
        }
    };
}
