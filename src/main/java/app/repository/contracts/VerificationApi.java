/*
 * Declares mobile number checks: whether a number is duplicated, sending an SMS, and verifying the
 * received code with a refresh key; both SMS calls report VerificationSMS.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.MobileDuplicated;
import com.syvaro.stayfun.option.data.VerificationSMS;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface VerificationApi {
    void cancel();

    void checkMobileDuplicate(String mobile, IApiCallback<MobileDuplicated> callback);

    void sendSms(String mobile, IApiCallback<VerificationSMS> callback);

    void verifySms(String mobile, String verifyCode, String refreshKey, IApiCallback<VerificationSMS> callback);
}
