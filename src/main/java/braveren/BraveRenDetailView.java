/*
 * Drives a bottom-sheet dialog where the user picks options for a product. bind fills it from a
 * product entity, then the caller shows it and reads back the chosen option, grid choice and end
 * time. Three flags, timeReady, shippingReady and optionSelected, are set by the date field, the
 * shipping text and the option picker. updateSubmitEnabled turns the submit button (backButton) on
 * once all three hold, but only bind and reset ever switch it off. The close button clears the
 * date field, the flags and the option text before dismissing, so the next bind starts from
 * scratch.
 */
package braveren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.LayoutJiuChooseProductSpecDialogBinding;
import app.logging.HtmlTagHandler;
import app.share.ShareHelper;
import app.sorting.ToggleChoiceAdapter;
import app.util.DisplayUtils;

import com.syvaro.stayfun.R;
import image.ImageLoader;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductDetailEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.invoice_and_address.JiuMallCustomerAddress;
import com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView.UINewDatePickerFieldView;

import ui.spacing.PriceFormatter;

public class BraveRenDetailView {
    public final LayoutJiuChooseProductSpecDialogBinding binding;
    public final BottomSheetDialog dialog;
    public final Context context;
    /**
     * Created in bind over the product's attribute array and null until then, which
     * getSelectedQuantity checks.
     */
    public ToggleChoiceAdapter adapter;
    /**
     * Rebuilt by each addDatePicker and cleared by removeDateField; onTimeChanged reads it when
     * the field reports a change.
     */
    public UINewDatePickerFieldView dateField;
    /**
     * Empty until a date field supplies an initial or changed value, and reset to empty when the
     * field is removed.
     */
    public String endTime;
    public boolean timeReady;
    public boolean shippingReady;
    public boolean optionSelected;
    /**
     * -1 means no choice yet; selectDefaultOption sets 0, the picker sets the tapped index, and
     * resetOption leaves it unchanged.
     */
    public int selectedIndex;
    public String selectedOption;

    /**
     * Inflates with attachToRoot false because the root becomes the bottom sheet's content rather
     * than a child of parent; parent only supplies the context and layout params.
     */
    public BraveRenDetailView(ViewGroup parent) {
        endTime = "";
        timeReady = false;
        shippingReady = false;
        optionSelected = false;
        selectedIndex = -1;
        selectedOption = "";
        context = parent.getContext();
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_jiu_choose_product_spec_dialog,
                parent,
                false);
        dialog = new BottomSheetDialog(parent.getContext());
        dialog.setContentView(binding.getRoot());
        // Closing through this button routes to onSubmitClick, which tears down the date field and
        // the selection state, not just the dialog.
        binding.closeButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * which is the tapped row, so it indexes into the same options array that the picker list
     * shows.
     */
    private void onOptionSelected(String[] options, DialogInterface dialog, int which) {
        selectedOption = options[which];
        selectedIndex = which;
        optionSelected = true;
        setOptionText(selectedOption);
    }

    private void showOptions(String[] options, View view) {
        new AlertDialog.Builder(context).setTitle("請選擇團購隱私")
                .setItems(
                        options,
                        (dialog, which) -> onOptionSelected(options, dialog, which)
                ).show();
    }

    /**
     * Leaves the view ready for a fresh bind: removeDateField empties the end-time container so
     * the next addDatePicker does not add a second field, reset disables the submit button, and
     * resetOption blanks the option label.
     */
    private void onSubmitClick(View view) {
        removeDateField();
        reset();
        resetOption();
        dismiss();
    }

    /**
     * Stores the field's value even when it is invalid; timeReady follows valid, and the button
     * changes only if all three flags now hold.
     */
    private void onTimeChanged(boolean valid) {
        endTime = dateField.getValue();
        timeReady = valid;
        updateSubmitEnabled();
    }

    /**
     * Grid selection callback: position indexes the parallel join-club arrays, so the sale,
     * original and limit arrays must be at least as long as the attribute array shown in the grid.
     */
    private void updateJoinClub(JiuBraveRenProductDetailEntity data, int position) {
        updateSubmitEnabled();
        binding.proofSection.setVisibility(data.getProductLimitJoinClubAttributeArray()[position] ? View.VISIBLE : View.GONE);
        binding.subtitleText.setText(Html.fromHtml(formatPriceHtml(
                data.getProductJoinClubSalePriceArray()[position],
                data.getProductJoinClubOriginalPriceArray()[position]), null, new HtmlTagHandler("myfont")));
    }
    /**
     * Starts the address screen with the single-place delivery flag; nothing here reads a result
     * back, so shippingReady is set only when setShippingText later receives a non-empty address.
     */
    public static void openAddress(
            JiuBraveRenProductDetailEntity data,
            View view
    ) {
        view.getContext().startActivity(
                JiuMallCustomerAddress.createIntent(
                        view.getContext(),
                        data.isSinglePlaceDelivery()));
    }

