package com.syvaro.stayfun_dev.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityWebViewBinding;
import app.logging.DeepLinkHandler;
import app.logging.Logger;

import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class BaseWebViewActivity extends BaseActivity {

    private final static String TAG = "BaseWebViewActivity";
    /** The backend's host: that of its base URL, the setting ApiUrl reads. */
    private final static String BACKEND_HOST = Uri.parse(ApiUrl.getBaseUrl()).getHost();
    /**
     * isBackendUrl accepts either https or this scheme taken from the base URL.
     */
    private final static String BACKEND_SCHEME = Uri.parse(ApiUrl.getBaseUrl()).getScheme();
    /**
     * Created in onCreate; every method that touches the WebView needs onCreate to have run.
     */
    public ActivityWebViewBinding binding;

    /**
     * Set true when the caller gives no title, so that PageClient.onPageFinished puts the loaded
     * page's own title in the toolbar.
     */
    public boolean showTitle = false;
    /**
     * Cleared on the first shouldOverrideUrlLoading call, so the first navigation is never sent
     * out as a deep link.
     */
    public boolean firstNavigation = true;           // 是否為第一次導覽

    /**
     * When false, PageClient keeps deep links inside this WebView instead of handing them to
     * DeepLinkHandler.
     */
    public boolean externalLinksAllowed = true;

    public View.OnClickListener closeClickListener;

    public BaseWebViewActivity() {
        // The listener is built once in the constructor and just finishes the activity;
        // showCloseButton attaches it to the toolbar icon.
        closeClickListener = v -> onBackClick(v);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null or empty title leaves the toolbar as it is and defers to the page title once
        // loading finishes.
        if (title == null || title.isEmpty()) {
            showTitle = true;
            return;
        }
        showTitle = false;
        super.setToolbarTitle(title);
    }

    public String getCurrentUrl() {
        return binding.webView.getUrl();
    }

    /**
     * A fresh map on each call, so the current key and token are read at load time. It is only
     * sent with URLs that isBackendUrl accepts.
     */
    public Map<String, String> getAuthHeaders() {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("AuthorizedKey", ApiUrl.getInstance().getAuthorizedKey());
        extraHeaders.put("AccessToken", ApiUrl.getInstance().getAccessToken());
        extraHeaders.put("WebViewType", "app");

        return extraHeaders;
    }

    /**
     * 處理 intent:// 連結：有可開啟的 App 時直接開啟，否則載入 browser_fallback_url
     */
    public boolean handleIntentUrl(WebView view, String url) {

        if (url.startsWith("intent://")) {
            try {
                Context context = view.getContext();
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                if (intent != null) {
                    // 只允許開啟可由瀏覽器啟動的頁面
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector makes resolution go through intent
                    // filters alone, so the page can't name a specific activity to launch.
                    intent.setComponent(null);
                    intent.setSelector(null);

                    view.stopLoading();

                    PackageManager packageManager = context.getPackageManager();
                    // If no activity matches, startActivity is skipped; calling it would throw
                    // ActivityNotFoundException.
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                        context.startActivity(intent);

                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        // Only an http or https fallback is loaded, and it goes through
                        // loadUrlInWebView, so the header and PDF rules still apply.
                        if (URLUtil.isNetworkUrl(fallbackUrl))
                            loadUrlInWebView(view, fallbackUrl);

                        // The toast appears whenever no app resolves, whether or not a fallback
                        // was loaded.
                        Toast.makeText(this, "\u8acb\u5148\u4e0b\u8f09\u61c9\u7528\u7a0b\u5f0f", Toast.LENGTH_SHORT).show();
                    }
                    // Once the URI parses, the link counts as handled, whatever the outcome.
                    return true;
                }
            } catch (URISyntaxException e) {
                // A malformed intent URI only gets a log line; the method then returns false.
                Logger.logDebugWithTag(TAG, "Can't resolve intent://" + e.getMessage());
            }

            return false;
        }
        return false;
    }

    private boolean isBackendUrl(String url) {
        if (url == null)
            return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null)
            return false;
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!scheme.equals("https") && !scheme.equals(BACKEND_SCHEME))
            return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(BACKEND_HOST) || host.endsWith("." + BACKEND_HOST);
    }

    public final boolean isPdfLink(String url) {
        // Only checks the URL's ending, so both "…/a.pdf" and "…?type=pdf" count. URLs that
        // already start with the PDF viewer prefix are left out, so a link is never wrapped twice.
        return url.endsWith("pdf") && !url.startsWith(WebUrl.OPEN_PDF_LINK.getUrl());
    }

    public final void loadUrlInWebView(WebView view, String url) {

        // Null or empty URLs are ignored quietly, so callers can pass unchecked intent extras.
        if (view == null || url == null || url.isEmpty())
            return;

        if (isBackendUrl(url)) {
            loadUrlWithHeaders(view, url);
        } else {
            if (isPdfLink(url)) {
                url = WebUrl.OPEN_PDF_LINK.getUrl() + url;
                view.loadUrl(url);
            } else {
                view.loadUrl(url);
            }
        }
    }

    public void loadUrl(String url) {
        loadUrlInWebView(binding.webView, url);
    }

    public void loadHtmlData(String htmlData) {
        if (htmlData == null || htmlData.isEmpty())
            return;

        // Loads the markup with no base URL, so nothing is requested from the network and no
        // headers are involved.
        binding.webView.loadDataWithBaseURL(null, htmlData, "text/html; charset=utf-8", "UTF-8", null);

        // The dialog is dismissed right away instead of waiting for the page callbacks.
        dismissLoadingDialog();
    }

    /**
     * for appending extra headers.
     * <p>
     * i.e. Authorization, or internal header
     */
    public final void loadUrlWithHeaders(WebView webView, String url) {
        // PDF links on the backend are wrapped too, and the auth headers go with both branches.
        if (isPdfLink(url)) {
            url = WebUrl.OPEN_PDF_LINK.getUrl() + url;
            webView.loadUrl(url, getAuthHeaders());
        } else {
            webView.loadUrl(url, getAuthHeaders());
        }
    }

    /**
     * @param allowed 是否允許外部連結進行跳躍
     */
    public void setExternalLinksAllowed(boolean allowed) {
        externalLinksAllowed = allowed;
    }

    public void showCloseButton() {
        // Puts the close icon in the toolbar; tapping it finishes the activity through
        // closeClickListener.
        this.setIconButton(R.drawable.ic_close_gray_48, closeClickListener);
    }

    /**
     * Progress and window-close events: a page closing its own window ends the activity with
     * RESULT_OK.
     */
    public class ChromeClient extends WebChromeClient {
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);

            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The binding's loading flag stays true until progress reaches exactly 100.
            binding.setLoading(newProgress != 100);
            binding.progressBar.setProgress(newProgress);
        }
    }

    /**
     * Routes every navigation through the loading rules above and tracks whether a page really
     * started, so that a finish without a start can be retried.
     */
    public class PageClient extends WebViewClient {
        /**
         * Set by onPageStarted and read by onPageFinished. If it is still false when a page
         * finishes, the load is treated as failed.
         */
        public boolean pageLoaded = false;
        /**
         * Counts reloads for this client instance and is never reset, so there are at most 3
         * retries over its lifetime.
         */
        public int retryCount = 0;

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            Logger.logDebugWithTag(TAG, "onPageStarted" + " URL");

            // Paired with the dismissal in onPageFinished and onReceivedSslError.
            showLoadingDialog();
            pageLoaded = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            String appScheme = getString(R.string.scheme);
            if (url.startsWith(appScheme + "://")) {
                url = "https" + url.substring(appScheme.length());
            }

            // 是否是外部連結
            if (!firstNavigation && DeepLinkHandler.isDeepLink(url) && externalLinksAllowed) {
                // The deep link is handed to DeepLinkHandler and this screen closes, so the user
                // lands on the target screen.
                DeepLinkHandler.openDeepLink(view.getContext(), url);

                finish();
                return true;
            }

            firstNavigation = false;

            if (handleIntentUrl(view, url))
                return true;

            // Returning true for every URL means the WebView never navigates by itself. Each click
            // goes through loadUrlInWebView, so backend pages get headers and PDFs get wrapped.
            loadUrlInWebView(view, url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoadingDialog();

            Logger.logDebugWithTag(TAG, "onPageFinished" + " URL: " + url);

            if (!pageLoaded) {
                // 頁面尚未開始載入時重新載入，最多重試 3 次
                if (retryCount < 3) {
                    // A zero delay still defers the reload until after this callback returns, on
                    // the main thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reloads whatever the WebView currently holds, and adds the auth
                            // headers again when that URL is on the backend.
                            String currentUrl = getCurrentUrl();
                            if (isBackendUrl(currentUrl)) {
                                binding.webView.loadUrl(currentUrl, getAuthHeaders());
                            } else {
                                binding.webView.loadUrl(currentUrl);
                            }
                            retryCount++;
                        }
                    }, 0);
                }
                return;
            }

            if (showTitle) {
                // Only when no explicit title was given; the page title then fills the toolbar.
                setToolbarTitle(view.getTitle());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 不繼續載入憑證有問題的頁面，只顯示錯誤訊息
            Logger.logErrorWithTag(TAG, "onReceivedSslError");
            // cancel() refuses the certificate, so the page is not shown.
            handler.cancel();
            dismissLoadingDialog();
            // The dialog is skipped once the activity is finishing or destroyed, since showing a
            // window there can fail.
            if (!isDestroyed() && !isFinishing()) {
                showAlertDialog(getString(R.string.message_webview_ssl_error), null);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only logs; the WebView keeps its own error page and the loading dialog is left to
            // onPageFinished.
            super.onReceivedError(view, request, error);

            Logger.logErrorWithTag(TAG, "onReceivedError");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            Logger.logErrorWithTag(TAG, "onReceivedHttpError");
        }
    }

    public void setChromeClient(WebChromeClient client) {
        binding.webView.setWebChromeClient(client);
    }

    public void setDownloadHandler(DownloadListener handler) {
        binding.webView.setDownloadListener(handler);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebSettings(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content, such as images,
            // instead of blocking all of it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 支援 DOM Storage
        settings.setDomStorageEnabled(true);
        // 支援 javascript
        settings.setJavaScriptEnabled(true);

        // 頁面縮放至螢幕寬度，不允許使用者自行縮放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Wide viewport with overview mode fits the page to the screen width; with zoom support
        // off, pinching has no effect.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // 不使用 cache
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // File access and script-opened windows are enabled; the window-close side is handled by
        // ChromeClient.onCloseWindow.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 圖片顯示
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    public void setPageClient(WebViewClient client) {
        binding.webView.setWebViewClient(client);
    }

    public boolean isUrlPath(String url, String urlPath) {
        boolean isUrlPath = false;
        try {
            URL urlObj = new URL(url);
            isUrlPath = urlObj.getPath().equals(urlPath);
        } catch (MalformedURLException e) {
            Logger.logException(e);
        }
        return isUrlPath;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Uses the slide-out animation when leaving; onCreate uses the matching slide-in.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        // The binding must exist before configureWebSettings and before any subclass sets clients
        // or loads URLs.
        binding = DataBindingUtil.setContentView(this, R.layout.web_view);

        setBinding(binding.content);

        configureWebSettings(binding.webView.getSettings());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping before destroy makes sure no load is still running when the WebView is
        // released.
        binding.webView.stopLoading();
        binding.webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }
}
