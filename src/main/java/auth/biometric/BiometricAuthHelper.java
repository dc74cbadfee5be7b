/*
 * Wraps the androidx biometric library. canAuthenticate picks the capability query by platform
 * level, and checkBiometric and authenticate turn unusable states into error codes on the
 * BiometricCallback. showPrompt builds and shows a confirmation prompt whose results go to that
 * same callback. Prompt results are delivered through the executor, so they run on the thread
 * whose looper the handler captured at construction.
 */
package auth.biometric;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import app.biometric.BiometricCallback;

import com.syvaro.stayfun.Application.StayFunApplication;

import com.syvaro.stayfun.R;
import java.util.concurrent.Executor;

/**
 * 協助處理指紋辨識的查詢作業
 */
public class BiometricAuthHelper {

    public Handler handler;
    public BiometricCallback callback;
    public Executor executor;

    public Context context;

    public BiometricAuthHelper(final Context context, BiometricCallback callback){
        // The no-argument Handler binds to the looper of the constructing thread, so the helper
        // must be built on a thread that has one, normally the main thread.
        this.handler = new Handler();
        // Each task BiometricPrompt hands to this executor is posted to the handler rather than
        // run inline.
        this.executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }

        };
        this.context = context;
        this.callback = callback;
    }

    public void authenticate(){

        // Only the two listed unavailable states report -500; BIOMETRIC_ERROR_NO_HARDWARE and any
        // other result fall through with no callback.
        switch (canAuthenticate()){
            case BiometricManager.BIOMETRIC_SUCCESS:
                this.callback.onAuthenticationFailed();
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED: {
                String msg = StayFunApplication.getAppContext().getString(R.string.biometric_not_available);
                callback.onAuthenticationError(-500, msg);
                break;
            }
        }
    }

    public void reportNoHardware(){
        // Reports -700 only when the device has no biometric hardware; every other state reports
        // nothing.
        if (canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE){
            this.callback.onAuthenticationError(-700, "Biometric硬體不存在");
        }
    }

    public void checkBiometric(){
        // Below API 23 (M) the check stops after reporting -900, so reportNoHardware is not
        // reached there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            if (this.callback != null){
                this.callback.onAuthenticationError(-900, "SDK版本低於23");
            }

            return;
        }


        reportNoHardware();
    }

    public final int canAuthenticate(){
        BiometricManager biometricManager = BiometricManager.from(this.context);

        // Up to API 29 (Q) the no-argument query is used; newer levels ask specifically for
        // BIOMETRIC_STRONG authenticators.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
            return biometricManager.canAuthenticate();
        }

        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    public void showPrompt(){
        buildPrompt();
    }

    public void buildPrompt(){

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(StayFunApplication.getAppContext().getString(R.string.biometric_login_title))
                .setNegativeButtonText(StayFunApplication.getAppContext().getString(R.string.button_cancel))
                .setConfirmationRequired(true)
                .build();


        // The context given to the constructor must be a FragmentActivity, or this cast throws
        // ClassCastException.
        BiometricPrompt prompt = new BiometricPrompt((FragmentActivity)context, executor, new BiometricPrompt.AuthenticationCallback(){
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                if (callback != null){
                    callback.onAuthenticationError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected attempt, such as an unrecognised fingerprint, reaches the callback as
                // error -800 rather than as a separate failure event.
                super.onAuthenticationFailed();

                if (callback != null){
                    callback.onAuthenticationError(-800,"Authentication Failed");
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                result.getCryptoObject();

                if (callback != null){
                    callback.onAuthenticationSucceeded(result);
                }
            }
        });

        // Shows the prompt at once; results arrive later on the handler's thread through the
        // callback above.
        prompt.authenticate(promptInfo);
    }

}
