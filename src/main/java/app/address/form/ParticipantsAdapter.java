/*
 * Draws one card per participant, each with an AddressFieldAdapter over that participant's custom
 * columns. It also keeps the state those cards share: the area list, the show-errors flag and a
 * walk over the ticket counts. setData rebuilds the participants by pairing each user info with
 * its coupon, resets the column values and rewinds the walk. Binding then moves the walk forward
 * in position order and resets the first row of each ticket type. A card's button turns on error
 * display and copies its columns to the rows that follow with the same coupon.
 */
package app.address.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.ColumnCustomData;
import com.syvaro.stayfun.option.data.FunActivityCoupon;
import com.syvaro.stayfun.option.data.FunActivityUserInfo;
import com.syvaro.stayfun.option.data.SignUpValue;
import com.syvaro.stayfun_dev.entity.AreaEntity;

import app.databinding.FunActivityEventParticipantsDataItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsAdapter
        extends
        RecyclerView.Adapter<ParticipantsAdapter.ParticipantViewHolder> {
    private List<AreaEntity> areas = new ArrayList<>();
    /**
     * Null until the first setData. getItemCount, binding and getParticipantInfoList all need it,
     * so setData must run before the list lays out.
     */
    private List<ParticipantsData>      participants;
    private ArrayList<SignUpValue>      ticketCounts;
    private FunActivitySignUpFragment.ParticipantsListener listener;
    /**
     * These two counters walk through ticketCounts one row at a time, in position order.
     * setData sets them back to zero.
     */
    private int ticketTypeIndex = 0;
    private int ticketNumberIndex = 0;
    /**
     * Only enableErrors sets this, and only to true. Each AddressFieldAdapter reads it when its
     * row is bound.
     */
    private boolean     showErrors;

    ParticipantsAdapter(final FunActivitySignUpFragment.ParticipantsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ParticipantViewHolder onCreateViewHolder(
            @NonNull final ViewGroup parent,
                      final int      viewType
        ) {
        final LayoutInflater inflater = LayoutInflater.from(
                                        parent.getContext()
                                        );

        final FunActivityEventParticipantsDataItemBinding binding = DataBindingUtil.inflate(
                                                           inflater,
                                                           R.layout.item_participant,
                                                           parent,
                                                           false);
        return new ParticipantViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ParticipantViewHolder holder,
                                               final int             position) {
        // Example with coupons A, A, B: row 0 sees next A, which matches, and shows its content.
        // Row 1 sees previous A, which matches, and hides it. Row 2 has no next row and hides it.
        // So only the first row of a run of two or more rows of one coupon is shown.
        String  itemCoupon     = participants.get(position).getCouponSerialno();
        int     itemCount      = getItemCount();
        // An empty string stands for "no neighbour", so a first or last row never matches a real
        // serial on that side.
        String  nextItemCoupon = "";
        // 取得下一個與前一個在購票列表中，票劵id的資訊，比對出同類或是不同類，是否顯示標頭
        if (position != (itemCount - 1)) { // 不是最後一個
            nextItemCoupon = participants.get(position + 1).getCouponSerialno();
        }
        String prevItemCoupon = "";
        if (position != 0) { // 不是第一個
            prevItemCoupon = participants.get(position - 1).getCouponSerialno();
        }

        if ((position == 0 && nextItemCoupon.equals(itemCoupon)) ||
            (position > 0  && !prevItemCoupon.equals(itemCoupon) && nextItemCoupon.equals(itemCoupon))) {
            holder.setContentVisible(true);
        }
        else {
            holder.setContentVisible(false);
        }
        holder.bind(position,participants.get(position));
    }

    @Override
    public int getItemCount() {
        // participants is null until setData runs.
        return participants.size();
    }


    void enableErrors() {
        this.showErrors = true;
        // Redraws every row so each one builds a new field adapter with showErrors on.
        notifyDataSetChanged();
    }


    /**
     * Returns a new list holding the same user-info objects the rows edit, so the caller sees what
     * was typed.
     */
    List<FunActivityUserInfo> getParticipantInfoList() {
        List<FunActivityUserInfo> infoList = new ArrayList<>();
        for (ParticipantsData p : this.participants) {
            infoList.add(p.getUserInfo());
        }
        return infoList;
    }

    /**
     *
     * 1. 購買晚會品項
     * 2. 使用者輸入資料
     */
    void setData(               final List<AreaEntity>             areaList,
                                final List<FunActivityCoupon>      coupons,
                                final List<FunActivityUserInfo>    userInfos,
                                final ArrayList<SignUpValue>       ticketCountList
    ) {
        // 縣市地址
        this.areas.clear();
        // The adapter keeps its own copies of the area and ticket-count lists and clears them on
        // each call, so later changes to the caller's lists do not reach it.
        this.areas.addAll(areaList);

        // 參與者
        if (this.participants == null) {
            this.participants = new ArrayList<>();
        }
        else {
            this.participants.clear();
        }

        //票數
        if (this.ticketCounts == null) {
            this.ticketCounts = new ArrayList<>();
        }
        else {
            this.ticketCounts.clear();
        }
        this.ticketCounts.addAll(ticketCountList);
        // Rewinds the walk so the next binds reset the first row of each ticket type again.
        ticketTypeIndex = 0;
        ticketNumberIndex = 0;

        // 使用者輸入資料
        for (final FunActivityUserInfo userInfo : userInfos) {
            // Keeps the order of userInfos, which the header logic and the ticket walk both depend
            // on.
            this.participants.add(ParticipantsData.findCoupon(coupons,userInfo));
        }
        // 還原客製化欄位
        if (participants.size() > 0) {
            // Every call resets each column value to its default. The fields store what the user
            // types or picks as the default too, so an area update keeps the entered values.
            for (int i = 0; i < participants.size(); i++) {
                if (participants.get(i).getUserInfo().getKeyValueList().size() > 0) {
                    for (int j = 0; j < participants.get(i).getUserInfo().getKeyValueList().size(); j++) {
                        participants.get(i).getUserInfo().getKeyValueList().get(j).setColumnValue(participants.get(i).getUserInfo().getKeyValueList().get(j).getDefaultValue());
                    }
                }
            }
        }
        this.notifyDataSetChanged();

    }

    /**
     * Example with coupons A, A, A, B and position 0: the scan stops at index 3, so lastPosition
     * is 2, and rows 1 and 2 get new columns built from row 0's. If every row from position to the
     * end shares the coupon, lastPosition stays at the last index.
     */
    private void copyColumnsToSameCoupon(final int position) {
        if (participants == null || participants.isEmpty()) {
            return;
        }
        int lastPosition = participants.size() - 1; // 看看這是不是最後一組
        for (int i = position; i < participants.size(); i++) {
            if (!participants.get(i).getCouponSerialno().equals(participants.get(position).getCouponSerialno())) {
                lastPosition = i-1;
                break;
            }
        }

        List<ColumnCustomData> sourceColumnData = participants.get(position).getUserInfo().getKeyValueList();
        for (int j = position+1; j <= lastPosition; j++) {
            ArrayList<ColumnCustomData> targetColumnData = participants.get(j).getUserInfo().getKeyValueList();
            // The target list is cleared and refilled in place, so rows holding that list object
            // see the new columns.
            targetColumnData.clear();
            ColumnCustomData target;
            for (ColumnCustomData data : sourceColumnData) {
                target = new ColumnCustomData(
                        data.getSerialNo(),
                        data.getColumnName(),
                        data.getDisplayColumnName(),
                        data.getDefaultValue(),
                        data.getPlaceholder(),
                        data.getColumnType(),
                        data.isRequired(),
                        data.getRequiredInvalidMessage(),
                        data.getKeyboardType(),
                        data.getCheckRule(),
                        data.getOptions(),
                        data.getCustomMutipleLimits(),
                        data.getColumnValue(),
                        data.getZipCode(),
                        data.getCity(),
                        data.getTown(),
                        data.getAddress(),
                        data.getPersonalRadioIndex(),
                        data.getTmppersonal()
                );
                targetColumnData.add(target);
            }
            participants.get(j).getUserInfo().setKeyValueList(targetColumnData);
        }

        // Redraws every row so the copied values appear in their field adapters.
        notifyDataSetChanged();
    }

    /**
     * Counts the rows the walk has passed: the full counts of the ticket types already done, plus
     * the index inside the current one. Example: counts [2, 1] with type index 1 and number index
     * 0 give 2.
     */
    private int walkedRowCount() {
        int count = ticketNumberIndex;
        for (int i = 0; i < ticketTypeIndex; i++) {
            count += ticketCounts.get(i).getValue();
        }
        return count;
    }

    /**
     * Pairs a user info with the coupon it belongs to. The title and the coupon serial used for
     * grouping come from the coupon, not from the user info.
     */
    private static class ParticipantsData {
        private FunActivityCoupon coupon;
        private FunActivityUserInfo      userInfo;

        protected ParticipantsData(
                        final FunActivityCoupon coupon,
                        final FunActivityUserInfo      userInfo
        ) {
            this.coupon = coupon;
            this.userInfo  = userInfo;
        }

        /*
         * 在所有晚會購買的票劵中，找出使用者提供選購status資料對應的票劵，如果找不到，選擇第0張
         */
        private static ParticipantsData findCoupon(final List<FunActivityCoupon> coupons,
                                                   final FunActivityUserInfo     userInfo
        ) {
            // The first coupon with the same serial as the user info wins. Otherwise the first
            // coupon is used, which means coupons must not be empty, or get(0) throws.
            for (final FunActivityCoupon c : coupons) {
                if (c.getSerialno().equals(userInfo.getCouponSerialno())) {
                    return new ParticipantsData(c,userInfo);
                }
            }
            return new ParticipantsData(coupons.get(0),userInfo);
        }

        public String getCouponName() {
            return coupon.getCouponName();
        }

        public String getCouponSerialno() {
            return coupon.getSerialno();
        }

        public FunActivityUserInfo getUserInfo() {
            return this.userInfo;
        }

        @NonNull
        @Override
        public String toString() {
            return "ParticipantsData{" +
                   "mFunActivityCoupon=" + this.coupon +
                   ", mFunActivityUserInfo=" + this.userInfo +
                   '}';
        }
    }

    class ParticipantViewHolder
            extends RecyclerView.ViewHolder {
        private FunActivityEventParticipantsDataItemBinding binding;

        ParticipantViewHolder(final FunActivityEventParticipantsDataItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void resetColumnValues(ArrayList<ColumnCustomData> columns) {
            for (ColumnCustomData column : columns) {
                column.setColumnValue(column.getDefaultValue());
            }
        }
        void bind(final int position,
                  final ParticipantsData participant) {

            // position is captured when the row is bound. A click copies from the row as it was
            // bound and shows errors on all rows.
            binding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enableErrors();
                    copyColumnsToSameCoupon(position);
                }
            });
            // 呈現使用者輸入的資訊，並建立此張票劵的提示文字,標題
            final FunActivityUserInfo              info     = participant.getUserInfo();
            final String                           itemTitle = participant.getCouponName();
            if (info.getKeyValueList() != null) {
                info.setKeyValueList(info.getKeyValueList());
            }
            this.showTitle(position,itemTitle);
            // Example with ticket counts [2, 1]: row 0 resets its columns, row 1 does not, and
            // row 2 resets again. Each row is walked once per setData, in position order, whatever
            // order the binds come in.
            while (ticketTypeIndex < ticketCounts.size() && walkedRowCount() <= position) {
                if (ticketNumberIndex == 0) {
                    // The row reset here is the walk's current row, which can come before the row
                    // being bound.
                    resetColumnValues(participants.get(walkedRowCount()).getUserInfo().getKeyValueList());
                }
                if (ticketNumberIndex == (ticketCounts.get(ticketTypeIndex).getValue()-1)) {
                    ticketTypeIndex++;
                    ticketNumberIndex = 0;
                }
                else {
                    ticketNumberIndex++;
                }
            }
            // 呈現並記錄使用者輸入的資訊
            this.setupColumns(info.getKeyValueList());
        }

        private void showTitle(final int    position,
                               final String itemTitle) {
            // The label is the quantity string, then "#", the 1-based position and the coupon
            // name. Row 0 shows "#1".
            this.binding.text.setAutoSizeText(String.format("%s#%s - %s",
                                               StayFunApplication.getAppContext()
                                                       .getString(R.string.label_quantity),
                                               String.valueOf(position + 1),
                                               itemTitle),
                                 3,
                                 12.0F,
                                 14.0F);
            // The title is the coupon name followed by a fixed suffix.
            this.binding.title.setText(itemTitle + "票");

        }

        private void setupColumns(final ArrayList<ColumnCustomData> customData) {
            if (customData == null) {
                return;
            }
            this.binding.list.setLayoutManager(new LinearLayoutManager(this.binding.getRoot().getContext()));
            // A new field adapter is built on every bind, so it always gets the current areas, the
            // current showErrors and this row's column list, which it edits directly.
            this.binding.list.setAdapter(new AddressFieldAdapter(listener,
                                                                  areas,
                                                                  customData,
                                                                  showErrors,
                                                                  binding.button
            ));
            this.binding.list.setNestedScrollingEnabled(false);
        }

        /**
         * GONE takes the block out of the layout entirely, so hidden rows take up no space for it.
         */
        void setContentVisible(final boolean showing) {
                if(showing)
                    this.binding.layout.setVisibility(View.VISIBLE);
                else
                    this.binding.layout.setVisibility(View.GONE);
         }
    }
}
