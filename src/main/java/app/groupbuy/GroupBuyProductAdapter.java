/*
 * RecyclerView adapter that shows group-buy products as cards with a square image, a group
 * threshold line, the product name, and old and current prices. setProducts replaces the list and
 * rebinds all rows. Each bind fills the row from the product at that position and installs a click
 * handler that opens the buying screen for that product.
 */
package app.groupbuy;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductsEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.creategroup_main_page.JiuMallGroupItemBuyingActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutJiuTuanBrowseListItemBinding;

import app.logging.Logger;

import image.ImageLoader;

import ui.spacing.PriceFormatter;

public class GroupBuyProductAdapter extends RecyclerView.Adapter<GroupBuyProductAdapter.ProductViewHolder> {

    public List<JiuBraveRenProductsEntity> products = new ArrayList<>();
    /**
     * Width and height in pixels applied to every row's icon image, which makes it square.
     */
    public int itemSize = 0;

    public GroupBuyProductAdapter(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutJiuTuanBrowseListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_jiu_tuan_browse_list_item, parent, false);
        return new ProductViewHolder(binding);
    }

    public void setProducts(List<JiuBraveRenProductsEntity> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        }
        return products.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public LayoutJiuTuanBrowseListItemBinding binding;

        public ProductViewHolder(LayoutJiuTuanBrowseListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void applySize(Context context, int position) {
            binding.iconImage.getLayoutParams().width = itemSize;
            binding.iconImage.getLayoutParams().height = itemSize;
        }

        public void bind(int position) {
            bindData(position);
            bindClick(position);
        }

        public final void bindClick(int position) {
            // The position is captured at bind time; setProducts rebinds every row, so the
            // captured value is refreshed whenever the list is replaced.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logDebug("BrowseListClickId:" + products.get(position).getProductId());
                    // The buying screen receives the product id, product type, coupon serial
                    // number and club-area flag.
                    v.getContext().startActivity(JiuMallGroupItemBuyingActivity.createIntent(v.getContext()
                            , products.get(position).getProductId()
                            , products.get(position).getProductType()
                            , products.get(position).getCouponSerialno()
                            , products.get(position).isJoinClubArea()));
                }
            });
        }

        public void bindData(int position) {
            applySize(binding.getRoot().getContext(), position);
            // Adding the strike-through flag with OR gives the same result however often a
            // recycled row is bound; countText carries the old price.
            binding.countText.setPaintFlags(binding.countText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A threshold of 3 gives the text "3組成團". A threshold above 0 turns the binding's
            // expanded state on, and 0 or less turns it off.
            binding.titleText.setText(products.get(position).getMinThreshold()+"組成團");
            if(products.get(position).getMinThreshold()>0){
                binding.setExpanded(true);
            }else{
                binding.setExpanded(false);
            }

            if (!TextUtils.isEmpty(products.get(position).getProductPictureUrl())) {
                // A picture URL loads with rounded corners (argument 3) and the default image as
                // placeholder. Without a URL the default image is set directly, so a recycled row
                // never keeps an old picture.
                ImageLoader.loadRoundedCorners(binding.iconImage, 3, products.get(position).getProductPictureUrl(), R.drawable.ic_image_default);
            } else {
                binding.iconImage.setImageResource(R.drawable.ic_image_default);
            }

            if (!TextUtils.isEmpty(products.get(position).getProductName())) {
                // priceText shows the product name, and an empty name clears it so recycled rows
                // do not keep old text.
                binding.priceText.setText(products.get(position).getProductName());
            } else {
                binding.priceText.setText("");
            }

            // The old price gets a $ prefix, so a formatted value X becomes $X; the current price
            // below is shown without a prefix.
            binding.countText.setText(String.format("$%s", new PriceFormatter().formatPrice(products.get(position).getProductOldPrice())));

            binding.totalText.setText(String.format("%s", new PriceFormatter().formatPrice(products.get(position).getProductPrice())));

        }

    }

}
