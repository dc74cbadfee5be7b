/*
 * Shows an HTML product description in a WebView and keeps that view's height in pixels in
 * webHeight for other screens to query. A global layout listener registered by loadHtml refreshes
 * the height on every layout pass. The height is also read 200 ms after each page finishes, when a
 * JiuMallGroupJoinBuyingActivity host is asked to update its list height. Links tapped in the page
 * open in WebViewActivity. loadHtml needs the binding created in onCreateView.
 */
package ui.productdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.WebPageBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.viewmodel.JoinGroupViewModel;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

public class HtmlDetailFragment extends Fragment {

    public WebPageBinding binding;
    /**
     * Pixels as returned by getHeight; stays 0 until the first layout pass or page load after
     * loadHtml.
     */
    public int webHeight = 0;

    /**
     * Held as one instance so the same reference can be removed before re-adding and again in
     * onDestroyView.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener webHeightListener = this::updateWebHeight;

    public int getWebHeight() {
        return webHeight;
    }

    private void updateWebHeight() {
        webHeight = binding.webView.getHeight();
    }

    public HtmlDetailFragment(){

    }

    /**
     * The view model argument is not kept; construction does the same as the no-argument form.
     */
    public HtmlDetailFragment(JoinGroupViewModel viewModel){

    }

    public HtmlDetailFragment(CreateJiuTuanViewModel viewModel){

    }

    public void setupViews(){
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(){
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient(){
            private void updateHeight(){
                webHeight = binding.webView.getHeight();

                // Only this host activity is notified; with any other host the new height is just
                // stored.
                if (getActivity() instanceof JiuMallGroupJoinBuyingActivity){
                    ((JiuMallGroupJoinBuyingActivity)getActivity()).updateListHeight();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // WebView calls onPageFinished on the main thread, so this Handler posts there,
                // and the height is read 200 ms later rather than inside the callback.
                new Handler().postDelayed(()->{
                    updateHeight();

                }, 200);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops navigation in this WebView, so each link the page follows
                // opens in WebViewActivity instead.
                view.getContext().startActivity(WebViewActivity.createIntent(view.getContext(), url, null, true));
                return true;
            }
        });
    }

    public void loadHtml(String body){

        // Wraps the body in fixed CSS. Images scale to full width, and an embed-container becomes
        // a 16:9 box (padding-bottom 56.25% = 9/16 of the width) whose iframe fills it. Elements
        // marked dis-embed-container are hidden.
        String html = "<html>\n" +
                "<head>\n" +
                "    <style>\n" +
                "      img {\n" +
                "          width: 100%;\n" +
                "          height: 'auto';\n" +
                "      }\n" +
                "    .embed-container {\n" +
                "        position: relative;\n" +
                "        padding-bottom: 56.25%;\n" +
                "        height: 0;\n" +
                "        overflow: hidden;\n" +
                "        max-width: 100%;\n" +
                "        display: block !important;\n" +
                "    }\n" +
                "    .embed-container iframe {\n" +
                "        position: absolute;\n" +
                "        top: 0;\n" +
                "        left: 0;\n" +
                "        width: 100%;\n" +
                "        height: 100%;\n" +
                "    }\n" +
                "    .dis-embed-container {\n" +
                "        display: none !important;\n" +
                "    }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                body +
                "</body>\n" +
                "</html>";

        // With a null base URL the page loads as about:blank, so relative URLs in the body have
        // nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null);

        // Every layout pass refreshes webHeight. A single listener is kept registered and is
        // removed when the view is destroyed.
        binding.webView.getViewTreeObserver().removeOnGlobalLayoutListener(webHeightListener);
        binding.webView.getViewTreeObserver().addOnGlobalLayoutListener(
                webHeightListener
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_full_description, container, false);
        // setupViews runs right after inflation, so the WebViewClient is in place before any
        // loadHtml call.
        setupViews();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Unregistered while the binding still exists, before the view is torn down.
            binding.webView.getViewTreeObserver().removeOnGlobalLayoutListener(webHeightListener);
        }
        super.onDestroyView();
    }
}
