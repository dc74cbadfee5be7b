/*
 * A custom address field built entirely in code: a title with a required dot, city and town picker
 * inputs side by side, a sub-title, and a free-text address line with the postal code label drawn
 * over its start. The city and town inputs do not start typing on a tap. Instead a tap asks the
 * bound view model for area or town lists. The observed lists become choice dialogs, and each pick
 * writes city, town and postal code into both the public string fields and the inputs. The string
 * fields, not the input text, decide isAddressComplete, and text watchers send that flag to the
 * valid listener. bindViewModel must run before the pickers work, and setValidListener starts the
 * validity reports. The getters read the inputs and return empty strings until all three inputs
 * hold text.
 */
package com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;
import androidx.lifecycle.LifecycleOwner;

import app.sorting.AddressValidListener;

import app.dialog.ChoiceDialogProvider;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.view.ui.KeyBoardEventEditText;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtils;

/**
 * Every child is created in initViews and placed with ConstraintSet calls against the ids set
 * there, so an id changed in one place must change in the constraint methods too.
 */
public class UIAddressFieldView extends ConstraintLayout {

    public TextView titleView;
    public TextView subTitleView;
    /**
     * Only mirrored into requiredView's visibility by setRequired; isAddressComplete does not read
     * it.
     */
    public boolean required = false;
    /**
     * halfAddressInput is the only one of these a tap focuses for typing; city and town act as
     * picker triggers.
     */
    public EditText cityInput, townInput, halfAddressInput;
    public View requiredView;
    /**
     * Selected values kept apart from the input text: pickers, setters and the address watcher
     * update them, isAddressComplete reads them, while the getters read the inputs. Only the
     * five-argument constructor fills them before initViews; otherwise they start empty.
     */
    public String zipCode = "";
    public String city = "";
    public String town = "";
    public String halfAddress = "";
    public TextView zipCodeView;
    /**
     * Set once by bindViewModel; the tap handlers do nothing with the network when it is still
     * null.
     */
    public CreateJiuTuanViewModel viewModel;
    public AddressValidListener validListener;
    /**
     * Rebuilt in onAreasLoaded and shown again by later city taps while areas is non-empty.
     */
    public ChoiceDialogProvider areaDialog;
    public MessageDialogProvider messageDialog;
    /**
     * Rebuilt on every towns emission, because towns depend on the chosen city.
     */
    public ChoiceDialogProvider townDialog;
    public MessageDialogProvider retryDialog;

    // 完整的郵遞區號資料
    public List<AreaEntity> areas = new ArrayList<>();
    /**
     * Towns for the last requested city, replaced on each load; indexes match the town picker's
     * rows.
     */
    public List<TownEntity> towns = new ArrayList<>();

    public UIAddressFieldView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The fields are assigned before initViews so the inputs and the postal label start with these
     * values.
     */
    public UIAddressFieldView(Context context, String zipCode, String city, String town, String address) {
        super(context);
        halfAddress = address;
        this.zipCode = zipCode;
        this.city = city;
        this.town = town;
        initViews(context);
    }

