/*
 * A JobService version of the FCM token registration flow, restricted to API 21 and above.
 * registerJobExtras and unregisterJobExtras build the extras that carry the "Job" value.
 * onStartJob posts the job parameters to messageHandler, which dispatches to registerToken or
 * unregisterToken and then calls jobFinished without rescheduling. The registration flow matches
 * RegistrationIntentService: the token is stored, deleteRecord sets pref_is_send_gcm_token on
 * success, and unregistering clears the local state and calls updateRecord. It shares the same
 * preference keys with that service.
 */
package com.syvaro.stayfun.option.notification;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import app.logging.Logger;

import repository.GcmPresenter;

import settings.Preferences;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RegistrationJobService extends JobService {

    public static PersistableBundle registerJobExtras() {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("Job", "Register");
        return extras;
    }

    public static PersistableBundle unregisterJobExtras() {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("Job", "Unregister");
        return extras;
    }

    /**
     * The Handler(Callback) constructor binds the handler to the looper of the thread that
     * constructs this service, so the dispatch runs on that thread.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                // message.obj carries the JobParameters posted by onStartJob. A wrong type or a
                // missing "Job" extra ends up in the catch below.
                JobParameters params = (JobParameters) message.obj;
                String job = params.getExtras().getString("Job");
                switch (job) {
                    case "Register":
                        registerToken();
                        break;
                    case "Unregister":
                        unregisterToken();
                        break;
                }
                // This is reached right after the asynchronous work starts, so the token fetch and
                // server calls continue after the job is reported finished. Passing false asks the
                // system not to reschedule.
                jobFinished(params, false);
            } catch (NullPointerException | ClassCastException e) {
                jobFinished(null, false);
            }
            // Returning true marks the message as handled by this callback.
            return true;
        }
    });

    public void registerToken() {
        FCMService.fetchToken((success, token) -> {
            if(success && token != null) forwardToken(RegistrationJobService.this, FirebaseInstanceId.getInstance().getId(), token);
        });
    }

    public final void sendTokenToServer(String appInstanceId, String token) {
        Preferences.storeStringSettings("pref_gcm_token", token, this);
        GcmPresenter gcmPresenter = new GcmPresenter(this);

        gcmPresenter.deleteRecord(appInstanceId, token, new IApiCallback<Object>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                // The flag is set only on success. Errors are ignored without logging.
                Preferences.updateGcmFlag("pref_is_send_gcm_token", true, RegistrationJobService.this);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // This is logged once the request is issued, before any server response arrives.
        Logger.logVerbose("----- 成功註冊FCM token = " + token);
    }

    public final void unregisterTokenFromServer(String appInstanceId, String token) {
        // Local state is cleared before the request. The empty callbacks mean the server's outcome
        // has no effect here.
        Preferences.updateGcmFlag("pref_is_send_gcm_token", false, this);
        Preferences.removeStringSettings("pref_gcm_token", this);
        GcmPresenter gcmPresenter = new GcmPresenter(this);

        gcmPresenter.updateRecord(appInstanceId, token, new IApiCallback<Object>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        Logger.logVerbose("----- 成功反註冊FCM token = " + token);
    }

    public void unregisterToken() {
        String token;
        token = Preferences.getStringSettings("pref_gcm_token", this);
        // With no stored token, no server request is made.
        if(token != null) unregisterTokenFromServer(FirebaseInstanceId.getInstance().getId(), token);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // The message uses what=1, so onStopJob can remove it if it has not yet been handled.
        messageHandler.sendMessage(Message.obtain(messageHandler, 1, params));
        // Returning true tells the system the work continues asynchronously until jobFinished is
        // called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // This drops the pending message if the handler has not yet run it. Returning false asks
        // the system not to reschedule the job.
        messageHandler.removeMessages(1);
        return false;
    }

    public static void forwardToken(RegistrationJobService service, String appInstanceId, String token) {
        service.sendTokenToServer(appInstanceId, token);
    }

}
