/*
 * Declares token-based session calls: signing in with a user id and passcode, refreshing a token,
 * and loading the profile and module list. Each call reports through an IApiCallback, and
 * refreshToken and signInByToken both take the user id first.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.RefreshTokenData;
import com.syvaro.stayfun.option.data.SignInByTokenCallbackData;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface SessionTokenApi {
    void cancel();

    void getModuleList(IApiCallback<List<com.syvaro.stayfun.option.data.Module>> callback);

    void getProfileInfo(IApiCallback<ProfileInfoEntity> callback);

    void refreshToken(String userId, String token, IApiCallback<RefreshTokenData> callback);

    void signInByToken(String userId, String passcode, IApiCallback<SignInByTokenCallbackData> callback);
}
