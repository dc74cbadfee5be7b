/*
 * Pages through a product's banner images, with one inflated page per banner. Tapping a page opens
 * a full-screen banner screen for the product at that page's index.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.store.banner.FullBannerActivity;
import com.syvaro.stayfun.option.data.Product;

import image.ImageLoader;

public class BannerPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public Product product;

    public BannerPagerAdapter(Context context, Product product) {
        this.context = context;
        this.product = product;
    }

    @Override
    public int getCount() {
        return product.getBanner().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return (view == object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_banner, container, false);
        ImageView banner = view.findViewById(R.id.ImageView_Banner);
        // Shows a placeholder while loading and a default banner if loading fails.
        ImageLoader.loadWithPlaceholderAndError(banner, product.getBanner().get(position).getImageUrl(), R.mipmap.gradient_choco_on_placeholder, R.drawable.banner_default);
        container.addView(view);

        // The listener captures this page's position, so the full-screen screen receives the
        // product and the index of the tapped banner; for example, the third page sends position
        // 2.
        banner.setOnClickListener(v -> {
            Intent intent = new Intent(context, FullBannerActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("product", product);
            intent.putExtra("position", position);
            intent.putExtras(mBundle);
            context.startActivity(intent);
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the item_banner layout root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

}
