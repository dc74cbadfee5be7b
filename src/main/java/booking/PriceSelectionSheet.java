/*
 * Shows a bottom sheet where the user picks a count for each of several labeled options, beneath a
 * banner, a title and a price line. The constructor inflates the sheet and disables the confirm
 * button. bind must run next, since it creates the adapter that getSelectedCounts and
 * updateConfirmEnabled read. Each count change from a row is stored in the adapter's array and
 * re-evaluates whether confirm is enabled, using the limits stored by bind. The caller attaches
 * its confirm handler with addOnClickListener, then calls show and reads the counts.
 */
package booking;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutJiuAmountSelectorListItemBinding;
import app.databinding.LayoutJiuSelectQuantityOfItemDialogBinding;
import app.logging.HtmlTagHandler;
import app.util.DisplayUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvaro.stayfun_dev.R;
import image.ImageLoader;
import ui.spacing.PriceFormatter;

import java.util.List;
import java.util.Locale;

public class PriceSelectionSheet {
    public final LayoutJiuSelectQuantityOfItemDialogBinding binding;
    public final BottomSheetDialog dialog;
    public final Context context;
    public boolean multiSelect = false;
    /**
     * -1 means no limit. updateConfirmEnabled returns early for a value of 0 and leaves the
     * button as it was.
     */
    public int maxSelectable = -1;
    /**
     * Units already used before this sheet opened. This is subtracted from maxSelectable when
     * checking a multi-select total.
     */
    public int usedCount = 0;
    public PriceSelectionSheet.CountAdapter adapter;

    public class CountAdapter extends RecyclerView.Adapter<PriceSelectionSheet.CountAdapter.CountViewHolder> {

        public final String[] labels;
        /**
         * One count per label, starting at zero and indexed like labels. Rows read and write it by
         * position, so counts survive view recycling.
         */
        public final int[] counts;

        public CountAdapter(String[] labels) {
            this.labels = labels;
            this.counts = new int[labels.length];
        }

        public int[] getCounts() {
            return counts;
        }

        @Override
        public void onBindViewHolder(PriceSelectionSheet.CountAdapter.CountViewHolder holder, int position) {
            PriceSelectionSheet.CountAdapter.CountViewHolder.bindHolder(holder, labels[position], position);
        }

        @Override
        public PriceSelectionSheet.CountAdapter.CountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutJiuAmountSelectorListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.common_input_single, parent, false);
            return new PriceSelectionSheet.CountAdapter.CountViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            return labels != null ? labels.length : 0;
        }

        public class CountViewHolder extends RecyclerView.ViewHolder {
            public final LayoutJiuAmountSelectorListItemBinding binding;

            public CountViewHolder(LayoutJiuAmountSelectorListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Stores the count, then re-checks the confirm button using the sheet's current mode
             * and limit.
             */
            private void setCount(int position, int newCount) {
                CountAdapter.this.counts[position] = newCount;
                PriceSelectionSheet.this.updateConfirmEnabled(
                        PriceSelectionSheet.this.multiSelect, PriceSelectionSheet.this.maxSelectable);
            }

            public final void bindItem(String label, int position) {
                if (binding == null) return;

                binding.hintView.setText(label);
                binding.inputView.setCount(CountAdapter.this.counts[position]);
                // The listener is replaced on every bind, so a recycled row writes to the position
                // it now shows.
                binding.inputView.setCountListener(count -> setCount(position, count));
            }

            public static void bindHolder(CountAdapter.CountViewHolder holder, String label, int position) {
                holder.bindItem(label, position);
            }
        }

    }


    public PriceSelectionSheet(ViewGroup parent) {
        context = parent.getContext();
        LayoutJiuSelectQuantityOfItemDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_footer, parent, false);
        this.binding = binding;
        this.dialog = new BottomSheetDialog(parent.getContext());
        this.dialog.setContentView(binding.getRoot());

        // Confirm starts disabled until a count makes the selection valid.
        binding.nextButton.setEnabled(false);
        binding.backButton.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        this.dismiss();
    }

    public void addOnClickListener(View.OnClickListener onPickCallback) {
        binding.nextButton.setOnClickListener(onPickCallback);
    }

    public void dismiss() {
        // Dismisses only while showing, so a second call does nothing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public int[] getSelectedCounts() {
        return this.adapter.getCounts();
    }

    // Current price in bold, followed by the struck-through original price
    public final String buildPriceHtml(int price, int originalPrice) {
        int sp16 = DisplayUtils.dpToPx(16.0f, context);
        // Sizes use 16 dp converted to pixels for the custom myfont tag, which bind decodes
        // through HtmlTagHandler. Locale.ROOT keeps the numbers in the markup as ASCII digits
        // whatever the device locale.
        return "<p/>" +
                String.format(Locale.ROOT, "<myfont color='#f87b3d' size='%dpx'><size><strong>$%s</strong></size></myfont> ", sp16, new PriceFormatter().formatPrice(price)) +
                String.format(Locale.ROOT, "<myfont color='#f87b3d' size='%dpx'>&thinsp;</myfont> ", sp16) +
                String.format(Locale.ROOT, " <myfont color='#959595' size='%dpx'><s>$%s</s></myfont>", sp16, new PriceFormatter().formatPrice(originalPrice));
    }

    public void show() {
        if (dialog != null) dialog.show();
    }


    public void bind(String title, int price, int originalPrice, List<String> bannerUrls,
                                       String[] countableItems,
                                       boolean multiSelect, int maxSelectable, int alreadySelected) {
        if (this.binding == null) return;
        // Without option labels nothing is bound, and the previous adapter, if any, stays.
        if (countableItems == null) return;

        try {
            // The first banner URL is loaded with the error-ticket image as its placeholder. An
            // empty URL or an empty list shows that image directly.
            if (bannerUrls.size() > 0) {
                if (!TextUtils.isEmpty(bannerUrls.get(0)))
                    ImageLoader.loadWithPlaceholder(binding.bgView, bannerUrls.get(0), R.drawable.ic_booking_error_ticket);
                else
                    binding.bgView.setImageResource(R.drawable.ic_booking_error_ticket);
            } else {
                binding.bgView.setImageResource(R.drawable.ic_booking_error_ticket);
            }

            binding.actionSecondaryView.setText(title);
            binding.actionPrimaryView.setText(Html.fromHtml(buildPriceHtml(price, originalPrice), null, new HtmlTagHandler("myfont")));

            // A new adapter means all counts restart at zero on each bind.
            this.adapter = new CountAdapter(countableItems);
            binding.listView.setLayoutManager(new LinearLayoutManager(this.context));
            binding.listView.setAdapter(adapter);

            this.multiSelect = multiSelect;
            this.maxSelectable = maxSelectable;
            this.usedCount = alreadySelected;
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void updateConfirmEnabled(boolean multiSelect, int maxSelectable) {
        if (binding == null) return;
        if (maxSelectable == 0) return;

        // Sums every option's count; for example, counts {1, 2} give 3.
        int[] counts = this.adapter.getCounts();
        int sum = 0;
        for (int c : counts) {
            sum += c;
        }

        // With multi-select and a positive limit, the total must be at least 1 and fit in the
        // remaining room. For example, maxSelectable 5 and usedCount 2 allow totals 1 to 3, so a
        // total of 3 enables confirm and 4 disables it. In every other case, including a negative
        // limit, any total above zero enables it.
        binding.nextButton.setEnabled(
                multiSelect && maxSelectable > 0 ? (sum > 0 && sum <= (maxSelectable - usedCount)) : (sum > 0));
    }
}
