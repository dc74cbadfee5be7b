package com.syvaro.stayfun_dev.view.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * WebView screen that loads a url or html data passed in by the start intent.
 */
public class WebViewActivity extends BaseWebViewActivity {

    /**
     * Create an {@link WebViewActivity} start intent.
     *
     * @param context   The {@link Context} to start activity.
     * @param url       Url for WebView.
     * @param pageTitle Title for toolbar.
     * @param showX     Show the close button or not.
     */
    public static Intent createIntent(Context context, String url, String pageTitle, boolean showX) {
        // Keys must match the ones readArguments reads. KEY_ENABLE_DEEP_LINK is not set here, so
        // readArguments falls back to true and external links stay allowed.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_PAGE_TITLE", pageTitle);
        intent.putExtra("KEY_ENABLE_X_BTN", showX);
        return intent;
    }

    /**
     * Create an {@link WebViewActivity} start intent with deep link switching enabled.
     *
     * @param context    The {@link Context} to start activity.
     * @param url        Url for WebView.
     * @param pageTitle  Title for toolbar.
     * @param showX      Show the close button or not.
     * @param screenName Screen name put into the intent.
     */
    public static Intent createIntentWithScreenName(Context context, String url, String pageTitle, boolean showX, String screenName) {
        // Always passes enableDeepLink as true, so the only difference from createIntent is the
        // added screen name extra.
        return createIntentWithOptions(context, url, pageTitle, showX, true, screenName);
    }

    /**
     * Create an {@link WebViewActivity} start intent.
     *
     * @param context        The {@link Context} to start activity.
     * @param url            Url for WebView.
     * @param pageTitle      Title for toolbar.
     * @param showX          Show the close button or not.
     * @param enableDeepLink Is enable deep link switching or not.
     * @param screenName     Screen name put into the intent.
     */
    public static Intent createIntentWithOptions(Context context, String url, String pageTitle,
                                                 boolean showX, boolean enableDeepLink, String screenName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_PAGE_TITLE", pageTitle);
        intent.putExtra("KEY_ENABLE_X_BTN", showX);
        // Enable deep link switch
        intent.putExtra("KEY_ENABLE_DEEP_LINK", enableDeepLink);
        intent.putExtra("KEY_SCREEN_NAME", screenName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both clients are installed before any argument is read, so the first load already goes
        // through them.
        setPageClient(new PageClient());
        setChromeClient(new ChromeClient());
        // read the arguments
        final Intent intent = getIntent();
        // With no intent, nothing is loaded and the toolbar keeps its default title and buttons.
        if (intent == null)
            return;

        final Bundle arguments = intent.getExtras();
        readArguments(arguments);
    }

    /**
     * Read arguments provides by the start intent.
     *
     * @param arguments Arguments bundle from start intent.
     */
    public final void readArguments(Bundle arguments) {
        // A null bundle leaves the page empty and without a title.
        if (arguments == null)
            return;
        try {
            // Get url
            String url = arguments.getString("KEY_URL", null);
            // Get web data
            String webData = arguments.getString("KEY_HTML", null);
            // Get page title
            String pageTitle = arguments.getString("KEY_PAGE_TITLE", null);
            // Get screen name
            String screenName = arguments.getString("KEY_SCREEN_NAME", null);
            // Get show close button(X icon) or not flag
            boolean showCloseButton = arguments.getBoolean("KEY_ENABLE_X_BTN", false);
            // Get enable external links or not flag
            boolean enableExternalLinks = arguments.getBoolean("KEY_ENABLE_DEEP_LINK", true);
            // Without the close button the home button is enabled instead, so the toolbar always
            // offers one way back.
            if (showCloseButton) {
                showCloseButton();
            } else {
                setHomeButtonEnabled(true);
            }
            // Set whether allow external links or not
            setExternalLinksAllowed(enableExternalLinks);
            setToolbarTitle(pageTitle);
            // A non-empty url wins over KEY_HTML. When both are empty, only the toolbar is set up
            // and no content loads.
            if (!TextUtils.isEmpty(url)) {
                loadUrl(url);
            } else if (!TextUtils.isEmpty(webData)) {
                loadHtmlData(webData);
            }
        } catch (Exception e) {
            // Any failure is only logged, and the screen keeps whatever the earlier steps had
            // already applied.
            e.printStackTrace();
        }
    }

}
