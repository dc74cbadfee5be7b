/*
 * Lists welfare signing entries with the same spacer, entry and logo row layout as a
 * position-based RecyclerView, plus a multi-select mode. While selectionMode is on, rows whose
 * entity canSigning can be ticked by the checkbox or by tapping the card. Each change is stored on
 * the entity, and updateSelectionListener tells the listener whether anything is selected.
 * getSelectedIds then collects the ids of the ticked entries. With selectionMode off, tapping a
 * card opens that entry's approval page in FileChooserWebViewActivity.
 */
package welfare;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.WelfareSigningEntity;
import com.syvaro.stayfun_dev.view.webview.FileChooserWebViewActivity;
import com.syvaro.stayfun_dev.view.webview.WebUrl;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtils;

import app.databinding.StayfunFooterBinding;
import app.databinding.LayoutWelfareSigningListItemBinding;
import filter.StatusFilter;
import image.ImageLoader;
import compat.ColorResolver;

public class WelfareSigningAdapter extends RecyclerView.Adapter {

    private static final int HEIGHT_EMPTY = 10;
    private static final int FORM_TYPE = 97;
    private static final int SPACER_TYPE = 96;
    private static final int LOGO_TYPE  = 98;

    /**
     * The adapter owns this list, which setEntries refills in place. Selection state lives on each
     * entity, not in the adapter.
     */
    public List<WelfareSigningEntity> entries = new ArrayList<>();
    /**
     * This is read at bind time, so a change reaches visible rows only through the
     * notifyDataSetChanged in setSelectionMode.
     */
    public boolean selectionMode = false;
    /**
     * Optional. Both places that notify it check it for null first.
     */
    public SelectionListener listener;

    /**
     * Leaving selection mode clears every entity's selected flag and reports no selection.
     * Entering it keeps any existing flags. Both directions rebind all rows so their checkboxes
     * are enabled or disabled.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;

        if(!selectionMode) {
            for(WelfareSigningEntity entry : this.entries) {
                entry.setSelected(false);
            }
            if(listener != null) {
                listener.onSelectionChanged(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collects ids in list order from every selected entry, whether or not selection mode is on.
     * It returns an empty list when nothing is selected.
     */
    public ArrayList<Long> getSelectedIds() {
        ArrayList<Long> ids = new ArrayList<>();

        for(WelfareSigningEntity entry : entries) {
            if(entry.isSelected()) {
                ids.add(entry.getId());
            }
        }
        return ids;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Reports true as soon as it finds the first selected entry, and reports false only when none
     * is selected. It does nothing when there is no listener.
     */
    public final void updateSelectionListener() {
        if(listener == null) return;

        for(WelfareSigningEntity entry : entries) {
            if(entry.isSelected()) {
                listener.onSelectionChanged(true);
                return;
            }
        }
        listener.onSelectionChanged(false);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean hasSelection);
    }

