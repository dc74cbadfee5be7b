package history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DividerPairBinding;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.OrderHistoryEntity;

import java.util.List;

/**
 * The history rows under an order header, as a timeline: each row shows the entry's description
 * and time. The line above the first row and the line below the last row are hidden.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {
    private final List<OrderHistoryEntity> entities;

    /** entities may be null or empty; the list then shows no rows. */
    public OrderHistoryAdapter(List<OrderHistoryEntity> entities) {
        this.entities = entities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DividerPairBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_order_history_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderHistoryEntity entity = entities.get(position);
        holder.binding.titleText.setText(entity.getDescription());
        holder.binding.subtitleText.setText(entity.getUpdateTimeString());
        holder.binding.topDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.binding.bottomDivider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final DividerPairBinding binding;

        public ViewHolder(DividerPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
