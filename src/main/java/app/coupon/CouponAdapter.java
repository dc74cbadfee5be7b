/*
 * Shows coupons as swipeable pages, one RecyclerView row per page, and each row is either a
 * barcode detail card or an image card. The adapter-wide viewType field, not the per-item type,
 * picks the layout and holder for every row, so all rows are of one kind. getItemCount may report
 * count rows, and each holder maps its adapter position back onto the coupon list with a modulo
 * before it fills its views. The page arrows hand the requested adapter position to the
 * PageListener. The close button finishes the Activity that the context must be.
 */
package app.coupon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.CouponItemsEntity;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutETicketDetailBinding;
import app.databinding.ZoomImageBindingBase;
import image.ImageLoader;
import ui.spacing.DensityConverter;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled once by the constructor, which copies the caller's entries into this list, so later
     * changes to the caller's list do not reach the adapter.
     */
    public List<CouponItemsEntity> coupons = new ArrayList<>();

    /**
     * Value 2 selects the image page layout for all rows; any other value selects the barcode
     * detail layout.
     */
    public int viewType;
    /**
     * Chooses the code drawn on barcode pages: 2 gives a QR code, 0 and 1006 give a CODE_128
     * barcode, and any other value leaves the code image empty.
     */
    public int dimension;
    /**
     * Row count reported when there is more than one coupon. It also gates the page arrows, which
     * are wired only when it is above 1.
     */
    public int count;
    /**
     * Label text shown on every page, or blank when null.
     */
    public String title;

    public PageListener listener;
    /**
     * Used for density conversion and display metrics. The close buttons cast it to Activity to
     * finish it, so it must be an Activity.
     */
    public Context context;

    public CouponAdapter(Context context, int viewType, int dimension, String title, int count, List<CouponItemsEntity> coupons, PageListener listener) {
        this.context = context;
        this.viewType = viewType;
        this.dimension = dimension;
        this.title = title;
        this.count = count;
        this.coupons.clear();
        this.coupons.addAll(coupons);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // count may exceed coupons.size(); the holders wrap with a modulo. With a single coupon,
        // exactly one page is shown whatever count says, and with none, no page.
        if (coupons.size() > 1){
            return count;
        }

        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checks the adapter-wide viewType rather than the holder's own type; a holder of the
        // other kind is left unbound.
        if (viewType == 2) {
            if (!(holder instanceof CouponPageHolder)){
                return;
            }

            ((CouponPageHolder) holder).bind(position);
        }else{
            if (!(holder instanceof CouponBarcodeHolder)){
                return;
            }

            ((CouponBarcodeHolder) holder).bind(position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType parameter is ignored and the field decides. If the field changes after rows
        // exist, holders of the old kind remain, and onBindViewHolder then skips them.
        if (this.viewType == 2) {
            ZoomImageBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_e_ticket_image_detail, parent, false);
            return new CouponPageHolder(binding);
        } else {
            LayoutETicketDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_e_ticket_detail, parent, false);
            return new CouponBarcodeHolder(binding);
        }
    }

    public class CouponBarcodeHolder extends RecyclerView.ViewHolder {
        public LayoutETicketDetailBinding binding;

        public CouponBarcodeHolder(LayoutETicketDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            // Wraps the adapter position onto the list: with 5 coupons, position 7 binds coupon 2.
            // getItemCount returns 0 for an empty list, so the modulo never divides by zero.
            bindItem(position, position % coupons.size());
        }

        /**
         * Takes the size in dp and converts it to pixels here, then sets the bitmap on the icon.
         * On an encoding failure the trace is printed and the icon keeps whatever it held, which
         * bindBarcode has just cleared.
         */
        public final void generateBarcode(String barcode, int width, int height, BarcodeFormat format) {
            try {
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();

                Bitmap bitmap = barcodeEncoder.encodeBitmap(barcode, format, (int) new DensityConverter(context).dpToPx(width), (int) new DensityConverter(context).dpToPx(height));

                binding.iconView.setImageBitmap(bitmap);

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns a width in dp, truncated: a 308 dp available width gives 262 dp.
         */
        public final int getBarcodeWidth() {
            return (int) (getAvailableWidth() * 0.85227275f);
        }

        public final int getQrSize() {
            return (int) (getAvailableWidth() * 0.47727272f);
        }

        /**
         * Screen width in dp minus a fixed 52 dp margin: 1080 px at density 3.0 is 360 dp, giving
         * 308 dp. The result is in dp, and callers convert it to pixels themselves.
         */
        public final int getAvailableWidth() {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            int margin = 16 * 3 + 4;

            return (int) (displayMetrics.widthPixels / displayMetrics.density) - margin;
        }

        /**
         * Set again on every bind. A click finishes the host Activity, and the cast throws
         * ClassCastException if the context is not an Activity.
         */
        public final void bindCloseButton() {
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) context).finish();
                }
            });
        }

        /**
         * A null date sets empty text, so a recycled holder does not keep the previous coupon's
         * date.
         */
        public final void bindDisplayDate(int position) {
            if (coupons.get(position).getDisplayDateTime() != null) {
                binding.dateText.setText(coupons.get(position).getDisplayDateTime());
            } else {
                binding.dateText.setText("");
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the view's space, so the layout does not shift between
         * coupons with and without a buyer name; the other optional fields follow the same rule.
         */
        public final void bindBuyerName(int position) {
            if (coupons.get(position).getFunActivityBuyerName() != null) {
                binding.buyerNameText.setVisibility(View.VISIBLE);
                binding.buyerNameText.setText(coupons.get(position).getFunActivityBuyerName());
            } else {
                binding.buyerNameText.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Receives the wrapped item index. With 5 entries (3 pages plus two copies), index 0 shows
         * "3/3", index 4 shows "1/3" and index 2 shows "2/3". A single coupon always shows "1/1".
         */
        public final void bindPageIndicator(int position) {
            if (coupons.size() > 1) {
                // The first and last entries are wrap-around copies, so they show the opposite end's page number.
                String indicator = (position == 0 ? coupons.size() - 2 + "/" + (coupons.size() - 2) : (position == coupons.size() - 1 ? "1/" + (coupons.size() - 2) : position + "/" + (coupons.size() - 2)));

                binding.pageIndicatorText.setText(indicator);
            } else {
                binding.pageIndicatorText.setText("1/1");
            }
        }

        /**
         * Visibility follows the exchange code, while the text shown is the display code, so the
         * display code appears only when an exchange code is present.
         */
        public final void bindCode(int position) {
            if (coupons.get(position).getExchangeCode() != null) {
                binding.codeText.setVisibility(View.VISIBLE);
                binding.codeText.setText(coupons.get(position).getDisplayCode());
            } else {
                binding.codeText.setVisibility(View.INVISIBLE);
            }
        }

        public final void bindTitle(int position) {
            if (coupons.get(position).getTitle() != null) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText(coupons.get(position).getTitle());
            } else {
                binding.titleText.setVisibility(View.INVISIBLE);
            }
        }

        public final void bindStatus(int position) {
            if (coupons.get(position).getStatus() != null) {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(coupons.get(position).getStatus());
            } else {
                binding.statusText.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Uses the adapter-wide title, so every page shows the same label.
         */
        public final void bindLabel() {
            if (title != null) {
                binding.labelText.setText(title);
            } else {
                binding.labelText.setText("");
            }
        }

        /**
         * Clearing first keeps a recycled holder from showing the previous coupon's code, both
         * when encoding fails and when dimension matches no branch.
         */
        public final void bindBarcode(int position) {
            binding.iconView.setImageDrawable(null);

            // Layout params get pixel sizes, while generateBarcode is passed dp and converts
            // itself, so the view and the bitmap end at the same pixel size.
            if (dimension == 2) {
                binding.iconView.getLayoutParams().height = (int) new DensityConverter(context).dpToPx(getQrSize());
                binding.iconView.getLayoutParams().width = (int) new DensityConverter(context).dpToPx(getQrSize());
                generateBarcode(coupons.get(position).getExchangeCode(), getQrSize(), getQrSize(), BarcodeFormat.QR_CODE);
            } else if (dimension == 0) {
                binding.iconView.getLayoutParams().height = (int) new DensityConverter(context).dpToPx(114);
                binding.iconView.getLayoutParams().width = (int) new DensityConverter(context).dpToPx(getBarcodeWidth());
                generateBarcode(coupons.get(position).getExchangeCode(), getBarcodeWidth(), 114, BarcodeFormat.CODE_128);
            } else if (dimension == 1006) {
                binding.iconView.getLayoutParams().height = (int) new DensityConverter(context).dpToPx(114);
                binding.iconView.getLayoutParams().width = (int) new DensityConverter(context).dpToPx(getBarcodeWidth());
                generateBarcode(coupons.get(position).getExchangeCode(), getBarcodeWidth(), 114, BarcodeFormat.CODE_128);
            }

            // Needed because the layout params were changed in place; without it the new size may
            // not apply until the next layout pass.
            binding.iconView.requestLayout();
        }

        /**
         * Takes the adapter position, not the wrapped index, so the listener receives neighbouring
         * adapter positions. At position 0 the previous button requests -1, and handling values
         * out of range is left to the listener.
         */
        public final void bindPageButtons(int position) {
            if (count > 1) {
                binding.previousButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onPageRequested(position - 1);
                    }
                });
                binding.nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onPageRequested(position + 1);
                    }
                });
            }
        }

        public final void bindCautionMessage(int position) {
            if (coupons.get(position).getCautionMessage() == null) {
                binding.cautionText.setVisibility(View.INVISIBLE);
            } else {
                binding.cautionText.setVisibility(View.VISIBLE);
                binding.cautionText.setText(coupons.get(position).getCautionMessage());
            }
        }

        /**
         * Every coupon field is read at itemPosition; only the page buttons use the raw adapter
         * position.
         */
        public void bindItem(int position, int itemPosition) {
            bindCloseButton();
            bindLabel();
            bindBuyerName(itemPosition);
            bindTitle(itemPosition);
            bindCode(itemPosition);
            bindDisplayDate(itemPosition);
            bindPageIndicator(itemPosition);
            bindStatus(itemPosition);
            bindCautionMessage(itemPosition);
            bindBarcode(itemPosition);
            bindPageButtons(position);
        }
    }

    /**
     * Image variant of a page. It has the same indicator, status, label and page-button logic as
     * the barcode holder, but it loads the coupon's exchange code as an image source instead of
     * encoding it.
     */
    public class CouponPageHolder extends RecyclerView.ViewHolder {
        public ZoomImageBindingBase binding;

        public CouponPageHolder(ZoomImageBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same wrap as the barcode holder: the adapter position modulo the list size picks the
         * coupon.
         */
        public void bind(int position) {
            bindItem(position, position % coupons.size());
        }

        public final void bindCloseButton() {
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) context).finish();
                }
            });
        }

        public final void bindPageIndicator(int position) {
            if (coupons.size() > 1) {
                // The first and last entries are wrap-around copies, so they show the opposite end's page number.
                String indicator = (position == 0 ? coupons.size() - 2 + "/" + (coupons.size() - 2) : (position == coupons.size() - 1 ? "1/" + (coupons.size() - 2) : position + "/" + (coupons.size() - 2)));

                binding.pageIndicatorText.setText(indicator);

            } else {
                binding.pageIndicatorText.setText("1/1");

            }
        }

        public final void bindStatus(int position) {
            if (coupons.get(position).getStatus() != null) {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(coupons.get(position).getStatus());
            } else {
                binding.statusText.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Fills labelText from the adapter-wide title, or blank when it is null.
         */
        public final void bindTitle() {
            if (title != null) {
                binding.labelText.setText(title);

            } else {
                binding.labelText.setText("");
            }

        }

        /**
         * Passes the exchange code to ImageLoader as the image source. A null or empty code leaves
         * the image cleared, so a recycled holder does not show the previous image.
         */
        public final void bindBarcode(int position) {
            binding.codeImage.setImageDrawable(null);

            if (!TextUtils.isEmpty(coupons.get(position).getExchangeCode())) {
                ImageLoader.loadUrl(binding.codeImage, coupons.get(position).getExchangeCode());
            }

            binding.codeImage.requestLayout();
        }

        /**
         * Same rule as the barcode holder: requests the adapter position plus or minus one, wired
         * only when count is above 1.
         */
        public final void bindPageButtons(int position) {
            if (count > 1) {
                binding.previousButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onPageRequested(position - 1);
                    }
                });
                binding.nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onPageRequested(position + 1);
                    }
                });
            }
        }

        public void bindItem(int position, int itemPosition) {
            bindCloseButton();
            bindTitle();
            bindPageIndicator(itemPosition);
            bindStatus(itemPosition);
            bindBarcode(itemPosition);
            bindPageButtons(position);
        }
    }

    /**
     * Implemented by the host to move the pager. It receives adapter positions, which may fall
     * outside the current row range.
     */
    public interface PageListener {
        void onPageRequested(int position);
    }
}
