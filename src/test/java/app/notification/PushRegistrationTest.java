/*
 * Robolectric tests of push token registration and unregistration against the shared backend.
 * Before each test the log is cleared, the RegistrationScheduler singleton is dropped, A0001's
 * devices are emptied and a fresh session token is set on ApiUrl. The Firebase token is handed
 * straight to the job service or the intent service, and the backend's device list and the stored
 * preferences are then checked. The scheduler's jobs are read back from the system JobScheduler,
 * and params builds the JobParameters the system would pass so that onStartJob and onStopJob can
 * be called directly.
 */
package app.notification;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.notification.RegistrationIntentService;
import com.syvaro.stayfun.option.notification.RegistrationJobService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import utils.KeyboardUtils;

/**
 * The push token reaches the backend as one of the account's devices, and unregistering
 * removes it. The token itself comes from Firebase (not reachable here), so the tests start where
 * the services receive it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    /**
     * Shared by every test in the class and stopped once at the end.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void signIn() {
        server.log().clear();
        // Nulling the singleton makes getInstance build a new scheduler for each test.
        RegistrationScheduler.instance = null;
        synchronized (server.state()) {
            // An empty device list lets each expected list start from nothing.
            server.state().account("A0001").devices.clear();
        }
        String token = LaunchSupport.storeSession(server, "A0001");
        ApiUrl.getInstance().setAccessToken(token);
    }

    /**
     * Each device as "deviceType/deviceId/deviceToken", for example "fcm/device-1/fcm-token-1", in
     * the backend's stored order.
     */
    private static List<String> devices(String accountId) {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (JsonObject d : server.state().account(accountId).devices) {
                out.add(d.get("deviceType").getAsString() + "/" + d.get("deviceId").getAsString() + "/" + d.get("deviceToken").getAsString());
            }
        }
        return out;
    }

    /**
     * The app's JobScheduler, through which Robolectric exposes the pending jobs.
     */
    private static JobScheduler jobs() {
        return (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** The parameters the system hands the job service for a scheduled job. */
    private static JobParameters params(JobInfo job) {
        // JobParameters has no public constructor, so it is built by reflection. The parameter
        // types must match the hidden constructor of the SDK Robolectric runs, or callConstructor
        // fails. The job id and extras are copied from the JobInfo, so the service sees the same
        // "Job" entry the scheduler stored.
        return ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null),
                ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()),
                ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, new Bundle()),
                ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null),
                ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
    }

    @Test
    public void tokensFromTwoServicesBecomeDevicesAndUnregisteringRemovesOne() {
        // Both services are created up front, like the ones Firebase would reach.
        RegistrationJobService jobService = Robolectric.buildService(RegistrationJobService.class).create().get();
        RegistrationIntentService intentService = Robolectric.buildService(RegistrationIntentService.class).create().get();

        // Firebase hands each service its token (the job on API 21+, the intent service below)
        RegistrationJobService.forwardToken(jobService, "device-1", "fcm-token-1");
        // Waiting for the first answer before the second token keeps the device order fixed as
        // device-1, then device-2.
        awaitRequest(server, "POST /api/Notification/Register -> 200");
        RegistrationIntentService.forwardToken(intentService, "device-2", "fcm-token-2");
        LaunchSupport.idleUntil("the second registration", () -> count(server, "POST /api/Notification/Register -> 200") == 2);

        assertEquals(List.of("fcm/device-1/fcm-token-1", "fcm/device-2/fcm-token-2"), devices("A0001"));
        // The stored token is the one forwarded last.
        assertEquals("fcm-token-2", KeyboardUtils.getString("pref_gcm_token", app()));
        // the sent flag is set when the server's answer reaches the main thread
        LaunchSupport.idleUntil("the sent flag", () -> KeyboardUtils.getBoolean("pref_is_send_gcm_token", false, app()));
        // A stored token makes the scheduler report registered.
        assertTrue(RegistrationScheduler.getInstance().isRegistered());

        // the same device registering again replaces its token instead of adding a device
        RegistrationJobService.forwardToken(jobService, "device-1", "fcm-token-3");
        LaunchSupport.idleUntil("the re-registration", () -> count(server, "POST /api/Notification/Register -> 200") == 3);
        // The entry for device-1 moves to the end of the list with its new token, and the count
        // stays at two.
        assertEquals(List.of("fcm/device-2/fcm-token-2", "fcm/device-1/fcm-token-3"), devices("A0001"));

        // unregistering one device removes it at the backend and forgets the token here
        jobService.unregisterTokenFromServer("device-1", "fcm-token-3");
        awaitRequest(server, "DELETE /api/Notification/Unregister -> 200");
        assertEquals(List.of("fcm/device-2/fcm-token-2"), devices("A0001"));
        // After unregistering, the token is removed from preferences.
        assertNull(KeyboardUtils.getString("pref_gcm_token", app()));
        // A default of true means this check passes only if false was actually stored.
        assertFalse(KeyboardUtils.getBoolean("pref_is_send_gcm_token", true, app()));
        assertFalse(RegistrationScheduler.getInstance().isRegistered());
    }

    @Test
    public void theSchedulerKeepsOneJobForTheRegistrationService() {
        RegistrationScheduler scheduler = RegistrationScheduler.getInstance();

        // A registration job with id 2, the "Register" extra and any network.
        scheduler.scheduleJob(true);
        List<JobInfo> pending = jobs().getAllPendingJobs();
        assertEquals(1, pending.size());
        JobInfo job = pending.get(0);
        assertEquals(2, job.getId());
        assertEquals(RegistrationJobService.class.getName(), job.getService().getClassName());
        assertEquals("Register", job.getExtras().getString("Job"));
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());

        // an unregistration replaces the pending registration
        scheduler.scheduleJob(false);
        pending = jobs().getAllPendingJobs();
        assertEquals(1, pending.size());
        assertEquals("Unregister", pending.get(0).getExtras().getString("Job"));

        // unregister cancels whatever job is pending
        scheduler.unregister();
        assertTrue(jobs().getAllPendingJobs().isEmpty());

        // any stored token counts as registered, even an empty one; the flag marks it unsent
        assertFalse(scheduler.isRegistered());
        KeyboardUtils.putString("pref_gcm_token", "", app());
        // An empty string already counts as a stored token.
        assertTrue(scheduler.isRegistered());
        KeyboardUtils.saveBoolean("pref_is_send_gcm_token", true, app());
        // setRegisterFlag resets the sent flag just saved as true.
        scheduler.setRegisterFlag();
        assertFalse(KeyboardUtils.getBoolean("pref_is_send_gcm_token", true, app()));
    }

    @Test
    public void withoutAStoredTokenOrAKnownJobNothingIsSent() {
        // the unregistration job with no token stored finishes without a request or a reschedule
        RegistrationJobService jobService = Robolectric.buildService(RegistrationJobService.class).create().get();
        RegistrationScheduler.getInstance().scheduleJob(false);
        JobInfo job = jobs().getAllPendingJobs().get(0);
        // True from onStartJob means the work goes on after the call. Idling the looper lets it
        // finish without asking for a reschedule.
        assertTrue(jobService.onStartJob(params(job)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(jobService).getIsJobFinished());
        assertFalse(shadowOf(jobService).getIsRescheduleNeeded());

        // a stopped job drops its queued work
        RegistrationJobService stopped = Robolectric.buildService(RegistrationJobService.class).create().get();
        stopped.onStartJob(params(job));
        // Returning false from onStopJob asks for no reschedule. After idling, the job is still
        // not marked finished.
        assertFalse(stopped.onStopJob(params(job)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(stopped).getIsJobFinished());

        // the intent service: an unknown job, a missing job and an unregistration with no token
        RegistrationIntentService intentService = Robolectric.buildService(RegistrationIntentService.class).create().get();
        // An unknown job, a missing extra, a null intent and an unregistration are each handled
        // without a request.
        intentService.onHandleIntent(new Intent().putExtra("Job", "Other"));
        intentService.onHandleIntent(new Intent());
        intentService.onHandleIntent(null);
        intentService.onHandleIntent(new Intent().putExtra("Job", "Unregister"));

        // and the intent service is started with the job to do
        RegistrationIntentService.startUnregistration();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("Unregister", started.getStringExtra("Job"));

        settle(300);
        // After 300 ms, no register or unregister request has reached the backend.
        assertEquals(0, count(server, "POST /api/Notification") + count(server, "DELETE /api/Notification"));
        // The backend still holds no device for A0001.
        assertTrue(devices("A0001").isEmpty());
    }
}
