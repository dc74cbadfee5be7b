/*
 * Drives a gift-picking list where row 0 shows the campaign header, row 1 a bold instruction
 * notice and each later row one gift from the content's gift group. setData loads the content, the
 * gift list and the stock list together and redraws, and the holders read those adapter fields
 * when they bind. Gift rows share one checkbox map and the gifts' own checked flags, so selectGift
 * can keep at most one gift chosen. Each change is reported to the listener, which can then call
 * getCheckedGift.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.ad_gift.CollectGiftActivity;
import com.syvaro.stayfun.option.data.CollectGift;
import com.syvaro.stayfun.option.data.CollectGiftContent;
import com.syvaro.stayfun.option.data.GiftAvailable;
import com.syvaro.stayfun.option.data.GiftAvailableData;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectGiftAdapter extends RecyclerView.Adapter<CollectGiftAdapter.BaseHolder> {
    /**
     * Filled by setData and read without a null check by getItemCount and the gift rows, so
     * setData must run before the list asks for its size.
     */
    public ArrayList<CollectGift> gifts;
    /**
     * Keyed by CheckBox, so a recycled gift row overwrites its own entry with the gift it now
     * shows instead of adding a second one; selectGift unchecks every box recorded here.
     */
    public HashMap<CheckBox, CollectGift> checkedBoxes = new HashMap<>();
    public CollectGiftContent content;
    /**
     * Told after each selection change; may be null, in which case selectGift skips it.
     */
    public CollectGiftActivity.ButtonStateListener listener;
    /**
     * Stock entries matched by serial number in updateAvailability; an empty list leaves each gift
     * row's enabled state and stock views as they were.
     */
    public ArrayList<GiftAvailableData> availableData;

    public void setListener(CollectGiftActivity.ButtonStateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first gift whose flag is set, or null when none is; when selections are made
     * only through selectGift, at most one flag is set.
     */
    public CollectGift getCheckedGift() {
        for (CollectGift g : gifts) {
            if (g.isChecked()) return g;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Two fixed rows come before the gifts: with 3 gifts the list has 5 rows, positions 0 and
        // 1 being header and notice and 2 to 4 the gifts.
        return gifts.size() + 2;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 0 is the header, 1 a gift, and any other value the
        // notice layout.
        if (viewType == 0) {
            return new ActivityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_collect_gift_activity_layout, parent, false));
        } else if (viewType == 1) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gift_layout, parent, false));
        } else {
            return new NoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_collect_gift_notice_layout, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 maps to type 2, the notice, so the notice sits between the header and the
        // first gift.
        if (position == 0) return 0;
        else if (position == 1) return 2;
        else return 1;
    }

    /**
     * Both arguments are dereferenced, so neither may be null; notifyDataSetChanged rebinds every
     * row, including the header and notice that read content.
     */
    public void setData(CollectGiftContent content, GiftAvailable giftAvailable) {
        this.content = content;
        this.gifts = content.getGiftGroup();
        this.availableData = giftAvailable.getGiftAvailable();
        notifyDataSetChanged();
    }

    /**
     * Keeps onBindViewHolder to one call: each row type binds itself from the adapter's fields.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }

        abstract public void bind(int position);
    }

    public class ActivityHolder extends BaseHolder {
        public Context context;
        public ImageView bannerImage;
        public TextView titleText, dateText, messageText;

        public ActivityHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            bannerImage = itemView.findViewById(R.id.bannerImage);
            titleText = itemView.findViewById(R.id.titleText);
            dateText = itemView.findViewById(R.id.dateText);
            messageText = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void bind(int position) {
            // The same default drawable serves as both placeholder and error image.
            ImageLoader.loadWithPlaceholderAndError(bannerImage, content.getActivityImageUrl(), R.drawable.default_image, R.drawable.default_image);
            titleText.setText(content.getActivityName());
            // The label string is joined directly in front of the end time, with no separator
            // added here.
            dateText.setText(context.getString(R.string.time) + content.getEndTime());
            messageText.setText(content.getActivityMessage());
        }
    }

    public class GiftHolder extends BaseHolder {
        public Context context;
        public CheckBox checkBox;
        public ImageView imageView;
        public View priceLayout;
        public TextView priceText;
        public TextView blogLink;
        public View outOfStockView;

        public GiftHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.outOfStockView = itemView.findViewById(R.id.outOfStockView);
            this.checkBox = itemView.findViewById(R.id.checkBox);
            this.priceLayout = itemView.findViewById(R.id.priceLayout);
            this.priceText = itemView.findViewById(R.id.priceText);
            this.blogLink = itemView.findViewById(R.id.blogText);
            this.imageView = itemView.findViewById(R.id.imageView);
        }

        @Override
        public void bind(int position) {
            // Shifts past the header and notice rows: adapter position 2 is gifts index 0.
            position -= 2;
            final CollectGift gift = gifts.get(position);
            // Price layout and price text are both shown or both hidden by the same content flag.
            priceLayout.setVisibility(content.isDisplayPrice() ? View.VISIBLE : View.GONE);
            priceText.setVisibility(!content.isDisplayPrice() ? View.GONE : View.VISIBLE);
            checkBox.setText(gift.getGiftGroupName());
            priceText.setText(gift.getGiftGroupPrice());
            ImageLoader.loadWithPlaceholderSize(imageView, gift.getGiftGroupImageUrl(), R.drawable.default_gift_image, R.drawable.default_gift_image);
            // The tick comes from the gift's flag, not from the reused view, so a recycled row
            // does not carry over the previous gift's selection.
            checkBox.setChecked(gift.isChecked());

            //if out of stock , mark as disable.
            updateAvailability(gifts.get(position).getGiftGroupSerialno(), TextUtils.isEmpty(gift.getBlogUrl()));

            // The gift is captured as final, so each row's click acts on the gift bound at that
            // moment.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGift(gift);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without content or a blog URL the image does nothing; otherwise the blog URL
                    // is encoded with Uri.encode and passed as a query value to the web view
                    // screen.
                    if (content == null || TextUtils.isEmpty(gift.getBlogUrl())) return;
                    context.startActivity(WebViewActivity.createIntent(context, "https://gifts.example/Home/GiftInfosForAPP?url=" + Uri.encode(gift.getBlogUrl()), StayFunApplication.getAppContext().getString(R.string.text_award_info), false));
                }
            });
            // Registers this box so that a later selectGift from any row can clear it.
            checkedBoxes.put(checkBox, gift);
        }


        /**
         * Computes the new state before clearing, so tapping an already checked gift unchecks it
         * and leaves nothing selected, while tapping another gift moves the single selection to
         * it. Example: gift A is checked and B is tapped, so isChecked is true, all boxes and
         * flags are cleared, then B alone is set.
         */
        public final void selectGift(CollectGift gift) {
            boolean isChecked = !gift.isChecked();
            // Clears the visible boxes of every row recorded so far; the flags loop below also
            // covers gifts whose rows are not bound.
            for (CheckBox box : checkedBoxes.keySet()) {
                box.setChecked(false);
            }
            for (CollectGift g : gifts) {
                g.setChecked(false);
            }
            // Only this holder's box is set again; other rows pick up the cleared flags when they
            // next bind.
            checkBox.setChecked(isChecked);
            gift.setChecked(isChecked);

            if (listener != null) listener.onStateChanged();
        }

        /**
         * Because available starts false, a gift with no matching stock entry is treated as out of
         * stock, and when several entries share the serial number the last one decides. The blog
         * link shows only when the gift is available and has a blog URL (isVisibleNoBlog false).
         * The out-of-stock overlay shows whenever the gift is not available.
         */
        public final void updateAvailability(String id, boolean isVisibleNoBlog) {
            boolean available = false;
            int visibility;
            // Returns before touching any view, so with an empty stock list a recycled row keeps
            // the enabled states and visibilities set for its previous gift.
            if (availableData.isEmpty()) return;
            for (GiftAvailableData data : availableData) {
                // id is the receiver of equals, so the gift's serial number must not be null.
                if (id.equals(data.getGiftGroupSerialno())) {
                    available = !data.isOutOfStock();
                }
            }
            if (available) {
                visibility = isVisibleNoBlog ? View.GONE : View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            imageView.setEnabled(available);
            checkBox.setEnabled(available);
            blogLink.setVisibility(visibility);
            outOfStockView.setVisibility(available ? View.GONE : View.VISIBLE);
        }
    }

    public class NoticeHolder extends BaseHolder {
        public Context context;
        public TextView textView;

        public NoticeHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            textView = itemView.findViewById(R.id.textView);
        }

        @Override
        public void bind(int position) {
            // The bold span covers only the instruction text: SPAN_EXCLUSIVE_EXCLUSIVE does not
            // grow over text appended at its end, so the notice keeps normal weight.
            SpannableStringBuilder spannable = new SpannableStringBuilder(context.getString(R.string.instruction));
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without content only the bold instruction is shown; the notice format receives the
            // end time and then the default gift name.
            if (content != null) {
                spannable.append(String.format(context.getString(R.string.take_gift_notice), content.getEndTime(), content.getDefaultGiftGroupName()));
            }
            textView.setText(spannable);
        }
    }
}
