/*
 * Edits the signed-in member's profile (username, optional ID number, email, birth date, gender,
 * area, town and address) and sends it through AccountsViewModel. onActivityCreated runs
 * loadArguments, observeData, setupView, populateForm and loadData in that order: the view model
 * must exist before observers attach, the date picker helper must exist before the form is filled,
 * and areas are requested last so the result reaches an observer already in place. Text watchers
 * call validateInputs to mark fields and enable addressInput, while submitForm checks spinners, ID
 * number and birth date before updateMember builds the request. Choosing an area loads its towns,
 * and a successful update caches the profile and finishes the activity with RESULT_OK.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.data.UpdateMemberData;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.GenderEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.viewmodel.accounts.AccountsViewModel;

import java.util.List;

import app.analytics.FirebaseEventLogger;
import utils.KeyboardUtils;
import app.crash.CrashReporter;
import app.databinding.RegisterFormBinding;
import app.dialog.DialogCallback;
import app.picker.DatePickerHelper;
import app.picker.OnDatePickedListener;
import compat.ColorResolver;
import app.util.DialogUtils;
import app.util.InputValidator;
import app.util.ViewStyler;

public class MemberInfoFragment extends BaseFragment implements View.OnClickListener {
    public RegisterFormBinding binding;
    public AccountsViewModel viewModel;
    public ArrayAdapter genderAdapter;
    public ArrayAdapter areaAdapter;
    public ArrayAdapter townAdapter;
    public DatePickerHelper loadingDialog;
    public ProfileInfoEntity profileInfo;
    /**
     * Stays false until the user edits the ID field, so the stored ID number is not judged on
     * first display; populateForm attaches the watcher only after filling the field for this
     * reason.
     */
    public Boolean idNumberChanged = false;

    /**
     * The profile travels as a Serializable under key_profile_info, which loadArguments reads
     * back.
     */
    public static MemberInfoFragment newInstance(ProfileInfoEntity profileInfo) {
        Bundle args = new Bundle();
        args.putSerializable("key_profile_info", profileInfo);
        MemberInfoFragment fragment = new MemberInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadData() {
        viewModel.loadAreas();
    }

    /**
     * Revalidates after any change to the username, email or address fields.
     */
    public TextWatcher validationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            validateInputs();
        }
    };

    /**
     * Marks the ID number as edited before revalidating, which switches on the ID checks in
     * validateInputs and submitForm.
     */
    public TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            idNumberChanged = true;
            validateInputs();
        }
    };

    /**
     * Recomputes every error marker and the enabled state of addressInput from the current field
     * contents; it changes no data and can run any number of times.
     */
    public final void validateInputs() {
        // zipInput holds the username (updateMember sends it as such); empty shows footerText and
        // the fail background.
        if (TextUtils.isEmpty(binding.zipInput.getText().toString())) {
            binding.footerText.setVisibility(View.VISIBLE);
            binding.zipInput.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_fail));
        } else {
            binding.footerText.setVisibility(View.GONE);
            binding.zipInput.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_bg));
        }

        // The ID number is only checked once the user has edited it
        if (idNumberChanged) {
            if (StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber()) {
                // An empty ID number raises no error; a filled one passes if InputValidator
                // accepts it or it equals the ID number already stored in the profile.
                if (!TextUtils.isEmpty(binding.subtitleText.getText().toString())) {
                    if (isValidIdNumber(binding.subtitleText.getText().toString()) ||
                            StayFunApplication.getProfile().getIdNumber().equals(binding.subtitleText.getText().toString())) {
                        binding.totalText.setVisibility(View.GONE);
                        binding.subtitleText.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_bg));
                    } else {
                        binding.totalText.setVisibility(View.VISIBLE);
                        binding.subtitleText.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_fail));
                    }
                } else {
                    binding.totalText.setVisibility(View.GONE);
                    binding.subtitleText.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_bg));
                }
            }
        }

        // cityInput holds the email: empty is not flagged here, but a non-empty value that fails
        // isValidEmail shows phoneInput as the error.
        if (TextUtils.isEmpty(binding.cityInput.getText().toString()) ||
                isValidEmail(binding.cityInput.getText().toString())) {
            binding.phoneInput.setVisibility(View.GONE);
            binding.cityInput.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_bg));
        } else {
            binding.phoneInput.setVisibility(View.VISIBLE);
            binding.cityInput.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_fail));
        }
        // Enabled only with a username and a valid email, so an empty email keeps addressInput
        // disabled without showing any error; for example username "a" with email "" gives true &&
        // false, which is false.
        binding.addressInput.setEnabled(
                !TextUtils.isEmpty(binding.zipInput.getText().toString()) &&
                        isValidEmail(binding.cityInput.getText().toString()));

        // Repeats the ID rule so an edited, non-empty ID that is neither valid nor the stored
        // value also disables addressInput, overriding the result just set above.
        if(idNumberChanged){
            if(StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber()){
                if(!TextUtils.isEmpty(binding.subtitleText.getText().toString())){
                    if(!StayFunApplication.getProfile().getIdNumber().equals(binding.subtitleText.getText().toString())
                            && !isValidIdNumber(binding.subtitleText.getText().toString())){
                        binding.addressInput.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Checks every required field, marking each failure, and sends the update only when none
     * failed; isSuccess collects the outcome so all errors show at once instead of stopping at the
     * first.
     */
    public final void submitForm() {
        boolean isSuccess = true;
        // Position 0 of regionSpinner counts as no gender chosen.
        if (binding.regionSpinner.getSelectedItemPosition() == 0) {
            viewModel.getSelection().setSpinnerBackgroundAlt(binding.getRoot().getContext(), binding.regionSpinner);
            binding.noteText.setVisibility(View.VISIBLE);
            isSuccess = false;
        }
        // Same ID rule as validateInputs, but here a failure also blocks submission.
        if (idNumberChanged) {
            if (StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber()) {
                if (!TextUtils.isEmpty(binding.subtitleText.getText().toString())) {
                    if (!isValidIdNumber(binding.subtitleText.getText().toString())) {
                        if (!StayFunApplication.getProfile().getIdNumber().equals(binding.subtitleText.getText().toString())) {
                            binding.totalText.setVisibility(View.VISIBLE);
                            binding.subtitleText.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_fail));
                            isSuccess = false;
                        }
                    }
                }
            }
        }

        // The address group (address text, area spinner, town spinner) is optional as a whole but
        // all-or-nothing: once any one is filled, all three are required. For example area at
        // position 3, town at 0 and empty address flags the town spinner and the address field,
        // shows titleText and fails; all three left empty skips this block.
        if (!TextUtils.isEmpty(binding.emailInput.getText().toString()) || binding.submitButton.getSelectedItemPosition() != 0 || binding.countrySpinner.getSelectedItemPosition() != 0) {
            if (binding.submitButton.getSelectedItemPosition() == 0) {
                viewModel.getSelection().setSpinnerBackgroundAlt(binding.getRoot().getContext(), binding.submitButton);
            } else {
                viewModel.getSelection().setSpinnerBackgroundNormal(binding.getRoot().getContext(), binding.submitButton);
            }
            if (binding.countrySpinner.getSelectedItemPosition() == 0) {
                viewModel.getSelection().setSpinnerBackgroundAlt(binding.getRoot().getContext(), binding.countrySpinner);
            } else {
                viewModel.getSelection().setSpinnerBackgroundNormal(binding.getRoot().getContext(), binding.countrySpinner);
            }
            if(TextUtils.isEmpty(binding.emailInput.getText().toString())){
                binding.emailInput.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.ui_wallet_edittext_fail));
            }else{
                binding.emailInput.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.ui_wallet_edittext_bg));
            }
            if (TextUtils.isEmpty(binding.emailInput.getText().toString()) || binding.submitButton.getSelectedItemPosition() == 0 || binding.countrySpinner.getSelectedItemPosition() == 0) {
                binding.titleText.setVisibility(View.VISIBLE);
                isSuccess = false;
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
        }
        // errorText holds the birth date, filled through the date picker, and it is always
        // required.
        if(TextUtils.isEmpty(binding.errorText.getText().toString())){
            binding.summaryText.setVisibility(View.VISIBLE);
            binding.errorText.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.ui_wallet_edittext_fail));
            isSuccess = false;
        }
        if(isSuccess){
            updateMember();
        }
    }

    public final void observeData() {
        observeLoading();
        observeMessage();
        observeUpdateResult();
        observeAreas();
        observeTowns();
    }
    public final boolean isValidIdNumber(String idNumber) {
        return InputValidator.isValidIdNumber(idNumber);
    }
    /**
     * Spinner positions index straight into the view model's gender, area and town lists, so those
     * lists must be in the same order as the spinner entries. When the optional address group was
     * left empty, positions 0 are used and the first area and town entries are sent.
     */
    public final void updateMember() {
        UpdateMemberData data = new UpdateMemberData();
        data.setUsername(binding.zipInput.getText().toString());
        // The ID number is sent only when the group setting shows that field.
        if (StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber())
            data.setIdNumber(binding.subtitleText.getText().toString());
        data.setEmail(viewModel.readEditText(binding.cityInput));
        data.setBirth(viewModel.readTextView(binding.errorText));
        data.setGender(viewModel.getGenderList().get(binding.regionSpinner.getSelectedItemPosition()).key);
        data.setAreaId(viewModel.getAreaList().get(binding.submitButton.getSelectedItemPosition()).getAreaidString());
        data.setZipCode(viewModel.getTownList().get(binding.countrySpinner.getSelectedItemPosition()).getCustomZipCode());
        data.setAddress(viewModel.readEditText(binding.emailInput));
        viewModel.updateProfile(data);
    }

    /**
     * Only registers the pick callback; onClick on errorText shows the picker. A picked date fills
     * errorText and clears the birth-date error that submitForm may have raised.
     */
    public final void showDatePicker() {
        loadingDialog.setListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                binding.errorText.setText(date);
                binding.errorText.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.ui_wallet_edittext_bg));
                binding.summaryText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Selecting a gender clears its error. Selecting an area at position 1 or above loads that
     * area's towns by its city, while position 0 calls refreshTowns instead. The town spinner's
     * listener does nothing; its position is read only at submit.
     */
    public final void setupSpinners() {
        binding.regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.getSelection().setSpinnerBackgroundNormal(binding.getRoot().getContext(), binding.regionSpinner);
                binding.noteText.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.submitButton.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position != 0) {
                    viewModel.loadTowns(viewModel.getAreaList().get(position).getCity());
                } else {
                    viewModel.refreshTowns();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Logs a page-open event once per fragment creation.
        super.onCreate(savedInstanceState);
        FirebaseEventLogger.getInstance().logEvent("註冊會員綁定", "開啟頁面", "");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.register_form, container, false);
        return binding.getRoot();
    }
    @Override
    public boolean isSwipeEnabled() {
        return true;
    }
    @Override
    public void navigateNext() {
        // Logs an event and replaces this screen with NavigationPageFragment, passing four
        // animation resources for the transition.
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.finish_register_member_bind), "說明","");
        switchFragmentWithAnimation(new NavigationPageFragment(),R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
    }
    /**
     * profileInfo stays null when the argument is missing. The view model is scoped to this
     * fragment and initialized with the hosting activity before any observer or loader uses it.
     */
    public final void loadArguments() {
        if (getArguments() != null && getArguments().containsKey("key_profile_info")) {
            profileInfo = (ProfileInfoEntity) getArguments().getSerializable("key_profile_info");
            CrashReporter.getInstance().log("設定Email頁 AccountID"+profileInfo.getAccountid());
        }
        viewModel = ViewModelProviders.of(this).get(AccountsViewModel.class);
        viewModel.init(getActivity());
    }
    /**
     * Creates loadingDialog, which showDatePicker and populateForm both need, so this must run
     * before them; the ID section formLayout is shown only when the group setting enables ID
     * numbers.
     */
    public final void setupView() {
        initToolbarTitle(getString(R.string.profile_main_form_spinner_indicator_title),false);
        setToolbarRightStateIcon(R.drawable.ui_back);
        ViewStyler.setStatusBarColor(baseActivity, R.color.color_white);
        setToolbarBackground(R.color.color_transparency);
        setToolbarTitleColor(getResources().getColor(R.color.input));
        loadingDialog = new DatePickerHelper(binding.getRoot().getContext());
        if (StayFunApplication.getProfile().getGroupCustomizedSetting().getShowIdNumber()) {
            binding.formLayout.setVisibility(View.VISIBLE);
        } else {
            binding.formLayout.setVisibility(View.GONE);
        }
        showDatePicker();
        setupSpinners();
    }
    /**
     * Fills the fields from the global profile and only then attaches the watchers, so filling
     * neither triggers validation nor sets idNumberChanged; one explicit validateInputs call then
     * sets the initial markers. Gender is bound here from the view model's list, while areas and
     * towns arrive later through observers.
     */
    public final void populateForm() {
        if (StayFunApplication.getProfile() != null) {
            binding.nameInput.setText(StayFunApplication.getProfile().getAccountid());
            binding.subtitleText.setText(StayFunApplication.getProfile().getIdNumber());
            binding.zipInput.setText(StayFunApplication.getProfile().getUsername());
            binding.cityInput.setText(StayFunApplication.getProfile().getEmail());
            binding.stateInput.setText(StayFunApplication.getProfile().getMobilephonenumber());
            binding.emailInput.setText(StayFunApplication.getProfile().getAddress());
            binding.errorText.setText(StayFunApplication.getProfile().getBirth());
            // The picker is preset from the stored birth date through parseDateOrNow, so reopening
            // it starts at the current value.
            loadingDialog.setDate(viewModel.getDateFormatter().parseDateOrNow(StayFunApplication.getProfile().getBirth()));
        }
        binding.zipInput.addTextChangedListener(validationWatcher);
        binding.subtitleText.addTextChangedListener(idNumberWatcher);
        binding.cityInput.addTextChangedListener(validationWatcher);
        binding.emailInput.addTextChangedListener(validationWatcher);

        binding.addressInput.setOnClickListener(this);
        binding.errorText.setOnClickListener(this);
        setGenderList(viewModel.getGenderList());
        validateInputs();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        observeData();
        setupView();
        populateForm();
        loadData();
    }
    public final void openWebPage(String url, String title) {
        Intent intent = WebViewActivity.createIntent(baseActivity, url, title, true);
        startActivity(intent);
    }
    /**
     * bt_submit runs submitForm, errorText opens the date picker and tvCollectContent opens a web
     * page titled with the user_agreement string.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.errorText:
                loadingDialog.show();
                break;
            case R.id.bt_submit:
                submitForm();
                break;
            case R.id.tvCollectContent:
                openWebPage("https://portal.example/Home/Privacy", getString(R.string.user_agreement));
                break;
        }
    }
    /**
     * Empty text is never a valid email; otherwise InputValidator decides.
     */
    public final boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && !InputValidator.isInvalidEmail(email);
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onActivityCreated created these;
        // pending requests are cancelled so their results do not arrive after destruction.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (viewModel != null) {
            viewModel.cancelRequests();
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Shows each non-empty error message in a dialog whose callbacks do nothing; null or empty
     * values are ignored.
     */
    public final void observeMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String actions) {
                if (actions != null && !actions.isEmpty()) {
                    showDialog(actions, new DialogCallback() {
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

    /**
     * Mirrors the view model's loading state with the shared loading indicator.
     */
    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {

                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }

            }
        });
    }

    /**
     * On a successful update the returned profile is cached, a success dialog dismisses itself,
     * and on dismissal the activity finishes with RESULT_OK.
     */
    public final void observeUpdateResult() {
        viewModel.observeProfile(this, new Observer<ProfileInfoEntity>() {
            @Override
            public void onChanged(ProfileInfoEntity memberResponse) {
                KeyboardUtils.saveProfileCache(binding.getRoot().getContext(), memberResponse);
                DialogUtils.showAutoDismissDialog(baseActivity, R.string.register_main_step4_message_update_success, new DialogUtils.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                });
            }
        });
    }

    /**
     * Binds the gender names to regionSpinner and selects the entry that findGenderIndex matches
     * to the stored gender.
     */
    public void setGenderList(List<GenderEntity> genders) {
        viewModel.getSelection().bindSpinnerAdapter(binding.getRoot().getContext(), binding.regionSpinner, genderAdapter, viewModel.getGenderNames(genders));
        binding.regionSpinner.setSelection(viewModel.findGenderIndex(genders, StayFunApplication.getProfile().getGender()));
    }

    /**
     * Selecting the stored area here can reach the submitButton listener, which loads that area's
     * towns; they come back through observeTowns into setTownList, which then selects the stored
     * zip code.
     */
    public void setAreaList(List<AreaEntity> areaList) {
        viewModel.getSelection().bindSpinnerAdapter(binding.getRoot().getContext(), binding.submitButton, areaAdapter, viewModel.getCityNames(areaList));
        binding.submitButton.setSelection(viewModel.findAreaIndex(areaList, StayFunApplication.getProfile().getAreaId()));
    }

    public void setTownList(List<TownEntity> townList) {
        viewModel.getSelection().bindSpinnerAdapter(binding.getRoot().getContext(), binding.countrySpinner, townAdapter, viewModel.getTownNames(townList));
        binding.countrySpinner.setSelection(viewModel.findTownIndex(townList, StayFunApplication.getProfile().getZipCode()));
    }

    /**
     * Each new area list rebuilds the area spinner through setAreaList.
     */
    public final void observeAreas() {
        viewModel.observeAreas(this, new Observer<List<AreaEntity>>() {
            @Override
            public void onChanged(List<AreaEntity> areaList) {
                setAreaList(areaList);
            }
        });
    }

    /**
     * Each new town list, from loadTowns or refreshTowns, rebuilds the town spinner through
     * setTownList.
     */
    public final void observeTowns() {
        viewModel.observeTowns(this, new Observer<List<TownEntity>>() {
            @Override
            public void onChanged(List<TownEntity> townList) {
                setTownList(townList);
            }
        });
    }
}
