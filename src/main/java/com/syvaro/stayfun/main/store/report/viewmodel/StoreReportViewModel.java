/*
 * Holds the draft report, checks it, and pushes changes to the screen through a weakly held
 * NavigationView. Each setter updates the draft and then calls refreshSubmitState, which enables
 * submit only while isReportValid passes. submitReport also requires the profile phone and email
 * and the store id, copies them with the draft into a new StoreReport and sends it through
 * StoreApi; errors go to the error LiveData and success goes to showLink. setView must run before
 * any setter or notifier, because each one dereferences viewListener.
 */
package com.syvaro.stayfun.main.store.report.viewmodel;

import android.app.Application;
import android.content.Context;

import app.repository.contracts.StoreApi;
import app.logging.Logger;
import app.ui.NavigationView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.StoreReport;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import repository.StoreRepository;

public class StoreReportViewModel extends BaseViewModel {

    /**
     * Weak so the view model does not keep the activity alive; once it is cleared, view updates
     * are dropped.
     */
    public WeakReference<NavigationView> viewListener;
    /**
     * Filled by setView from resources; setType indexes into it.
     */
    public String[] typeOptions = null;

    public StoreReport report = new StoreReport();
    public ProfileInfoEntity profile = null;
    public Store store = null;
    public StoreApi reportRepository;

    public StoreReportViewModel(Application application) {
        super(application);
    }

    /**
     * Text is dropped if the view is gone.
     */
    public final void updateTypeText(String text){
        NavigationView view = viewListener.get();
        if(view != null){
            view.showError(text);
        }
    }

    public final void updateStoreName(String name){
        NavigationView view = viewListener.get();
        if(view != null){
            view.setTitleText(name);
        }
    }

    /**
     * Besides the draft, requires a non-empty phone, email and store id; profile and store must
     * already be set, as they are dereferenced here.
     */
    public final boolean canSubmit(){

        if(!isReportValid()){
            return false;
        }

        if(profile.getMobilephonenumber() == null || profile.getMobilephonenumber().isEmpty()) {
            return false;
        }

        if(profile.getEmail() == null || profile.getEmail().isEmpty()) {
            return false;
        }

        if(store.getStoreId() == null || store.getStoreId().isEmpty()) {
            return false;
        }

        return true;
    }

    public void setView(NavigationView listener){
        viewListener = new WeakReference<>(listener);
        typeOptions = StayFunApplication.getAppContext()
                .getResources()
                .getStringArray(R.array.store_report_reasons);
    }

    /**
     * Member and card types of 0 mean no choice, since the setters store only 1 or 2; a negative
     * type means no type was picked.
     */
    public final boolean isReportValid(){
        if(report.getType() < 0){
            return false;
        }
        if(report.getStartDate() == null || report.getStartDate().isEmpty()){
            return false;
        }
        if(report.getShowMemberType() == 0){
            return false;
        }
        if(report.getShowCardType() == 0){
            return false;
        }
        if(report.getReportinDetail() == null || report.getReportinDetail().isEmpty()){
            return false;
        }
        return true;
    }

    /**
     * Called from the activity's onDestroy to stop an unfinished request.
     */
    public void dispose(){
        if(reportRepository != null){
            reportRepository.cancel();
        }
    }

    public String[] getTypeOptions() {
        return typeOptions;
    }

    public void initRepository(Context context){
        reportRepository = new StoreRepository(context);
    }

