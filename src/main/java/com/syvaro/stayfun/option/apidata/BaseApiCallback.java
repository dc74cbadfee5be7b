package com.syvaro.stayfun.option.apidata;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.syvaro.stayfun.option.data.BaseResponse;
import com.syvaro.stayfun.option.util.ApiErrorCode;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;

import app.logging.Logger;
import app.network.ResponseCallback;

/**
 * Reads the backend's envelope for a call made through ApiUrl into BaseResponse of the type that
 * getTypeToken names. Syscode 200/201 reaches onApiSuccess (and so onData); the fun-activity order
 * codes 6003-6005 reach onSuccessWithSyscode; a time-out or an unknown transport error reaches
 * retry; an expired sign-in (401) signs out and restarts the app; any other code is shown in a
 * dialog unless shouldShowError says no.
 */
public abstract class BaseApiCallback<T> extends ResponseCallback {

    public Context context;

    public BaseApiCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract TypeToken<T> getTypeToken();

    @Override
    public void onSuccess(String tag, String message) {
        BaseResponse<T> response;
        try {
            response = ApiUrl.getGson().fromJson(message, TypeToken.getParameterized(BaseResponse.class, getTypeToken().getType()).getType());
        } catch (JsonParseException e) {
            Logger.logException(e);
            response = null;
        }
        if (response == null || response.getSyscode() == null) {
            onApiError(String.valueOf(getStatusCode()), message);
        } else if (response.isSuccess()) {
            onApiSuccess(response.getData());
        } else if (response.isCustomFunEventOrderSuccess()) {
            onSuccessWithSyscode(response.getData(), response.getSyscode());
        } else {
            onApiError(response.getSyscode(), response.getSysmsg());
        }
    }

    @Override
    public void onFailure(String tag, String message, String throwable) {
        onApiError(tag, message);
    }

    public void onApiError(String syscode, String message) {
        if (String.valueOf(ApiErrorConsumer.SESSION_EXPIRED).equals(syscode)) {
            ApiErrorConsumer.signOutAndRestart(context);
        } else if (ApiErrorCode.isTimeoutOrUnknownError(syscode)) {
            retry(syscode, message);
        } else if (shouldShowError(syscode, message)) {
            showError(message);
        }
    }

    /** Whether the base class shows the error; subclasses handle some codes themselves. */
    public boolean shouldShowError(String syscode, String message) {
        return true;
    }

    /** The call timed out or failed without an answer. */
    public void retry(String syscode, String message) {
        Logger.logDebugWithTag("BaseApiCallback", "no answer (" + syscode + "): " + message);
    }

    public void onApiSuccess(T data) {
        onData(data);
    }

    /** Success with a special syscode (the order codes 6003-6005). */
    public void onSuccessWithSyscode(T data, String syscode) {
        onData(data);
    }

    public void onData(T data) {
        Logger.logDebugWithTag("BaseApiCallback", "data: " + data);
    }

    public void showError(String message) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Logger.logErrorWithTag("BaseApiCallback", message);
        }
    }
}
