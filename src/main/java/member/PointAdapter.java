/*
 * Adapter for the horizontal list of point balances. MemberFragment supplies the list and a total
 * width. Each cell takes the full width when there is one point and half of it otherwise. A cell
 * shows the point's name plus either "Loading" (count -1) or a formatted dollar amount, and
 * tapping a loaded cell opens MySPointActivity with that point's code and the whole list.
 */
package member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Group;
import com.syvaro.stayfun_dev.view.point.MySPointActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

import app.databinding.TextPairLayoutBinding;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointViewHolder> {

    /**
     * Width in pixels handed in by MemberFragment, before any halving.
     */
    public int itemWidth = 0;

    public ArrayList<Group.PointModel> points;

    public PointAdapter(int maxWidth)
    {
        this.itemWidth = maxWidth;
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TextPairLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.text_pair_layout, parent, false);

        return new PointViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PointViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Keeps the given list reference as it is and redraws every row. A null list shows no rows.
     */
    public void setPoints(ArrayList<Group.PointModel> pointList)
    {
        this.points = null;

        this.points = pointList;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (points == null) return 0;

        return points.size();
    }

    public class PointViewHolder extends RecyclerView.ViewHolder
    {
        public TextPairLayoutBinding binding;

        public PointViewHolder(TextPairLayoutBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(final int position)
        {
            // Adaptive !!
            int itemWidth = calcItemWidth(PointAdapter.this.itemWidth, PointAdapter.this.points.size());
            // Width is recomputed on each bind from the current list size, so a list that grows
            // from one point to two halves each cell.
            binding.container.getLayoutParams().width = itemWidth;

            binding.label.setText(points.get(position).getName());
            // -1 is the marker MemberFragment writes before the real counts load.
            final boolean isLoading = points.get(position).getPointcount() == -1;

            if (isLoading)
            {
                binding.value.setText("Loading");
            } else {
                // For example, a count of 12345 becomes "$12,345" in a locale that groups digits
                // with commas.
                binding.value.setText(String.format( "$%s", formatPoints(points.get(position).getPointcount())));
            }

            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the count is loading; isLoading is captured when the
                    // row is bound.
                    if (!isLoading)
                    {
                        Bundle bundledata = new Bundle();
                        bundledata.putInt("Point_Code", points.get(position).getCode());
                        // The whole list is passed as a Serializable, along with the tapped
                        // point's code.
                        bundledata.putSerializable("Point_List_Data", points);

                        Intent intent = new Intent(binding.getRoot().getContext(), MySPointActivity.class);
                        intent.putExtras(bundledata);
                        binding.getRoot().getContext().startActivity(intent);
                    }
                }
            });
        }

        public final String formatPoints(int points)
        {
            NumberFormat formatter = NumberFormat.getNumberInstance();
            return formatter.format(points);
        }

        public final int calcItemWidth(int itemWidth, int pointCount)
        {
            // Example: a total of 1020 pixels gives 510 per cell for two or more points, and 1020
            // for a single point.
            if (pointCount > 1)
            {
                return itemWidth / 2;
            }

            return itemWidth;
        }
    }
}
