/*
 * Lists hot stores as tiles with a scaled icon and a name. Tapping a tile logs an analytics event,
 * then forwards the store's fields to the shared click handler. The holder is an inner class, so
 * it reads the adapter's itemWidth and listener directly. bind stores the entity, draws it, then
 * installs a click listener that captures the entity and its position.
 */
package app.mall;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.FirebaseEventLogger;
import app.databinding.LayoutMallHotStoreItemBinding;
import app.logging.Logger;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.MallHotStoreEntity;

import java.util.ArrayList;

public class MallHotStoreAdapter extends RecyclerView.Adapter<MallHotStoreAdapter.HotStoreViewHolder>  {

    public ArrayList<MallHotStoreEntity> items;
    public MallSectionBuilder.ItemClickHandler listener;
    /**
     * Tile width in pixels; resizeImage derives the icon size from it.
     */
    public int itemWidth;

    public MallHotStoreAdapter(ArrayList<MallHotStoreEntity> items, int itemWidth, MallSectionBuilder.ItemClickHandler listener) {
        this.items = items;
        this.listener = listener;
        this.itemWidth = itemWidth;
    }

    @Override
    public void onBindViewHolder(HotStoreViewHolder h, int p) {
        h.bind(items.get(p), p);
    }

    @Override
    public int getItemCount() {
        if (items == null) { return 0; }
        return items.size();
    }

    @Override
    public HotStoreViewHolder onCreateViewHolder(ViewGroup g, int i) {
        LayoutMallHotStoreItemBinding b = DataBindingUtil.inflate(LayoutInflater.from(g.getContext()), R.layout.layout_mall_hot_store_item, g, false);
        return new HotStoreViewHolder(b);
    }

    public class HotStoreViewHolder extends RecyclerView.ViewHolder {
        public LayoutMallHotStoreItemBinding binding;
        public MallHotStoreEntity entity;

        public HotStoreViewHolder(LayoutMallHotStoreItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        public void bind(MallHotStoreEntity entity, int p) {
            this.entity = entity;
            bindData(entity);
            setClick(binding.getRoot(), this.entity, p);
        }

        public final void resizeImage() {
            // The icon is a square two thirds of the tile width: itemWidth 300 gives 300 / 1.5 =
            // 200, truncated to int.
            binding.iconView.getLayoutParams().height = (int)((double)itemWidth / 1.5);
            binding.iconView.getLayoutParams().width = (int)((double)itemWidth / 1.5);
            // The label spans the full tile width and is centered under the icon.
            binding.labelView.getLayoutParams().width = itemWidth;
            binding.labelView.setGravity(Gravity.CENTER);
        }

        public final void setClick(final View view, MallHotStoreEntity entity, int p) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Analytics failures are caught and logged so the click still reaches the
                    // listener below. The event label is the store name plus its 1-based position,
                    // so position 0 gives the name followed by " 1".
                    try {
                        FirebaseEventLogger.getInstance().logEvent(
                                v.getRootView().getContext().getString(R.string.analytics_category_mall),
                                "點擊熱門賣場",entity.getName() + " " + (p+1) );
                    } catch(Exception e) {
                        e.printStackTrace();
                        Logger.logDebugWithTag(getClass().getName(),"----- log screen error: " + e.getMessage());
                    }
                    listener.onItemClick(view, entity.isMall(), entity.getSerialno(), entity.isDisplayHintMessage(), entity.getRedirectHintMessage(), entity.getUrl(), entity.getName());
                }
            });
        }

        public final void bindData(MallHotStoreEntity entity) {
            // Sizes are reapplied on every bind, so rows resize as they rebind if itemWidth
            // changes.
            resizeImage();
            image.ImageLoader.loadWithPlaceholder(binding.iconView, entity.getAppImageUrl(), R.mipmap.img_mall_placeholder);
            binding.labelView.setText(entity.getName());
        }
    }
}
