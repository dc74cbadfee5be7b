/*
 * Adds nothing to the base view model, since loadData and bindContext both have empty bodies and
 * calling either has no effect.
 */
package com.syvaro.stayfun_dev.option.travel.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.syvaro.stayfun_dev.viewmodel.base.BaseViewModel;

public class TravelPageViewModel extends BaseViewModel {
    public TravelPageViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData() {
    }

    public void bindContext(@NonNull Context context) {
        //no-op
    }
}
