/*
 * Shows coupon-box entries in a RecyclerView, each entry as a data-bound card. setCoupons replaces
 * the entries and the readOnly flag, then redraws every card. onBindViewHolder hands each position
 * to bindItem, which runs a fixed series of bind steps that read items and readOnly at bind time.
 * The readOnly flag decides which counters and whether the status area are visible. It also
 * decides whether tapping a card's action does anything: only in read-only mode, and only when
 * every coupon line in that entry reports success.
 */
package app.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutETicketCardBinding;
import app.dialog.WebViewSheet;
import image.ImageLoader;
import compat.ColorResolver;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.CouponBoxItemEntity;
import com.syvaro.stayfun_dev.option.my_e_tickets.view.ETicketsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponBoxAdapter extends RecyclerView.Adapter<CouponBoxAdapter.CouponViewHolder> {
    /**
     * Used by buildColoredLabel to resolve the two label colours.
     */
    public Context context;
    /**
     * setCoupons copies entries into this list instead of keeping the caller's list, and every
     * bind step indexes it by adapter position.
     */
    public List<CouponBoxItemEntity> items = new ArrayList<>();
    /**
     * Read by each bind step and also by the action click handler at the moment of the tap.
     */
    public boolean readOnly = false;

    public CouponBoxAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToParent false because RecyclerView adds the item view itself; the
        // binding stays in the holder so each bind reaches views directly.
        LayoutETicketCardBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.card_detail_base,
                        viewGroup,
                        false);
        return new CouponViewHolder(binding);
    }

    /**
     * A null list keeps the current items, but readOnly is still updated and every card is
     * redrawn, so this can switch read-only mode on the existing cards.
     */
    public void setCoupons(List<CouponBoxItemEntity> coupons, boolean readOnly) {
        this.readOnly = readOnly;
        if (coupons != null) {
            items.clear();
            items.addAll(coupons);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public LayoutETicketCardBinding binding;

        public CouponViewHolder(LayoutETicketCardBinding cardDetailBase) {
            super(cardDetailBase.getRoot());
            this.binding = cardDetailBase;
        }

        public void bind(int position) {
            bindItem(position);
        }

        public final void bindDateTime(int position) {
            binding.dateTime.setText(items.get(position).getDisplayDateTime());
        }

        /**
         * Shown only in read-only mode, the reverse of the used and expired counters; INVISIBLE
         * keeps the card's space reserved. The text is set either way: the column name, two
         * spaces, then an amount such as 4 in the darker colour.
         */
        public final void bindAvailableAmount(int position) {
            if (!readOnly) {
                binding.availableAmount.setVisibility(View.INVISIBLE);
            } else {
                binding.availableAmount.setVisibility(View.VISIBLE);
            }
            binding.availableAmount.setText(
                    buildColoredLabel(
                            items.get(position).getAvailableColumnName() + "  "
                            , String.valueOf(items.get(position).getAvailableAmount())));
        }

        public final void bindCouponAction(int position) {
            // The drawable is cleared so only the background set below shows; an amount above 1
            // gets the blue rounded background, while 0 or 1 gets the gray colour.
            binding.actionIcon.setImageDrawable(null);
            if(items.get(position).getAvailableAmount() > 1){
                binding.actionIcon.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.rectangle_blue_corner_3));
            } else{
                binding.actionIcon.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.color.LightGrayColor));
            }
            // The listener captures the bind-time position and reads readOnly when tapped, so
            // outside read-only mode a tap does nothing.
            binding.couponAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (readOnly) {
                        boolean success;

                        // An entry with no coupon lines counts as failed, the same rule
                        // bindSysMessage uses, so a card showing an error message never acts on a
                        // tap.
                        if (items.get(position).getCouponItems().size() > 0) {
                            success = true;
                            for (int i = 0; i < items.get(position).getCouponItems().size(); i++) {
                                if (!items.get(position).getCouponItems().get(i).syscodeIsSuccess()) {
                                    success = false;
                                    break;
                                }
                            }
                        } else {
                            success = false;
                        }

                        if (success) {
                            // Exchange mode 3 opens the entry's URL in a WebViewSheet, only when
                            // the URL is non-empty and the view's context is an AppCompatActivity,
                            // which supplies the fragment manager; other modes open the e-ticket
                            // detail screen with all coupon lines.
                            if (items.get(position).getExchangeMode() == 3) {
                                if (!TextUtils.isEmpty(items.get(position).getUrl())) {
                                    Context context = v.getContext();
                                    if (context instanceof AppCompatActivity) {
                                        WebViewSheet webViewSheet = new WebViewSheet();
                                        webViewSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), webViewSheet.getTag());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", items.get(position).getUrl());
                                        webViewSheet.setArguments(bundle);
                                    }
                                }
                            } else {
                                if (items.get(position).getCouponItems().size() > 0) {
                                    binding.getRoot().getContext().startActivity(
                                            new Intent(ETicketsDetailActivity.newIntent(binding.getRoot().getContext(), items.get(position).getCouponItems(),
                                            items.get(position).getOrderType(), items.get(position).getTitle(), items.get(position).getExchangeMode())));
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * Works out success as the click handler does, but also keeps the message of the first
         * failing line; with lines A ok, B failed, C failed, B's message is shown. An empty coupon
         * list shows the message area with an empty string.
         */
        public final void bindSysMessage(int position) {
            boolean success;
            String message = "";
            if (items.get(position).getCouponItems().size() > 0) {
                success = true;
                for (int i = 0; i < items.get(position).getCouponItems().size(); i++) {
                    if (!items.get(position).getCouponItems().get(i).syscodeIsSuccess()) {
                        success = false;
                        message = items.get(position).getCouponItems().get(i).getSysMessage();
                        break;
                    }
                }
            } else {
                success = false;
            }

            if (!success) {
                binding.sysMessageLayout.setVisibility(View.VISIBLE);
                binding.sysMessage.setText(message);
            } else {
                binding.sysMessageLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Visible only when the entity marks the expired column visible and the adapter is not
         * read-only.
         */
        public final void bindExpiredCount(int position) {
            if (items.get(position).isExpiredColumnVisible() && !readOnly) {
                binding.expiredCount.setVisibility(View.VISIBLE);
            } else {
                binding.expiredCount.setVisibility(View.INVISIBLE);
            }
            binding.expiredCount.setText(buildColoredLabel("已逾期: ", String.valueOf(items.get(position).getExpiredCount())));
        }


        public final void bindPicture(int position) {
            // Cleared first so a recycled card does not keep the previous entry's picture while
            // the new one loads; with no URL a fixed default background is set instead.
            binding.picture.setImageDrawable(null);
            if (!TextUtils.isEmpty(items.get(position).getPictureUrl())) {
                ImageLoader.loadRoundedCorners(
                        binding.picture,
                        5,
                        items.get(position).getPictureUrl(),
                        R.drawable.s_pic);
            } else {
                binding.picture.setBackgroundResource(R.drawable.default_stayfun_icon_none_corner);
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the status area's space, so cards keep the same layout
         * in both modes.
         */
        public final void bindStatusVisibility() {
            if (readOnly) {
                binding.statusLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.statusLayout.setVisibility(View.VISIBLE);
            }
        }

        public final void bindOrderInfo(int position) {
            binding.orderTypeName.setText(items.get(position).getOrderTypeName());
            binding.title.setText(items.get(position).getTitle());
            binding.orderNo.setText(items.get(position).getOrderNo());
        }

        public final void bindOrderTypeIcon(int position) {
            binding.orderTypeIcon.setImageDrawable(null);
            // Order type 2 gets the spa icon; any other value falls back to the hotel icon.
            if (items.get(position).getOrderType() == 2) {
                binding.orderTypeIcon.setBackgroundResource(R.drawable.default_stayfun_icon_spa_2x);
            } else {
                binding.orderTypeIcon.setBackgroundResource(R.drawable.default_stayfun_icon_hotel_2x);
            }
        }

        public final void bindUsedCount(int position) {
            if (items.get(position).isUsedColumnVisible() && !readOnly) {
                binding.usedCount.setVisibility(View.VISIBLE);
            } else {
                binding.usedCount.setVisibility(View.INVISIBLE);
            }
            binding.usedCount.setText(buildColoredLabel("已使用: ", String.valueOf(items.get(position).getUsedCount())));
        }

        /**
         * Returns label followed by value as one styled text: the label's span covers its own
         * characters in the small-text colour and the value's span covers the rest in the dark
         * colour. EXCLUSIVE_EXCLUSIVE keeps either span from growing over text later inserted at
         * its edges.
         */
        public final SpannableStringBuilder buildColoredLabel(String label, String value) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            SpannableString content = new SpannableString(label);
            content.setSpan(new ForegroundColorSpan(ColorResolver.getColor(context,R.color.SmallTextColor)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(content);

            content = new SpannableString(value);
            content.setSpan(new ForegroundColorSpan(ColorResolver.getColor(context,R.color.DarkColor)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(content);

            return stringBuilder;
        }

        /**
         * Every step runs on each bind so a recycled holder has all of its views reset;
         * bindStatusVisibility needs only readOnly. The click listener is attached last, once the
         * card shows the current entry.
         */
        public void bindItem(int position) {
            bindOrderInfo(position);
            bindDateTime(position);
            bindAvailableAmount(position);
            bindStatusVisibility();
            bindSysMessage(position);

            bindUsedCount(position);
            bindExpiredCount(position);
            bindPicture(position);
            bindOrderTypeIcon(position);
            bindCouponAction(position);
        }
    }

}
