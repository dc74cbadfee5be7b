/*
 * Manages push-token registration for the app. After checking that Google Play services are
 * available, it uses JobScheduler on Lollipop and later to queue a network-gated job for
 * RegistrationJobService, with extras that pick the register or unregister action. Older versions
 * call RegistrationIntentService directly. Registration state is read from, or reset in, stored
 * preferences through KeyboardUtils. A single instance is created on the first getInstance call.
 */
package app.notification;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import app.logging.Logger;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.notification.RegistrationIntentService;
import com.syvaro.stayfun.option.notification.RegistrationJobService;

import utils.KeyboardUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class RegistrationScheduler {

    public static RegistrationScheduler instance;

    /**
     * Returns true only for ConnectionResult.SUCCESS; for failures it logs whether the error is
     * user-resolvable but shows no resolution dialog.
     */
    public static boolean checkPlayServices(Context context) {
        GoogleApiAvailability googlePlayServices = GoogleApiAvailability.getInstance();
        int resultCode = googlePlayServices.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googlePlayServices.isUserResolvableError(resultCode))
                Logger.logErrorWithTag("RegistrationNotificationService", "PLAY_SERVICES_RESOLUTION_REQUEST.");
            else
                Logger.logErrorWithTag("RegistrationNotificationService", "This device is not supported.");

            return false;
        } else {
            Logger.logErrorWithTag("RegistrationNotificationService", "register gcm.");
            return true;
        }
    }

    public static RegistrationScheduler getInstance() {
        if (instance == null) {
            instance = new RegistrationScheduler();
        }

        return instance;
    }

    public boolean isRegistered() {
        // Any stored non-null token counts as registered.
        String token = KeyboardUtils.getString("pref_gcm_token", StayFunApplication.getAppContext());
        return (token != null);
    }

    /**
     * Marks the current token as not yet sent, so the next register sends it again.
     */
    public void setRegisterFlag() {
        // Writing false means the stored token counts as unsent.
        KeyboardUtils.saveBoolean("pref_is_send_gcm_token", false, StayFunApplication.getAppContext());
    }

    /**
     * Does nothing when Play services are unavailable.
     */
    public void register() {
        if (checkPlayServices(StayFunApplication.getAppContext())) {
            // JobScheduler is available from Lollipop, API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scheduleJob(true);
            } else {
                RegistrationIntentService.startRegistration();
            }
        }
    }

    public final void scheduleJob(boolean isRegister) {
        // Job ID 2 is shared by register and refresh jobs and by cancelJob; scheduling under an ID
        // that is already pending replaces that job, so only the latest request stays queued.
        JobInfo.Builder builder = new JobInfo.Builder(2,
                new ComponentName(StayFunApplication.getAppContext().getPackageName(),
                RegistrationJobService.class.getName()));

        // The job waits until some network connection is available.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        if (isRegister) {
            builder.setExtras(RegistrationJobService.registerJobExtras());
        } else {
            builder.setExtras(RegistrationJobService.unregisterJobExtras());
        }

        JobScheduler jobScheduler = (JobScheduler)StayFunApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    /**
     * Cancels whichever job is pending under ID 2, whether it carries register or unregister
     * extras.
     */
    public final void cancelJob() {
        JobScheduler jobScheduler = (JobScheduler)StayFunApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(2);
    }

    /**
     * Unlike register and refresh, this does not check Play services; on Lollipop and later it
     * only cancels the pending job.
     */
    public void unregister() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelJob();
        } else {
            RegistrationIntentService.stopRegistration();
        }
    }

    /**
     * Schedules the job with unregister extras, or starts unregistration directly on older
     * versions.
     */
    public void refresh() {
        if (checkPlayServices(StayFunApplication.getAppContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scheduleJob(false);
            } else {
                RegistrationIntentService.startUnregistration();
            }
        }
    }
}
