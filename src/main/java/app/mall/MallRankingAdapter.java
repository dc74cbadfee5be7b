/*
 * Lists ranked mall items with a rank number, image, name, description, struck original price and
 * current price. Tapping a row forwards the item's fields to the shared click handler. The holder
 * is an inner class, so its click listener reaches the adapter's listener. The rank comes from the
 * adapter position, so list order defines the ranking.
 */
package app.mall;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutMallRankingListItemBinding;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.MallRankingEntity;

import java.util.List;
import java.util.Locale;

public class MallRankingAdapter extends RecyclerView.Adapter<MallRankingAdapter.RankingViewHolder>  {
    public List<MallRankingEntity.Ranking> rankings;
    public MallSectionBuilder.ItemClickHandler listener;

    public MallRankingAdapter(List<MallRankingEntity.Ranking> rankings, MallSectionBuilder.ItemClickHandler listener) {
        this.rankings = rankings;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RankingViewHolder h, int p) {
        h.bind(rankings.get(p), p);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (rankings == null) { return 0; }
        return rankings.size();
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup g, int i) {
        LayoutMallRankingListItemBinding b = DataBindingUtil.inflate(LayoutInflater.from(g.getContext()), R.layout.layout_mall_ranking_list_item, g, false);
        return new RankingViewHolder(b);
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder {
        public LayoutMallRankingListItemBinding binding;
        public MallRankingEntity.Ranking ranking;

        public RankingViewHolder(LayoutMallRankingListItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        public void bind(MallRankingEntity.Ranking ranking, int p) {
            this.ranking = ranking;
            bindData(this.ranking, p);
            setClick(binding.getRoot(), this.ranking);
        }

        public final void setClick(final View view, MallRankingEntity.Ranking ranking) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the ranking passed to setClick, so each rebind
                    // replaces it with the current row's item.
                    listener.onItemClick(v, ranking.isMall(), ranking.getHotStoreSerialNo(), ranking.isDisplayHintMessage(), ranking.getRedirectHintMessage(), ranking.getUrl(), ranking.getName());
                }
            });
        }

        public final void bindData(MallRankingEntity.Ranking  ranking, int p) {
            // Loads the image with corner radius 4, showing the mall placeholder drawable until it
            // loads.
            image.ImageLoader.loadRoundedCornersDefault(binding.icon, 4, ranking.getImageUrl(), R.mipmap.img_mall_placeholder);
            // Rank is 1-based: position 0 shows 1.
            binding.metaText.setText(String.valueOf(p+1));
            binding.valueText.setText(ranking.getName());
            binding.titleText.setText(ranking.getDescription());
            // Strike-through is added to the original price's existing paint flags.
            binding.subtitleText.setPaintFlags(binding.subtitleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // %d needs an integral price; 1200 shows as $1200, with digits in the default locale.
            // Because the strike flag is OR-ed in, rebinding a recycled row leaves it set just
            // once.
            binding.subtitleText.setText(String.format(Locale.getDefault(), "$%d", ranking.getOriginalPrice()));
            binding.captionText.setText(String.format(Locale.getDefault(), "$%d", ranking.getPrice()));
        }
    }
}
