/*
 * Lists tab products as cards with an image, name and description. A null entry sets the card's
 * expanded flag and removes its click action. Every other card forwards its product's fields to
 * the shared click handler.
 */
package app.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutMallRecommendedItemBinding;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.MallTabEntity;

import java.util.List;

public class MallTabProductAdapter extends RecyclerView.Adapter<MallTabProductAdapter.TabProductViewHolder>  {
    /**
     * Entries may be null; bind handles them.
     */
    public List<MallTabEntity.Product> tabs;
    public MallSectionBuilder.ItemClickHandler listener;

    public MallTabProductAdapter(List<MallTabEntity.Product> tabs, MallSectionBuilder.ItemClickHandler listener) {
        this.tabs = tabs;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TabProductViewHolder h, int p) {
        h.bind(tabs.get(p));
    }

    @Override
    public int getItemCount() {
        if (tabs == null) { return 0; }
        return tabs.size();
    }

    @Override
    public TabProductViewHolder onCreateViewHolder(ViewGroup g, int i) {
        LayoutMallRecommendedItemBinding b = DataBindingUtil.inflate(LayoutInflater.from(g.getContext()), R.layout.layout_mall_recommended_item, g, false);
        return new TabProductViewHolder(b);
    }

    public class TabProductViewHolder extends RecyclerView.ViewHolder {
        public LayoutMallRecommendedItemBinding binding;
        public MallTabEntity.Product product;

        public TabProductViewHolder(LayoutMallRecommendedItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        /**
         * Both branches set the expanded flag and the click listener because holders are recycled:
         * a null entry that follows a product must drop the old listener and state.
         */
        public void bind(MallTabEntity.Product product) {
            this.product = product;
            if (product != null) {
                setSoldOut(false);
                bindData(this.product);
                setClick(binding.getRoot(), product);
            } else {
                setSoldOut(true);
                clearClick(binding.getRoot());
            }
        }

        public final void clearClick(final View view) {
            view.setOnClickListener(null);
        }

        public final void setSoldOut(boolean status) {
            // Writes the layout's expanded variable, so the layout decides what true shows.
            binding.setExpanded(status);
        }

        public final void setClick(final View view, MallTabEntity.Product product) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the root view given to setClick rather than v; the listener keeps
                    // this product until the next bind.
                    listener.onItemClick(view, product.isMall(), product.getHotStoreSerialNo(), product.isDisplayHintMessage(), product.getRedirectHintMessage(), product.getUrl(), product.getName());
                }
            });
        }

        public final void bindData(MallTabEntity.Product product) {
            // bind already excludes null, so this guard only matters for direct calls.
            if (product == null) { return; }
            // Loads into pauseIcon with corner radius 4, showing the mall placeholder until the
            // image loads.
            image.ImageLoader.loadRoundedCornersDefault(binding.pauseIcon, 4, product.getImageUrl(), R.mipmap.img_mall_placeholder);
            binding.subtitleText.setText(product.getName());
            binding.titleText.setText(product.getDescription());
        }
    }
}