    /**
     * attrs go only to the superclass; title, sub-title and required state must still be set
     * through the setters.
     */
    public UIAddressFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UIAddressFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Children are added in order and each setConstraint call clones the layout as it stands,
     * while applyTo only reaches children already added, so a view must be added before the call
     * that constrains it. The sub-title links to city_input before that input exists; the link is
     * by id, so it resolves once the input is added.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    public final void initViews(Context context) {
        titleView = createTitleText(context);
        titleView.setId(R.id.view_field_title);
        addView(titleView);
        setConstraintTitleView(context);

        requiredView = createRequiredDot(context);
        requiredView.setId(R.id.dot);
        addView(requiredView);
        setConstraintDotView(context);

        cityInput = createInputField(context, city, context.getString(R.string._market_social_create_group_address_city_input), false, v -> onAreaFieldClick(v));
        cityInput.setId(R.id.city_input);
        // The 13dp right padding equals the arrow width, keeping text clear of the arrow placed
        // over the input's end.
        cityInput.setPadding(0, 0, DisplayUtils.dpToPx(13.0F, context), 0);

        townInput = createInputField(context, town, context.getString(R.string._market_social_create_group_address_town_input), false, v -> onTownFieldClick(context, v));
        townInput.setId(R.id.town_input);
        townInput.setPadding(0, 0, DisplayUtils.dpToPx(13.0F, context), 0);

        zipCodeView = createLabelText(context);
        zipCodeView.setId(R.id.view_address_field_zip_code);
        // This default color marks a postal code not yet chosen; setZipCode and both pickers
        // switch it to _444b51.
        zipCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.zip_code_default));
        // zipCode is empty rather than null for every constructor except the five-argument one, so
        // those show an empty label; a null passed there shows the fixed fallback text.
        if (zipCode != null) {
            zipCodeView.setText(zipCode);
        } else {
            zipCodeView.setText("000");
        }
        subTitleView = createHintText(context);
        // the sub title uses a fixed view id
        subTitleView.setId(250);
        addView(subTitleView);
        setConstraintSubTitleView(context);

        // isHalfAddress true keeps this input focusable by touch and attaches no click listener.
        halfAddressInput = createInputField(context, halfAddress, context.getString(R.string._market_social_create_group_address_half_input), true, null);
        halfAddressInput.setId(R.id.half_address_input);
        halfAddressInput.setInputType(InputType.TYPE_CLASS_TEXT);
        halfAddressInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The 40dp left padding leaves room for zipCodeView, which is constrained over the start
        // of this input.
        halfAddressInput.setPadding(DisplayUtils.dpToPx(40.0F, context), 0, 0, 0);
        halfAddressInput.setMaxLines(260);
        halfAddressInput.setEms(260);

        // All four must be present before setConstraintInputView, which links them to one another.
        addView(cityInput);
        addView(townInput);
        addView(halfAddressInput);
        addView(zipCodeView);
        setConstraintInputView(context);

        // The arrows are added before setConstraintImageView so its applyTo reaches them.
        ImageView cityArrow = createArrowView(context);
        cityArrow.setId(R.id.city_view_field_arrow);
        addView(cityArrow);

        ImageView townArrow = createArrowView(context);
        townArrow.setId(R.id.town_view_field_arrow);
        addView(townArrow);
        setConstraintImageView(context);
    }

    public void bindViewModel(CreateJiuTuanViewModel viewModel) {
        // Only the first view model is kept; later calls return before registering more observers.
        if (this.viewModel != null) {
            return;
        }
        this.viewModel = viewModel;
        observeAreas();
        observeTowns();
    }

    /**
     * Reads the stored fields, not the inputs, so text counts only once its field is set: city and
     * town through a picker or setter, the address through setAddress or the watcher.
     */
    public boolean isAddressComplete() {
        return !TextUtils.isEmpty(city) &&
                !TextUtils.isEmpty(town) &&
                !TextUtils.isEmpty(halfAddress) &&
                !TextUtils.isEmpty(zipCode);
    }

    /**
     * Each call adds another watcher to every input, and setValidListener calls it, so setting a
     * listener twice makes each edit report twice.
     */
    public final void addTextWatchers() {
        // The city and town watchers only report. The picker code sets their fields before calling
        // setText, so each report sees the new value. For example, picking town T runs this.town =
        // T and then townInput.setText(T), which fires this watcher with town already T.
        cityInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (validListener != null) {
                    validListener.onValidityChanged(isAddressComplete());
                }
            }
        });
        townInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (validListener != null) {
                    validListener.onValidityChanged(isAddressComplete());
                }
            }
        });
        halfAddressInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // halfAddress follows typing only through this watcher, so before setValidListener
                // has run, typed text leaves halfAddress at its earlier value.
                halfAddress = editable.toString();
                if (validListener != null) {
                    validListener.onValidityChanged(isAddressComplete());
                }
            }
        });
    }

    /**
     * Blank before and on-change callbacks, so the watchers above only implement afterTextChanged.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    }

    /* ================= Observe ================= */

    @SuppressLint("ResourceAsColor")
    public final void observeAreas() {
        // If the context is not a LifecycleOwner, nothing is observed and loaded areas never reach
        // a picker.
        if (viewModel == null || getContext() == null || !(getContext() instanceof LifecycleOwner)) {
            return;
        }
        // LiveData hands its current value to a new observer at once; onAreasLoaded drops that
        // value unless a load has been requested.
        viewModel.getAreas().observe((LifecycleOwner) getContext(), this::onAreasLoaded);
    }

    @SuppressLint("ResourceAsColor")
    public final void observeTowns() {
        if (viewModel == null || getContext() == null || !(getContext() instanceof LifecycleOwner)) {
            return;
        }
        // Same gate as areas; onTownsLoaded ignores emissions until a town tap has requested a
        // load.
        viewModel.getTowns().observe((LifecycleOwner) getContext(), this::onTownsLoaded);
    }

    /* ================= Getter ================= */

    public String getAreaName() {
        // getCityName and getHalfAddressName already return empty unless all three inputs hold
        // text, so the town text is returned only when city, town and address are all filled.
        if (getCityName() != null && !TextUtils.isEmpty(getCityName()) && townInput.getText() != null && !TextUtils.isEmpty(townInput.getText().toString()) && getHalfAddressName() != null && !TextUtils.isEmpty(getHalfAddressName())) {
            return townInput.getText().toString();
        }

        return "";
    }

    public String getCityName() {
        // Returns the city text only when the city, town and address inputs all hold text;
        // otherwise it returns an empty string, never null.
        if (cityInput != null && cityInput.getText() != null && !TextUtils.isEmpty(cityInput.getText().toString()) && townInput != null && townInput.getText() != null && !TextUtils.isEmpty(townInput.getText().toString()) && halfAddressInput != null && halfAddressInput.getText() != null && !TextUtils.isEmpty(halfAddressInput.getText().toString())) {
            return cityInput.getText().toString();
        }
        return "";
    }

    public String getHalfAddressName() {
        if (cityInput != null && cityInput.getText() != null && !TextUtils.isEmpty(cityInput.getText().toString()) && townInput != null && townInput.getText() != null && !TextUtils.isEmpty(townInput.getText().toString()) && halfAddressInput != null && halfAddressInput.getText() != null && !TextUtils.isEmpty(halfAddressInput.getText().toString())) {
            return halfAddressInput.getText().toString();
        }
        return "";
    }

    public String getValue() {
        if (cityInput != null && cityInput.getText() != null && !TextUtils.isEmpty(cityInput.getText().toString()) && townInput != null && townInput.getText() != null && !TextUtils.isEmpty(townInput.getText().toString()) && halfAddressInput != null && halfAddressInput.getText() != null && !TextUtils.isEmpty(halfAddressInput.getText().toString())) {
            // For example, label 100, city A, town B and address C give "100 A B C". The label is
            // taken as shown, so an empty postal code gives a leading space.
            return zipCodeView.getText() + " " + cityInput.getText().toString() + " " + townInput.getText().toString() + " " + halfAddressInput.getText().toString();
        }
        return "";
    }

    public String getZipCode() {
        if (cityInput != null && cityInput.getText() != null && !TextUtils.isEmpty(cityInput.getText().toString()) && townInput != null && townInput.getText() != null && !TextUtils.isEmpty(townInput.getText().toString()) && halfAddressInput != null && halfAddressInput.getText() != null && !TextUtils.isEmpty(halfAddressInput.getText().toString())) {
            // Returns the label text rather than the zipCode field, under the same
            // all-three-filled condition as the other getters.
            return zipCodeView.getText().toString();
        }
        return "";
    }

    /* ================= Setter ================= */

    public void setAddress(String address) {
        // Updates the field as well as the input, because isAddressComplete reads the field and
        // the address watcher exists only after setValidListener.
        halfAddress = address;
        if (halfAddressInput != null) {
            halfAddressInput.setText(address);
        }
    }

    public void setCity(String city) {
        // The field is set first, so a city watcher already attached reports with the new city.
        this.city = city;
        if (cityInput != null) {
            cityInput.setText(city);
        }
    }

    public void setRequired(boolean required) {
        this.required = required;
        // INVISIBLE rather than GONE keeps the dot's space, so nothing constrained to it moves.
        if (requiredView != null) {
            requiredView.setVisibility(required ? VISIBLE : INVISIBLE);
        }
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setTitle(String title) {
        // An empty or null title leaves the previous text in place.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTown(String town) {
        this.town = town;
        if (townInput != null) {
            townInput.setText(town);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
        if (zipCodeView != null) {
            // Switches the label from the not-yet-chosen default color, as the pickers do on
            // selection.
            zipCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color._444b51));
        }
        zipCodeView.setText(zipCode);
    }

    public void setValidListener(AddressValidListener listener) {
        // Watchers are attached only here, so no validity report is sent before a listener exists.
        this.validListener = listener;
        addTextWatchers();
    }

    /* ================= Views ================= */

    public final View createRequiredDot(Context context) {
        View dot = new View(context);

        // The 4dp dot starts INVISIBLE until setRequired(true).
        Constraints.LayoutParams params = new Constraints.LayoutParams(DisplayUtils.dpToPx(4.0F, context), DisplayUtils.dpToPx(4.0F, context));
        dot.setLayoutParams(params);
        dot.setBackgroundResource(R.drawable.shape_important_ball);
        dot.setVisibility(View.INVISIBLE);

        return dot;
    }

    public final TextView createTitleText(Context context) {
        AppCompatTextView titleText = new AppCompatTextView(context);

        Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(params);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color._ff292d31));
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        return titleText;
    }

    public final TextView createHintText(Context context) {
        // Same styling as createTitleText; initViews uses it for the sub-title.
        AppCompatTextView titleText = new AppCompatTextView(context);

        Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(params);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color._ff292d31));
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        return titleText;
    }

    public final TextView createLabelText(Context context) {
        // Used for the postal label; initViews then overrides this color with the default one.
        AppCompatTextView titleText = new AppCompatTextView(context);

        Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams.WRAP_CONTENT, Constraints.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(params);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color._ff444b51));
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        return titleText;
    }

    public final EditText createInputField(Context context, String inputText, String hint, boolean isHalfAddress, OnClickListener onClickListener) {
        EditText inputField = new KeyBoardEventEditText(context);

        inputField.setHint(hint);
        inputField.setText(inputText);

        // A width of 0 lets the constraints decide the width; the height is fixed at 50dp.
        Constraints.LayoutParams params = new Constraints.LayoutParams(0, DisplayUtils.dpToPx(50.0F, context));
        inputField.setLayoutParams(params);

        inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        inputField.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color._ff444b51));
        inputField.setHintTextColor(androidx.core.content.ContextCompat.getColor(context, R.color._ffc8d1de));
        inputField.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // The stroke drawable set here is the unfocused look that setFocusBackground returns to
        // when focus leaves.
        inputField.setBackground(null);
        inputField.setBackgroundResource(R.drawable.shape_group_buying_address_input_stroke_bg);
        inputField.setFocusable(true);
        // On the city and town inputs a tap produces a click instead of moving focus. They rely on
        // this so a tap opens their pickers rather than the keyboard.
        inputField.setFocusableInTouchMode(isHalfAddress);

        inputField.setOnFocusChangeListener((v, hasFocus) -> setFocusBackground(inputField, v, hasFocus));

        // Only the picker inputs get the click handler; the address input never receives one.
        if (!isHalfAddress) {
            inputField.setOnClickListener(onClickListener);
        }

        return inputField;
    }

    public final AppCompatImageView createArrowView(Context context) {
        AppCompatImageView arrow = new AppCompatImageView(context);

        Constraints.LayoutParams params = new Constraints.LayoutParams(DisplayUtils.dpToPx(13.0F, context), DisplayUtils.dpToPx(13.0F, context));
        arrow.setLayoutParams(params);

        arrow.setScaleType(ImageView.ScaleType.FIT_CENTER);
        arrow.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.common__right_arrow));

        return arrow;
    }

    /* ================= Constraint ================= */

    private void setConstraintTitleView(Context context) {
        // The top margin of 30 is in raw pixels, not passed through dpToPx like the other margins.
        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(this);
        constraintSet.connect(R.id.view_field_title, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        constraintSet.connect(R.id.view_field_title, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 30);

        constraintSet.applyTo(this);
    }

    private void setConstraintDotView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(this);
        constraintSet.connect(R.id.dot, ConstraintSet.START, R.id.view_field_title, ConstraintSet.END, DisplayUtils.dpToPx(4.0F, context));
        constraintSet.connect(R.id.dot, ConstraintSet.TOP, R.id.view_field_title, ConstraintSet.TOP);
        // Top and bottom are tied to the title, and the 9dp bottom margin shortens that span,
        // which raises the dot above the title's vertical centre.
        constraintSet.connect(R.id.dot, ConstraintSet.BOTTOM, R.id.view_field_title, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(9.0F, context));

        constraintSet.applyTo(this);
    }

    private void setConstraintSubTitleView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(this);
        // 250 must match the id set on subTitleView in initViews; the sub-title sits 15dp below
        // the city row.
        constraintSet.connect(250, ConstraintSet.TOP, R.id.city_input, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(15.0F, context));
        constraintSet.connect(250, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);

        constraintSet.applyTo(this);
    }

    private void setConstraintInputView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(this);
        // City Input
        constraintSet.connect(R.id.city_input, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        // The city row sits directly under the title.
        constraintSet.connect(R.id.city_input, ConstraintSet.TOP, R.id.view_field_title, ConstraintSet.BOTTOM, 0);
        // City end and town start point at each other, forming a chain. With both widths at 0, the
        // row is shared between them, with a 5dp margin on each side of the gap.
        constraintSet.connect(R.id.city_input, ConstraintSet.END, R.id.town_input, ConstraintSet.START, DisplayUtils.dpToPx(5.0F, context));

        // Town Input
        constraintSet.connect(R.id.town_input, ConstraintSet.START, R.id.city_input, ConstraintSet.END, DisplayUtils.dpToPx(5.0F, context));
        constraintSet.connect(R.id.town_input, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        constraintSet.connect(R.id.town_input, ConstraintSet.TOP, R.id.city_input, ConstraintSet.TOP);
        constraintSet.connect(R.id.town_input, ConstraintSet.BOTTOM, R.id.city_input, ConstraintSet.BOTTOM);

        // Half Address Input
        constraintSet.connect(R.id.half_address_input, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        constraintSet.connect(R.id.half_address_input, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        // The address input fills the full width under the sub-title.
        constraintSet.connect(R.id.half_address_input, ConstraintSet.TOP, 250, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(0.0F, context));

        // Zip Code
        constraintSet.connect(R.id.view_address_field_zip_code, ConstraintSet.START, R.id.half_address_input, ConstraintSet.START);
        // With start, top and bottom tied to the address input, the postal label sits vertically
        // centred inside that input's 40dp left padding.
        constraintSet.connect(R.id.view_address_field_zip_code, ConstraintSet.BOTTOM, R.id.half_address_input, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.view_address_field_zip_code, ConstraintSet.TOP, R.id.half_address_input, ConstraintSet.TOP);

        constraintSet.applyTo(this);
    }

    private void setConstraintImageView(Context context) {
        ConstraintSet constraintSet = new ConstraintSet();

        // Each arrow is aligned to the end of its input and centred vertically, over the 13dp
        // right padding.
        constraintSet.clone(this);
        // Top
        constraintSet.connect(R.id.town_view_field_arrow, ConstraintSet.TOP, R.id.town_input, ConstraintSet.TOP);
        // Bottom
        constraintSet.connect(R.id.town_view_field_arrow, ConstraintSet.BOTTOM, R.id.town_input, ConstraintSet.BOTTOM);
        // End
        constraintSet.connect(R.id.town_view_field_arrow, ConstraintSet.END, R.id.town_input, ConstraintSet.END);

        // Top
        constraintSet.connect(R.id.city_view_field_arrow, ConstraintSet.TOP, R.id.city_input, ConstraintSet.TOP);
        // Bottom
        constraintSet.connect(R.id.city_view_field_arrow, ConstraintSet.BOTTOM, R.id.city_input, ConstraintSet.BOTTOM);
        // End
        constraintSet.connect(R.id.city_view_field_arrow, ConstraintSet.END, R.id.city_input, ConstraintSet.END);

        constraintSet.applyTo(this);
    }

    /**
     * Swaps between the focus and stroke drawables; every input shares it through its focus
     * listener.
     */
    public static void setFocusBackground(EditText editText, View v, boolean hasFocus) {
        if (hasFocus) {
            editText.setBackgroundResource(R.drawable.shape_group_buying_address_input_focus_bg);
        } else {
            editText.setBackgroundResource(R.drawable.shape_group_buying_address_input_stroke_bg);
        }
    }

    private void onAreaFieldClick(View v) {
        // With nothing cached, the tap only requests a load. The picker is shown later by
        // onAreasLoaded, and with no view model the tap does nothing.
        if (areas.isEmpty()) {
            if (viewModel != null) {
                loadingRequested = true;
                viewModel.loadAreas();
            }
            return;
        }
        if (areaDialog != null) {
            // With a cached list, the existing picker is dismissed and shown again without a new
            // load.
            areaDialog.dismissDialog();
            areaDialog.showDialog();
        }
    }

    private void onTownFieldClick(Context context, View v) {
        // city is set only by a picker or setCity, so text in the city input alone does not pass
        // this check.
        if (TextUtils.isEmpty(city)) {
            messageDialog = showMessageDialog(context.getString(R.string._market_social_create_group_address_city_empty), null);
            messageDialog.showDialog();
            return;
        }
        if (townDialog != null) {
            townDialog.dismissDialog();
        }
        // Towns are requested again on every tap for the current city; the picker appears only
        // when onTownsLoaded gets the result.
        if (viewModel != null) {
            loadingRequested = true;
            viewModel.loadTowns(city);
        }
    }

    private void onAreaSelected(DialogInterface dialog, int which) {
        // which indexes areas directly; the dialog rows come from toAreaNames over this same list
        // in the same order.
        AreaEntity area = areas.get(which);
        zipCode = area.getZipCode();
        // Compares against the old city, so it must run before city is reassigned. For example,
        // with city A and town X, picking area B clears the town and its input, while picking A
        // again keeps X. Either way the postal code becomes the area's.
        if (!TextUtils.equals(city, area.getCity())) {
            town = "";
            if (townInput != null) {
                townInput.setText("");
            }
        }
        city = area.getCity();

        if (zipCodeView != null) {
            zipCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color._444b51));
        }
        zipCodeView.setText(area.getZipCode());
        if (cityInput != null) {
            // setText runs after the city field is updated, so the city watcher reports with the
            // new value.
            cityInput.setText(area.getCity());
        }
    }

    private void onAreasLoaded(List<AreaEntity> areas) {
        // Drops the value replayed when the observer is registered. Nothing in this class sets the
        // flag back to false, so once any load has been requested, every later areas emission
        // reopens the picker.
        if (!loadingRequested) {
            return;
        }
        // The parameter shadows the field; the cache is replaced, not merged.
        this.areas.clear();
        this.areas.addAll(areas);

        // The old picker is dismissed and dropped so the new one lists the fresh names.
        if (areaDialog != null) {
            areaDialog.dismissDialog();
            areaDialog = null;
        }
        if (areaDialog == null) {
            areaDialog = createChoiceDialog(getContext().getString(R.string._market_social_create_group_address_city_input), toAreaNames(this.areas), (dialog, which) -> onAreaSelected(dialog, which));
        }
        areaDialog.showDialog();
    }

    private void onTownSelected(DialogInterface dialog, int which) {
        // which indexes towns; the rows come from toTownNames over this list in the same order.
        TownEntity town = towns.get(which);
        // The town's postal code replaces the area's, so after both picks the label shows the
        // town's code.
        zipCode = town.getZipCode();
        this.town = town.getArea();

        if (zipCodeView != null) {
            zipCodeView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color._444b51));
        }
        zipCodeView.setText(zipCode);
        if (townInput != null) {
            townInput.setText(this.town);
        }
    }

    private void onTownsLoaded(List<TownEntity> towns) {
        if (!loadingRequested) {
            return;
        }
        // A null list is treated as a failed load and shown as a message; a new load starts only
        // when the town input is tapped again.
        if (towns != null) {
            this.towns.clear();
            this.towns.addAll(towns);

            if (townDialog != null) {
                townDialog.dismissDialog();
            }
            // Rebuilt every time, since the towns differ per city.
            townDialog = createChoiceDialog(getContext().getString(R.string._market_social_create_group_address_town_input), toTownNames(this.towns), (dialog, which) -> onTownSelected(dialog, which));
            townDialog.showDialog();
        } else {
            showRetryDialog("縣市選擇出現錯誤，請重新選擇", new DialogCallback() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onConfirm() {

                }
            }).showDialog();
        }
    }


    public final MessageDialogProvider showMessageDialog(String message, DialogCallback callback) {
        // Dismisses the earlier message stored in messageDialog. The new one is returned unshown
        // and not stored here, so the caller assigns and shows it, as onTownFieldClick does.
        if (messageDialog != null) {
            messageDialog.dismissDialog();
        }
        MessageDialogProvider messageDialog = new MessageDialogProvider(getContext(), R.layout._dialog_title_message, getContext().getString(R.string._general_notification), message, getContext().getString(R.string._general_confirm), null);
        return messageDialog;
    }

    /**
     * Gate read by onAreasLoaded and onTownsLoaded, set true by the tap handlers before they
     * request a load. Its initializer makes it false before any constructor body runs, despite
     * where it is declared.
     */
    public boolean loadingRequested = false;

    /**
     * Stores the new dialog in retryDialog so the next call can dismiss it, then returns it
     * unshown; the caller calls showDialog.
     */
    public final MessageDialogProvider showRetryDialog(String message, DialogCallback callback) {
        if (retryDialog != null) {
            retryDialog.dismissDialog();
        }
        retryDialog = new MessageDialogProvider(getContext(), R.layout._dialog_title_message, getContext().getString(R.string._general_notification), message, getContext().getString(R.string._general_confirm), null);
        retryDialog.setCallback(callback);
        return retryDialog;
    }

    public final ChoiceDialogProvider createChoiceDialog(String title, String[] choices, DialogInterface.OnClickListener listener) {
        // A null or empty list of choices becomes an empty array, so the provider is never given
        // null.
        if (choices == null || choices.length == 0) {
            return new ChoiceDialogProvider(getContext(), title, new String[0], listener);
        }
        return new ChoiceDialogProvider(getContext(), title, choices, listener);
    }

    /**
     * Labels use getCity in list order, so a picked row index maps back to the same AreaEntity.
     */
    public final String[] toAreaNames(List<AreaEntity> areas) {
        if (areas == null || areas.isEmpty()) {
            return new String[0];
        }
        String[] result = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            result[i] = areas.get(i).getCity();
        }
        return result;
    }

    /**
     * Labels use getArea, the same value onTownSelected writes into town, in list order.
     */
    public final String[] toTownNames(List<TownEntity> towns) {
        if (towns == null || towns.isEmpty()) {
            return new String[0];
        }
        String[] result = new String[towns.size()];
        for (int i = 0; i < towns.size(); i++) {
            result[i] = towns.get(i).getArea();
        }
        return result;
    }
}
