/*
 * RecyclerView adapter that lists point entries and ends with one footer row showing a logo.
 * setData swaps in the entries and the point code; the code then picks the icon and text colour of
 * every row and is forwarded to the detail screen when a row is tapped. The footer exists only
 * while the list is non-empty, so a null or empty list shows nothing at all. Each entry row
 * derives its tag, expiry text, amounts, colours and status from the entry's flags.
 */
package ui.point;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.PointTimeLimitEntity;
import com.syvaro.stayfun_dev.view.point.detail.MoneyDetailActivity;

import java.text.NumberFormat;
import java.util.List;

import app.databinding.LayoutSPointListItemBinding;
import app.databinding.StayfunFooterBinding;
import image.ImageLoader;
import enums.PointType;
import androidx.core.content.ContextCompat;
import span.TagSpan;
import ui.spacing.DensityConverter;

public class PointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type keys: getItemViewType returns one of these and onCreateViewHolder inflates the
     * matching layout.
     */
    private static final int VIEW_TYPE_POINT_ITEM = -1;
    private static final int VIEW_TYPE_LOGO = 0;

    /**
     * Defaults to the plain point type until setData supplies another code.
     */
    public int pointCode = PointType.POINT.getCode();

    public List<PointTimeLimitEntity.Results> items;

    /**
     * Replaces both the code and the list, then redraws every row, since icons and colours depend
     * on the code.
     */
    public void setData(int pointCode, List<PointTimeLimitEntity.Results> items){
        this.pointCode = pointCode;
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * Uses the device locale's number format, so 12345 becomes "12,345" in an English locale and
     * "$12,345" once wrapped by bindDetails.
     */
    public final String formatNumber(int number){
        return NumberFormat.getNumberInstance().format(number);
    }

    /**
     * With 3 entries, positions 0 to 2 are entry rows and position 3 equals items.size(), so it is
     * the logo row.
     */
    @Override public int getItemViewType(int position) {
        if (items != null && items.size() > 0 && position == items.size()){
            return VIEW_TYPE_LOGO;
        }

        return VIEW_TYPE_POINT_ITEM;
    }

    @Override public int getItemCount() {
        // One extra row is counted for the footer, e.g. 3 entries give 4 rows.
        if (items != null && items.size() > 0) return items.size() + 1;

        return 0;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PointViewHolder){
            ((PointViewHolder)holder).bind(items.get(position));
        }
        else if (holder instanceof LogoViewHolder){
            ((LogoViewHolder)holder).bindLogo(position);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type, in practice the logo type, falls through to the footer layout.
        if (viewType == VIEW_TYPE_POINT_ITEM){
            LayoutSPointListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_s_point_list_item, parent, false);
            return new PointViewHolder(binding);
        }
        else{
            StayfunFooterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.stayfun_footer, parent, false);

            return new LogoViewHolder(binding);
        }
    }

    public class PointViewHolder extends RecyclerView.ViewHolder{
        public LayoutSPointListItemBinding binding;
        public PointTimeLimitEntity.Results item;

        public PointViewHolder(LayoutSPointListItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PointTimeLimitEntity.Results item){
            this.item = item;

            bindDetails(item);
            setupClickListener(this.item);
        }

        /**
         * Tapping a row opens MoneyDetailActivity with the entry's escrow dates, point id,
         * description as title and the adapter's current point code.
         */
        public final void setupClickListener(final PointTimeLimitEntity.Results result){
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent( binding.getRoot().getContext(), MoneyDetailActivity.class);
                    intent.putExtra("EscrowBeginDate", result.getEscrowBeginDate());
                    intent.putExtra("EscrowEndDate", result.getEscrowEndDate());
                    intent.putExtra("pointId", result.getPointId());
                    intent.putExtra("title", result.getDescription());
                    intent.putExtra("Point_Code", pointCode);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    binding.getRoot().getContext().startActivity(intent);
                }
            });
        }

        public void bindDetails(PointTimeLimitEntity.Results data) {
            // Marketing entries get a tag prefix: the promo text padded by two spaces on each
            // side, drawn by a TagSpan 20dp in size with orange background and white text colours,
            // then a space and the description.
            if (data.isMarketing()) {
                String markString = "  " + binding.getRoot().getContext().getString(R.string.point_promo_mark) + "  ";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                TagSpan span = new TagSpan(
                        (int) new DensityConverter(binding.getRoot().getContext()).dpToPx(20),
                        ContextCompat.getColor(binding.getRoot().getContext(), R.color.tag_orange),
                        ContextCompat.getColor(binding.getRoot().getContext(), R.color.foreground_white));

                builder.append(markString);
                // The builder is empty before the mark is appended, so the span covers from 0 to
                // the mark's length, padding included.
                builder.setSpan(span, builder.length() - markString.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                builder.append(data.getDescription());

                binding.descriptionText.setText(builder);
            } else {
                binding.descriptionText.setText(data.getDescription());
            }

            binding.startDateText.setText(data.getEffectStartDate());

            if (data.isRunOut()) {
                binding.pointIcon.setImageResource(R.drawable.ic_point_invalid);
            } else {
                // Used-up entries always show the invalid icon; others show the icon for the
                // current point code.
                binding.pointIcon.setImageResource(PointType.Get_Icon(pointCode));
            }

            // Expiry text is chosen in order: no-expiry wins over everything, then expired or used
            // up shows the end date, otherwise the remaining day count decides.
            if (data.isIndefinitely()) {
                binding.expiryText.setText(StayFunApplication.getAppContext().getString(R.string.point_no_expiry));
            } else if (data.isExpired() || data.isRunOut()) {
                binding.expiryText.setText(StayFunApplication.getAppContext().getString(R.string.point_expired_on, data.getEffectEndDate()));
            } else {
                int remainDay = data.getRemainDays();
                // 5 days gives the "expires in 5 days" text, 1 gives the "tomorrow" text, and 0 or
                // less leaves the text empty.
                if (remainDay > 1)
                    binding.expiryText.setText(StayFunApplication.getAppContext().getString(R.string.point_expires_in_days, remainDay));
                else if (remainDay == 1)
                    binding.expiryText.setText(StayFunApplication.getAppContext().getString(R.string.point_expires_tomorrow));
                else
                    binding.expiryText.setText("");
            }

            binding.totalPointText.setText(String.format("$%s", formatNumber(data.getTotalPoint())));
            binding.availPointText.setText(String.format("$%s", formatNumber(data.getAvailPoint())));

            // Expired or used-up entries grey out expiry, available amount and status; others use
            // the point code's colour.
            int textColorId = data.isExpired() || data.isRunOut()
                                ? R.color.inactive_grey
                                : PointType.Get_Color(pointCode);

            binding.expiryText.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), textColorId));
            binding.availPointText.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), textColorId));
            binding.statusText.setTextColor(ContextCompat.getColor(StayFunApplication.getAppContext(), textColorId));

            // Expired is checked before used up, so an entry that is both shows the expired
            // status.
            if (data.isExpired()) {
                binding.statusText.setText(R.string.status_expired);
            } else if (data.isRunOut()) {
                binding.statusText.setText(R.string.point_used_up);
            } else {
                binding.statusText.setText(R.string.point_available);
            }
        }
    }

    public class LogoViewHolder extends RecyclerView.ViewHolder{
        public StayfunFooterBinding binding;

        public LogoViewHolder(StayfunFooterBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindLogo(int position){
            // Without a group logo in the profile the bundled logo is shown; otherwise the logo is
            // loaded from the profile's value with two drawables handed to ImageLoader.
            if (TextUtils.isEmpty(StayFunApplication.getProfile().getAppGroupLogo()))
                binding.iconView.setImageResource(R.drawable.ic_logo_header);
            else{
                ImageLoader.loadWithPlaceholderSize(binding.iconView,  StayFunApplication.getProfile().getAppGroupLogo(), R.drawable.header_white, R.drawable.ic_logo_header);
            }
        }
    }

}
