/*
 * Feeds a RecyclerView a list of billboard entries followed by one footer row, and shows nothing
 * at all, not even the footer, when the list is null or empty. getItemCount and getItemViewType
 * agree on one extra position past the last item. onCreateViewHolder maps type 0 to an item holder
 * and any other type to the footer holder, and onBindViewHolder dispatches on the holder's class.
 * Item rows fill data-bound views and open the detail screen on click; the footer shows the
 * profile's group logo or a fallback image.
 */
package app.billboard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StayfunFooterBinding;
import app.databinding.LayoutBillboardListItemBinding;
import compat.ColorResolver;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.billboard.BillboardDetailActivity;
import com.syvaro.stayfun_dev.entity.BillboardEntity;
import image.ImageLoader;

import java.util.List;

public class BillboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<BillboardEntity> items;

    /**
     * Keeps the given list itself and redraws every row, so later changes to that same list are
     * not shown until this or notifyDataSetChanged runs again.
     */
    public void setItems(List<BillboardEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 items gives 4 rows, with positions 0 to 2 as items and 3 as the footer; a
        // null or empty list gives 0, so the footer never appears alone.
        if (items != null && items.size() > 0) {
            return items.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the footer at position items.size(), one past the last item; onCreateViewHolder
        // treats any non-zero type as the footer.
        if (items != null && items.size() > 0 && position == items.size()) {
            return -1;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Item holders index items by adapter position directly, which holds only because the
        // footer always sits at the end.
        if (holder instanceof BillboardAdapter.BillboardHolder) {
            ((BillboardAdapter.BillboardHolder) holder).bind(items.get(position));
        } else if (holder instanceof BillboardAdapter.FooterViewHolder) {
            ((BillboardAdapter.FooterViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LayoutBillboardListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_billboard_list_item, parent, false);
            return new BillboardAdapter.BillboardHolder(binding);
        } else {
            // footer
            StayfunFooterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.stayfun_footer, parent, false);
            return new BillboardAdapter.FooterViewHolder(binding);
        }
    }

    public class BillboardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LayoutBillboardListItemBinding binding;

        public BillboardEntity entity;

        public BillboardHolder(LayoutBillboardListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The entity is stored so that onClick opens the entry bound most recently, since holders
         * are reused for other positions.
         */
        public void bind(BillboardEntity entity) {
            this.entity = entity;

            binding.setDiscountVisible(entity.isShowMonth());
            binding.priceText.setText(entity.getMonthString());

            binding.totalText.setText(entity.getTitle());
            binding.subtitleText.setText(entity.getFormatTime());

            binding.setPriceVisible(entity.isRead());

            // Gift announcements replace the announcer with a fixed string chosen by whether the
            // gift has been consumed.
            if (entity.isGiftAnnouncement()) {
                String title;
                if (entity.isConsumed()) {
                    title = StayFunApplication.getAppContext().getString(R.string.view_all_consumed_gift);
                } else {
                    title = StayFunApplication.getAppContext().getString(R.string.view_all_task_process);
                }
                binding.titleText.setText(title);
            } else {
                binding.titleText.setText(entity.getAnnouncer());
            }

            // Entries that are neither files nor gift announcements get the question icon whatever
            // their read state; the rest get the gray checked icon when read, else the black check
            // icon.
            if (!entity.isFiles() && !entity.isGiftAnnouncement()) {
                binding.iconImage.setImageDrawable(ColorResolver.getDrawable(binding.getRoot().getContext(), R.drawable.ic_question_black00));
            } else if (entity.isRead()) {
                binding.iconImage.setImageDrawable(ColorResolver.getDrawable(binding.getRoot().getContext(), R.drawable.ic_checked_gray));
            } else {
                binding.iconImage.setImageDrawable(ColorResolver.getDrawable(binding.getRoot().getContext(), R.drawable.ic_check_black00));
            }

            // The holder itself is the listener, so rebinding only changes which entity a click
            // opens.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The id goes under the literal key "announceId" and the type under the detail
            // activity's constant, and both keys must match what that activity reads.
            Intent intent = new Intent(view.getContext(), BillboardDetailActivity.class);
            intent.putExtra("announceId", entity.getId());
            intent.putExtra(BillboardDetailActivity.EXTRA_ANNOUNCE_TYPE, entity.getType());
            view.getContext().startActivity(intent);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public StayfunFooterBinding binding;

        public FooterViewHolder(StayfunFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The position argument is not used, and the icon is made visible again on every bind.
         */
        public void bind(int position) {
            binding.iconView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(StayFunApplication.getProfile().getAppGroupLogo())) {
                binding.iconView.setImageResource(R.drawable.ic_empty_photo_dark);
            } else {
                ImageLoader.loadWithPlaceholderSize(
                        binding.iconView,
                        StayFunApplication.getProfile().getAppGroupLogo(),
                        R.drawable.bg_rectange_gray_4,
                        R.drawable.ic_empty_photo_dark
                );
            }
        }
    }
}
