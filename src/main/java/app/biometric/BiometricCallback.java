/*
 * Callback with one method each for successful, failed and errored biometric authentication.
 */
package app.biometric;

import androidx.biometric.BiometricPrompt;

public interface BiometricCallback {
    void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result);

    void onAuthenticationFailed();

    void onAuthenticationError(int errMsgId, CharSequence errString);
}
