/*
 * Holds the state for the welfare screens. Each action calls a WelfareApi method with a callback
 * that posts results, loading flags and error messages into LiveData fields that the view observes
 * through the getters. Two paged lists, signing records and applied forms, each keep their offset,
 * filters and end-of-data flag in a PagingState. Refresh resets that state and reloads, load-more
 * continues from the stored offset, and each page is appended and run through month marking before
 * it is posted. No action does anything until setRepository supplies an API, because every one
 * returns early while repository is null.
 */
package com.syvaro.stayfun_dev.viewmodel.welfare;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun_dev.entity.WelfareAppiledFormEntity;
import com.syvaro.stayfun_dev.entity.WelfareSheetsCategoryEntity;
import com.syvaro.stayfun_dev.entity.WelfareSigningEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import paging.PagingState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.repository.contracts.WelfareApi;

import app.logging.DateFormatter;

public class WelfareViewModel extends ViewModel {
    public WelfareApi repository;
    /**
     * Both formatters read timestamps in the "...'T'HH:mm:ss'Z'" pattern. dateHelper is used only
     * for same-month comparisons, and monthFormatter produces the year-month header text stored on
     * the first item of each month.
     */
    public static DateFormatter dateHelper=new DateFormatter("yyyy-MM-dd'T'HH:mm:ss'Z'","yyyy/MM/dd", Locale.getDefault());
    public DateFormatter monthFormatter=new DateFormatter("yyyy-MM-dd'T'HH:mm:ss'Z'","yyyy年MM月",Locale.getDefault());

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<Boolean> signStatus = new MutableLiveData<>();
    public MutableLiveData<List<WelfareSigningEntity>> signingList = new MutableLiveData<>();

    public MutableLiveData<List<WelfareSheetsCategoryEntity>> categoryList = new MutableLiveData<>();

    public MutableLiveData<List<WelfareAppiledFormEntity>> appliedFormList = new MutableLiveData<>();
    public MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();

    public MutableLiveData<Long> removedId = new MutableLiveData<>();

    /**
     * Each list keeps its own paging state so that loading more of one list never moves the offset
     * or filters of the other.
     */
    public PagingState signingPaging = new PagingState();
    public PagingState appliedPaging = new PagingState();

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<List<WelfareAppiledFormEntity>> getAppliedFormList() {
        return appliedFormList;
    }

    public LiveData<Long> getRemovedId() {
        return removedId;
    }

