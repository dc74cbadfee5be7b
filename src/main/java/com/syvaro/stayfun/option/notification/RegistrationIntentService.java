/*
 * Runs FCM token registration and unregistration against the server as an IntentService job. The
 * static starters launch the service through the application context with a "Job" extra of
 * "Register" or "Unregister", and onHandleIntent dispatches on that extra. To register, it fetches
 * the token asynchronously through FCMService.fetchToken, stores it and calls
 * GcmPresenter.deleteRecord, setting pref_is_send_gcm_token to true only when that call succeeds.
 * To unregister, it reads the stored token, clears the flag and the stored token locally, then
 * calls updateRecord. It uses the same preference keys as RegistrationJobService.
 */
package com.syvaro.stayfun.option.notification;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import app.logging.Logger;

import repository.GcmPresenter;

import settings.Preferences;

public class RegistrationIntentService extends IntentService {

    public static void startRegistration() {
        Intent intent = new Intent(StayFunApplication.getAppContext(), RegistrationIntentService.class);
        intent.putExtra("Job", "Register");
        StayFunApplication.getAppContext().startService(intent);
    }

    public static void stopRegistration() {
        StayFunApplication.getAppContext().stopService(new Intent(StayFunApplication.getAppContext(), RegistrationIntentService.class));
    }

    public static void startUnregistration() {
        Intent intent = new Intent(StayFunApplication.getAppContext(), RegistrationIntentService.class);
        intent.putExtra("Job", "Unregister");
        StayFunApplication.getAppContext().startService(intent);
    }

    public RegistrationIntentService() {
        // The string is the worker thread name that IntentService uses.
        super("IntentService");
    }

    public final void registerToken() {
        // fetchToken returns at once. The lambda runs when the Firebase task completes, which may
        // be after onHandleIntent has returned.
        FCMService.fetchToken((success, token) -> {
            // The instance id is read when the token arrives, and both are sent together. A failed
            // fetch sends nothing.
            if(success && token != null) forwardToken(RegistrationIntentService.this, FirebaseInstanceId.getInstance().getId(), token);
        });
    }

    /**
     * The token is stored before the server request; the sent flag is set only once the server
     * accepts the token.
     */
    public final void sendTokenToServer(String appInstanceId, String token) {
        Preferences.storeStringSettings("pref_gcm_token", token, this);
        GcmPresenter gcmPresenter = new GcmPresenter(this);

        // On error the flag is left as it was and the failure is only logged, so
        // pref_is_send_gcm_token turns true only after a successful response.
        gcmPresenter.deleteRecord(appInstanceId, token, new IApiCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                Preferences.updateGcmFlag("pref_is_send_gcm_token", true, RegistrationIntentService.this);
                Logger.logVerbose("----- 成功註冊FCM token = " + token);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logDebugWithTag("IntentService", "----- FCM token upload failed: " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void unregisterTokenFromServer(String appInstanceId, String token) {
        // The local flag and stored token are cleared before the request, whatever the server
        // later answers. The callbacks below are empty, so a failed request goes unnoticed.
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
        // This is logged as soon as the request is issued, not when the server responds.
        Logger.logVerbose("----- 成功反註冊FCM token = " + token);
    }

    public final void unregisterToken() {
        String token;
        token = Preferences.getStringSettings("pref_gcm_token", this);
        // With no stored token, no server request is made.
        if(token != null) unregisterTokenFromServer(FirebaseInstanceId.getInstance().getId(), token);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            String job = intent.getStringExtra("Job");
            // A missing "Job" extra gives a null job, and the switch throws NullPointerException,
            // which the catch below logs. Any other value matches no case and does nothing.
            switch (job) {
                case "Register":
                    registerToken();
                    break;
                case "Unregister":
                    unregisterToken();
                    break;
            }
        }catch (NullPointerException e){
            Logger.logDebugWithTag("IntentService", "----- 註冊5.0以下手機推播，TAG == null," + e.getMessage());
        }
    }

    public static void forwardToken(RegistrationIntentService service, String appInstanceId, String token) {
        // This static helper lets the token callback call sendTokenToServer on the given service
        // instance.
        service.sendTokenToServer(appInstanceId, token);
    }
}
