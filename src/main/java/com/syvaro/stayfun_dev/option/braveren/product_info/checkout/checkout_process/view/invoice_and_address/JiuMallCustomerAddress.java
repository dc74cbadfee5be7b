package com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.invoice_and_address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.checkout_main_page.GenericMallCheckoutActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.viewmodel.CreateJiuTuanViewModel;
import com.syvaro.stayfun_dev.view.base.BaseActivity;

import app.databinding.ActivityJiuMallAddressBinding;
import app.invoice.form.InvoiceTypeFormBuilder;
import app.invoice.form.ViewRenderer;
import app.sorting.OnValueChangedListener;
import utils.KeyboardUtils;

/**
 * Stores and displays the delivery address form values saved from previous input
 */
public class JiuMallCustomerAddress extends BaseActivity {
    // UI
    public ActivityJiuMallAddressBinding contentBinding;

    public ViewRenderer inputBinder;

    // values saved between launches
    public String phone;
    public String otherPhone;
    public String address;
    public String memo;
    public String userName;
    public String zipCode;
    public String cityName;
    public String areaName;
    public String halfAddress;

    /**
     * This is assigned in onCreate and must be set before any preference is read or saved, because
     * both go through it.
     */
    public Context context;

    public boolean singlePlaceDelivery = false;

    public final OnValueChangedListener phoneListener = value -> onPhoneChanged(value);

    public final OnValueChangedListener otherPhoneListener = value -> onOtherPhoneChanged(value);

    public final OnValueChangedListener addressListener = value -> onAddressChanged(value);

    public final OnValueChangedListener memoListener = value -> onMemoChanged(value);

    public final OnValueChangedListener userNameListener = value -> onUserNameChanged(value);

    public final OnValueChangedListener zipCodeListener = value -> onZipCodeChanged(value);

    public final OnValueChangedListener cityNameListener = value -> onCityNameChanged(value);

    public final OnValueChangedListener areaNameListener = value -> onAreaNameChanged(value);

    public final OnValueChangedListener halfAddressListener = value -> onHalfAddressChanged(value);

    /**
     * Leaves without saving or setting a result, so changes made on this page are dropped.
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        // Saving first means the next launch preloads these values.
        saveFields(); // persist values
        // Only the name, phones, address and memo are returned. The zip code, city, area and
        // partial address are only persisted.
        Intent intent = GenericMallCheckoutActivity.createUserInfoIntent(this, userName, phone, otherPhone, address, memo, true);
        // The launching activity receives result code 11 with the address intent.
        setResult(11, intent);
        finish();
    }

    /**
     * stores the entered phone number
     * @param value queried input
     */

    private void onPhoneChanged(String value) {
        phone = value;
        updateConfirmButton();
    }

    /**
     * stores the entered alternate phone number
     * @param value queried input
     */

    private void onOtherPhoneChanged(String value) {
        otherPhone = value;
        updateConfirmButton();
    }

    /**
     * stores the entered full address
     * @param value queried input
     */

    private void onAddressChanged(String value) {
        address = value;
        updateConfirmButton();
    }

    /**
     * stores the entered city name
     * @param value queried input
     */

    private void onCityNameChanged(String value) {
        // The city, area, zip code and partial address do not refresh the button because
        // isFormValid does not check them.
        cityName = value;
    }

    /**
     * stores the entered area name
     * @param value queried input
     */

    private void onAreaNameChanged(String value) {
        areaName = value;
    }

    /**
     * stores the entered zip code
     * @param value queried input
     */

    private void onZipCodeChanged(String value) {
        zipCode = value;
    }

    /**
     * stores the entered partial address
     * @param value queried input
     */

    private void onHalfAddressChanged(String value) {
        halfAddress = value;
    }

    /**
     * stores the entered memo text
     * @param value queried input
     */

    private void onMemoChanged(String value) {
        memo = value;
        updateConfirmButton();
    }

    /**
     * stores the entered customer name
     * @param value queried input
     */

    private void onUserNameChanged(String value) {
        userName = value;
        updateConfirmButton();
    }

