/*
 * Fills a RecyclerView with the user's group-buy entries from JiuTuanMyProductEntity.Results and
 * wires up each row's taps. setItems replaces the adapter-owned items list and triggers a full
 * rebind. onBindViewHolder passes the position to the holder, which first writes every view from
 * the entry at that position and then attaches click listeners that read items again when tapped.
 * A tap either opens a share dialog through the host fragment, reports a selection to the
 * SelectionListener, or starts the group detail activity.
 */
package app.groupbuy;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.JiuTuanMyProductEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.view.JiuMyGroupDetailActivity;

import app.share.ShareHelper;

import app.listener.SelectionListener;

import app.databinding.LayoutJiuTuanMyProductListBinding;

import app.logging.Logger;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyGroupListAdapter extends RecyclerView.Adapter<MyGroupListAdapter.MyGroupViewHolder> {

    /**
     * Owned by the adapter: setItems copies into this list rather than keeping the caller's.
     * getItemCount, every bind and every click read from it by position.
     */
    public List<JiuTuanMyProductEntity.Results> items = new ArrayList<>();

    /**
     * Receives title taps; it may be null, in which case those taps only log.
     */
    public SelectionListener actions;

    /**
     * Host fragment that the share dialog is shown from.
     */
    public Fragment fragment;

    public MyGroupListAdapter(Fragment fragment, SelectionListener actions){
        this.fragment = fragment;
        this.actions = actions;
    }

    @Override
    public void onBindViewHolder(MyGroupViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public MyGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout's own params are applied.
        LayoutJiuTuanMyProductListBinding binding = DataBindingUtil.inflate(layoutInflater,R.layout.layout_jiu_tuan_my_product_list,parent,false);
        return new MyGroupViewHolder(binding);
    }

    public class MyGroupViewHolder extends RecyclerView.ViewHolder {

        public LayoutJiuTuanMyProductListBinding binding;

        public MyGroupViewHolder(LayoutJiuTuanMyProductListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fields are set before listeners, and both use the same position; each listener looks up
         * the entry in items only at the moment of the tap.
         */
        public void bind(int position) {
            bindFields(position);
            bindClicks(position);
        }

        public final void bindClicks(int position){
            // Tapping the subtitle opens the share dialog for this entry.
            binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logDebug("inviteFriendClick");
                    invite(position);
                }
            });

            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logDebug("closeGroup");
                    if (actions!= null){
                        // Reports a flag that is true only for product type 2, together with the
                        // entry's join id; type 1 or any other type gives false.
                        actions.onSelectionChanged((items.get(position).getProductType() == 2 ),items.get(position).getJoinClubBraveRenId());
                    }
                }
            });

            binding.actionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logDebug("productBackgroundClick");
                    // The detail screen gets a status label only for statuses 1 and 2, and null
                    // otherwise; the final argument is true only for status 2. For example, status
                    // 2 passes the not-formed label and true, while status 3 passes null and
                    // false.
                    String statusText = null;
                    if (items.get(position).getStatus() == 1 || items.get(position).getStatus() == 2){
                        statusText = getStatusText(items.get(position).getStatus());
                    }

                    v.getContext().startActivity(JiuMyGroupDetailActivity.newIntent(
                            v.getContext(),
                            items.get(position).getProductType(),
                            items.get(position).getJoinClubBraveRenId(),
                            items.get(position).getCode(),
                            items.get(position).isMyBraveRen(),
                            items.get(position).isDisplayInvitationButton(),
                            items.get(position).isDisplayCloseGroupButton(),
                            items.get(position).isDisplayUpperLimitButton(),
                            items.get(position).getUrl(),
                            statusText,
                            items.get(position).getStatus() == 2
                    ));
                }
            });
        }

        /**
         * Shares the entry's product name, code and URL through a dialog hosted by the adapter's
         * fragment.
         */
        public void invite(int position) {
            new ShareHelper().showShareDialogFromFragment(
                    fragment,
                    items.get(position).getProductName(),
                    items.get(position).getCode(),
                    items.get(position).getUrl()
            );
        }

        /**
         * Every view is written in both branches, including blank text and the default image, so a
         * recycled holder never keeps the previous entry's content.
         */
        public void bindFields(int position) {
            binding.footerText.setText(getTypeText(items.get(position).getProductType()));
            binding.leftIcon.setImageResource(getTypeIcon(items.get(position).getProductType()));
            binding.setHighlighted(items.get(position).isMyBraveRen());
            // A null or empty URL skips the loader and sets the default drawable directly.
            if (!TextUtils.isEmpty(items.get(position).getImageUrl())){
                ImageLoader.loadRoundedCorners(
                        binding.rightIcon,
                        3,
                        items.get(position).getImageUrl(),
                        R.drawable.ic_image_default
                );
            } else {
                binding.rightIcon.setImageResource(R.drawable.ic_image_default);
            }
            if (!TextUtils.isEmpty(items.get(position).getProductName())){
                binding.leftText.setText(items.get(position).getProductName());
            } else {
                binding.leftText.setText("");
            }
            // The three display flags map one to one onto binding variables: invitation to
            // expanded, close-group to selected, and upper-limit to visibleState.
            binding.setExpanded(items.get(position).isDisplayInvitationButton());
            binding.setSelected(items.get(position).isDisplayCloseGroupButton());
            binding.setVisibleState(items.get(position).isDisplayUpperLimitButton());
            binding.rightText.setText(getStatusText(items.get(position).getStatus()));
            // Checked only while status is 0, the value that getStatusText labels as in progress.
            if (isPending(items.get(position).getStatus())){
                binding.setChecked(true);
            } else {
                binding.setChecked(false);
            }
            if (!TextUtils.isEmpty(items.get(position).getFinishDateTime())){
                binding.centerText.setText(items.get(position).getFinishDateTime());
            } else {
                binding.centerText.setText("");
            }
        }

        /**
         * Called with the product type, not a status: 1 gives the coupon label, 2 the item label,
         * and any other value the product label.
         */
        public final String getTypeText(int status) {
            switch (status) {
                case 1:
                    return binding.getRoot().getContext().getString(R.string.group_type_coupon);
                case 2:
                    return binding.getRoot().getContext().getString(R.string.group_type_item);
            }
            return binding.getRoot().getContext().getString(R.string.group_type_product);
        }

        /**
         * Maps status 1 to succeeded, 2 to not formed, 3 to goal reached and 4 to cancelled; 0 and
         * every unlisted value fall through to in progress.
         */
        public final String getStatusText(int status) {
            switch (status) {
                case 4:
                    return binding.getRoot().getContext().getString(R.string.group_status_cancelled);
                case 3:
                    return binding.getRoot().getContext().getString(R.string.group_status_goal_reached);
                case 2:
                    return binding.getRoot().getContext().getString(R.string.group_status_not_formed);
                case 1:
                    return binding.getRoot().getContext().getString(R.string.group_status_succeeded);
            }
            return binding.getRoot().getContext().getString(R.string.group_status_in_progress);
        }

        /**
         * Also keyed by product type: 1 gives the tea icon, 2 the coupon icon, and any other value
         * the item icon.
         */
        public final int getTypeIcon(int status) {
            switch (status) {
                case 1:
                    return R.drawable.ic_icon_my_product_tea;
                case 2:
                    return R.drawable.ic_icon_my_product_coupon;
            }
            return R.drawable.ic_icon_my_product_item;
        }

        public final boolean isPending(int status) {
            return status == 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears the list and then copies into it, so later changes to the caller's list do not reach
     * the adapter; an empty list leaves zero rows. notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void setItems(List<JiuTuanMyProductEntity.Results> products){
        this.items.clear();
        this.items.addAll(products);
        notifyDataSetChanged();
    }
}
