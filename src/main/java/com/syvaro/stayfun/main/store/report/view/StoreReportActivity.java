/*
 * Collects a store report form (type, start date, member and card choices, detail text) and passes
 * each edit to StoreReportViewModel, which sends the type and start-date text back through the
 * NavigationView callbacks rather than the listeners writing them. onCreate has to run in order:
 * bind the layout, create the view model and register this activity as its view, subscribe to
 * loading and error LiveData, wire the listeners, then load the cached store and profile and set
 * the start date to now. Submit results come back through showLink, which opens a confirm dialog
 * and, on success, leaves the screen.
 */
package com.syvaro.stayfun.main.store.report.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.databinding.ActivityStoreReportBinding;
import app.ui.NavigationView;
import app.util.DialogUtils;
import app.util.WeakCache;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.store.report.viewmodel.StoreReportViewModel;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Store;

import java.util.Locale;
import java.util.Objects;

/**
 * Store report form screen. The view model drives it back through the NavigationView callbacks:
 * showInfo puts the start date into startDateEditor, showError puts the type label into typeEditor,
 * and setRefreshing enables or disables the submit button.
 */
public class StoreReportActivity extends BaseActivity implements NavigationView {

    /**
     * Null until onCreate sets the layout; every bind, show and set method dereferences it.
     */
    public ActivityStoreReportBinding binding = null;
    /**
     * Obtained through ViewModelProviders in initViewModel, so it can outlive a recreated
     * activity; the repository and view are set again on each onCreate.
     */
    public StoreReportViewModel viewModel = null;

    /**
     * Static wrappers over the BaseActivity progress dialog, used by the loading observer.
     */
    public static void showLoading(StoreReportActivity view){
        view.showProgressDialog();
    }
    public static void hideLoading(StoreReportActivity view){
        view.hideProgressDialog();
    }

    /**
     * Must run after initViewModel, since both subscriptions go through viewModel.
     */
    public final void observeViewModel(){
        observeLoading();
        observeAlertMessage();
    }

    public final void bindStartDateClick(){
        // startDateEditor shows the start date, so tapping it opens the date and time picker.
        binding.startDateEditor.setOnClickListener(view -> {
            showStartDatePicker();
        });
    }

