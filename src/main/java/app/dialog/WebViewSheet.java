/*
 * Full-height bottom sheet that loads the page given by the url argument in a WebView, with a
 * loading icon and a close button. The URL loads in setArguments when the WebView already exists,
 * and otherwise in onActivityCreated. While the sheet is resumed, window brightness is raised to
 * full; on destroy it is reset, and the WebView is stopped and destroyed. The loading icon is
 * hidden when a page finishes or fails its certificate check, and JavaScript alerts are shown as
 * native dialogs.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.yalantis.ucrop.R;

import image.ImageLoader;

/**
 * WebView底部彈出層
 */

public class WebViewSheet extends BottomSheetDialogFragment {

    public String url;
    public View closeButton;
    public WebView webView;
    public AppCompatImageView iconView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindClose();
        if (url != null && !url.isEmpty() && webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_web_view, container, false);
        closeButton = root.findViewById(2131296460);
        webView = root.findViewById(2131298262);
        iconView = root.findViewById(2131297049);
        // The loading icon shows from creation until the page finishes or a certificate error
        // cancels the load.
        setIcon(iconView, R.raw.img_loading);
        setVisible(iconView, true);
        // The WebView is configured here, before setArguments or onActivityCreated can call
        // loadUrl on it.
        setupWebView(webView);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the 1/255 scaling, -1 becomes about -0.0039; a negative screenBrightness lets the
        // window fall back to the user's preferred brightness.
        setBrightness(-1);
        // stopLoading halts any load in progress before destroy releases the WebView, which must
        // not be used after this point.
        webView.stopLoading();
        webView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 255 scales to 1.0, the full-brightness override, and it is applied each time the sheet
        // returns to the foreground.
        setBrightness(255);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the same expanded-and-locked setup as the image preview sheet: peek height 0,
        // and any drag is turned back into the expanded state.
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final View bottomSheet = ((BottomSheetDialog) getDialog())
                                .findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet == null) {
                            return;
                        }
                        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        behavior.setPeekHeight(0);

                        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override public void onSlide(View bottomSheet, float slideOffset) {
                            }

                            @Override
                            public void onStateChanged(View bottomSheet, int newState) {
                                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            }
                        });
                    }
                });
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // A missing or null url becomes an empty string, which skips loading.
            url = args.getString("url", "");
            if (!url.isEmpty() && webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    public final void bindClose() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public final void setIcon(ImageView imageView, int iconRes) {
        ImageLoader.loadResource(imageView, iconRes);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(WebView webView) {
        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new JsAlertChromeClient());

        WebSettings settings = webView.getSettings();
        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure subresources, such as images, as a browser would.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // JavaScript must be enabled for page scripts to run and for their alert calls to reach
        // onJsAlert.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls, while their on-screen buttons stay
        // hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    public final void setVisible(ImageView view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides the loading icon once a page finishes or is refused.
     */
    public class WebPageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // unused
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setVisible(iconView, false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A page whose certificate fails validation is not loaded.
            handler.cancel();
            setVisible(iconView, false);
        }
    }

    public class JsAlertChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (view.getContext() != null) {
                new AlertDialog.Builder(view.getContext())
                        .setMessage(message)
                        .setCancelable(false)
                        // 取代按鈕文字
                        .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .create()
                        .show();
                return true;
            }
            return false;
        }
    }

    /**
     * Takes a value on a 0 to 255 scale, or a negative value for no override. The fragment must be
     * attached to an activity, because this edits that activity's window.
     */
    public void setBrightness(float brightness) {
        // get current window attributes
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // change screen brightness by ratio of brightness value over 255
        attrs.screenBrightness = brightness * 0.00392156862745098f;
        // apply attribute changes to this window
        getActivity().getWindow().setAttributes(attrs);
    }
}
