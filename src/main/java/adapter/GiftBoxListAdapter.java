/*
 * Shows gift announcement entities in recycled rows. setItems replaces the contents of the same
 * items list and redraws, and clear empties it. Each GiftHolder binds one entity, keeps it in a
 * field, and acts as its own row click listener, so a tap opens whichever entity was bound last.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutBillboardListItemBinding;
import compat.ColorResolver;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.GiftAnnouncementEntity;
import com.syvaro.stayfun_dev.view.giftbox.detail.GiftBoxDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift box rows (the billboard row layout): a month header on the first gift of each month, the
 * title, the day, whether the gift was claimed and its read state. A tap opens the gift's detail.
 */
public class GiftBoxListAdapter extends RecyclerView.Adapter<GiftBoxListAdapter.GiftHolder> {

    /**
     * The list object is never replaced, only refilled, so any reference to it taken earlier sees
     * the current entries.
     */
    public List<GiftAnnouncementEntity> items = new ArrayList<>();

    public void setItems(List<GiftAnnouncementEntity> items) {
        // After clear the list is empty. A null argument then throws NullPointerException from
        // addAll, leaving no rows before any notify call.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the rows and redraws. The list object stays the same one setItems fills.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutBillboardListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_billboard_list_item, parent, false);
        return new GiftHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * The holder is an inner class, not a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class GiftHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LayoutBillboardListItemBinding binding;

        /**
         * Null until bind runs. After that it always holds the entity shown in the row, which
         * onClick reads.
         */
        public GiftAnnouncementEntity entity;

        public GiftHolder(LayoutBillboardListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(GiftAnnouncementEntity entity) {
            this.entity = entity;

            // The month header shows through the binding's discountVisible variable, with its text
            // in priceText, only when isShowMonth is true.
            binding.setDiscountVisible(entity.isShowMonth());
            binding.priceText.setText(entity.getMonthString());

            binding.totalText.setText(entity.getTitle());
            binding.subtitleText.setText(entity.getFormatTime());

            // The read flag drives two things: the priceVisible binding variable here and the gray
            // or black check icon below.
            binding.setPriceVisible(entity.isRead());

            // A consumed gift shows the consumed text. Every other gift shows the in-process text.
            binding.titleText.setText(binding.getRoot().getContext().getString(
                    entity.isConsumed() ? R.string.view_all_consumed_gift : R.string.view_all_task_process));

            binding.iconImage.setImageDrawable(ColorResolver.getDrawable(binding.getRoot().getContext(),
                    entity.isRead() ? R.drawable.ic_checked_gray : R.drawable.ic_check_black00));

            // Set again on every bind, with the holder itself as listener. No per-bind object is
            // created.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the entity field, so it opens the gift from the most recent bind.
            view.getContext().startActivity(GiftBoxDetailActivity.createIntent(view.getContext(), entity.getId()));
        }
    }
}
