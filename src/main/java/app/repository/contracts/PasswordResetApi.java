/*
 * Declares the steps of a forgotten-password flow: an account hint, SMS sending, verification-key
 * and reset-key requests, checks, and the reset itself. Only the hint and key calls report typed
 * data; the other four report an untyped Object.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.AccountHint;
import com.syvaro.stayfun.option.data.ForgetPasswordVerificationKey;
import com.syvaro.stayfun.option.data.ResetPasswordKey;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface PasswordResetApi {
    void cancel();

    void getAccountHint(String account, IApiCallback<AccountHint> callback);

    void getResetPasswordKey(String code, String password, String mobile, IApiCallback<ResetPasswordKey> callback);

    void getForgetPasswordVerificationKey(String captcha, String mobile, int verifyMode, IApiCallback<ForgetPasswordVerificationKey> callback);

    void checkForgetPassword(String mobile, String password, String code, IApiCallback<Object> callback);

    void sendPasswordSms(String mobile, String type, IApiCallback<Object> callback);

    void resetPassword(String mobile, String password, String code, IApiCallback<Object> callback);

    /**
     * Unlike the other mobile-based calls, this one takes the country code as a separate int.
     */
    void verifyPasswordCode(String mobile, int countryCode, IApiCallback<Object> callback);
}
