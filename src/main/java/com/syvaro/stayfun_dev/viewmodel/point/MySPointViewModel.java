/*
 * Holds the state behind a points screen: a paged list of time-limited point results, a money
 * transaction list, and loading, empty and message flags exposed as LiveData. refresh resets
 * paging and fetches the first page. Each successful page moves the pager's current value to the
 * server's next page. Later pages are added to a cached list, and that whole list is posted again.
 * setPointRepository must be called before any load, because the repository field is used without
 * a null check.
 */
package com.syvaro.stayfun_dev.viewmodel.point;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Group;
import com.syvaro.stayfun.option.data.MoneyTransaction;
import com.syvaro.stayfun_dev.entity.PointTimeLimitEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.util.ArrayList;
import java.util.List;

import ui.spacing.ValueRange;

import app.repository.contracts.PointApi;

import enums.PointType;

public class MySPointViewModel extends ViewModel {
    public PointApi pointRepository;

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Each successful page posts cachedTimeLimitResults itself, not a copy, so observers get the
     * same growing list object.
     */
    public MutableLiveData<List<PointTimeLimitEntity.Results>> timeLimitResults = new MutableLiveData<>();
    public MutableLiveData<List<MoneyTransaction>> transactions = new MutableLiveData<>();
    public MutableLiveData<Boolean> empty = new MutableLiveData<>();


    /**
     * The list is only stored and returned here; neither load reads it.
     */
    public ArrayList<Group.PointModel> pointModels = new ArrayList<>();
    /**
     * Results pile up across pages until resetPaging clears them.
     */
    public ArrayList<PointTimeLimitEntity.Results> cachedTimeLimitResults = new ArrayList<>();

    public int pointType = PointType.POINT.getCode();
    /**
     * The pager's current value is sent as the page to request, and its max is sent as the page
     * size.
     */
    public ValueRange pager = new ValueRange();
    public String keyword = "";
    public int selectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean hasMore() {
        return this.pager.isChanged();
    }

    /**
     * The cache must be cleared before refresh loads again, or the first page would be appended
     * after the old results.
     */
    public final void resetPaging() {
        this.cachedTimeLimitResults.clear();
        // reset paging setting
        this.pager.setCurrent(this.pager.getStep());
        this.pager.setMax(this.pager.getDefaultMax());
    }

    public void observeMessage(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {
        this.message.observe(owner, observer);
    }

    public void observeEmpty(@NonNull LifecycleOwner owner, @NonNull Observer<Boolean> observer) {
        this.empty.observe(owner, observer);
    }

    public void observeLoading(@NonNull LifecycleOwner owner, @NonNull Observer<Boolean> observer) {
        this.loading.observe(owner, observer);
    }

    public void observeTransactions(@NonNull LifecycleOwner owner, @NonNull Observer<List<MoneyTransaction>> observer) {
        this.transactions.observe(owner, observer);
    }

    public void observeTimeLimitResults(@NonNull LifecycleOwner owner, @NonNull Observer<List<PointTimeLimitEntity.Results>> observer) {
        this.timeLimitResults.observe(owner, observer);
    }

    public ArrayList<Group.PointModel> getPointModels() {
        return pointModels;
    }

    public int getPointType() {
        return pointType;
    }

    /**
     * This returns the pager's max, which is the value the loads send as the page size.
     */
    public int getCurrentPage() {
        return this.pager.getMax();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setPointRepository(PointApi pointRepository) {
        this.pointRepository = pointRepository;
    }

    /**
     * Each call replaces the transaction list rather than accumulating it. The empty flag is set
     * to true on error or a null result, and otherwise to whether the returned list is empty.
     */
    public void loadTransactions(int modelId, String query) {
        this.pointRepository.getMoneyTransactions(modelId, query, new IApiCallback<List<MoneyTransaction>>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                empty.postValue(true);
                if (throwable instanceof ApiException) {
                    message.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    message.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onSuccess(List<MoneyTransaction> data) {
                empty.postValue(false);
                if (data != null) {
                    empty.postValue(data.isEmpty());
                    transactions.postValue(data);
                } else {
                    empty.postValue(true);
                }
            }
        });
    }

    /**
     * Paging is reset first, so the request uses the reset current page and default size.
     */
    public void refresh() {
        this.resetPaging();
        this.loadTimeLimitResults(this.pointType, this.pager.getCurrent(), this.pager.getMax());
    }

    /**
     * On error only a message is posted, and the empty flag and cached results stay unchanged. A
     * page with no results posts empty true but leaves the earlier results in place.
     */
    public void loadTimeLimitResults(int pointType, int currentPage, int pageSize) {
        this.pointRepository.getPointTimeLimit(pointType, currentPage, pageSize, new IApiCallback<PointTimeLimitEntity>() {
            @Override
            public void onStart() {
                loading.postValue(false);
            }

            @Override
            public void onComplete() {
                loading.postValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof ApiException) {
                    message.postValue(((ApiException) throwable).getDisplayMessage());
                } else {
                    message.postValue(StayFunApplication.getAppContext().getString(R.string.error_try_again_later));
                }
            }

            @Override
            public void onSuccess(PointTimeLimitEntity data) {
                empty.postValue(false);
                if (data != null) {
                    // The next page is stored before the results are checked, so even an empty
                    // page moves the pager forward.
                    pager.setCurrent(data.getNextPage());
                    if (data.getResults().size() > 0) {
                        cachedTimeLimitResults.addAll(data.getResults());
                        timeLimitResults.postValue(cachedTimeLimitResults);
                    } else {
                        empty.postValue(true);
                    }
                } else {
                    empty.postValue(true);
                }
            }
        });
    }

    /**
     * This relies on the last successful response having moved the pager's current page. Until
     * then it asks for the same page again.
     */
    public void loadNextTimeLimitResults() {
        this.loadTimeLimitResults(this.pointType, this.pager.getCurrent(), this.pager.getMax());
    }

    public void setPointModels(ArrayList<Group.PointModel> pointModels) {
        this.pointModels = pointModels;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }
}
