/*
 * Shows a swipeable set of poster images, given as URL strings, with a title, each page in a
 * zoomable ImageViewTouch. createIntent packs the array and title as extras. onCreate inflates the
 * data-bound layout, styles the toolbar, and then readPosters fills the title and pager from those
 * extras. If either extra is missing or the posters are not a String array, the pager gets no
 * adapter and stays empty.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.posters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.Objects;

import app.databinding.LayoutStoolbarBinding;
import app.databinding.ActivityJiuPosterBinding;
import image.ImageLoader;

public class JiuPosterActivity extends BaseActivity {

    /**
     * readPosters needs both extras; an intent built any other way must supply the same two keys.
     */
    public static Intent createIntent(Context context, String[] posters, String title){
        Intent intent = new Intent(context, JiuPosterActivity.class);
        intent.putExtra("KEY_POSTERS", posters);
        intent.putExtra("KEY_INFO", title);
        return intent;
    }

    public ActivityJiuPosterBinding binding;

    /**
     * Each page's own view is used as the key object returned to the pager.
     */
    public class PosterPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public String[] posters;

        public PosterPagerAdapter(String[] posters) {
            this.posters = posters;
        }

        // page count
        @Override
        public int getCount() {
            return posters.length;
        }

        // whether the page view belongs to the given key object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the inflated page itself.
            return view == object;
        }

        // removes a page
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the page layout's root to be a RelativeLayout, or it throws.
            container.removeView((RelativeLayout) object);
        }

        // creates the page for the given position
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int layoutId = R.layout.activity_poster_zoom;
            // Inflating with attachToRoot false and then calling addView gives the container
            // exactly one copy of the page.
            View v = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
            ImageViewTouch imageView = v.findViewById(2131296269);
            // Each array entry is handed to ImageLoader as the URL for its page.
            ImageLoader.loadUrl(imageView, posters[position]);
            container.addView(v);
            return v;
        }
    }


    /**
     * The parameter and this.binding.tabBar are the same object when called from onCreate.
     */
    public final void setupViews(LayoutStoolbarBinding binding){
        LayoutStoolbarBinding toolbarBinding = binding;
        setBinding(this.binding.tabBar);
        toolbarBinding.toolbar.setBackground(null);
        toolbarBinding.divider.setBackground(null);
        setHomeButtonEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar, before the back arrow is set.
        actionBar = Objects.requireNonNull(actionBar);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
    }

    public final void readPosters(){
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null){
            Bundle extras = intent.getExtras();
            // Both keys must be present; otherwise the title keeps its layout text and the pager
            // has no adapter.
            if (extras.containsKey("KEY_POSTERS") && extras.containsKey("KEY_INFO")){
                Object postersExtra = extras.get("KEY_POSTERS");
                // Falls back to "" when the title is absent or null.
                String title = extras.getString("KEY_INFO", "");
                if (postersExtra instanceof String[]){
                    try {
                        String[] posters = (String[]) postersExtra;
                        binding.titleView.setText(title);
                        binding.viewPager.setAdapter(new PosterPagerAdapter(posters));
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding field must be assigned first, because both setupViews and readPosters read
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jiu_poster);
        setupViews(binding.tabBar);
        readPosters();
    }
}
