/*
 * Shows activity entries in recycled data-binding rows. setData copies the given list into items
 * and redraws every row, onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills that row from the entry at its position. FunHolder carries only the
 * binding, so a recycled row's views can be reached again without a lookup.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutFunActivityListItemBindingImpl;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun_dev.entity.FunActivitiesHomeEntity;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the fun-activities list: the event's image, name and dates, badges for new and pinned
 * events and a closed mark. A tap opens the event's detail.
 */
public class FunListAdapter extends RecyclerView.Adapter<FunListAdapter.FunHolder> {

    /**
     * Public, so code can assign it directly, but then no notify call runs and the RecyclerView
     * keeps drawing the old count until something calls notifyDataSetChanged.
     */
    public List<FunActivitiesHomeEntity.Activity> items = new ArrayList<>();

    public void setData(List<FunActivitiesHomeEntity.Activity> items) {
        // A copy is stored, so later changes to the caller's list leave the rows alone until
        // setData runs again; a null argument throws NullPointerException from the ArrayList
        // constructor.
        this.items = new ArrayList<>(items);
        // Redraws all rows at once, with no per-item change animation.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FunHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        LayoutFunActivityListItemBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_fun_activity_list_item, parent, false);
        return new FunHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FunHolder holder, int position) {
        FunActivitiesHomeEntity.Activity item = items.get(position);
        LayoutFunActivityListItemBindingImpl binding = holder.binding;
        ImageLoader.loadWithPlaceholder(binding.coverImage, item.getImageUrl(), R.drawable.default_stayfun_icon_3x);
        binding.nameText.setText(item.getName());
        // Joins the two converted dates with " ~ ", for example "a ~ b"; a null date shows as the
        // text "null" through string concatenation.
        binding.dateRangeText.setText(item.getConvertStartDateTime() + " ~ " + item.getConvertEndDateTime());
        // Each flag sets VISIBLE or GONE on every bind, because a recycled row still carries the
        // last item's visibility. GONE also frees the icon's space.
        binding.newIcon.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
        binding.stickyIcon.setVisibility(item.isSticky() ? View.VISIBLE : View.GONE);
        binding.closedLabel.setVisibility(item.isClosed() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind and captures this bind's item, so a recycled row
        // opens the entry it currently shows.
        binding.getRoot().setOnClickListener(v -> v.getContext().startActivity(
                FunActivityEventFragmentActivity.createIntent(v.getContext(), item.getFunActivitySerialNo())));
    }

    public static class FunHolder extends RecyclerView.ViewHolder {
        public LayoutFunActivityListItemBindingImpl binding;

        public FunHolder(LayoutFunActivityListItemBindingImpl binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
