/*
 * Adapter for a fixed set of six order-type shortcuts. Each cell shows the icon and title at the
 * same index of two parallel arrays, and tapping it opens OrderListActivity on the matching tab.
 * The holder remembers its bound position so onClick can pick the tab; any other position only
 * logs.
 */
package member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutMemberFuncTypeItemBinding;
import app.logging.Logger;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.view.order.list.OrderListActivity;

public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.OrderTypeViewHolder> {

    /**
     * Parallel to titles: index i of each array makes cell i. getItemCount counts this array, so
     * titles must be at least as long.
     */
    public int[] iconResIds = {R.drawable.ic_order_neworder, R.drawable.ic_order_ship, R.drawable.ic_order_receive, R.drawable.ic_order_setup, R.drawable.ic_order_fight, R.drawable.ic_order_compelete};
    /**
     * Titles are resolved through the application context when the adapter is constructed, so they
     * use the resources in effect at that moment.
     */
    public String titles[] = {StayFunApplication.getAppContext().getString(R.string.txt_order_type_order),StayFunApplication.getAppContext().getString(R.string.txt_order_type_rent),StayFunApplication.getAppContext().getString(R.string.txt_order_type_repair),StayFunApplication.getAppContext().getString(R.string.txt_order_type_extension),StayFunApplication.getAppContext().getString(R.string.txt_order_type_cancel),StayFunApplication.getAppContext().getString(R.string.txt_order_type_return)};

    @Override
    public OrderTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutMemberFuncTypeItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.image_text_view, parent, false);

        return new OrderTypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OrderTypeViewHolder holder, int position) {
        // The icon and title for a row come from the same index.
        holder.bind(position, iconResIds[position], titles[position]);
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    public class OrderTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public LayoutMemberFuncTypeItemBinding binding;
        /**
         * Stored on bind and read in onClick, so a recycled holder opens the tab for the row it
         * currently shows.
         */
        public int position;

        public OrderTypeViewHolder(LayoutMemberFuncTypeItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(int position, int iconResId, String iconTitle)
        {
            this.position = position;

            binding.icon.setImageResource(iconResId);
            binding.subtitle.setText(iconTitle);
            // The whole cell is the click target, and the holder itself is the listener.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Position 0 opens tab 1, and so on up to position 5, which opens tab 6.
            switch (position)
            {
                case 0:
                    v.getContext().startActivity(OrderListActivity.intentForTab1(v.getContext()));
                    break;

                case 1:
                    v.getContext().startActivity(OrderListActivity.intentForTab2(v.getContext()));
                    break;

                case 2:
                    v.getContext().startActivity(OrderListActivity.intentForTab3(v.getContext()));
                    break;

                case 3:
                    v.getContext().startActivity(OrderListActivity.intentForTab4(v.getContext()));
                    break;

                case 4:
                    v.getContext().startActivity(OrderListActivity.intentForTab5(v.getContext()));
                    break;

                case 5:
                    v.getContext().startActivity(OrderListActivity.intentForTab6(v.getContext()));
                    break;

                default:
                    Logger.logDebug("Order_Type_Default_Un_Select");
                    break;
            }
        }
    }
}