    @Override
    public int getItemCount() {
        // Empty entries give zero rows, which also hides the spacer and the logo.
        if(entries == null || entries.isEmpty()) {
            return 0;
        }
        // For 2 entries this returns 4: the spacer at 0, entries at 1 and 2, and the logo at 3.
        return entries.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return SPACER_TYPE;
        }
        // This is the last position, one less than getItemCount. With 2 entries that is 3.
        if (position == entries.size() + 2 - 1) {
            return LOGO_TYPE;
        }
        return FORM_TYPE;
    }

    /**
     * A null argument just empties the list. Selected flags arrive with the new entities, so
     * getSelectedIds reflects whatever the caller passes in.
     */
    public void setEntries(List<WelfareSigningEntity> entries) {

        if(this.entries != null) {
            this.entries.clear();
        }

        if(entries != null) {
            this.entries.addAll(entries);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position - 1 skips the spacer row, and spacer holders are never bound.
        if (holder instanceof SigningViewHolder && getItemViewType(position) == FORM_TYPE) {
            ((SigningViewHolder) holder).bind(entries.get(position - 1));
        } else if (holder instanceof GroupLogoViewHolder) {
            ((GroupLogoViewHolder) holder).bindLogo(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == SPACER_TYPE) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtils.dpToPx((float)HEIGHT_EMPTY, parent.getContext())));
            return new RecyclerView.ViewHolder(layout) {};
        }

        if(viewType == LOGO_TYPE) {
            StayfunFooterBinding imageBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.stayfun_footer,
                    parent,
                    false);
            return new GroupLogoViewHolder(imageBinding);
        }

        LayoutWelfareSigningListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_welfare_signing_list_item,
                parent,
                false);
        return new SigningViewHolder(binding);
    }

    public class SigningViewHolder extends RecyclerView.ViewHolder {

        public LayoutWelfareSigningListItemBinding binding;
        public WelfareSigningEntity entity;

        public SigningViewHolder(LayoutWelfareSigningListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(WelfareSigningEntity entity) {
            this.entity = entity;
            if(binding != null && entity != null) {
                binding.setExpanded(entity.isShowMonth());
                binding.labelText.setText(this.entity.getMonthString());
                binding.hintText.setText(entity.getSheetName());
                binding.subtitleText.setText(entity.getApplicantChineseName());
                binding.valueText.setText(entity.getDateTime());
                binding.footerText.setText(entity.getStrStatus());
                binding.footerText.setBackgroundDrawable(getStatusDrawable(
                        binding.getRoot().getContext(),
                        entity.getStatus()
                ));
                // The binding's checked flag follows selectionMode, not the entity's selected
                // state. The selected state goes to the checkbox below.
                binding.setChecked(selectionMode);
                // The checkbox and the row are enabled only in selection mode and only for
                // entities that canSigning. Because setSelectionMode rebinds every row, this is
                // refreshed on each mode switch.
                binding.checkBox.setEnabled(selectionMode && entity.canSigning());
                binding.getRoot().setEnabled(selectionMode && entity.canSigning());
                // Restoring isSelected on every bind keeps a recycled row from showing another
                // entry's tick.
                binding.checkBox.setChecked(this.entity.isSelected());
                binding.checkBox.setOnClickListener(view -> onCheckChanged(view));
                // The card listener receives the bound entity. The checkbox path reads
                // this.entity, which is the same object after this bind.
                binding.cardRoot.setOnClickListener(view -> onItemClick(entity, view));
            }
        }

        private void onItemClick(WelfareSigningEntity entity, View view) {
            // In selection mode a tap toggles the tick for signable rows and is ignored for all
            // others. In this mode it never opens the page.
            if(selectionMode) {
                if (entity.canSigning()) {
                    // The new state is the inverse of what the checkbox shows. It is written to
                    // both the checkbox and the entity before the listener is updated.
                    boolean isNowChecked = !binding.checkBox.isChecked();
                    binding.checkBox.setChecked(isNowChecked);
                    this.entity.setSelected(isNowChecked);
                    updateSelectionListener();
                }
            } else {
                // The URL is built from the entity id. From an Activity the page is started for a
                // result with request code 0; any other context uses startActivity.
                String fullUrl = WebUrl.WELFARE_APPROVAL.getWelfarelUrl(String.valueOf(this.entity.getId()));
                if (view.getContext() instanceof Activity) {
                    ((Activity)view.getContext()).startActivityForResult(
                            FileChooserWebViewActivity.createIntent(
                                    view.getContext(),
                                    fullUrl,
                                    "簽核明細",
                                    false,
                                    true,
                                    "簽核明細"),
                            0);
                } else {
                    view.getContext().startActivity(
                            FileChooserWebViewActivity.createIntent(
                                    view.getContext(),
                                    fullUrl,
                                    "簽核明細",
                                    false,
                                    true,
                                    "簽核明細"));
                }
            }
        }

        private void onCheckChanged(View view) {
            // A CheckBox flips its own state before its click listener runs, so this reads the new
            // value and copies it to the entity.
            boolean isChecked = ((CheckBox)view).isChecked();
            binding.checkBox.setChecked(isChecked);
            this.entity.setSelected(isChecked);
            updateSelectionListener();
        }

        /**
         * Uses the same grouping as the row status: lack, finish, progress or cancel style
         * depending on which StatusFilter values the status matches. Agree and close load the
         * drawable from the application context.
         */
        public final Drawable getStatusDrawable(final Context context, final int status) {

            if (status == StatusFilter.TEMPORARY_STORAGE.getStatus() ||
                    status == StatusFilter.PENDING_REPLACEMENT.getStatus()) {
                return ColorResolver.getDrawable(context, R.drawable.bg_order_state_lack);
            } else if (status == StatusFilter.PENDING_SIGNING.getStatus() ||
                    status == StatusFilter.PATCHED.getStatus()) {
                return ColorResolver.getDrawable(context, R.drawable.bg_order_state_finish);
            } else if (status == StatusFilter.AGREE.getStatus() || status == StatusFilter.CLOSE.getStatus()) {
                return ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.bg_order_state_progress);
            } else {
                return ColorResolver.getDrawable(context, R.drawable.bg_order_state_cancel);
            }
        }
    }

    public class GroupLogoViewHolder extends RecyclerView.ViewHolder {

        public StayfunFooterBinding binding;

        public GroupLogoViewHolder(StayfunFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindLogo(int position) {
            // Falls back to the bundled header logo when the profile has no group logo URL. The
            // position argument is not read.
            if(TextUtils.isEmpty(StayFunApplication.getProfile().getAppGroupLogo())) {
                binding.iconView.setImageResource(R.drawable.ic_logo_header);
            } else  {
                ImageLoader.loadWithPlaceholderSize(
                        binding.iconView,
                        StayFunApplication.getProfile().getAppGroupLogo(),
                        R.drawable.header_white,
                        R.drawable.ic_logo_header);
            }
        }
    }
}
