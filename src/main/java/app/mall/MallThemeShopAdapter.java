/*
 * Lists a theme shop's products followed by one trailing tile for the shop itself, using two view
 * types. Product rows show image, name, struck original price and current price, and forward the
 * product's fields to listener. The trailing tile forwards the theme's own fields to shopListener.
 * Both holders are inner classes, so their click handlers reach the adapter's theme and listeners.
 */
package app.mall;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutMallThemeEndItemBinding;
import app.databinding.LayoutMallThemeItemBinding;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.MallThemeShopEntity;

import java.util.List;
import java.util.Locale;

public class MallThemeShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public MallThemeShopEntity theme;
    public List<MallThemeShopEntity.Product> products;
    public MallSectionBuilder.ItemClickHandler listener;
    public MallSectionBuilder.ItemClickHandler shopListener;

    public MallThemeShopAdapter(MallThemeShopEntity theme, MallSectionBuilder.ItemClickHandler listener, MallSectionBuilder.ItemClickHandler shopListener) {
        this.theme = theme;
        // Keeps the product list reference the theme returns now; theme must not be null.
        this.products = theme.getThemeProductsList();
        this.listener = listener;
        this.shopListener = shopListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
        // Dispatches on holder class, which matches the view type chosen for the position.
        if (h instanceof ThemeProductViewHolder) {
            ((ThemeProductViewHolder) h).bind(products.get(p));
        } else if (h instanceof ThemeShopHeaderViewHolder) {
            ((ThemeShopHeaderViewHolder) h).setHeaderClick();
        }
    }

    @Override
    public int getItemCount() {
        // Null products give an empty list with no trailing tile.
        if (products == null) {
            return 0;
        }
        // one extra item after the products links to the shop itself
        return products.size() + 1;
    }

    @Override
    public int getItemViewType(int p) {
        // Every position before products.size() is a product (99), and the position equal to it is
        // the trailing shop tile (98). Example: 4 products give 5 items, where positions 0-3 are
        // type 99 and position 4 is type 98.
        if (products != null && p != products.size() ) {
            return 99;
        }
        return 98;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup g, int i) {
        // Any type other than 99 builds the trailing tile.
        if (i == 99) {
            LayoutMallThemeItemBinding b = DataBindingUtil.inflate(LayoutInflater.from(g.getContext()), R.layout.layout_mall_theme_item, g, false);
            return new ThemeProductViewHolder(b);
        } else {
            LayoutMallThemeEndItemBinding b = DataBindingUtil.inflate(LayoutInflater.from(g.getContext()), R.layout.layout_mall_theme_end_item, g, false);
            return new ThemeShopHeaderViewHolder(b);
        }

    }

    /**
     * Backs the trailing item, inflated from the end-item layout.
     */
    public class ThemeShopHeaderViewHolder extends RecyclerView.ViewHolder {
        public LayoutMallThemeEndItemBinding binding;
        public ThemeShopHeaderViewHolder(LayoutMallThemeEndItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        /**
         * Sets the click on every bind; the listener reads theme at click time, so it reflects the
         * adapter's current theme.
         */
        public void setHeaderClick() {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes to shopListener, not listener, so the two kinds of tap can be handled
                    // separately.
                    shopListener.onItemClick(v, theme.isJuDoDoShop(), theme.getHotStoreSerialNo(), theme.isDisplayHintMessage(), theme.getRedirectHintMessage(), theme.getUrl(), theme.getName());
                }
            });
        }


    }

    public class ThemeProductViewHolder extends RecyclerView.ViewHolder {
        public MallThemeShopEntity.Product product;
        public LayoutMallThemeItemBinding binding;

        public ThemeProductViewHolder(LayoutMallThemeItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        public void bind(MallThemeShopEntity.Product product) {
            this.product = product;
            bindData(this.product);
            setClick(binding.getRoot(), this.product);
        }

        public final void setClick(final View view, MallThemeShopEntity.Product product) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the product from the latest bind.
                    listener.onItemClick(v, product.isMall(), product.getHotStoreSerialNo(), product.isDisplayHintMessage(), product.getRedirectHintMessage(), product.getUrl(), product.getName());
                }
            });
        }

        /**
         * Uses corner radius 4, showing the mall placeholder until the image loads.
         */
        public final void bindData(MallThemeShopEntity.Product  product) {
            image.ImageLoader.loadRoundedCornersDefault(binding.icon, 4, product.getImageUrl(), R.mipmap.img_mall_placeholder);
            binding.subtitleText.setText(product.getName());
            // Strike-through is added to the original price's existing paint flags.
            binding.titleText.setPaintFlags(binding.titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // %d needs an integral price; 1500 shows as $1500, with digits in the default locale.
            binding.titleText.setText(String.format(Locale.getDefault(), "$%d", product.getOriginalPrice()));
            binding.actionText.setText(String.format(Locale.getDefault(), "$%d", product.getPrice()));
        }
    }
}