    /**
     * A fresh StoreReport is sent so the draft keeps only form fields, while the sent copy adds
     * contact details and the store id.
     */
    public void submitReport(BaseActivity view){
        if(canSubmit()){
            StoreReport subm = new StoreReport();

            subm.setMobilephone(profile.getMobilephonenumber());
            subm.setPrimaryemail(profile.getEmail());
            subm.setType(report.getType());
            subm.setStartDate(report.getStartDate());
            subm.setReportinDetail(report.getReportinDetail());
            subm.setStoreSerialno(store.getStoreId());
            subm.setShowMemberType(report.getShowMemberType());
            subm.setShowCardType(report.getShowCardType());

            reportRepository.submitStoreReport(subm, new IApiCallback<StoreReport>() {
                @Override
                public void onError(Throwable throwable) {
                    // Ends the waiting state before the error message is posted.
                    getLoadingData().postValue(false);
                    if(throwable instanceof ApiException){
                        ApiException exception = (ApiException) throwable;
                        // Shows the API's display message; any other failure falls back to the
                        // generic retry text.
                        getErrorData().postValue(exception.getDisplayMessage());
                    }else{
                        getErrorData().postValue(
                                StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                    }
                }

                // onStart follows the answer and posts nothing: on success the sent report's
                // dialog replaces the waiting one (DialogUtils keeps one dialog), and a later
                // false would close that dialog; on error onError ends the waiting.
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    getLoadingData().postValue(true);
                }

                @Override
                public void onSuccess(StoreReport data) {
                    Logger.logErrorWithTag("StoreReportViewModel", "store report: " + report);
                    notifySubmitResult(true,
                            StayFunApplication.getAppContext().getString(R.string.report_sent_title),
                            StayFunApplication.getAppContext().getString(R.string.report_sent_thanks));
                }
            });

        }else{
            // A failed check is shown as an unsuccessful result: empty title, generic message, and
            // the screen stays open.
            notifySubmitResult(false, "", StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
        }
    }

    public void setStartDateNow(){
        try{
            Date now = new Date();
            // Produces the same "yyyy/MM/dd HH:mm" shape as the picker, in the default locale.
            String startDate = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                    .format(now);

            updateStartDateText(startDate);
            report.setStartDate(startDate);
            refreshSubmitState();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setProfile(ProfileInfoEntity profile) {
        this.profile = profile;
    }

    public void setReportDetail(String detail){
        // Null is stored as empty, which isReportValid treats as missing.
        detail = (detail == null ? "" : detail);
        report.setReportinDetail(detail);
        refreshSubmitState();
    }

    public void setStartDate(String date){
        updateStartDateText(date);
        report.setStartDate(date);
        refreshSubmitState();
    }

    public void setType(int index){
        // Index must be within typeOptions; the stored type comes from mapTypeIndex, not the
        // label.
        updateTypeText(typeOptions[index]);
        report.setType(mapTypeIndex(index));
        refreshSubmitState();
    }

    public void setCardType(boolean flag){
        // True stores 1 and false stores 2, so any choice passes the non-zero check.
        report.setShowCardType(flag ? 1 : 2);
        refreshSubmitState();
    }

    public void setMemberType(boolean flag){
        report.setShowMemberType(flag ? 1 : 2);
        refreshSubmitState();
    }

    public void setStore(Store store) {
        this.store = store;
        // The title is only set for a non-empty name, shown as name followed by "-" and the report
        // title.
        if(this.store != null &&
                this.store.getStoreName() != null &&
                !this.store.getStoreName().isEmpty()
        ){
            updateStoreName(this.store.getStoreName() + "-" +
                StayFunApplication.getAppContext().getResources().getString(R.string.store_report_title));
        }
    }

    /**
     * Passes the result to showLink, where true leaves the screen once confirmed.
     */
    public final void notifySubmitResult(boolean flag, String title, String message){
        NavigationView view = viewListener.get();
        if(view != null){
            view.showLink(flag, title, message);
        }
    }

    public final void refreshSubmitState(){
        NavigationView view = viewListener.get();
        if(view != null){
            // The button state always mirrors isReportValid, not canSubmit, so the contact and
            // store checks happen only on submit.
            view.setRefreshing(isReportValid());
        }
    }

    public final void updateStartDateText(String text){
        NavigationView view = viewListener.get();
        if(view != null){
            view.showInfo(text);
        }
    }

    // Maps the list position to the report type; unknown positions become 99
    public final int mapTypeIndex(int index) {
        // For example, position 2 gives type 2 and position 7 gives 99.
        switch (index){
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 99;
        }
    }
}
