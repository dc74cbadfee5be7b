/*
 * Shows a list of coupons in a RecyclerView, one row per FunActivityCoupon, through a data-binding
 * row layout. onCreateViewHolder inflates the binding and wraps it in a CouponViewHolder.
 * onBindViewHolder hands the coupon at that position to the holder's bind, which writes the name,
 * formatted price, date range and status styling, and shows or hides the remaining-ticket count.
 * The list given to the constructor is kept as is and read again on every bind and count.
 */
package app.funactivity.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutFunActivityCouponStatusListItemBinding;
import compat.ColorResolver;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.FunActivityCoupon;

import java.text.NumberFormat;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private List<FunActivityCoupon> coupons;

    /**
     * Number format for the default locale, shared by every holder through the inner class. In an
     * English locale 1500 becomes "1,500".
     */
    private NumberFormat priceFormat = NumberFormat.getNumberInstance();

    public CouponAdapter(List<FunActivityCoupon> coupons) {
        this.coupons = coupons;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder cvh, int i) {
        cvh.bind(coupons.get(i));
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches each row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        LayoutFunActivityCouponStatusListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.text_list, viewGroup, false);
        return new CouponViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Non-static so that bind can reach the adapter's priceFormat.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        private LayoutFunActivityCouponStatusListItemBinding binding;

        CouponViewHolder(LayoutFunActivityCouponStatusListItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(FunActivityCoupon coupon) {
            binding.couponNameText.setText(coupon.getCouponName());
            // A price of 1500 is shown as "$1,500" in an English locale.
            String price = "$" + priceFormat.format(coupon.getCouponPrice());
            binding.priceText.setText(price);

            // The begin and end values are joined with "~" as they come, with no date formatting
            // here.
            String dateRange = coupon.getCouponBeginDate() + "~" + coupon.getCouponEndDate();
            binding.dateRangeText.setText(dateRange);

            // 票券狀態文字
            binding.statusText.setText(coupon.getCouponStatus());
            // 票券狀態文字顏色
            binding.statusText.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), coupon.getCouponStatusTextColor()));
            // 票券狀態背景顏色
            binding.statusText.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), coupon.getCouponStatusBackgroundColor()));

            binding.setExpanded(coupon.isValidTicket());
            // Both branches set visibility because holders are recycled. Without the VISIBLE
            // branch, a row reused from a coupon that hid the count would stay hidden.
            if (coupon.CheckLimitTicketCount_Type()) {
                binding.container.setVisibility(View.GONE);
            } else {
                binding.container.setVisibility(View.VISIBLE);
                binding.remainingText.setText(String.valueOf(coupon.getRemainingTicket()));
            }
        }
    }
}
