/*
 * Shows the coupons that can be bought for an activity. Each row has a count picker, and the
 * adapter keeps a running selection of serial number and count pairs along with their price total.
 * setCoupons installs the list and starts an empty selection. Binding a row puts its stored count
 * back into the picker. When a picker reports a new count, the row's holder checks it against the
 * coupon, updates the shared selectedValues list, and has the adapter recompute the total and pass
 * it to the registered total listener. getSelectedValues hands the selection to the caller.
 */
package com.syvaro.stayfun.main.fun_activity.content.step.first;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.FunActivityCoupon;
import com.syvaro.stayfun.option.data.SignUpValue;
import com.syvaro.stayfun_dev.view.ui.EditTextWithPositiveNegativeView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import compat.ColorResolver;
import app.logging.Logger;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows to display; a null list yields zero items.
     */
    public List<FunActivityCoupon> coupons;
    /**
     * One entry per coupon whose count is above zero, keyed by serial number. Every holder shares
     * this list. setCoupons creates it, so updateSelection relies on setCoupons having run first.
     */
    public ArrayList<SignUpValue> selectedValues;
    public OnCouponTotalChangedListener totalListener;
    public NumberFormat numberFormat = NumberFormat.getNumberInstance();


    public interface OnCouponTotalChangedListener {
        void onCouponTotalChanged(int total);
    }

    public void setTotalListener(OnCouponTotalChangedListener listener) {
        this.totalListener = listener;
    }

    /**
     * Uses the first coupon whose serial number matches the selection key, ignoring case, and
     * multiplies its price by the selected count. For example, price 300 and count 2 give 600.
     * Returns 0 when either argument is null or no coupon matches.
     */
    public final int calculateSubtotal(SignUpValue selectedValue, List<FunActivityCoupon> coupons) {
        if (selectedValue == null || coupons == null) {
            return 0;
        }

        for (FunActivityCoupon coupon : coupons) {
            if (selectedValue.getKey().equalsIgnoreCase(coupon.getSerialno())) {
                int value = selectedValue.getValue();
                return coupon.getCouponPrice() * value;
            }
        }

        return 0;
    }

    public ArrayList<SignUpValue> getSelectedValues() {
        return selectedValues != null ? selectedValues : null;
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Adds up calculateSubtotal over every selection entry, so an empty or null selection totals
     * 0. The total is recomputed on each call rather than cached.
     */
    public final int computeTotal() {
        int total = 0;

        if (selectedValues != null) {
            for (SignUpValue selectedValue : selectedValues) {
                total += calculateSubtotal(selectedValue, this.coupons);
            }
        }

        return total;
    }

    /**
     * Does nothing when no listener is set; otherwise it pushes a freshly computed total.
     */
    public final void notifyTotalChanged() {
        if (this.totalListener != null) {
            this.totalListener.onCouponTotalChanged(computeTotal());
        }
    }

    /**
     * A new coupon list discards the previous selection, so counts never carry over between lists.
     */
    public void setCoupons(List<FunActivityCoupon> coupons) {
        this.selectedValues = new ArrayList<>();
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponViewHolder) {
            CouponViewHolder couponHolder = (CouponViewHolder) holder;
            FunActivityCoupon coupon = coupons.get(position);
            couponHolder.bind(coupon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View couponView = inflater.inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(couponView);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView dateText;
        public TextView priceText;
        public View soldOutView;
        public TextView statusText;
        public EditTextWithPositiveNegativeView countPicker;
        public FunActivityCoupon coupon;

        public CouponViewHolder(View itemView) {
            super(itemView);
            this.bindViews(itemView);
        }

        /**
         * Remembers the coupon so the count listener, installed once per holder, acts on whichever
         * coupon the holder shows after it is recycled.
         */
        public void bind(FunActivityCoupon coupon) {
            this.coupon = coupon;
            this.bindCoupon(coupon);
        }

        /**
         * When verifyTicketCount accepts the count, it is recorded, logged and propagated to the
         * total. Otherwise the picker is clamped, first to the per-purchase limit and then to the
         * remaining tickets. The second check runs last, so with limit 4, remaining 2 and count 5,
         * the picker is set to 4 and then to 2.
         */
        public final void applyCount(FunActivityCoupon coupon, int count) {
            if (coupon != null && coupon.verifyTicketCount(count)) {

                this.updateSelection(coupon.getSerialno(), count);
                Logger.logDebugWithTag("Fun/CouponViewHolder", "----- remain: " + coupon.getRemainingTicket() + " max: " + coupon.getCouponbuyhigh() + " count: " + count + " price: " + coupon.getCouponPrice() + " total price: " + computeTotal());
                notifyTotalChanged();
            } else {
                if (count > coupon.getCouponbuyhigh()) {
                    countPicker.setCount(coupon.getCouponbuyhigh());
                }
                if (count > coupon.getRemainingTicket()) {
                    countPicker.setCount(coupon.getRemainingTicket());
                }
            }
        }

        public final void bindViews(View view) {
            this.nameText = view.findViewById(R.id.ticket_name_text);
            this.dateText = view.findViewById(R.id.ticket_date_text);
            this.priceText = view.findViewById(R.id.price_text);
            this.soldOutView = view.findViewById(R.id.ticket_status_view);
            this.statusText = view.findViewById(R.id.ticket_status_text);
            this.countPicker = view.findViewById(R.id.edittext_with_imagebtn);
            this.setupCountListener();
        }

        /**
         * Ignores counts from a holder that has no coupon bound yet, and ignores negative counts.
         */
        public final void setupCountListener() {
            this.countPicker.setCountListener(new EditTextWithPositiveNegativeView.OnCountChangeListener() {
                @Override
                public void onCountChanged(int count) {
                    if (coupon != null && count >= 0) {
                        applyCount(coupon, count);
                    }
                }
            });
        }

        public final void showStatus(FunActivityCoupon coupon) {
            statusText.setText(coupon.getCouponStatus());
            statusText.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), coupon.getCouponStatusTextColor()));
            statusText.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), coupon.getCouponStatusBackgroundColor()));
        }

        /**
         * Matches keys exactly, with case sensitivity. A count of 0 removes the existing entry. A
         * non-zero count removes the existing entry and appends a new one at the end. It stops
         * after the first match. A key not yet present is added only when its count is above zero.
         */
        public final void updateSelection(String key, int count) {
            SignUpValue target = new SignUpValue();
            target.setKeyValue(key, count);

            for (int i = 0; i < selectedValues.size(); ++i) {
                SignUpValue value = selectedValues.get(i);
                boolean keyFound = value.getKey().equals(key);
                if (keyFound) {
                    if (target.getValue() == 0) {
                        selectedValues.remove(i);
                    } else {
                        selectedValues.remove(i);
                        selectedValues.add(target);
                    }
                    return;
                }
            }

            if (count > 0) {
                selectedValues.add(target);
            }
        }

        /**
         * Sets the picker's minimum unit before restoring the stored count. If several entries
         * share the serial number, the last match wins, and the count defaults to 0. The picker is
         * shown only for coupons on sale. For other coupons it shows a status badge instead, plus
         * the sold-out overlay unless isValidTicket holds.
         */
        public final void bindCoupon(FunActivityCoupon coupon) {
            this.countPicker.setMinUnit(coupon.getCouponSaleUnit());
            int storedCount = 0;
            if (selectedValues != null) {
                for (SignUpValue value : selectedValues) {
                    if (value.getKey().equals(coupon.getSerialno())) {
                        storedCount = value.getValue();
                    }
                }
            }
            this.countPicker.setCount(storedCount);
            this.nameText.setText(coupon.getCouponName());
            this.priceText.setText(numberFormat.format(coupon.getCouponPrice()));
            this.dateText.setText(String.format("%s~%s", coupon.getCouponBeginDate(), coupon.getCouponEndDate()));
            if (coupon.isOnSell()) {
                this.soldOutView.setVisibility(View.GONE);
                countPicker.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
            } else {
                this.soldOutView.setVisibility(coupon.isValidTicket() ? View.GONE : View.VISIBLE);
                countPicker.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                showStatus(coupon);
            }
        }
    }
}
