/*
 * Shows insurance items in a RecyclerView, one inflated icon row per item. setItems replaces the
 * adapter's own list and triggers a full rebind. Each holder then fills its icon, label and click
 * target from that list by position. Tapping a row that has a URL opens a web view with that URL
 * and with the item name as its title.
 */
package app.insurance.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.InsurancePageEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import app.databinding.IconRowBinding;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.InsuranceViewHolder> {
    /**
     * Owned list that every bind and click reads. setItems copies the caller's elements into it
     * rather than keeping the caller's list, so later changes to the caller's list are not seen
     * here.
     */
    public List<InsurancePageEntity.InsuranceItemEntity> items = new ArrayList<>();

    public class InsuranceViewHolder extends RecyclerView.ViewHolder {

        public IconRowBinding binding;

        public InsuranceViewHolder(IconRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Icon, name and link are all set on every bind, because a recycled row would otherwise
         * keep the previous item's image, text and listener.
         */
        public void bind(int position){
            this.bindIcon(position);
            this.bindName(position);
            this.bindLink(position);
        }

        public void bindLink(int position) {
            // Rows without a URL have their click listener cleared. The listener reads items at click
            // time, so it uses whatever list is current then.
            if (!TextUtils.isEmpty(items.get(position).getUrl())) {
                binding.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.getContext().startActivity(
                                WebViewActivity.createIntent(
                                        v.getContext(),
                                        items.get(position).getUrl(),
                                        items.get(position).getName(),
                                        true
                                )
                        );
                    }
                });
            } else {
                binding.layout.setOnClickListener(null);
            }
        }

        public void bindName(int position) {
            // An empty name clears the label text.
            if (!TextUtils.isEmpty(items.get(position).getName())) {
                binding.label.setText(items.get(position).getName());
            } else {
                binding.label.setText(null);
            }
        }

        public void bindIcon(int position) {
            // The old image is cleared first, so a recycled row does not keep showing the previous
            // item's icon while loading or when the URL is null.
            binding.icon.setImageDrawable(null);
            if (items.get(position).getIconUrl() != null) {
                if (!TextUtils.isEmpty(items.get(position).getIconUrl())) {
                    ImageLoader.loadUrl(binding.icon, items.get(position).getIconUrl());
                }else{
                    // An empty but non-null URL also clears the background. A null URL only gets
                    // the drawable cleared above.
                    binding.icon.setBackground(null);
                }
            }
        }
    }

    @Override
    public InsuranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.icon_row, parent, false);
        return new InsuranceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InsuranceViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Passing null empties the list. notifyDataSetChanged rebinds every row, since no item-level
     * change is computed.
     */
    public void setItems(List<InsurancePageEntity.InsuranceItemEntity> items) {
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }
}
