/*
 * Declares sign-in with a username, passcode and device id that reports a SignInEntity, and
 * binding an account with a verification code.
 */
package app.repository.contracts;

import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface SignInApi {
    void cancel();

    void bindAccount(String accountId, String verificationCode, IApiCallback<Object> callback);

    void signInWithCode(String username, String passcode, String deviceId, IApiCallback<SignInEntity> callback);
}
