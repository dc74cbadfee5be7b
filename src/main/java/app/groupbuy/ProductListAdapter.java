/*
 * Lists discount products from JiuTuanMyProductDiscountEntity.Results, each row showing a name, an
 * image and two formatted prices, and opens the group buying screen when a row is tapped.
 * setProducts replaces the adapter's list and refreshes all rows. onBindViewHolder passes the
 * position to the holder, which fills the views and then attaches a click listener that reads
 * products at that position when tapped.
 */
package app.groupbuy;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductDiscountEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.creategroup_main_page.JiuMallGroupItemBuyingActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutJiuTuanMyProductDiscountListBinding;

import app.logging.Logger;

import image.ImageLoader;

import ui.spacing.PriceFormatter;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>{

    /**
     * Adapter-owned copy filled by setProducts; positions index straight into it.
     */
    public List<JiuTuanMyProductDiscountEntity.Results> products = new ArrayList<>();

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The row is not attached here; RecyclerView adds the row view itself.
        LayoutJiuTuanMyProductDiscountListBinding itemBinding = DataBindingUtil.inflate(layoutInflater,R.layout.layout_jiu_tuan_my_product_discount_list,parent,false);
        return new ProductViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    public class ProductViewHolder extends RecyclerView.ViewHolder{

        public LayoutJiuTuanMyProductDiscountListBinding binding;

        public ProductViewHolder(LayoutJiuTuanMyProductDiscountListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            bindDetails(position);
            setClickListener(position);
        }

        public void setClickListener(int position) {
            // The whole row container is the tap target. It launches the buying activity with the
            // product id, type and coupon serial number, and false as the final flag.
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logDebug("productLinClick"+position);
                    Logger.logDebug("productIdClick"+products.get(position).getProductId());
                    v.getContext().startActivity(JiuMallGroupItemBuyingActivity.createIntent(
                            v.getContext(),
                            products.get(position).getProductId(),
                            products.get(position).getProductType(),
                            products.get(position).getCouponSerialno(),
                            false
                    ));
                }
            });
        }

        /**
         * Name and image fall back to empty text and the default drawable so recycled rows do not
         * show stale data. The strike-through flag is ORed in on every bind, so repeated binds
         * simply leave it set, and nothing here clears it.
         */
        public void bindDetails(int position) {
            if (!TextUtils.isEmpty(products.get(position).getName())){
                binding.titleView.setText(products.get(position).getName());
            } else {
                binding.titleView.setText("");
            }

            if (!TextUtils.isEmpty(products.get(position).getImageUrl())){
                ImageLoader.loadRoundedCorners(
                        binding.icon,
                        3,
                        products.get(position).getImageUrl(),
                        R.drawable.ic_image_default
                );
            } else {
                binding.icon.setImageResource(R.drawable.ic_image_default);
            }
            // Strike-through is added to the existing paint flags. The struck value is getPrice
            // with a $ prefix, and the subtitle is getOriginalPrice with no prefix.
            binding.valueView.setPaintFlags(binding.valueView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.valueView.setText(String.format("$%s",new PriceFormatter().format(products.get(position).getPrice())));
            // The "%s" format passes the formatted original price through unchanged.
            binding.subtitleView.setText(String.format("%s",new PriceFormatter().format(products.get(position).getOriginalPrice())));
        }
    }

    /**
     * Clears products and then copies the given list into it; an empty list leaves no rows, and
     * every visible row is rebound.
     */
    public void setProducts(List<JiuTuanMyProductDiscountEntity.Results> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }
}
