/*
 * Shows a list of areas as toggle buttons and keeps a single selected area. A tap on a button goes
 * through the adapter's own click handler. That handler finds the row's holder through a keyed
 * view tag, stores the tapped area as the selection, tells the registered listener and redraws
 * every row, so only the matching button stays checked. The selection can also be set from outside
 * with selectPosition or setSelected.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.AreaEntity;

import java.util.List;

import zendesk.chat.R;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> implements View.OnClickListener {

    public List<AreaEntity> areas;
    /**
     * Compared with equals in each bind, and bind dereferences it, so a selection must exist
     * before rows are bound.
     */
    public AreaEntity selected;
    public AreaSelectListener listener;

    public interface AreaSelectListener {
        void onAreaSelected(AreaEntity entity);
    }

    public AreaAdapter(List<AreaEntity> areas) {
        this.areas = areas;
    }

    /**
     * Replaces rather than adds: only one listener is held at a time.
     */
    public void addListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    public final void notifySelected(AreaEntity entity) {
        if (listener != null) {
            listener.onAreaSelected(entity);
        }
    }

    @Override
    public void onBindViewHolder(AreaViewHolder holder, int position) {
        holder.bind(areas.get(position));
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(com.syvaro.stayfun.R.layout.area_button, parent, false);
        AreaViewHolder holder = new AreaViewHolder(item);
        holder.toggleButton.setTag(R.id.list_item, holder);
        holder.toggleButton.setOnClickListener(this);
        return holder;
    }

    /**
     * Does nothing for a null or empty list; otherwise the position must lie within the list. The
     * listener is always notified, then all rows are rebound so the previous selection unchecks.
     */
    public void selectPosition(int position) {
        if ((areas != null) && !areas.isEmpty()) {
            this.selected = areas.get(position);
            notifySelected(this.selected);
            notifyDataSetChanged();
        }
    }

    public void setSelected(AreaEntity areaEntity) {
        if (areas != null && !areas.isEmpty()) {
            // The first selection made here, while none exists, is stored without notifying the
            // listener; later calls also notify it.
            if (selected == null) {
                selected = areaEntity;
            } else {
                selected = areaEntity;
                notifySelected(selected);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag(R.id.list_item);
        if (object != null && object instanceof AreaViewHolder) {
            AreaViewHolder viewHolder = (AreaViewHolder) object;
            // NO_POSITION is returned while the row is being removed or the data changed before
            // layout, so such a tap is ignored.
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectPosition(position);
        }
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {

        public ToggleButton toggleButton;

        public AreaViewHolder(View itemView) {
            super(itemView);
            toggleButton = itemView.findViewById(com.syvaro.stayfun.R.id.tb_login_area);
        }

        public void bind(final AreaEntity area) {
            toggleButton.setText(area.getMultiLanguageCity(StayFunApplication.getAppContext()));
            toggleButton.setTextOn(area.getMultiLanguageCity(StayFunApplication.getAppContext()));
            toggleButton.setTextOff(area.getMultiLanguageCity(StayFunApplication.getAppContext()));

            if (selected.equals(area)) {
                toggleButton.setChecked(true);
            } else {
                toggleButton.setChecked(false);
            }
        }
    }
}
