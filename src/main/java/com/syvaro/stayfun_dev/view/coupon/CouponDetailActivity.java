/*
 * Builds a coupon detail screen from fixed content: an image banner in a looping pager, a title,
 * and three text sections whose links become clickable. Each link rule pairs a regex with an
 * action. Web addresses open WebViewActivity, phone numbers open the dialer, and email addresses
 * open a mail app. The banner's adapter inflates one item layout per page, and setupBanner pauses
 * rolling when there is at most one image.
 */
package com.syvaro.stayfun_dev.view.coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityCouponDetailBinding;
import app.databinding.LayoutMallBannnerItemBinding;
import app.util.DisplayUtils;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyLink;
import com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class CouponDetailActivity extends BaseActivity {

    public ActivityCouponDetailBinding headerBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail);
        // Installs its own toolbar instead of calling setBinding, so the base binding stays null
        // and helpers such as setToolbarTitle do nothing here; setHomeButtonEnabled still works
        // because it goes through the action bar.
        setSupportActionBar(headerBinding.toolbar);
        setHomeButtonEnabled(true);

        List<String> imageList = new ArrayList<>();
        imageList.add("https://storage.example/coupon/sample-01.jpg");
        // The list holds a single URL, so setupBanner pauses the banner.
        setupBanner(headerBinding.banner, imageList, "");

        setTextSafe(headerBinding.titleText, "[電子票券]示範飯店下午茶雙人餐(假日不加價）");
        setLinkifiedText(headerBinding.primaryLinkText, "店家介紹店家介紹店家介紹店家介紹店家介紹店家介紹店家介紹 https://www.google.com");
        setLinkifiedText(headerBinding.tertiaryLinkText, "兌換說明兌換說明兌換說明兌換說明兌換說明兌換說明兌換說明兌換說明 contact@mail.example");
        setLinkifiedText(headerBinding.secondaryLinkText, "分店資訊分店資訊分店資訊分店資訊分店資訊分店資訊 0912345678");
    }

    /**
     * Returns early on a null view instead of throwing.
     */
    public final void setTextSafe(TextView holderTextView, String content) {
        if (holderTextView == null) {
            return;
        }
        holderTextView.setText(content);
    }

    /**
     * Feeds image URLs to the looping banner, and each page inflates a fresh banner item layout.
     */
    public class CouponImageAdapter extends LoopPagerAdapter {
        public List<String> images;

        public CouponImageAdapter(RollPagerView rollPagerView, List<String> images, String type) {
            super(rollPagerView);
            this.images = images;
        }

        @Override
        public int getRealCount() {
            // A null list counts as zero pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            LayoutMallBannnerItemBinding imageBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.layout_mall_bannner_item, container, false);
            imageBaseBinding.icon.setOnClickListener(view -> onItemClick(view));
            // Indexes the list by position, so the position must lie within getRealCount; the two
            // default images are passed to ImageLoader along with the URL.
            ImageLoader.loadWithPlaceholderAndError(imageBaseBinding.icon, images.get(position), R.mipmap.img_product_default, R.drawable.img_coupon_default);
            return imageBaseBinding.getRoot();
        }

        /**
         * Has an empty body, so tapping a banner image does nothing.
         */
        public static void onItemClick(View v) {

        }
    }

    public final void setupBanner(RollPagerView bannerView, List<String> urls, String type) {
        // The page indicator uses white and grey circle drawables, with its 20 dp size converted
        // to pixels by DisplayUtils.
        bannerView.setHintView(new IconHintView(bannerView.getContext(), R.drawable.ic_circular_white, R.drawable.ic_circular_grey, DisplayUtils.dpToPx(20.0F, StayFunApplication.getAppContext())));
        bannerView.setAdapter(new CouponImageAdapter(bannerView, urls, type));
        // Zero or one URL pauses auto-rolling; a null list skips the pause, and the adapter then
        // reports zero pages.
        if (urls != null && urls.size() <= 1) {
            bannerView.pause();
        }
    }

    public final void setLinkifiedText(LinkifyTextView holderTextView, String content) {
        // Null or empty content hides the view; otherwise the text is set first and the three link
        // rules are then added under the keys web, phone and email.
        if (TextUtils.isEmpty(content)) {
            holderTextView.setVisibility(View.GONE);
        } else {
            holderTextView.setVisibility(View.VISIBLE);
            holderTextView.setText(content);
            linkifyWebUrls(holderTextView);
            linkifyPhone(holderTextView);
            linkifyEmail(holderTextView);
        }
    }

    public final void linkifyWebUrls(LinkifyTextView holderTextView) {
        LinkifyLink link = new LinkifyLink();
        link.setOnClickListener(text -> openWebUrl(text));
        // Requires the scheme http, https, ftp or file followed by ://, and the last character
        // cannot be a period, comma or other trailing punctuation, so a dot ending a sentence
        // stays outside the link.
        String regex = "\\b(https?|ftp|file)://[-A-Z0-9+&@#/%?=~_|!:,.;]*[-A-Z0-9+&@#/%=~_|]";
        link.setRegex(regex);
        holderTextView.addLink("web", link);
    }

    private void openWebUrl(String url) {
        startActivity(WebViewActivity.createIntent(this, url, null, true));
    }

    public final void linkifyPhone(LinkifyTextView holderTextView) {
        LinkifyLink link = new LinkifyLink();
        link.setOnClickListener(text -> dialPhone(text));
        // Four alternatives: a leading 0 plus one or two digits followed by 4+4 or 6 digits, an
        // optionally bracketed area code with 6 to 8 digits, or a + with four groups of three
        // digits. The shown 0912345678 matches the first alternative as 09, 1234, 5678.
        String regex = "(0\\d{1,2}\\s?-?\\d{4}\\s?\\d{4})|(0\\d{1,2}-?\\s?\\d{6})|(\\(?0\\d{1,4}\\)?-?\\d{6,8})|(\\+\\d{3}\\s?\\d{3}\\s?\\d{3}\\s?\\d{3})";
        link.setRegex(regex);
        holderTextView.addLink("phone", link);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; a
     * failure, such as no app to handle it, is only logged.
     */
    private void dialPhone(String phoneNumber) {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void linkifyEmail(LinkifyTextView holderTextView) {
        LinkifyLink link = new LinkifyLink();
        link.setOnClickListener(text -> sendEmail(text));
        // The final dotted part must be 2 to 4 letters.
        String regex = "\\b[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}\\b";
        link.setRegex(regex);
        holderTextView.addLink("email", link);
    }

    /**
     * ACTION_SENDTO with a mailto URI targets mail apps; any failure is only logged.
     */
    private void sendEmail(String aEmailAddress) {
        try {
            Intent emailIntent = new Intent();
            emailIntent.setAction(Intent.ACTION_SENDTO);
            Uri uri = Uri.parse("mailto:" + aEmailAddress);
            emailIntent.setData(uri);
            startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
