/*
 * Lists one category's sheets inside a category row. Every row shows the category name as its
 * title, plus the sheet's name and document number, and only the first row is marked checked.
 * Tapping a row forwards that sheet's id to the OnCategoryClickListener, if one is set.
 */
package app.welfare.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.WelfareSheetsCategoryEntity;

import java.util.List;

import app.databinding.LayoutWelfareFormListItemBinding;

public class WelfareSheetsAdapter extends RecyclerView.Adapter<WelfareSheetsAdapter.SheetViewHolder> {
    public String categoryName;
    public List<WelfareSheetsCategoryEntity.Sheets> sheets;
    public OnCategoryClickListener categoryClickListener;

    public WelfareSheetsAdapter(long categoryId, String categoryName, List<WelfareSheetsCategoryEntity.Sheets> sheets) {
        this.categoryName = categoryName;
        // sheets is kept by reference and must be non-null, because getItemCount calls size() on
        // it.
        this.sheets = sheets;
    }

    public final void notifyCategoryClick(Long categoryId) {
        // Does nothing when no listener is set. The value rows pass in here is the tapped sheet's
        // id.
        if (null != categoryClickListener) {
            categoryClickListener.onCategoryClick(categoryId);
        }
    }

    @Override
    public void onBindViewHolder(SheetViewHolder holder, int position) {
        // Only position 0 binds as checked: with 3 sheets, rows 0, 1 and 2 get true, false and
        // false.
        holder.bind(sheets.get(position), position == 0);
    }

    @Override
    public SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutWelfareFormListItemBinding toggleBindingBase = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.toggle_base,
                parent,
                false
        );

        return new SheetViewHolder(toggleBindingBase);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        categoryClickListener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(Long categoryId);
    }

    @Override
    public int getItemCount() {
        return sheets.size();
    }

    public class SheetViewHolder extends RecyclerView.ViewHolder {
        public LayoutWelfareFormListItemBinding binding;
        public WelfareSheetsCategoryEntity.Sheets sheet;

        public SheetViewHolder(LayoutWelfareFormListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(WelfareSheetsCategoryEntity.Sheets sheet, View view) {
            notifyCategoryClick(sheet.getId());
        }

        public void bind(WelfareSheetsCategoryEntity.Sheets item, boolean checked) {
            // The item is stored on the holder before the views are filled, so the holder always
            // refers to the sheet it currently shows.
            sheet = item;
            bindSheet(item, checked);
        }

        public final void bindSheet(WelfareSheetsCategoryEntity.Sheets item, boolean checked) {
            // Nothing is bound when binding is null.
            if (null != binding) {
                binding.setChecked(checked);
                binding.titleView.setText(categoryName);
                binding.subtitleView.setText(item.getSheetName());
                binding.iconView.setText(item.getDocumentNumber());
                // The click listener is replaced on each bind, so a recycled row reports the sheet
                // it now shows.
                binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
            }
        }
    }
}
