package com.syvaro.stayfun_dev.view.webview;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * WebView functional page.
 */
public enum WebUrl {
    /**
     * Forget password functional page
     */
    FORGET_PASSWORD("https://portal.example/Account/ForgotPassword"),
    /**
     * Open pdf with google reader
     */
    OPEN_PDF_LINK("https://docs.google.com/gview?embedded=true&url="),
    /**
     * Back to login page
     */
    BACK_TO_LOGIN("https://portal.example/Account/signin"),
    /**
     * Recommend special store form
     */
    RECOMMEND_SPECIAL_STORE("https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform"),
    /**
     * Welfare form opened from approval
     */
    WELFARE_APPROVAL("https://portal.example/Welfare/Form/%s?from=Approval"),
    /**
     * Welfare form opened from application
     */
    WELFARE_APPLICATION("https://portal.example/Welfare/Form/%s?from=Application"),
    /**
     * Welfare form opened from report
     */
    WELFARE_REPORT("https://portal.example/Welfare/Form/%s?from=Report"),;

    private String url;

    WebUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Get welfare url wrapped in the redirect url.
     * Returns an empty string if encoding fails.
     */
    public String getWelfarelUrl(String rowId) {
        try {
            // Fills %s with rowId. A constant without %s comes back unchanged and rowId is
            // ignored. A null rowId becomes the text "null".
            String welfareUrl = String.format(getUrl(), rowId);
            // The whole target url is percent-encoded as one query value. For example, rowId "42"
            // on WELFARE_APPLICATION gives
            // redirectUrl=https%3A%2F%2Fportal.example%2FWelfare%2FForm%2F42%3Ffrom%3DApplication.
            return "https://portal.example/Redirect/Go" + "?redirectUrl=" + URLEncoder.encode(welfareUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
