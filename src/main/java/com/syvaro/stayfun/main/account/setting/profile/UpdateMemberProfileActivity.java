/*
 * Lets the signed-in member edit profile fields and submit them through AccountsViewModel.
 * onCreate runs the setup in a fixed order: the view model first, then the views and date picker,
 * then prefill from StayFunApplication.getProfile() with the text watchers attached, then the
 * observers, and last the area request. Each text edit reruns checkUpdateButtonValid, which styles
 * the username, ID number, phone and email fields and enables or disables addressInput. A click on
 * the bt_submit view runs checkFormValid, which checks the spinners, the address group and the
 * birth date before submitUpdate builds an UpdateMemberData. The area spinner drives the town
 * list, and a successful update stores the returned profile and shows a dialog that finishes the
 * activity.
 */
package com.syvaro.stayfun.main.account.setting.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.UpdateMemberProfileActivityBinding;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.picker.DatePickerHelper;
import app.util.InputValidator;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.GenderEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.viewmodel.accounts.AccountsViewModel;

import java.util.List;

import compat.ColorResolver;
import utils.KeyboardUtils;

/**
 * Registers itself as the click listener for titleText, addressInput and errorText, and onClick
 * dispatches on the view id.
 */
public class UpdateMemberProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate by setContentView, and every other method reaches its views through it,
     * so none of them may run before that line.
     */
    public UpdateMemberProfileActivityBinding binding;
    /**
     * Becomes true on the first text change in descText after its watcher is attached and is never
     * reset here. Until then ID number errors are neither shown nor block submission, so a
     * prefilled value is accepted as it stands.
     */
    public boolean idNumberEdited = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the back transition after the default back handling, matching the enter transition
        // set in onCreate.
        overridePendingTransition(R.anim.activity_back, R.anim.activity_push_right_out);
    }

    public static Intent createIntent(Context context) {
        // Carries no extras, because the screen takes all its prefill data from the profile held
        // by StayFunApplication.
        return new Intent(context, UpdateMemberProfileActivity.class);
    }

    public AccountsViewModel accountsViewModel;
    /**
     * Created in initViews, and bindProfileData, the birth-field click and onDestroy all use it
     * afterwards.
     */
    public DatePickerHelper datePicker;
    public ArrayAdapter genderAdapter;
    public ArrayAdapter areaAdapter;
    public ArrayAdapter townAdapter;
    /**
     * Holds at most one dialog: createDialog dismisses the previous one before replacing it, and
     * onDestroy dismisses whatever remains.
     */
    public MessageDialogProvider confirmDialog;

    // Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_push_left_in);
        binding = DataBindingUtil.setContentView(this, R.layout.edit_form);
        initToolBar(R.string.edit_form_title);

        // The order matters. initViews creates datePicker, which bindProfileData then sets.
        // bindProfileData needs accountsViewModel for the date formatter and the gender list. The
        // observers are registered before requestProfile starts the area load.
        initViewModel();
        initViews();
        bindProfileData();
        observeViewModel();
        requestProfile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the picker and any dialog and cancels pending view model requests, so none of
        // them runs against a destroyed screen.
        datePicker.dismiss();
        accountsViewModel.cancelRequests();
        dismissDialog();
    }

    // Init Methods
    public final void initViewModel() {
        // ViewModelProviders scopes the view model to this activity, so the same instance comes
        // back after a configuration change, while init runs on every onCreate.
        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel.class);
        accountsViewModel.init(this);
        // titleText gets the edit_form_content text with the styled link built by getLinkText, and
        // a click on it reaches onClick.
        binding.titleText.setText(getLinkText(R.string.edit_form_content, R.string.edit_form_content_url));
    }

    public final void initViews() {
        datePicker = new DatePickerHelper(binding.getRoot().getContext());
        // The same getShowIdNumber flag also gates ID number validation in both check methods and
        // whether submitUpdate sends descText. With no profile, the layout is hidden.
        if (StayFunApplication.getProfile() != null && StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber()) {
            binding.optionsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.optionsLayout.setVisibility(View.GONE);
        }
        setupDatePicker();
        setupSpinnerListeners();
    }

    public final void setupDatePicker() {
        // errorText serves as the birth field. A picked date replaces its text and clears the
        // error background, and valueText, the message checkFormValid shows for a missing date, is
        // hidden again.
        datePicker.setListener((date) -> {
            binding.errorText.setText(date);
            binding.errorText.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background));
            binding.valueText.setVisibility(View.GONE);
        });
    }

    public final void setupSpinnerListeners() {
        binding.regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any gender selection, position 0 included, clears the alt background and the
                // phoneText message that checkFormValid sets when no gender is picked.
                accountsViewModel.getSelection().setSpinnerBackgroundNormal(binding.getRoot().getContext(),binding.regionSpinner);
                binding.phoneText.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.submitButton.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 counts as no area, so refreshTowns runs instead of a load. Otherwise
                // the area at the same index supplies the city: picking row 3 loads towns for
                // getAreaList().get(3).getCity(), so the spinner rows must match the area list
                // index for index.
                if (i != 0) {
                    accountsViewModel.loadTowns(accountsViewModel.getAreaList().get(i).getCity());
                } else {
                    accountsViewModel.refreshTowns();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // A town selection needs no immediate action, because its position is read only in
            // checkFormValid and submitUpdate.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Binding Setup
    public final void bindProfileData() {
        if (StayFunApplication.getProfile() != null) {
            // The mapping is fixed by the code. nameInput gets the account id, descText the ID
            // number, zipInput the username, cityInput the nickname, codeInput the email,
            // stateInput the mobile number, hintText the phone, emailInput the address and
            // errorText the birth date. With no profile all of them stay empty.
            binding.nameInput.setText(StayFunApplication.getProfile().getAccountid());
            binding.descText.setText(StayFunApplication.getProfile().getIdNumber());
            binding.zipInput.setText(StayFunApplication.getProfile().getUsername());
            binding.cityInput.setText(StayFunApplication.getProfile().getNickname());
            binding.codeInput.setText(StayFunApplication.getProfile().getEmail());
            binding.stateInput.setText(StayFunApplication.getProfile().getMobilephonenumber());
            binding.hintText.setText(StayFunApplication.getProfile().getPhonenumber());
            binding.emailInput.setText(StayFunApplication.getProfile().getAddress());
            binding.errorText.setText(StayFunApplication.getProfile().getBirth());
            datePicker.setDate(accountsViewModel.getDateFormatter().parseDateOrNow(StayFunApplication.getProfile().getBirth()));
        }

        // The watchers are attached after the prefill above. Filling the fields therefore neither
        // runs validation nor marks the ID number as edited. stateInput (mobile) has no watcher and is not
        // read on submit.
        binding.zipInput.addTextChangedListener(changeWatcher);
        binding.descText.addTextChangedListener(idNumberWatcher);
        binding.cityInput.addTextChangedListener(changeWatcher);
        binding.codeInput.addTextChangedListener(changeWatcher);
        binding.hintText.addTextChangedListener(changeWatcher);
        binding.emailInput.addTextChangedListener(changeWatcher);

        binding.titleText.setOnClickListener(this);
        // addressInput is both a click target here and the view that checkUpdateButtonValid
        // enables or disables.
        binding.addressInput.setOnClickListener(this);
        binding.errorText.setOnClickListener(this);

        // Gender options come straight from the view model, so they bind at once. One validation
        // pass then styles the prefilled fields, with the ID number skipped because idNumberEdited
        // is still false.
        populateGenderOptions(accountsViewModel.getGenderList());
        checkUpdateButtonValid();
    }

    // Action Methods
    public final void openWebView(String url, String title) {
        // The url and title pass through unchanged, and the final true is forwarded to
        // WebViewActivity.createIntent as given.
        startActivity(WebViewActivity.createIntent(mContext, url, title, true));
    }

    public final void requestProfile() {
        // Only areas are loaded here. Towns are loaded once an area is selected in submitButton (the area spinner).
        accountsViewModel.loadAreas();
    }

    // Observer Methods
    public final void observeViewModel() {
        observeLoading();
        observeErrors();
        observeProfileUpdated();
        observeAreas();
        observeTowns();
    }

    public final void observeErrors() {
        accountsViewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String reason) {
                // Null or empty reasons are ignored. Otherwise an alert shows the text, and
                // neither dismissing nor confirming it does anything further.
                if (reason != null && !reason.isEmpty()) {
                    showAlertDialog(reason, new DialogCallback() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        });
    }

    public final void observeLoading() {
        accountsViewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    // The progress dialog follows the loading flag, so it covers the area, town
                    // and update requests started by this screen.
                    showProgressDialog();
                } else {
                    hideProgressDialog();
                }
            }
        });
    }

    public final void observeProfileUpdated() {
        accountsViewModel.observeProfile(this, new Observer<ProfileInfoEntity>() {
            @Override
            public void onChanged(ProfileInfoEntity entity) {
                // The returned entity is stored and set as the in-memory profile before the dialog
                // appears. Confirming the dialog closes this activity, while dismissing it leaves
                // the screen open.
                KeyboardUtils.storeProfile(UpdateMemberProfileActivity.this, entity);
                StayFunApplication.setProfile(entity);
                createDialog(R.drawable.ic_status_done,
                        StayFunApplication.getAppContext().getString(R.string.setting_profile_update),
                        null,
                        StayFunApplication.getAppContext().getString(R.string.confirm),
                        new DialogCallback() {
                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }).showDialog();
            }
        });
    }

    public final void observeAreas() {
        accountsViewModel.observeAreas(this, new Observer<List<AreaEntity>>() {
            @Override
            public void onChanged(List<AreaEntity> cities) {
                // setAreaOptions preselects the profile's area. When the selection changes, the
                // submitButton (area spinner) listener runs and loads the matching towns.
                setAreaOptions(cities);
            }
        });
    }

    public final void observeTowns() {
        accountsViewModel.observeTowns(this, new Observer<List<TownEntity>>() {
            @Override
            public void onChanged(List<TownEntity> countries) {
                // Each new town list replaces the countrySpinner adapter and reselects the town
                // matching the profile's zip code.
                setTownOptions(countries);
            }
        });
    }


    // Text Watcher Methods
    public TextWatcher changeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The username, nickname, email, phone and address fields share this watcher, so every
            // edit revalidates the whole form, including fields the edit did not touch.
            checkUpdateButtonValid();
        }
    };

    public TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only descText uses this watcher. It records that the user touched the ID number, so
            // that format errors start to show.
            idNumberEdited = true;
            checkUpdateButtonValid();
        }
    };

    // Validation Methods
    public final void checkUpdateButtonValid() {
        // A username in zipInput is required, and typeText is its error message.
        if (TextUtils.isEmpty(binding.zipInput.getText().toString())) {
            binding.typeText.setVisibility(View.VISIBLE);
            binding.zipInput.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background_error));
        } else {
            binding.typeText.setVisibility(View.GONE);
            binding.zipInput.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background));
        }

        if (idNumberEdited && StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber()) {
            // An empty ID number counts as valid. Only a non-empty value rejected by
            // InputValidator shows footerText and the error background.
            if(!TextUtils.isEmpty(binding.descText.getText().toString()) && !isValidIdNumber(binding.descText.getText().toString())){
                binding.footerText.setVisibility(View.VISIBLE);
                binding.descText.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background_error));
            } else {
                binding.footerText.setVisibility(View.GONE);
                binding.descText.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background));
            }
        }

        // Phone is optional. Empty passes, and a non-empty value must satisfy isValidPhone,
        // otherwise noteText appears.
        if (!TextUtils.isEmpty(binding.hintText.getText().toString()) && !isValidPhone(binding.hintText.getText().toString())) {
            binding.noteText.setVisibility(View.VISIBLE);
            binding.hintText.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background_error));
        } else {
            binding.noteText.setVisibility(View.GONE);
            binding.hintText.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background));
        }

        // Email is styled the same way, with priceText as its message.
        if (!TextUtils.isEmpty(binding.codeInput.getText().toString()) && !isValidEmail(binding.codeInput.getText().toString())) {
            binding.priceText.setVisibility(View.VISIBLE);
            binding.codeInput.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background_error));
        } else {
            binding.priceText.setVisibility(View.GONE);
            binding.codeInput.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background));
        }

        // Unlike the styling above, this requires a valid email, and isValidEmail returns false on
        // empty. Example: username set, phone empty and email empty gives true && true && false,
        // so addressInput is disabled even though no error is shown. The ID number plays no part
        // here.
        binding.addressInput.setEnabled(
                !TextUtils.isEmpty(binding.zipInput.getText().toString())
                        && (isValidPhone(binding.hintText.getText().toString()) || TextUtils.isEmpty(binding.hintText.getText().toString()))
                        && isValidEmail(binding.codeInput.getText().toString()));
    }

    // Helper Methods
    public final boolean isValidEmail(String email) {
        // The emptiness test runs first, so InputValidator only ever receives non-empty strings
        // from this helper.
        return !TextUtils.isEmpty(email) && InputValidator.isValidEmail(email);
    }

    public final boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && InputValidator.isValidPhone(phone);
    }

    public final boolean isValidIdNumber(String idNumber) {
        // There is no empty check here. Both callers test for emptiness before calling.
        return InputValidator.isValidIdNumber(idNumber);
    }

    // Dialog Methods
    public final MessageDialogProvider createDialog(int icon, String title, String message, String button, DialogCallback callback) {
        // The new dialog is not shown here; the caller must call showDialog on the returned
        // provider.
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }

        confirmDialog =
                new MessageDialogProvider(this, icon, title, message, button, null);
        confirmDialog.setCallback(callback);
        return confirmDialog;
    }

    public final void dismissDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
    }

    // Utility Methods
    public final Spanned getLinkText(int desc, int link) {
        // desc must be a format string that takes one argument. The link string is wrapped in a
        // colored, underlined font tag, and the result is parsed as HTML.
        return Html.fromHtml(getString(desc, "<font color='#2828FF'><u>" + getString(link) + "</u></font>"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is passed to KeyboardUtils.hideKeyboard before normal dispatch, and the
        // super result is returned, so views still receive the event.
        KeyboardUtils.hideKeyboard(this,event);
        return super.dispatchTouchEvent(event);
    }

    // Listener Methods
    @Override
    public void onClick(View view) {
        // bt_submit validates and may submit, errorText opens the birth date picker, and
        // text_privacy_statements opens the privacy page in WebViewActivity with setting_policy as
        // its title.
        switch (view.getId()) {
            case R.id.bt_submit:
                checkFormValid();
                break;
            case R.id.errorText:
                datePicker.show();
                break;
            case R.id.text_privacy_statements:
                openWebView("https://app.example/Home/Privacy", getString(R.string.setting_policy));
                break;
        }
    }

    // Form Submission
    public final void checkFormValid() {
        // Each check only clears valid and never returns early, so every failing field is styled
        // in one pass.
        boolean valid = true;
        // Gender at position 0 counts as unselected.
        if (binding.regionSpinner.getSelectedItemPosition() == 0) {
            valid = false;
            accountsViewModel.getSelection().setSpinnerBackgroundAlt(binding.getRoot().getContext(),binding.regionSpinner);
            binding.phoneText.setVisibility(View.VISIBLE);
        }

        // This is the same ID number rule as checkUpdateButtonValid, but here it only adds the
        // error and never clears it.
        if(idNumberEdited && StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber()){
            // Id Card Number condition
            if(!TextUtils.isEmpty(binding.descText.getText().toString()) && !isValidIdNumber(binding.descText.getText().toString())) {
                valid = false;
                binding.footerText.setVisibility(View.VISIBLE);
                binding.descText.setBackground(ColorResolver.resolve(StayFunApplication.getAppContext(), R.drawable.et_background_error));
            }
        }

        // Once any part of the address is given, area, town and address are all required
        if (!TextUtils.isEmpty(binding.emailInput.getText().toString())
                || binding.submitButton.getSelectedItemPosition() != 0
                || binding.countrySpinner.getSelectedItemPosition() != 0) {
            // State spinner condition
            if (binding.submitButton.getSelectedItemPosition() == 0) {
                // Area at position 0 counts as none picked. Each spinner's background is set both
                // ways here, so errors from an earlier attempt are cleared.
                valid = false;
                accountsViewModel.getSelection().setSpinnerBackgroundAlt(binding.getRoot().getContext(),binding.submitButton);
            } else {
                accountsViewModel.getSelection().setSpinnerBackgroundNormal(binding.getRoot().getContext(),binding.submitButton);
            }

            // Country spinner condition
            if (binding.countrySpinner.getSelectedItemPosition() == 0) {
                valid = false;
                accountsViewModel.getSelection().setSpinnerBackgroundAlt(binding.getRoot().getContext(),binding.countrySpinner);
            } else {
                accountsViewModel.getSelection().setSpinnerBackgroundNormal(binding.getRoot().getContext(),binding.countrySpinner);
            }

            // Address condition
            if (TextUtils.isEmpty(binding.emailInput.getText().toString())) {
                valid = false;
                binding.emailInput.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.et_background_error));
            } else {
                binding.emailInput.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.et_background));
            }

            // Subtitle text condition
            if (TextUtils.isEmpty(binding.emailInput.getText().toString())
                    || (binding.submitButton.getSelectedItemPosition() == 0)
                    || (binding.countrySpinner.getSelectedItemPosition() == 0)
            ) {
                // Example: address typed, area and town both at 0. Area and town get the alt
                // background, the address gets the normal one, labelText shows and submission is
                // blocked. With the address empty and both spinners at 0, the whole group is
                // skipped and the address stays optional.
                valid = false;
                binding.labelText.setVisibility(View.VISIBLE);
            } else {
                binding.labelText.setVisibility(View.GONE);
            }
        }

        // Date text condition
        if(TextUtils.isEmpty(binding.errorText.getText().toString())){
            // The birth date in errorText is required whatever the other fields hold. The picker
            // listener clears this error once a date is chosen.
            valid = false;
            binding.valueText.setVisibility(View.VISIBLE);
            binding.errorText.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.et_background_error));
        }

        if (valid) {
            // Nothing is sent unless every check passed, and the styled errors stay on screen.
            submitUpdate();
        }
    }

    public final void submitUpdate() {
        // Spinner positions index straight into the view model lists, so each list needs an entry
        // at position 0 matching the first row. When the address group is unused, the area and
        // town values at index 0 are what get sent.
        UpdateMemberData data = new UpdateMemberData();
        data.setUsername(binding.zipInput.getText().toString());
        // When the group does not show the ID number, setIdNumber is never called on the data
        // object.
        if (StayFunApplication.getProfile() != null && StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber()) {
            data.setIdNumber(binding.descText.getText().toString());
        }
        // The optional fields are read through the view model's readEditText and readTextView,
        // while the username and ID number are read directly from the views.
        data.setNickName(accountsViewModel.readEditText(binding.cityInput));
        data.setPhone(accountsViewModel.readEditText(binding.hintText));
        data.setEmail(accountsViewModel.readEditText(binding.codeInput));
        data.setBirth(accountsViewModel.readTextView(binding.errorText));
        data.setGender(accountsViewModel.getGenderList().get(binding.regionSpinner.getSelectedItemPosition()).key);
        data.setAreaId(accountsViewModel.getAreaList().get(binding.submitButton.getSelectedItemPosition()).getAreaidString());
        data.setZipCode(accountsViewModel.getTownList().get(binding.countrySpinner.getSelectedItemPosition()).getCustomZipCode());
        data.setAddress(accountsViewModel.readEditText(binding.emailInput));
        // The result comes back through observeProfileUpdated, and failures through observeErrors.
        accountsViewModel.updateMemberDetails(data);
    }

    // Option Population Methods
    public void populateGenderOptions(List<GenderEntity> options) {
        // Binds the gender names to regionSpinner and then selects the index findGenderIndex
        // returns for the profile's gender. submitUpdate later maps the position back through
        // getGenderList().
        accountsViewModel.getSelection().bindSpinnerAdapter(
                binding.getRoot().getContext(),
                binding.regionSpinner,
                genderAdapter,
                accountsViewModel.getGenderNames(options));
        if (StayFunApplication.getProfile() != null) {
            binding.regionSpinner.setSelection(accountsViewModel.findGenderIndex(options, StayFunApplication.getProfile().getGender()));
        }
    }

    public void setAreaOptions(List<AreaEntity> options) {
        // Runs on each area result. The names and getAreaList() must line up index for index,
        // because the area listener and submitUpdate both index the list by spinner position.
        accountsViewModel.getSelection().bindSpinnerAdapter(
                binding.getRoot().getContext(),
                binding.submitButton,
                areaAdapter,
                accountsViewModel.getCityNames(options));
        if (StayFunApplication.getProfile() != null) {
            binding.submitButton.setSelection(accountsViewModel.findAreaIndex(options, StayFunApplication.getProfile().getAreaId()));
        }
    }

    public void setTownOptions(List<TownEntity> options) {
        // Binds the town names to countrySpinner, and the profile's zip code picks the initial
        // row. submitUpdate maps that position back through getTownList() to send
        // getCustomZipCode.
        accountsViewModel.getSelection().bindSpinnerAdapter(
                binding.getRoot().getContext(),
                binding.countrySpinner,
                townAdapter,
                accountsViewModel.getTownNames(options));
        if (StayFunApplication.getProfile() != null) {
            binding.countrySpinner.setSelection(accountsViewModel.findTownIndex(options, StayFunApplication.getProfile().getZipCode()));
        }
    }
}
