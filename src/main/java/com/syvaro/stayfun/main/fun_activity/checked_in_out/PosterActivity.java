/*
 * Shows a fun activity's images, passed in the launching intent as a serializable list, as
 * swipeable pages of zoomable images. onCreate reads the list and sets up the pager only when the
 * list has at least one image. The inner adapter inflates one page per image and loads it by its
 * image name, and a page indicator is attached only when there is more than one page.
 */
package com.syvaro.stayfun.main.fun_activity.checked_in_out;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.FunActivityImage;
import com.syvaro.stayfun.option.layout.view.PinchImageView;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import image.ImageLoader;

import java.util.ArrayList;

import app.databinding.ActivityPosterBinding;

import pager.BasePagerAdapter;

public class PosterActivity extends BaseActivity {

    public ActivityPosterBinding binding;
    public ArrayList<FunActivityImage> funActivityImages;

    public ImagePagerAdapter pagerAdapter;

    /**
     * The list is stored as a Serializable under the same key that readIntentExtras reads back.
     */
    public static Intent newIntent(Context context, ArrayList<FunActivityImage> funActivityImages) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("funActivityImages", funActivityImages);
        Intent i=new Intent();
        i.setClass(context, PosterActivity.class);
        i.putExtras(bundle);
        return i;
    }

    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the list stays null, and onCreate then skips the pager entirely.
        if (bundle == null) {
            return;
        }

        funActivityImages = (ArrayList<FunActivityImage>) bundle.getSerializable("funActivityImages");
    }
    /**
     * The adapter is created once and reused; notifyDataSetChanged makes the pager rebuild its
     * pages from the current list. The page margin of 10 is in pixels.
     */
    public final void setupViewPager() {
        binding.viewPager.setPageMargin(10);

        if (pagerAdapter == null) {
            pagerAdapter = new ImagePagerAdapter(this);
        }

        binding.viewPager.setAdapter(pagerAdapter);
        // A single image gets no indicator, since there is nothing to page between.
        if (pagerAdapter.getCount() > 1) {
            binding.indicator.setViewPager(binding.viewPager);
        }
        binding.viewPager.invalidate();

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.fragment_carousel);
        setBinding(binding.includedLayout);

        setHomeButtonEnabled(true);
        setToolbarTitle(getString(R.string.activity_poster));

        readIntentExtras();
        if (funActivityImages != null && funActivityImages.size() != 0) {
            setupViewPager();
        }


    }

    public class ImagePagerAdapter extends BasePagerAdapter {
        public Context context;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast assumes the root of layout_page_item is a LinearLayout, as instantiateItem
            // returns that root.
            container.removeView((LinearLayout)object);
        }

        @Override
        public int getCount() {
            // Relies on the list being non-null, which holds because onCreate sets up the pager
            // only for a non-empty list.
            return funActivityImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = inflater.inflate(R.layout.layout_page_item, container, false);
            PinchImageView imageView= imageLayout.findViewById(R.id.iv_image);
            ImageLoader.loadAppCompatUrl(imageView, funActivityImages.get(position).getImageName());
            container.addView(imageLayout);
            // The page view itself is the key object, so isViewFromObject compares by identity.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

    }
}
