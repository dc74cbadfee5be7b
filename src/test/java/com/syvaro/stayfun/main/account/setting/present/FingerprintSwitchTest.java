package com.syvaro.stayfun.main.account.setting.present;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Metadata;
import com.syvaro.stayfun.launch.LaunchSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import backend.BackendServer;
import utils.KeyboardUtils;

/** The fingerprint switch in Settings registers this device at the stand-in; off, the device stops offering it. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintSwitchTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    String device;

    /** The device's Firebase setup (the owner's google-services) and the push token Firebase gave it earlier. */
    @Before
    public void firebase() throws Exception {
        FirebaseApp firebase = FirebaseApp.getApps(app()).isEmpty() ? FirebaseApp.initializeApp(app(), new FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000")
                .setApiKey("AIzaStandInKeyForTests00000000000000000").setProjectId("stayfun-stand-in").build())
                : FirebaseApp.getInstance();
        device = FirebaseInstanceId.getInstance().getId();
        String appVersion = new Metadata(app()).getAppVersionCode();
        app().getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|" + Metadata.getDefaultSenderId(firebase) + "|*", "{\"token\":\"push-token-7\",\"appVersion\":\""
                        + appVersion + "\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        server.log().clear();
    }

    @After
    public void forgetFirebase() {
        for (FirebaseApp firebase : FirebaseApp.getApps(app())) firebase.delete();
    }

    static ShadowBiometricManager sensor(boolean enrolled) {
        ShadowBiometricManager sensor = org.robolectric.shadow.api.Shadow.extract(app().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(enrolled);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        return sensor;
    }

    @Test
    public void switchingOnRegistersTheDeviceAfterTheFingerprintAndOffTurnsItOff() {
        sensor(true);
        SettingActivity settings = SettingActivityTest.openSettings(server);
        assertFalse(settings.biometricSwitch.isChecked());

        settings.biometricSwitch.performClick();
        // the registration names this device (the instance id) and its push token
        awaitRequest(server, "POST /api/auth/BiometricRegister -> 200");
        assertEquals("push-token-7", server.state().account("A0001").biometricDevices.get(device));
        assertEquals("push-token-7", KeyboardUtils.getString("pref_gcm_token", app()));
        // then the fingerprint confirms it
        idleUntil("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idleUntil("the switch to stay on", () -> KeyboardUtils.getBoolean("account_biometric_enable", false, app()));
        assertTrue(settings.biometricSwitch.isChecked());

        settings.biometricSwitch.performClick();
        assertFalse(settings.biometricSwitch.isChecked());
        assertFalse(KeyboardUtils.getBoolean("account_biometric_enable", true, app()));
    }

    @Test
    public void aCancelledFingerprintLeavesTheSwitchOff() {
        sensor(true);
        SettingActivity settings = SettingActivityTest.openSettings(server);
        settings.biometricSwitch.performClick();
        awaitRequest(server, "POST /api/auth/BiometricRegister -> 200");
        idleUntil("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // the user cancels the prompt (error 10, not one of the codes that show a message)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "Cancelled");
        idleUntil("the switch to fall back", () -> !settings.biometricSwitch.isChecked());
        assertFalse(KeyboardUtils.getBoolean("account_biometric_enable", true, app()));
    }
}