    /**
     * typeGroup checks feed the member type and genderGroup checks feed the card type.
     */
    public final void bindRadioGroups(){
        binding.typeGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            onMemberTypeChecked(id);
        });
        binding.genderGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            onCardTypeChecked(id);
        });
    }

    /**
     * Only afterTextChanged acts: every edit stores the whole current text, which also
     * re-evaluates whether the submit button is enabled.
     */
    public final void bindDetailWatcher(){
        binding.nameEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setReportDetail(binding.nameEditor.getText().toString());
            }
        });
    }

    public final void bindTypeClick(){
        binding.typeEditor.setOnClickListener(view -> {
            showTypePicker();
        });
    }

    /**
     * The detail is stored once more right before submitting so the report holds exactly the text
     * on screen.
     */
    public final void bindSubmitButton(){
        binding.button.setOnClickListener(view -> {
            viewModel.setReportDetail(binding.nameEditor.getText().toString());
            viewModel.submitReport(this);
        });
    }

    public final void setupToolbar(){
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Fails fast if no action bar was installed from the toolbar.
        Objects.requireNonNull(supportActionBar) .setDisplayHomeAsUpEnabled(true);
        // Left blank because the visible title goes into binding.title through setTitleText.
        setTitle("");
    }

    public final void initViewModel(){
        // initRepository comes before setView, and setView also loads the type options that
        // showTypePicker lists.
        viewModel = ViewModelProviders.of(this).get(StoreReportViewModel.class);
        viewModel.initRepository(this);
        viewModel.setView(this);
    }

    public final void loadStore(){
        // The cached Store may be null; setStore then sets no title.
        Store store = WeakCache.getInstance().get(Store.class);
        viewModel.setStore(store);
        viewModel.setProfile(StayFunApplication.getProfile());
        // Fills the start date and refreshes the submit button, so it must come after setView.
        viewModel.setStartDateNow();
    }

    // Radio button ids of the card type group
    public final void onCardTypeChecked(int id){
        // Ids not listed leave the card type unchanged, as does -1 when the group is cleared.
        switch (id){
            case 2131297465:
                viewModel.setCardType(true);
                break;
            case 2131297464:
                viewModel.setCardType(false);
                break;
        }
    }
    // Radio button ids of the member type group
    public final void onMemberTypeChecked(int id){
        // Ids not listed leave the member type unchanged.
        switch (id){
            case 2131297468:
                viewModel.setMemberType(true);
                break;
            case 2131297467:
                viewModel.setMemberType(false);
                break;
        }
    }

    public final void observeAlertMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String alert_msg) {
                // Null or empty messages show nothing; the dialog callbacks are empty, so the
                // dialog only closes.
                if (alert_msg != null && !alert_msg.isEmpty()) {
                    showAlertDialog(alert_msg, new DialogCallback() {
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
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // True shows the progress dialog and false hides it.
                if (show) {
                    showLoading(StoreReportActivity.this);
                } else {
                    hideLoading(StoreReportActivity.this);
                }
            }
        });
    }

    public final void setupViews(){
        // Slides this screen in on entry; onBackPressed plays the reverse.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        setupToolbar();
        bindTypeClick();
        bindStartDateClick();
        bindRadioGroups();
        bindDetailWatcher();
        bindSubmitButton();
    }

    public final void showConfirmDialog(String title,
                            String message,
                            boolean option,
                            boolean finish_flag){
        // Closes any dialog DialogUtils still has open before showing the new one; a null title is
        // shown as empty.
        DialogUtils.dismissDialog();
        DialogUtils.showAlertDialog(
                this,
                title == null ? "" : title,
                message,
                R.string.button_submit,
                option,
                option,
                new DialogUtils.ClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only when finish_flag is set does the button leave the screen, through
                        // onBackPressed so the exit animation plays.
                        if(finish_flag){
                            StoreReportActivity.this.onBackPressed();
                        }
                    }
                });
    }

    public final void showStartDatePicker(){
        // Closes any open dialog first so only the picker is showing.
        DialogUtils.dismissDialog();
        showDateTimePicker(binding.startDateEditor, 0, 60);
    }

    public final void showTypePicker(){
        DialogUtils.dismissDialog();
        DialogUtils.showListDialog(
                this,
                null,
                viewModel.getTypeOptions(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The list position goes to setType, which shows typeOptions at that
                        // position and stores the mapped type.
                        viewModel.setType(i);
                    }
                });
    }

    // Picks a date, then a time, and hands "yyyy/MM/dd HH:mm" to the view model
    public final void showDateTimePicker(EditText editText, int year, int month){
        DialogUtils.showDatePicker(this, year, month, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // DatePicker months are zero-based, so m + 1 is used; for example m = 0 and d = 5
                // give "/01/05".
                String date =
                        y + "/" + String.format(Locale.getDefault(),"%02d", m + 1) +
                        "/"+ String.format(Locale.getDefault(),"%02d", d);
                // The builder is captured by the time listener, so nothing reaches the view model
                // unless a time is also confirmed.
                StringBuilder sb = new StringBuilder(date);
                DialogUtils.showTimePicker(
                        StoreReportActivity.this,
                        true,
                        new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int h, int min) {
                        // For example h = 9 and min = 5 append " 09:05", giving the "yyyy/MM/dd
                        // HH:mm" shape that setStartDateNow also produces.
                        sb.append(" ");
                        sb.append(String.format(Locale.getDefault(), "%02d", h));
                        sb.append(":");
                        sb.append(String.format(Locale.getDefault(),"%02d", min));
                        // The view model shows this text again through showInfo.
                        viewModel.setStartDate(sb.toString());
                    }
                });
            }
        });
    }

    @Override
    public void showLink(boolean success, String title, String message) {
        // Success shows the given title and, with finish_flag true, leaves on confirm; failure
        // drops the title, passes option true and stays on the screen.
        if(success){
            showConfirmDialog(title, message, false, success);
        }else{
            showConfirmDialog(null, message, true, success);
        }
    }

    @Override
    public void showError(String error) {
        binding.typeEditor.setText(error);
    }

    @Override
    public void showInfo(String info) {
        binding.startDateEditor.setText(info);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since every later step reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_report);
        initViewModel();
        observeViewModel();
        setupViews();
        loadStore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending repository request, then closes the progress dialog and any
        // DialogUtils dialog so none outlives the activity.
        viewModel.dispose();
        hideProgressDialog();
        DialogUtils.dismissDialog();
    }

    @Override
    public void setRefreshing(boolean enable) {
        // The view model passes isReportValid here after every change to the report.
        binding.button.setEnabled(enable);
    }

    @Override
    public void setTitleText(String title) {
        // Receives the store name joined with the report title by setStore.
        binding.title.setText(title);
    }

}
