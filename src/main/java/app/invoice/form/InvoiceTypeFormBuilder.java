/*
 * Builds the Android views for an invoice section: a type-selector card whose container is rebuilt
 * with a different input form for each chosen type, and a delivery-detail card with name, phone,
 * address and remark inputs. createView inflates the selector card and wires a choice dialog whose
 * picks go through typeSelectListener, which reports the chosen number and calls the matching
 * bind*Form method. Every input gets a validity handler that, on each report, forwards either the
 * field's current value or an empty string to one of the OnValueChangedListener fields, which the
 * overridden registration methods fill in. Form builders and handlers share the field references,
 * so a handler always reads the view most recently stored by whichever form was built last. The
 * selection listener does nothing until createView has set binding.
 */
package app.invoice.form;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import app.R;
import app.dialog.ChoiceDialogProvider;
import app.sorting.OnValueChangedListener;
import app.util.DisplayUtils;
import app.databinding.LayoutInvoiceContentBinding;
import app.databinding.CardBindingBase;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView.UIAddressFieldView;
import com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView.UIMultipleTextInputFieldView;
import com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView.UISingleTextInputFieldView;

/**
 * Implements ViewRenderer: the two create*View overrides return inflated roots, and the remaining
 * overrides only store callbacks that the private handlers later call.
 */
public class InvoiceTypeFormBuilder implements ViewRenderer {

    /**
     * Passed to each address field through bindViewModel; it is set once in the constructor and
     * shared by every form built afterwards.
     */
    public CreateJiuTuanViewModel viewModel;

    /**
     * View references, reassigned every time a form is rebuilt; recipientPhoneField in particular
     * is created by the mobile-barcode, carrier and paper forms, so it holds whichever of those
     * was built last.
     */
    public UISingleTextInputFieldView nameField;
    public UISingleTextInputFieldView phoneField;
    public UISingleTextInputFieldView altPhoneField;
    public UIAddressFieldView addressField;
    public UIMultipleTextInputFieldView remarkField;
    public UISingleTextInputFieldView recipientNameField;
    public UISingleTextInputFieldView recipientPhoneField;
    public UIAddressFieldView streetAddressField;
    public ChoiceDialogProvider typePicker;

    /**
     * Any of these may be null until registered; every handler checks its main callback before
     * calling it.
     */
    public OnValueChangedListener nameCallback;
    public OnValueChangedListener phoneCallback;
    public OnValueChangedListener altPhoneCallback;
    public OnValueChangedListener addressCallback;
    public OnValueChangedListener remarkCallback;
    public OnValueChangedListener typeCallback;
    public OnValueChangedListener recipientNameCallback;
    public OnValueChangedListener streetCallback;
    public OnValueChangedListener cityCallback;
    public OnValueChangedListener areaCallback;
    public OnValueChangedListener zipCallback;
    public OnValueChangedListener halfAddressCallback;
    public OnValueChangedListener recipientPhoneCallback;
    public OnValueChangedListener phoneExtCallback;
    /**
     * Resolved once, when the class loads, from the application context, so that context must
     * exist before this class is first touched; the order matches the dialog list, so dialog index
     * which shows typeLabels[which].
     */
    public static final String[] typeLabels = new String[]{
            StayFunApplication.getAppContext().getString(R.string.invoice_none),
            StayFunApplication.getAppContext().getString(R.string.invoice_recipient),
            StayFunApplication.getAppContext().getString(R.string.invoice_mobile),
            StayFunApplication.getAppContext().getString(R.string.invoice_carrier),
            StayFunApplication.getAppContext().getString(R.string.invoice_paper),
    };