    /**
     * A non-empty initial time counts as ready at once, without waiting for the validation
     * listener; an empty one leaves timeReady as it was.
     */
    public void addDatePicker() {
        dateField = createDateField(binding.endTimeContainer);
        endTime = dateField.getInitTime();
        if (!endTime.equals("")) {
            timeReady = true;
        }
        dateField.setValidationListener(this::onTimeChanged);
        binding.endTimeContainer.addView(dateField);
    }

    /**
     * Only ever enables the button; disabling happens in bind and reset.
     */
    public void updateSubmitEnabled() {
        if (timeReady && shippingReady && optionSelected) {
            binding.backButton.setEnabled(true);
        }
    }

    /**
     * Does nothing unless all three join-club arrays are present; any exception while filling the
     * view is printed and swallowed, leaving whatever was set before it in place.
     */
    public void bind(final JiuBraveRenProductDetailEntity data, final String address, boolean isCompany) {
        if (binding != null
                && data.getProductJoinClubOriginalPriceArray() != null
                && data.getProductJoinClubSalePriceArray() != null
                && data.getProductJoinClubAttributeArray() != null) {
            try {
                // Uses only the first picture; an empty list or a blank first URL falls back to
                // the default image.
                if (data.getProductPicturesUrl().size() > 0) {
                    if (TextUtils.isEmpty(data.getProductPicturesUrl().get(0))) {
                        binding.imageView.setImageResource(R.mipmap.img_product_default);
                    } else {
                        ImageLoader.loadWithPlaceholder(
                                binding.imageView,
                                data.getProductPicturesUrl().get(0),
                                R.mipmap.img_product_default
                        );
                    }
                } else {
                    binding.imageView.setImageResource(R.mipmap.img_product_default);
                }
                binding.codeText.setText(data.getProductName());

                binding.subtitleText.setText(Html.fromHtml("" + data.getProductOldPrice(), null, new HtmlTagHandler("myfont")));

                // Shows the prices of the first join-club entry, matching the proof-section
                // visibility set for index 0 below.
                binding.subtitleText.setText(
                        Html.fromHtml(formatPriceHtml(
                                data.getProductJoinClubSalePriceArray()[0],
                                data.getProductJoinClubOriginalPriceArray()[0]), null, new HtmlTagHandler("myfont")
                        )
                );

                // The grid shows one cell per attribute entry, laid out three per row.
                adapter = new ToggleChoiceAdapter(
                        data.getProductJoinClubAttributeArray(),
                        40.f,
                        -1
                );
                binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                binding.recyclerView.setAdapter(adapter);
                // Disabled here; the final calls in this block re-enable it only if all three
                // flags end up true.
                binding.backButton.setEnabled(false);
                binding.proofSection.setVisibility(data.getProductLimitJoinClubAttributeArray()[0] ? View.VISIBLE : View.GONE);
                adapter.setListener(index -> updateJoinClub(data, index));
                ShareHelper shareHelper = new ShareHelper();
                // Type 2 and deliveries that are not single-place need no address, so shipping is
                // marked ready and the address panel is hidden; single-place delivery keeps the
                // panel and makes its row open the address screen.
                if (data.getProductType() == 2) {
                    shippingReady = true;
                    binding.middlePanel.setVisibility(View.GONE);
                } else {
                    if (data.isSinglePlaceDelivery()) {

                        binding.leaderAddressRow.setOnClickListener(view -> openAddress(data, view));

                    } else {
                        shippingReady = true;
                        binding.middlePanel.setVisibility(View.GONE);
                    }
                }
                // The shipping text and the default option set their flags first, and
                // addDatePicker sets timeReady without checking the button, so the closing
                // updateSubmitEnabled is what enables it when the initial time completes the set.
                setShippingText(address);
                setupOptions(isCompany);
                addDatePicker();
                updateSubmitEnabled();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only the submit button's action comes from outside; the caller decides what submitting does.
     */
    public void addOnClickListener(View.OnClickListener listener) {
        binding.backButton.setOnClickListener(listener);
    }
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds an optional end-time field at full width with a 30 dp top margin; the caller adds it
     * to the container.
     */
    public final UINewDatePickerFieldView createDateField(ViewGroup viewGroup) {
        UINewDatePickerFieldView dateField = new UINewDatePickerFieldView(viewGroup.getContext());
        dateField.setTitle("結束時間");
        dateField.setRequired(false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
        marginParams.setMargins(0, DisplayUtils.dpToPx(30f, viewGroup.getContext()), 0, 0);
        dateField.setLayoutParams(marginParams);
        return dateField;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Builds HTML for the custom myfont tag handled by HtmlTagHandler: a line break, the sale
     * price in orange, a thin space, then the original price in grey and struck through, both
     * sized at 16 dp in pixels. At density 2 the size attribute reads 32px, and each amount
     * follows a dollar sign as PriceFormatter formats it.
     */
    public final String formatPriceHtml(int salePrice, int originalPrice) {
        final String sale = new PriceFormatter().format(salePrice);
        final String original = new PriceFormatter().format(originalPrice);
        int size = DisplayUtils.dpToPx(16f, context);
        return "<br/>" +
                "<myfont color='#f87b3d' size='"
                + size +
                "px'><size>" +
                "$" + sale +
                "</size></myfont> " +
                "<myfont color='#f87b3d' size='" +
                size +
                "px'>&thinsp;</myfont>" +
                " " +
                " <myfont color='#ACACAC' size='" +
                size +
                "px'><s> $" + original + "</s></myfont>";
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the grid selection as the adapter reports it, or -1 before bind has created the
     * adapter.
     */
    public int getSelectedQuantity() {
        return adapter != null ? adapter.getSelected() : -1;
    }
    /**
     * Company users get three options and others get two; in both lists the default chosen by
     * selectDefaultOption is index 0.
     */
    public void setupOptions(boolean isCompany) {
        final String[] options =
                isCompany ?
                        new String[]{"NORTHWIND全企業", "私人團購", "全公司"} : new String[]{"私人團購", "全公司"};
        selectDefaultOption(isCompany);
        binding.footerPanel.setOnClickListener(view -> showOptions(options, view));
    }

    /**
     * Clears the readiness flags and disables the button, but leaves endTime, selectedOption and
     * selectedIndex as they are.
     */
    public void reset() {
        timeReady = false;
        shippingReady = false;
        optionSelected = false;
        binding.backButton.setEnabled(false);
    }

    /**
     * Blanks the label but does not clear optionSelected or selectedIndex; onSubmitClick pairs it
     * with reset to clear readiness.
     */
    public void resetOption() {
        selectedOption = "";
        setOptionText("");
    }
    /**
     * After this, getEndTime returns empty until addDatePicker runs again.
     */
    public void removeDateField() {
        binding.endTimeContainer.removeView(dateField);
        dateField = null;
        endTime = "";
    }

    public final void selectDefaultOption(boolean isCompany) {
        selectedOption = isCompany ? "NORTHWIND全企業" : "私人團購";
        selectedIndex = 0;
        optionSelected = true;
        setOptionText(selectedOption);
    }

    /**
     * An empty or null text keeps shippingReady unchanged and shows a grey prompt; a value sets
     * the flag before the button check, so the check sees the new state.
     */
    @SuppressLint("SetTextI18n")
    public void setShippingText(String text) {
        if (text == null || text.equals("")) {
            updateSubmitEnabled();
            binding.titleText.setText("請填寫團主代收件地址");
            binding.titleText.setTextColor(context.getResources().getColor(R.color.placeholder_text_grey));
        } else {
            shippingReady = true;
            updateSubmitEnabled();
            binding.titleText.setText("宅配 - 由團主收件\n" + text);
            binding.titleText.setTextColor(context.getResources().getColor(R.color.title_text_dark));
        }
    }

    /**
     * Follows the same pattern as setShippingText for optionSelected; an empty text does not clear
     * the flag.
     */
    public void setOptionText(String text) {
        if (text == null || text.equals("")) {
            updateSubmitEnabled();
            binding.dateText.setText("請選擇");
            binding.dateText. setTextColor(context.getResources().getColor(
                    R.color.placeholder_text_grey));
        } else {
            optionSelected = true;
            updateSubmitEnabled();
            binding.dateText.setText(text);
            binding.dateText.setTextColor(context.getResources().getColor(R.color.title_text_dark));
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
