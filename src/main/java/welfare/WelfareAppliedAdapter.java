/*
 * Lists welfare application forms in a RecyclerView, framed by a fixed-height spacer row at the
 * top and a group-logo footer at the bottom. getItemCount and getItemViewType follow one layout
 * rule: position 0 is the spacer, the last position is the logo, and each position in between maps
 * to forms.get(position - 1). onCreateViewHolder builds a holder for each view type, and
 * onBindViewHolder fills only form and logo rows. Tapping a form row opens its report page in
 * FileChooserWebViewActivity, keyed by the form's id.
 */
package welfare;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.WelfareAppiledFormEntity;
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

public class WelfareAppliedAdapter extends RecyclerView.Adapter {

    /**
     * Spacer height in dp, converted to pixels when the spacer row is created.
     */
    private static final int HEIGHT_EMPTY = 10;
    /**
     * These view-type ids only need to differ from each other. getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int FORM_TYPE = 97;
    private static final int SPACER_TYPE = 96;
    private static final int LOGO_TYPE  = 98;

    public List<WelfareAppiledFormEntity> forms = new ArrayList<>();

    /**
     * A null argument just empties the list. Otherwise the entries are copied into the owned list,
     * not kept by reference.
     */
    public void setForms(List<WelfareAppiledFormEntity> forms) {

        if(this.forms != null) {
            this.forms.clear();
        }

        if(forms != null) {
            this.forms.addAll(forms);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // No forms means no rows at all, so neither the spacer nor the logo is shown for an empty
        // list.
        if(forms == null || forms.isEmpty()) {
            return 0;
        }
        // Adds two extra rows. For 3 forms this returns 5: the spacer at 0, forms at 1 to 3 and
        // the logo at 4.
        return forms.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return SPACER_TYPE;
        }
        // This is the last position, one less than getItemCount. With 3 forms that is 4.
        if (position == forms.size() + 2 - 1) {
            return LOGO_TYPE;
        }
        return FORM_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Form rows read forms.get(position - 1) to skip the spacer. The spacer holder matches
        // neither branch and has nothing to bind.
        if (holder instanceof AppliedFormViewHolder && getItemViewType(position) == FORM_TYPE) {
            ((AppliedFormViewHolder) holder).bind(forms.get(position - 1));
        } else if (holder instanceof GroupLogoViewHolder) {
            ((GroupLogoViewHolder) holder).bindLogo(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == SPACER_TYPE) {
            // The spacer is a plain empty LinearLayout wrapped in an anonymous ViewHolder, so it
            // needs no layout file.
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

        // Any view type other than spacer or logo falls through to a form row.
        LayoutWelfareSigningListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_welfare_signing_list_item,
                parent,
                false);
        return new AppliedFormViewHolder(binding);
    }


    public class AppliedFormViewHolder extends RecyclerView.ViewHolder {

        public LayoutWelfareSigningListItemBinding binding;
        public WelfareAppiledFormEntity form;

        public AppliedFormViewHolder(LayoutWelfareSigningListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final WelfareAppiledFormEntity form) {
            this.form = form;
            if(binding != null && form != null) {
                // The binding's expanded flag comes from isShowMonth, while the month string is
                // set in either case.
                binding.setExpanded(form.isShowMonth());
                binding.labelText.setText(this.form.getMonthString());
                binding.hintText.setText(form.getSheetName());
                binding.subtitleText.setText(form.getApplicantChineseName());
                binding.valueText.setText(form.getDateTime());
                binding.footerText.setText(form.getStrStatus());
                // The status label's background comes from getStatusDrawable, matched on the
                // numeric status.
                binding.footerText.setBackgroundDrawable(getStatusDrawable(
                        binding.getRoot().getContext(),
                        form.getStatus()
                ));
                binding.setSelected(form.isAgent());
                // The click handler reads the form field, so it opens whichever form was most
                // recently bound to this holder.
                binding.getRoot().setOnClickListener(view -> openReport(view));

            }
        }

        private void openReport(View view) {
            // From an Activity the page is started for a result with request code 0. Any other
            // context can only use startActivity.
            if (view.getContext() instanceof Activity) {
                ((Activity)view.getContext()).startActivityForResult(
                        FileChooserWebViewActivity.createIntent(
                                view.getContext(),
                                WebUrl.WELFARE_REPORT.getWelfarelUrl(String.valueOf(form.getId())),
                                "申請紀錄",
                                false,
                                true,
                                "申請紀錄"),
                        0);
            } else {
                view.getContext().startActivity(
                        FileChooserWebViewActivity.createIntent(
                                view.getContext(),
                                WebUrl.WELFARE_REPORT.getWelfarelUrl(String.valueOf(form.getId())),
                                "申請紀錄",
                                false,
                                true,
                                "申請紀錄"));
            }
        }

        /**
         * Maps a status to a background. Temporary storage or pending replacement gets the lack
         * style, pending signing or patched gets finish, agree or close gets progress, and any
         * other value gets cancel.
         */
        public final Drawable getStatusDrawable(final Context context, final int status) {

            if (status == StatusFilter.TEMPORARY_STORAGE.getStatus() ||
                    status == StatusFilter.PENDING_REPLACEMENT.getStatus()) {
                return ColorResolver.getDrawable(context, R.drawable.bg_order_state_lack);
            } else if (status == StatusFilter.PENDING_SIGNING.getStatus() ||
                    status == StatusFilter.PATCHED.getStatus()) {
                return ColorResolver.getDrawable(context, R.drawable.bg_order_state_finish);
            } else if (status == StatusFilter.AGREE.getStatus() || status == StatusFilter.CLOSE.getStatus()) {
                // This branch loads the drawable from the application context rather than from the
                // given context.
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
            // An empty group logo URL in the profile falls back to the bundled header logo.
            // Otherwise the URL is loaded with two drawable resources passed alongside it. The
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
