/*
 * Shows a product's title, a list of description lines and an HTML section. It keeps the combined
 * pixel height of the WebView and the right-hand panel in contentHeight for other screens to
 * query. bindProduct fills the views, picks its labels by the exchange flag, loads the HTML and
 * registers a layout listener that recomputes the height on every pass. 200 ms after each page
 * finishes, the height is recomputed again and a JiuMallGroupJoinBuyingActivity host is asked to
 * update its list height. Links in the page open in WebViewActivity. bindProduct needs the binding
 * created in onCreateView.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.FragmentReturnPolicyBinding;
import app.listadapter.StringListAdapter;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.viewmodel.JoinGroupViewModel;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

public class ProductInfoFragment extends Fragment {

    public FragmentReturnPolicyBinding binding;
    /**
     * Sum of two view heights in pixels; for example, a 900 px WebView and a 300 px right panel
     * give 1200. It stays 0 until a layout pass or page load after bindProduct.
     */
    public int contentHeight = 0;
    /**
     * Held as one instance so bindProduct can remove the same reference before adding it again.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateContentHeight;

    public int getContentHeight() {
        return contentHeight;
    }

    private void updateContentHeight() {
        contentHeight = binding.webView.getHeight() + binding.rightLayout.getHeight();
    }

    public ProductInfoFragment(){

    }

    /**
     * The view model argument is not kept.
     */
    public ProductInfoFragment(JoinGroupViewModel viewModel){

    }

    public ProductInfoFragment(CreateJiuTuanViewModel viewModel){

    }

    public void setupViews(){
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(){
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient(){
            // Computes the same sum as updateContentHeight; afterwards only a
            // JiuMallGroupJoinBuyingActivity host is told to refresh its list.
            private void updateHeight(){
                contentHeight = binding.webView.getHeight() +  binding.rightLayout.getHeight();

                if (getActivity() instanceof JiuMallGroupJoinBuyingActivity){
                    ((JiuMallGroupJoinBuyingActivity)getActivity()).updateListHeight();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Created in onPageFinished on the main thread, so the recomputation runs there
                // 200 ms after the page reports it has finished.
                new Handler().postDelayed(()->{
                    updateHeight();

                }, 200);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps this WebView on the product HTML and sends the link to
                // WebViewActivity.
                view.getContext().startActivity(WebViewActivity.createIntent(view.getContext(), url, null, true));
                return true;
            }
        });
    }

    /**
     * descs must be non-null because its length is read first; each entry becomes one row of the
     * list.
     */
    public void bindProduct(boolean isEx, String title, String[] descs, String htmlStr){
        int size = descs.length;
        // For exchange items the left-hand panel is hidden.
        if (isEx){
            binding.leftLayout.setVisibility(View.GONE);
        }

        binding.buttonLabel.setText("商品規格");

        // The exchange flag also picks which fixed pair of subtitle and caption texts is shown.
        if (isEx){
            binding.subtitleView.setText("兌換說明");
            binding.captionText.setText("備註");
        } else {
            binding.subtitleView.setText("配送方式");
            binding.captionText.setText("退貨說明");
        }

        binding.titleView.setText(title);

        StringListAdapter adapter = new StringListAdapter(descs);
        // The default LinearLayoutManager orientation is vertical, so the descriptions are listed
        // one per row.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);


        // Wraps htmlStr in fixed CSS. Images scale to full width, and embed-container elements
        // become 16:9 boxes (56.25% = 9/16 of the width) filled by their iframe. Elements marked
        // dis-embed-container are hidden.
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
                htmlStr +
                "</body>\n" +
                "</html>";

        // With a null base URL the page loads as about:blank, so relative URLs in htmlStr have
        // nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, html,"text/html; charset=utf-8", "UTF-8", null);


        // Each bindProduct call re-registers the one layout listener, and every pass recomputes
        // contentHeight.
        binding.webView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        binding.webView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_return_policy, container, false);

        // Runs right after inflation, so the WebViewClient exists before bindProduct loads any
        // HTML.
        setupViews();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