    public InvoiceTypeFormBuilder(CreateJiuTuanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Set by createView; typeSelectListener and the dialog's effects depend on it being non-null.
     */
    public LayoutInvoiceContentBinding binding;

    /**
     * Maps the zero-based dialog index to a one-based type number, for example the third entry
     * gives which=2, so the callback gets "3" and the mobile-barcode form is built.
     */
    public DialogInterface.OnClickListener typeSelectListener = (dialog, which) -> {
        // Ignores selections before createView has inflated the card, so there is no container to
        // rebuild.
        if (binding == null) return;

        // The callback is told first, before the form changes, so it sees the number even for the
        // cases 6 and 7 that no dialog row produces.
        if (typeCallback != null) {
            typeCallback.onValueChanged(String.valueOf(which + 1));
        }
        switch (which + 1) {
            case 1: {
                bindNoneForm(binding);
                break;
            }
            case 2: {
                bindRecipientForm(binding);
                break;
            }
            case 3: {
                bindMobileBarcodeForm(binding);
                break;
            }
            case 4: {
                bindCarrierForm(binding);
                break;
            }
            case 5: {
                bindPaperInvoiceForm(binding);
                break;
            }
            // Numbers 6 and 7 lie past the five dialog entries and are only reached by calling
            // onClick directly with which 5 or 6.
            case 6: {
                binding.container.removeAllViews();
                binding.typeLabel.setText("不需開立發票");
                break;
            }
            // Unlike the other cases, this keeps the container's current children and only resets
            // the label to the prompt text.
            case 7: {
                binding.typeLabel.setText("請選擇類型");
                break;
            }
        }
    };


    /**
     * Common factory: full width, wrap-content height, title and required flag set; callers then
     * add hint, input type, IME action and validator.
     */
    public final UISingleTextInputFieldView createInputField(ViewGroup parent, String titleStr, boolean isRequired) {
        UISingleTextInputFieldView field = new UISingleTextInputFieldView(parent.getContext());
        field.setTitle(titleStr);
        field.setRequired(isRequired);
        field.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    /**
     * Remark box with a fixed height of 125 dp converted through DisplayUtils.dpToPx, plus a 25 dp
     * top margin.
     */
    public final UIMultipleTextInputFieldView createRemarkField(ViewGroup parent, String titleStr, boolean isRequired) {
        UIMultipleTextInputFieldView field = new UIMultipleTextInputFieldView(parent.getContext());
        field.setTitle(titleStr);
        field.setRequired(isRequired);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(125f, parent.getContext()));
        // Plain ViewGroup.LayoutParams cannot hold margins, so the width and height are copied
        // into MarginLayoutParams before setting one.
        ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(params1);
        params2.setMargins(0, DisplayUtils.dpToPx(
                25f, parent.getContext()), 0, 0);
        field.setLayoutParams(params2);
        return field;
    }

    /**
     * Pre-fills the address widget with the given city, area, zip code and half address, so it is
     * used when editing existing delivery data.
     */
    public final UIAddressFieldView createAddressField(ViewGroup parent, String titleStr, boolean isRequired, String city, String area, String zipCode, String halfAddress) {
        UIAddressFieldView field = new UIAddressFieldView(parent.getContext(), city, area, zipCode, halfAddress);
        field.setTitle(titleStr);
        field.setSubTitle("街道名稱 / 巷弄號");
        field.setRequired(isRequired);
        field.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    /**
     * Same as createAddressField but starts empty, for the invoice forms that collect a fresh
     * address.
     */
    public final UIAddressFieldView createStreetAddressField(ViewGroup parent, String titleStr, boolean isRequired) {
        UIAddressFieldView field = new UIAddressFieldView(parent.getContext());
        field.setTitle(titleStr);
        field.setSubTitle("街道名稱 / 巷弄號");
        field.setRequired(isRequired);
        field.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    /**
     * Fills the card's container in a fixed order: name, phone, optional alt phone, address,
     * optional remark. Each field is pre-filled from the arguments and wired to its handler, and
     * the field references are overwritten on each call.
     */
    public final void bindInvoiceFields(CardBindingBase typeBinding, CreateJiuTuanViewModel viewModel, boolean isMain, String name, String phone, String city, String area, String zipCode, String halfAddress, String altPhone, String remark) {
        typeBinding.setShowDetails(true);
        typeBinding.subtitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        typeBinding.subtitleView.setText("寄件方式");
        typeBinding.titleView.setTextColor(typeBinding.getRoot().getContext().getResources().getColor(R.color.black));
        // isMain chooses between the default delivery title resource and the literal multi-point
        // title.
        if (isMain)
            typeBinding.titleView.setText(R.string.delivery_default);
        else
            typeBinding.titleView.setText("宅配 - 多點配送");

        nameField = createInputField(typeBinding.container, typeBinding.getRoot().getContext().getString(R.string.delivery_divide1), true);
        nameField.setHintText(typeBinding.getRoot().getContext().getString(R.string.title_name));
        nameField.setText(name);
        nameField.setInputType(InputType.TYPE_CLASS_TEXT);
        nameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Replaces the factory's params with margin-capable ones, keeping MATCH_PARENT by
        // WRAP_CONTENT and adding a 20 dp top gap above the first field.
        ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(nameField.getLayoutParams());
        margin1.setMargins(0, DisplayUtils.dpToPx(
                20f, typeBinding.getRoot().getContext()), 0, 0);
        nameField.setLayoutParams(margin1);
        nameField.setValidator(this::onNameChanged);
        typeBinding.container.addView(nameField);

        phoneField = createInputField(typeBinding.container, typeBinding.getRoot().getContext().getString(R.string.delivery_fax), true);
        phoneField.setHintText(typeBinding.getRoot().getContext().getString(R.string.phone_dex));
        phoneField.setText(phone);
        phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Accepts four shapes. For example "02-1234 5678" matches the first: "02" for 0\d{1,2},
        // "-", "1234", a space, "5678". "+886 912 345 678" matches the last: plus, three digits,
        // then three groups of three.
        phoneField.setRegex("(0\\d{1,2}\\s?-?\\d{4}\\s?\\d{4})|(0\\d{1,2}-?\\s?\\d{6})|(\\(?0\\d{1,4}\\)?-?\\d{6,8})|(\\+\\d{3}\\s?\\d{3}\\s?\\d{3}\\s?\\d{3})");
        phoneField.setErrorMessage(typeBinding.getRoot().getContext().getString(
                R.string.error_invalid_phone));
        phoneField.setValidator(this::onPhoneChanged);
        typeBinding.container.addView(phoneField);

        // Optional and without a regex, so any text it considers valid is forwarded.
        altPhoneField = createInputField(typeBinding.container, typeBinding.getRoot().getContext().getString(R.string.delivery_divide2), false);
        altPhoneField.setHintText(typeBinding.getRoot().getContext().getString(R.string.phone_ext));
        altPhoneField.setText(altPhone);
        altPhoneField.setInputType(InputType.TYPE_CLASS_PHONE);
        altPhoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        altPhoneField.setValidator(this::onAltPhoneChanged);
        typeBinding.container.addView(altPhoneField);


        // Unlike the other fields, the address widget reports through setValidListener and is
        // bound to the view model before it is added.
        addressField = createAddressField(typeBinding.container, typeBinding.getRoot().getContext().getString(R.string.title_address), true,
                city, area, zipCode, halfAddress);
        addressField.bindViewModel(viewModel);
        addressField.setValidListener(this::onAddressChanged);
        typeBinding.container.addView(addressField);

        remarkField = createRemarkField(typeBinding.container, typeBinding.getRoot().getContext().getString(R.string.title_remark), false);
        remarkField.setInputType(InputType.TYPE_CLASS_TEXT);
        remarkField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        remarkField.setText(remark);
        // The MarginLayoutParams(LayoutParams) constructor copies only width and height, so the 25
        // dp top margin set in createRemarkField is dropped here and replaced by 15 dp top and 30
        // dp bottom.
        ViewGroup.MarginLayoutParams margin3 = new ViewGroup.MarginLayoutParams(remarkField.getLayoutParams());
        margin3.setMargins(0, DisplayUtils.dpToPx(15f, typeBinding.getRoot().getContext()), 0, DisplayUtils.dpToPx(30f, typeBinding.getRoot().getContext()));
        remarkField.setLayoutParams(margin3);
        remarkField.setValidationListener(this::onRemarkChanged);
        typeBinding.container.addView(remarkField);
    }

    /**
     * Pattern shared by every handler below: a valid field sends its value, an invalid one sends
     * "" so the receiver clears its stored copy; with no callback registered nothing happens.
     */
    private void onNameChanged(boolean valid) {
        if (valid && nameCallback != null) {
            nameCallback.onValueChanged(nameField.getValue());
        } else if (nameCallback != null) {
            nameCallback.onValueChanged("");
        }
    }

    private void onPhoneChanged(boolean valid) {
        if (valid && phoneCallback != null) {
            phoneCallback.onValueChanged(phoneField.getValue());
        } else if (phoneCallback != null) {
            phoneCallback.onValueChanged("");
        }
    }

    private void onAltPhoneChanged(boolean valid) {
        if (valid && altPhoneCallback != null) {
            altPhoneCallback.onValueChanged(altPhoneField.getValue());
        } else if (altPhoneCallback != null) {
            altPhoneCallback.onValueChanged("");
        }
    }

    /**
     * On a valid address the full value goes out first, then city, area, zip code and half
     * address. On invalid input only addressCallback gets "", and the four part callbacks keep
     * whatever they last received.
     */
    private void onAddressChanged(boolean valid) {
        if (valid && addressCallback != null) {
            addressCallback.onValueChanged(addressField.getValue());
            cityCallback.onValueChanged(addressField.getCityName());
            areaCallback.onValueChanged(addressField.getAreaName());
            zipCallback.onValueChanged(addressField.getZipCode());
            halfAddressCallback.onValueChanged(addressField.getHalfAddressName());
        } else if (addressCallback != null) {
            addressCallback.onValueChanged("");
        }
    }

    private void onRemarkChanged(boolean valid) {
        if (valid && remarkCallback != null) {
            remarkCallback.onValueChanged(remarkField.getValue());
        } else if (remarkCallback != null) {
            remarkCallback.onValueChanged("");
        }
    }

    private void onRecipientNameChanged(boolean valid) {
        if (valid && recipientNameCallback != null) {
            recipientNameCallback.onValueChanged(recipientNameField.getValue());
        } else if (recipientNameCallback != null) {
            recipientNameCallback.onValueChanged("");
        }
    }

    /**
     * Wired to the paper form's phone field, and forwards through phoneExtCallback rather than
     * recipientPhoneCallback.
     */
    private void onRecipientPhoneChanged(boolean valid) {
        if (valid && phoneExtCallback != null) {
            phoneExtCallback.onValueChanged(recipientPhoneField.getValue());
        } else if (phoneExtCallback != null) {
            phoneExtCallback.onValueChanged("");
        }
    }

    /**
     * Used by the paper form; onStreetAddressEdited below does the same work for the recipient
     * form.
     */
    private void onStreetAddressChanged(boolean valid) {
        if (valid && streetCallback != null) {
            streetCallback.onValueChanged(streetAddressField.getValue());
        } else if (streetCallback != null) {
            streetCallback.onValueChanged("");
        }
    }

    /**
     * Same forwarding as onRecipientNameChanged, attached by bindRecipientForm.
     */
    private void onRecipientNameEdited(boolean isValid) {
        if (isValid && recipientNameCallback != null) {
            recipientNameCallback.onValueChanged(recipientNameField.getValue());
        } else if (recipientNameCallback != null) {
            recipientNameCallback.onValueChanged("");
        }
    }

    private void onStreetAddressEdited(boolean isValid) {
        if (isValid && streetCallback != null) {
            streetCallback.onValueChanged(streetAddressField.getValue());
        } else if (streetCallback != null) {
            streetCallback.onValueChanged("");
        }
    }

    /**
     * Attached by the carrier form; sends the code through recipientPhoneCallback.
     */
    private void onRecipientPhoneEdited(boolean isValid) {
        if (isValid && recipientPhoneCallback != null) {
            recipientPhoneCallback.onValueChanged(recipientPhoneField.getValue());
        } else if (recipientPhoneCallback != null) {
            recipientPhoneCallback.onValueChanged("");
        }
    }

    /**
     * Attached by the mobile-barcode form; also goes to recipientPhoneCallback, so the carrier and
     * barcode codes share one receiver.
     */
    private void onRecipientPhoneConfirmed(boolean isValid) {
        if (isValid && recipientPhoneCallback != null) {
            recipientPhoneCallback.onValueChanged(recipientPhoneField.getValue());
        } else if (recipientPhoneCallback != null) {
            recipientPhoneCallback.onValueChanged("");
        }
    }


    /**
     * Type 1: empties the container so no inputs remain, and shows typeLabels[0] in black.
     */
    public final void bindNoneForm(LayoutInvoiceContentBinding binding) {
        if (binding == null) return;

        binding.container.removeAllViews();
        binding.typeLabel.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.black));
        binding.typeLabel.setText(typeLabels[0]);
    }

    /**
     * Type 3: one required text field for the barcode, 16 dp below the label; it reuses
     * recipientPhoneField, so it replaces any earlier form's reference.
     */
    public final void bindMobileBarcodeForm(LayoutInvoiceContentBinding binding) {
        if (binding == null) return;

        binding.container.removeAllViews();
        binding.typeLabel.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.black));
        binding.typeLabel.setText(typeLabels[2]);
        // removeAllViews above already detached the previous form's views; creating a new field
        // here keeps later handlers from reading a detached view.
        recipientPhoneField = createInputField(binding.container, binding.getRoot().getContext().getString(R.string.invoice_mobile_code), true);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(recipientPhoneField.getLayoutParams());
        margin.setMargins(0, DisplayUtils.dpToPx(
                16f, binding.getRoot().getContext()), 0, 0);
        recipientPhoneField.setLayoutParams(margin);
        recipientPhoneField.setInputType(InputType.TYPE_CLASS_TEXT);
        recipientPhoneField.setHintText("請輸入”/”開頭之條碼，共8碼英數字");
        recipientPhoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        recipientPhoneField.setValidator(this::onRecipientPhoneConfirmed);
        binding.container.addView(recipientPhoneField);
    }

    /**
     * Type 5: recipient name, recipient phone and a street address, all required, with 16 dp above
     * the first field and 30 dp below the last.
     */
    public final void bindPaperInvoiceForm(LayoutInvoiceContentBinding binding) {
        if (binding == null) return;

        binding.container.removeAllViews();
        binding.typeLabel.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.black));
        binding.typeLabel.setText(typeLabels[4]);

        recipientNameField = createInputField(binding.container, binding.getRoot().getContext().getString(R.string.recipient_name), true);
        ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(recipientNameField.getLayoutParams());
        margin1.setMargins(0, DisplayUtils.dpToPx(
                16f, binding.getRoot().getContext()), 0, 0);
        recipientNameField.setLayoutParams(margin1);
        recipientNameField.setHintText(binding.getRoot().getContext().getString(R.string.recipient_name_hint));
        recipientNameField.setInputType(InputType.TYPE_CLASS_TEXT);
        recipientNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        recipientNameField.setValidator(this::onRecipientNameChanged);
        binding.container.addView(recipientNameField);

        // The phone field uses the number input class and no regex, unlike the delivery card's
        // phone field.
        recipientPhoneField = createInputField(binding.container, binding.getRoot().getContext().getString(R.string.recipient_phone), true);
        recipientPhoneField.setHintText(binding.getRoot().getContext().getString(R.string.recipient_phone_hint));
        recipientPhoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
        recipientPhoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        recipientPhoneField.setValidator(this::onRecipientPhoneChanged);
        binding.container.addView(recipientPhoneField);

        // The bottom margin keeps space between the address and whatever follows the container.
        streetAddressField = createStreetAddressField(binding.container, binding.getRoot().getContext().getString(R.string.recipient_address), true);
        ViewGroup.MarginLayoutParams margin4 = new ViewGroup.MarginLayoutParams(streetAddressField.getLayoutParams());
        margin4.setMargins(0, 0, 0, DisplayUtils.dpToPx(
                30f, binding.getRoot().getContext()));
        streetAddressField.setLayoutParams(margin4);
        streetAddressField.bindViewModel(viewModel);
        streetAddressField.setValidListener(this::onStreetAddressChanged);
        binding.container.addView(streetAddressField);
    }

    /**
     * Type 4: one required carrier-code field laid out like the barcode form, but reporting
     * through onRecipientPhoneEdited.
     */
    public final void bindCarrierForm(LayoutInvoiceContentBinding binding) {
        if (binding == null) return;

        binding.container.removeAllViews();
        binding.typeLabel.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.black));
        binding.typeLabel.setText(typeLabels[3]);
        recipientPhoneField = createInputField(binding.container, binding.getRoot().getContext().getString(R.string.invoice_carrier_code), true);
        ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(recipientPhoneField.getLayoutParams());
        margin1.setMargins(0, DisplayUtils.dpToPx(
                16f, binding.getRoot().getContext()), 0, 0);
        recipientPhoneField.setLayoutParams(margin1);
        recipientPhoneField.setInputType(InputType.TYPE_CLASS_TEXT);
        recipientPhoneField.setHintText("請輸入憑證代碼，共16碼英數字");
        recipientPhoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        recipientPhoneField.setValidator(this::onRecipientPhoneEdited);
        binding.container.addView(recipientPhoneField);
    }

    /**
     * Type 2: a recipient name field with a 20 dp top gap, then a required street address with a
     * 30 dp bottom gap.
     */
    public final void bindRecipientForm(LayoutInvoiceContentBinding binding) {
        if (binding == null) return;

        binding.container.removeAllViews();
        binding.typeLabel.setText(typeLabels[1]);
        binding.typeLabel.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.black));
        recipientNameField = createInputField(binding.container, binding.getRoot().getContext().getString(R.string.invoice_recipient_code), true);
        ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(recipientNameField.getLayoutParams());
        margin1.setMargins(0, DisplayUtils.dpToPx(
                20f, binding.getRoot().getContext()), 0, 0);
        recipientNameField.setLayoutParams(margin1);
        recipientNameField.setInputType(InputType.TYPE_CLASS_TEXT);
        recipientNameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        recipientNameField.setHintText("請輸入收件人姓名");
        recipientNameField.setValidator(this::onRecipientNameEdited);
        binding.container.addView(recipientNameField);

        streetAddressField = createStreetAddressField(binding.container, binding.getRoot().getContext().getString(R.string.title_address), true);
        ViewGroup.MarginLayoutParams margin3 = new ViewGroup.MarginLayoutParams(streetAddressField.getLayoutParams());
        margin3.setMargins(0, 0, 0, DisplayUtils.dpToPx(
                30f, binding.getRoot().getContext()));
        streetAddressField.setLayoutParams(margin3);
        streetAddressField.bindViewModel(viewModel);
        streetAddressField.setValidListener(this::onStreetAddressEdited);
        binding.container.addView(streetAddressField);
    }


    /**
     * isDefault builds the interactive selector; otherwise the card only shows the title, an arrow
     * and the delivery label, with no dialog wired.
     */
    @Override
    public View createView(ViewGroup parent, boolean isDefault) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stored in the field so that later dialog picks rebuild this card's container.
        binding = DataBindingUtil.inflate(inflater, R.layout.base_card_status, parent, false);
        // The dialog is built once and reused by later createView calls, keeping the context from
        // the first call.
        if (typePicker == null)
            typePicker = new ChoiceDialogProvider(parent.getContext(),
                    StayFunApplication.getAppContext().getString(R.string.invoice_title), typeLabels, typeSelectListener);
        if (isDefault) {
            binding.typeLabel.setText("請選擇類型");
            bindTypePicker(binding, typePicker);
            // Calls the listener with which=6, so the number is 7: typeCallback, if set, receives
            // "7" and case 7 puts the prompt label back without touching the container.
            typeSelectListener.onClick(null, 6);
        } else {
            binding.hintView.setText(R.string.invoice_title);
            binding.setShowArrow(true);
            binding.typeLabel.setText(R.string.invoice_delivery);
        }
        return binding.getRoot();
    }

    /**
     * Closes the dialog if it is showing and then opens it again, so repeated taps give one
     * visible dialog.
     */
    public static void dismissTypePicker(ChoiceDialogProvider provider, View view) {
        provider.dismissDialog();
        provider.showDialog();
    }

    /**
     * Sets the header and arrow and hides the details even when provider is null; only the click
     * handler depends on a provider.
     */
    public final void bindTypePicker(LayoutInvoiceContentBinding binding, ChoiceDialogProvider provider) {
        binding.hintView.setText(R.string.invoice_title);
        binding.setShowArrow(true);
        binding.setShowDetails(false);
        if (provider == null) return;

        binding.typeSelector.setOnClickListener(view -> dismissTypePicker(provider, view));
    }


    /**
     * Inflates the general card and fills it with the pre-filled delivery fields for one shipment.
     */
    @Override
    public View createDetailedView(ViewGroup parent, boolean isMainInvoice, String name, String phone, String city, String area, String zipCode, String halfAddress, String altPhone, String remark) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardBindingBase typeBinding = DataBindingUtil.inflate(inflater, R.layout.card_general, parent, false);
        bindInvoiceFields(typeBinding, viewModel, isMainInvoice, name, phone, city, area, zipCode, halfAddress, altPhone, remark);
        return typeBinding.getRoot();
    }

    /**
     * Each of these registration overrides stores its callback in one distinct field; a later call
     * replaces the earlier callback, and passing null silences that path.
     */
    @Override
    public void onFocus(OnValueChangedListener callback) {
        nameCallback = callback;
    }

    @Override
    public void onBlur(OnValueChangedListener callback) {
        recipientNameCallback = callback;
    }

    /**
     * This one feeds typeSelectListener, so it must be set before createView if the initial "7" is
     * to be seen.
     */
    @Override
    public void onEnter(OnValueChangedListener callback) {
        typeCallback = callback;
    }

    @Override
    public void onExit(OnValueChangedListener callback) {
        phoneCallback = callback;
    }

    @Override
    public void onDetached(OnValueChangedListener callback) {
        remarkCallback = callback;
    }

    @Override
    public void onAttached(OnValueChangedListener callback) {
        halfAddressCallback = callback;
    }

    @Override
    public void onSelect(OnValueChangedListener callback) {
        altPhoneCallback = callback;
    }

    /**
     * Receives street-address values from both the recipient and paper forms.
     */
    @Override
    public void onExpand(OnValueChangedListener callback) {
        streetCallback = callback;
    }

    @Override
    public void onCollapse(OnValueChangedListener callback) {
        zipCallback = callback;
    }

    @Override
    public void onPress(OnValueChangedListener callback) {
        areaCallback = callback;
    }

    @Override
    public void onHide(OnValueChangedListener callback) {
        addressCallback = callback;
    }

    @Override
    public void onShow(OnValueChangedListener callback) {
        cityCallback = callback;
    }

    /**
     * Receives codes from the carrier and mobile-barcode forms.
     */
    @Override
    public void onRelease(OnValueChangedListener callback) {
        recipientPhoneCallback = callback;
    }

    /**
     * Receives the paper form's recipient phone value.
     */
    @Override
    public void onDismiss(OnValueChangedListener callback) {
        phoneExtCallback = callback;
    }
}
