package com.syvaro.stayfun_dev.networks;

import android.content.Context;
import android.content.Intent;

import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import io.reactivex.functions.Consumer;

import app.logging.Logger;

/**
 * The error half of every repository subscription. An expired sign-in (syscode 401) is handled
 * here for the whole app: the user is signed out and the app starts again at its launcher screen.
 * Every other failure, the warning codes and the known error codes included, goes to
 * onUnhandledError, where the caller shows it in its own way.
 */
public abstract class ApiErrorConsumer implements Consumer<Throwable> {

    public static final int SESSION_EXPIRED = 401;

    public Context context;

    public ApiErrorConsumer(Context context) {
        this.context = context;
    }

    public abstract void onUnhandledError(Throwable throwable) throws Exception;

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == SESSION_EXPIRED) {
            Logger.logDebugWithTag("ApiErrorConsumer", "session expired: " + ((ApiException) throwable).getDisplayMessage());
            onSessionExpired();
            return;
        }
        onUnhandledError(throwable);
    }

    public void onSessionExpired() {
        signOutAndRestart(context);
    }

    /** Signs out and starts the app again at its launcher screen, as the only task. */
    public static void signOutAndRestart(Context context) {
        Context ctx = context != null ? context : ApiUrl.getApplication();
        ApiUrl.getInstance().logout(ctx);
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ctx.startActivity(intent);
        }
    }
}