    /**
     * Creates the intent that launches this activity and passes in a boolean value
     * @param context calling context
     * @param isSinglePlaceDelivery singular delivery method
     * @return new intent
     */

    public static Intent createIntent(Context context, boolean isSinglePlaceDelivery) {
        Intent intent = new Intent(context, JiuMallCustomerAddress.class);
        intent.putExtra("KEY_IS_SINGLE_PLACE_DELIVERY", isSinglePlaceDelivery);
        return intent;
    }

    /**
     * reads a saved value
     * @param key value to read
     * @return saved value, otherwise null
     */
    public final String readPreference(String key) {
        // Returns null for a key that was never saved.
        return KeyboardUtils.getString(key, null, context);
    }

    /** initializes layout elements */
    public final void setupViews() {
        contentBinding.labelView.setText("收件資訊");

        LinearLayout container = contentBinding.linearRoot;
        // This needs loadSavedFields and readIntentExtras to have run first, so the form opens
        // with saved values and the right delivery flag.
        container.addView(inputBinder.createDetailedView(container, singlePlaceDelivery, userName, phone, zipCode, cityName, areaName, halfAddress, otherPhone, memo));

        contentBinding.actionButton.setOnClickListener(this::onConfirmClick);
        contentBinding.imageView.setOnClickListener(this::onBackClick);
    }

    /** Reads the single place delivery flag from the intent that opened this activity */
    public final void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            // createIntent always puts this flag.
            singlePlaceDelivery = intent.getExtras().getBoolean("KEY_IS_SINGLE_PLACE_DELIVERY");
        }
    }

    /** Loads the saved values of all fields */
    public final void loadSavedFields() {
        userName = readPreference("userName");
        phone = readPreference("userPhone");
        address = readPreference("userAddress");
        zipCode = readPreference("zipCode");
        areaName = readPreference("areaName");
        cityName = readPreference("cityName");
        halfAddress = readPreference("halfAddress");
        otherPhone = readPreference("userOtherPhone");
        memo = readPreference("userMemo");
    }

    public final boolean isFormValid() {
        // Name, phone and address are required. The other phone and memo may be empty.
        return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address);
    }

    // binds data to UI
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_jiu_mall_address);
        CreateJiuTuanViewModel mViewModel = ViewModelProviders.of(this).get(CreateJiuTuanViewModel.class);
        mViewModel.initRepositories(this);

        // registers the callbacks of the form fields
        inputBinder = new InvoiceTypeFormBuilder(mViewModel);
        inputBinder.onExit(phoneListener);
        inputBinder.onSelect(otherPhoneListener);
        inputBinder.onHide(addressListener);
        inputBinder.onShow(cityNameListener);
        inputBinder.onPress(areaNameListener);
        inputBinder.onCollapse(zipCodeListener);
        inputBinder.onAttached(halfAddressListener);
        inputBinder.onDetached(memoListener);
        inputBinder.onFocus(userNameListener);

        // context
        context = this;

        // fetch
        loadSavedFields();
        // Order matters: values and the flag must be loaded before setupViews builds the form from
        // them.
        readIntentExtras();
        setupViews();
        // Sets the initial button state from the loaded values, since no field callback has fired
        // yet.
        updateConfirmButton();
    }

    /** Persists current values of member variables */
    public final void saveFields() {
        // Keys must match those in loadSavedFields, or saved values will not be read back.
        savePreference("userName", userName);
        savePreference("userPhone", phone);
        savePreference("userAddress", address);
        savePreference("zipCode", zipCode);
        savePreference("areaName", areaName);
        savePreference("cityName", cityName);
        savePreference("halfAddress", halfAddress);
        savePreference("userOtherPhone", otherPhone);
        savePreference("userMemo", memo);
    }

    /**
     * Saves a single value
     * @param key value name to identify
     * @param value text data to save
     */
    public final void savePreference(String key, String value) {
        KeyboardUtils.putString(key, value, context);
    }

    /** Enables the confirm button when the required fields are filled in */
    public final void updateConfirmButton() {
        contentBinding.actionButton.setEnabled(isFormValid());
    }
}