    public LiveData<Boolean> getSubmitSuccess() {
        return submitSuccess;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<WelfareSheetsCategoryEntity>> getCategoryList() {
        return categoryList;
    }

    public LiveData<List<WelfareSigningEntity>> getSigningList() {
        return signingList;
    }

    public LiveData<Boolean> getSignStatus() {
        return signStatus;
    }

    public void setRepository(WelfareApi repository) {
        this.repository = repository;
    }

    /**
     * The page argument is the paging offset and is sent with a fixed size of 20. isNewSearch
     * matters only in onComplete, which posts loading true just for refreshes, while onStart
     * always posts false.
     */
    public final void loadSigningList(boolean isNewSearch,int page, String from, String to,int category){
        if (repository == null) return;
        repository.getSigningRecords(page, 20, from, to, category, new IApiCallback<List<WelfareSigningEntity>>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                if (isNewSearch) {
                    loading.postValue(true);
                }
            }

            @Override
            public void onSuccess(List<WelfareSigningEntity> result) {
                // A null result leaves both the list and the paging state unchanged.
                if (result==null){
                    return;
                }
                // A short page ends paging; a full page moves the offset forward. For example,
                // offset 0 with 20 rows becomes 20; a following page of 13 rows marks no more and
                // leaves the offset at 20.
                if (result.size()<20){
                    signingPaging.markNoMore();
                }else {
                    signingPaging.setOffset(signingPaging.getOffset()+result.size());
                }
                // markSigningMonths empties the list it is given, so the current value is copied
                // into a new list first. Passing it directly would drain the list that observers
                // still hold. When there is no current value, the fetched page itself is consumed.
                // An empty merged list is posted as null.
                if (signingList.getValue()!=null){
                    List<WelfareSigningEntity> tempList=new ArrayList<>();
                    tempList.addAll(signingList.getValue());
                    tempList.addAll(result);
                    signingList.postValue(markSigningMonths(tempList));
                }else
                    signingList.postValue(markSigningMonths(result));
            }

            @Override
            public void onError(Throwable e) {
                errorMessage.postValue(e.getMessage());
            }
        });
    }
    /**
     * Clearing the current list in place, rather than nulling it, makes the refresh's first page
     * append to an empty list. The clear alone does not notify observers; they see the change only
     * when the new page is posted. The filters are stored before loading so that load-more reuses
     * them.
     */
    public void refreshSigningList(String start,String end,int category){
        //应对列表重新搜索的情况
        //重置
        signingPaging.reset();
        if (signingList.getValue()!=null){
            signingList.getValue().clear();
        }
        signingPaging.setStart(start);
        signingPaging.setEnd(end);
        signingPaging.setCategory(category);
        loadSigningList(true,
                signingPaging.getOffset(),
                signingPaging.getStart(),
                signingPaging.getEnd(),
                signingPaging.getCategory()
        );
    }

    /**
     * Reuses the stored filters and offset, so each page continues the same query. Once a short
     * page has marked no more, this does nothing.
     */
    public void loadMoreSigningList(){
        if (signingPaging.hasMore()){
            loadSigningList(false,
                    signingPaging.getOffset(),
                    signingPaging.getStart(),
                    signingPaging.getEnd(),
                    signingPaging.getCategory()
            );
        }
    }

    public void loadMoreAppliedForms(){
        if (appliedPaging.hasMore()){
            loadAppliedForms(false,
                    appliedPaging.getOffset(),
                    appliedPaging.getStart(),
                    appliedPaging.getEnd(),
                    appliedPaging.getCategory());
        }
    }

    /**
     * Follows the same reset, clear, store and load order as refreshSigningList, applied to the
     * applied-forms paging state.
     */
    public void refreshAppliedForms(String start,String end,int category){
        //应对列表重新搜索的情况
        //重置
        appliedPaging.reset();
        if (this.appliedFormList.getValue()!=null){
            this.appliedFormList.getValue().clear();
        }
        appliedPaging.setStart(start);
        appliedPaging.setEnd(end);
        appliedPaging.setCategory(category);
        loadAppliedForms(true,appliedPaging.getOffset(),
                appliedPaging.getStart(),
                appliedPaging.getEnd(),
                appliedPaging.getCategory());
    }

    /**
     * Mirrors loadSigningList for applied forms, with the same page size of 20, the same
     * end-of-data rule and the same loading handling.
     */
    public final void loadAppliedForms(boolean isNewSearch,int page, String start, String end, int category){
        if (repository == null) return;
        repository.getAppliedForms(page, 20, start, end, category, new IApiCallback<List<WelfareAppiledFormEntity>>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                if (isNewSearch){
                    loading.postValue(true);
                }
            }

            @Override
            public void onSuccess(List<WelfareAppiledFormEntity> result) {
                if (result==null){
                    return;
                }
                if (result.size()<20){
                    appliedPaging.markNoMore();
                }else {
                    appliedPaging.setOffset(appliedPaging.getOffset()+result.size());
                }

                // The copy is required here as well, because markAppliedMonths removes every
                // element from its input.
                if (appliedFormList.getValue()!=null){
                    List<WelfareAppiledFormEntity> tempList=new ArrayList<>();
                    tempList.addAll(appliedFormList.getValue());
                    tempList.addAll(result);
                    appliedFormList.postValue(markAppliedMonths(tempList));
                }else
                    appliedFormList.postValue(markAppliedMonths(result));
            }

            @Override
            public void onError(Throwable e) {
                errorMessage.postValue(e.getMessage());
            }

        });
    }

    /**
     * Categories are not paged. A non-null result replaces the posted list as a whole, and loading
     * is posted true on every completion.
     */
    public void loadCategories(){
        if (repository == null) return;
        repository.getWelfareCategories(new IApiCallback<List<WelfareSheetsCategoryEntity>>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onSuccess(List<WelfareSheetsCategoryEntity> result) {
                if (result==null) return;
                categoryList.postValue(result);
            }

            @Override
            public void onError(Throwable e) {
                errorMessage.postValue(e.getMessage());
            }
        });
    }

    /**
     * Posts the eligibility flag returned by the API; a null answer leaves signStatus unchanged.
     */
    public void checkSignStatus(){
        if (repository==null) return;
        repository.checkWelfareEligible(new IApiCallback<Boolean>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result==null)
                    return;
                signStatus.postValue(result);
            }

            @Override
            public void onError(Throwable e) {
                errorMessage.postValue(e.getMessage());
            }
        });
    }

    /**
     * The response body is ignored; any success posts true to submitSuccess.
     */
    public void submitApplication(List<Long> files,int type,String remark){
        if (repository==null) return;
        repository.applyWelfare(files, type, remark, new IApiCallback<Object>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onSuccess(Object result) {
                submitSuccess.postValue(true);
            }

            @Override
            public void onError(Throwable e) {
                errorMessage.postValue(e.getMessage());
            }
        });
    }

    /**
     * Calls claimWelfare with the form id and posts whatever Long the API returns to removedId.
     */
    public void deleteForm(Long id){
        if (repository==null) return;
        repository.claimWelfare(id, new IApiCallback<Long>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onSuccess(Long result) {
                removedId.postValue(result);
            }

            @Override
            public void onError(Throwable e) {
                errorMessage.postValue(e.getMessage());
            }
        });
    }

    /**
     * Drains the input from the front, so the caller's list ends up empty and must be mutable. The
     * items are returned in their original order in a new list. The first item always shows a
     * month header, and each later item shows one only when its month differs from the item just
     * before it. For example, dates of Mar 3, Mar 1 and Feb 28 give true, false, true. Null or
     * empty input returns null rather than an empty list.
     */
    public final List<WelfareAppiledFormEntity> markAppliedMonths(List<WelfareAppiledFormEntity> input){
        if (input==null||input.isEmpty()) {
            return null;
        }
        List<WelfareAppiledFormEntity> result=new ArrayList<>();
        int i=0;
        while (!input.isEmpty()){
            WelfareAppiledFormEntity temp=input.remove(0);
            if (i==0){
                temp.setShowMonth(true);
                temp.setMonthString(monthFormatter.reformat(temp.getApplicationDateTime()));
                result.add(temp);
            }else {
                // i equals result.size() here, so result.get(i-1) is the item added just before
                // this one.
                boolean differentMonth=dateHelper.isDifferentMonth(temp.getApplicationDateTime(),result.get(i-1).getApplicationDateTime());
                if (differentMonth) {
                    temp.setShowMonth(true);
                    temp.setMonthString(monthFormatter.reformat(temp.getApplicationDateTime()));
                }else
                    temp.setShowMonth(false);
                result.add(temp);
            }
            i++;
        }
        return result;
    }

    /**
     * Applies the same draining and month-header rule to signing records, comparing their
     * getApplicationDateTime values.
     */
    public final List<WelfareSigningEntity> markSigningMonths(List<WelfareSigningEntity> input){
        if (input==null||input.isEmpty()) {
            return null;
        }
        List<WelfareSigningEntity> result=new ArrayList<>();
        int i=0;
        while (!input.isEmpty()){
            WelfareSigningEntity temp=input.remove(0);
            if (i==0){
                temp.setShowMonth(true);
                temp.setMonthString(monthFormatter.reformat(temp.getApplicationDateTime()));
                result.add(temp);
            }else {
                boolean differentMonth=dateHelper.isDifferentMonth(temp.getApplicationDateTime(),result.get(i-1).getApplicationDateTime());
                if (differentMonth) {
                    temp.setShowMonth(true);
                    temp.setMonthString(monthFormatter.reformat(temp.getApplicationDateTime()));
                }else
                    temp.setShowMonth(false);
                result.add(temp);
            }
            i++;
        }
        return result;
    }
}
