/*
 * Renders joinable groups as rows showing the club master image, name, formatted lowest price and
 * the rest count. Each row's button opens a buying screen for that group's id. onBindViewHolder
 * copies five fields from the entry into the holder's bind, so the holder keeps no entity
 * reference. The showAll flag decides whether every entry is counted or only a short preview.
 */
package app.listadapter;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.JiuGroupCanJoinListBinding;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuGroupCanJoinListEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity;
import ui.spacing.PriceFormatter;

import java.util.List;

public class JiuGroupJoinAdapter extends RecyclerView.Adapter<JiuGroupJoinAdapter.GroupJoinViewHolder> {
    /**
     * When false, getItemCount caps the rows at three; set through the constructor but public.
     */
    public boolean showAll = true;
    public final List<JiuGroupCanJoinListEntity.Result> items;

    public JiuGroupJoinAdapter(List<JiuGroupCanJoinListEntity.Result> items, boolean showAll) {
        this.items = items;
        this.showAll = showAll;
    }

    @Override
    public void onBindViewHolder(GroupJoinViewHolder h, int p) {
        h.bind(items.get(p).getClubMasterImageUrl(), items.get(p).getClubMasterName(), items.get(p).getRestCountOfOrderConstraint(), items.get(p).getLowestPrice(), items.get(p).getJoinClubBraveRenId());
    }

    @Override
    public int getItemCount() {
        // Example: with 5 items and showAll false the count is 3, and with 2 items it is 2; an
        // empty list gives 0 either way.
        if (items.size() != 0) {
            if (showAll) {
                return items.size();
            } else {
                // only a preview of at most three groups unless showing all
                if (items.size() > 3) {
                    return 3;
                } else {
                    return items.size();
                }
            }
        } else {
            return 0;
        }
    }

    @Override
    public GroupJoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JiuGroupCanJoinListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.jiu_group_can_join_list, parent, false);
        return new GroupJoinViewHolder(binding);
    }

    public static class GroupJoinViewHolder extends RecyclerView.ViewHolder {
        public final JiuGroupCanJoinListBinding binding;
        public GroupJoinViewHolder(JiuGroupCanJoinListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public final void bind(String imageUrl, String clubMasterName, int restCountOfOrderConstraint, int lowestPrice, int joinId) {
            if (binding == null) { return; }
            // A new formatter is built on every bind, and its result is shown after a dollar sign.
            PriceFormatter formatter = new PriceFormatter();
            String priceString = formatter.format(lowestPrice);
            binding.subtitleText.setText(clubMasterName);
            binding.titleText.setText("$" + priceString);
            if (restCountOfOrderConstraint == 0) {
                binding.statusText.setVisibility(View.GONE);
                binding.amountText.setVisibility(View.GONE);
                binding.countText.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), R.color.tag_orange));
                binding.countText.setText(R.string.group_closed);
            } else {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.amountText.setVisibility(View.VISIBLE);
                binding.amountText.setText(String.valueOf(restCountOfOrderConstraint));
                binding.countText.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), R.color.alert_red));
                binding.countText.setText("還差");
            }

            // A URL longer than one character goes to the image loader and the placeholder
            // background is removed; otherwise the image is cleared and the head placeholder
            // becomes the background.
            if (imageUrl != null && imageUrl.length() > 1) {
                image.ImageLoader.loadImage(binding.iconImage, imageUrl);
                binding.iconImage.setBackground(null);
            } else {
                binding.iconImage.setImageDrawable(null);
                binding.iconImage.setBackground(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.image_head));
            }
            // A null or empty URL sets the placeholder background again, matching the else branch
            // above.
            if (TextUtils.isEmpty(imageUrl)) {
                binding.iconImage.setBackground(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.image_head));
            }
            // The listener captures joinId, so each rebind replaces it with the current row's id.
            binding.actionButton.setOnClickListener(v -> {
                v.getContext().startActivity(JiuMallGroupJoinBuyingActivity.intentForGroupId(v.getContext(), joinId));
            });

        }

    }
}
