/*
 * Shows a bottom-sheet dialog listing point options in a RecyclerView and reports the user's pick
 * through PointSelectListener. The caller builds the sheet, calls showPoints to fill or refresh
 * the inner adapter, then calls show. Tapping a row with positive available points writes its code
 * and name into the outer selectedCode and selectedName, then calls confirm, which reports them
 * and dismisses. The adapter and view holder read and write these outer fields directly, and the
 * adapter's selectedIndex holds a point code, not a list position.
 */
package app.points.sheet;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.PointModelInfos;

import java.util.ArrayList;

import app.databinding.PointSheetBinding;
import app.databinding.ThreeTextBindingBase;
import ui.spacing.PriceFormatter;
import compat.ColorResolver;

public class PointPickerSheet {
    public interface PointSelectListener {
        void onPointSelected(int point, String pointText);
    }

    public final PointSheetBinding binding;
    public PointSelectListener listener;
    public final BottomSheetDialog dialog;
    /**
     * Starts at -1, with selectedName null; showPoints overwrites both, and a row click overwrites
     * them again just before confirm reports them.
     */
    public int selectedCode = -1;
    public String selectedName;

    public PointAdapter adapter;

    public PointPickerSheet(ViewGroup parent, PointSelectListener pointSelectListener) {
        // Inflated without attaching to parent, because the root view is handed to the dialog as
        // its content instead.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.point_sheet, parent, false);
        dialog = new BottomSheetDialog(parent.getContext());
        listener = pointSelectListener;
        dialog.setContentView(binding.getRoot());

        // Closing through the dismiss area never calls the listener, so no selection is reported.
        binding.dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Acts only while the dialog is showing: the listener gets the current code and name first,
     * then the dialog closes, so a second call after dismissal reports nothing.
     */
    public void confirm() {
        if (dialog != null && dialog.isShowing()) {
            listener.onPointSelected(selectedCode, selectedName);
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * limitPrice is stored as selectedName, so a confirm before any row click reports it together
     * with currentSelectedPointCode.
     */
    public void showPoints(ArrayList<PointModelInfos> points, int currentSelectedPointCode, String limitPrice) {
        if (binding == null) {
            return;
        }
        try {
            this.selectedCode = currentSelectedPointCode;
            this.selectedName = limitPrice;
            // The first call creates the adapter and sets the layout manager once; later calls
            // reuse that adapter through refresh. Any exception is printed and swallowed, and by
            // then the selected code and name are already updated.
            if (adapter == null) {
                adapter = new PointAdapter(points, currentSelectedPointCode);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(StayFunApplication.getAppContext()));
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.refresh(points, currentSelectedPointCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointViewHolder> {
        public ArrayList<PointModelInfos> items = new ArrayList<>();
        // Holds the selected point code, compared against the code of the bound row
        public int selectedIndex;

        /**
         * Copies the points into the adapter's own list, so later changes to the caller's list are
         * not seen until refresh. A null list throws inside addAll, which showPoints catches.
         */
        public PointAdapter(ArrayList<PointModelInfos> points, int selectedCode) {
            items.clear();
            items.addAll(points);
            notifyDataSetChanged();
            selectedIndex = selectedCode;
        }

        @Override
        public void onBindViewHolder(@NonNull PointViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ThreeTextBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.three_text_binding_base, parent, false);
            return new PointViewHolder(binding);
        }

        public void refresh(ArrayList<PointModelInfos> points, int selectedCode) {
            items.clear();
            items.addAll(points);
            // Set before notifyDataSetChanged so rows rebound afterwards compare against the new
            // code.
            selectedIndex = selectedCode;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (items.size() == 0) {
                return 0;
            }
            return items.size();
        }

        public class PointViewHolder extends RecyclerView.ViewHolder {
            public final ThreeTextBindingBase binding;
            private final ColorStateList defaultNameColors;
            private final ColorStateList defaultPriceColors;

            public PointViewHolder(@NonNull ThreeTextBindingBase binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The default colours are captured at creation, so a recycled holder that last
                // showed a zero-point row can get its original colours back.
                defaultNameColors = binding.nameView.getTextColors();
                defaultPriceColors = binding.priceView.getTextColors();
            }

            private void onItemClicked(int position, View view) {
                // notifyDataSetChanged only schedules a rebind, so the code written to
                // selectedIndex below is what the rebound rows compare against.
                adapter.notifyDataSetChanged();
                selectedIndex = items.get(position).getCode();
                selectedCode = items.get(position).getCode();
                selectedName = items.get(position).getName();
                confirm();
            }

            public final void bind(int position) {
                if (binding == null) {
                    return;
                }

                // Selection matches by code: with selectedIndex 3, only the row whose code is 3
                // gets the enabled state, the selected label and the selected background.
                boolean selected = items.get(position).getCode() == selectedIndex;
                if (selected) {
                    binding.setEnabledState(true);
                } else {
                    binding.setEnabledState(false);
                }

                // The item name goes into priceView, while the formatted available points go into
                // nameView with a dollar prefix.
                binding.priceView.setText(items.get(position).getName());

                String priceString = new PriceFormatter().format(items.get(position).getAvailablePoint());
                binding.nameView.setText("$" + priceString);
                binding.countView.setText(selected ? "已選取" : "選取");
                binding.countView.setBackground(ColorResolver.getDrawable(
                                selected ? StayFunApplication.getAppContext() : StayFunApplication.getAppContext(),
                                selected ? R.drawable.point_item_select_bg : R.drawable.point_item_unselect_bg));


                // A row with zero available points is greyed in all three views; otherwise the
                // captured defaults are restored, and the count text follows the selection colour.
                if (items.get(position).getAvailablePoint() == 0) {
                    binding.nameView.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.grey_one));
                    binding.countView.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.grey_one));
                    binding.priceView.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.grey_one));
                } else {
                    binding.nameView.setTextColor(defaultNameColors);
                    binding.priceView.setTextColor(defaultPriceColors);
                    binding.countView.setTextColor(ColorResolver.getColor(selected ? StayFunApplication.getAppContext() : StayFunApplication.getAppContext(), selected ? R.color.sold_new_color : R.color.grey_color));
                }
                // Only rows with positive available points are clickable, so zero and negative
                // rows are not. The listener is cleared in the other case because a recycled
                // holder would otherwise keep the previous row's click handler.
                if (items.get(position).getAvailablePoint() > 0) {
                    binding.container.setOnClickListener(view -> onItemClicked(position, view));
                } else {
                    binding.container.setOnClickListener(null);
                }
            }
        }
    }
}
