/*
 * Declares fun activity operations: listing by a sort value, loading events, orders and sign-up
 * person data, signing up, signing in, and querying sign-in status and logs. Every method except
 * cancel returns nothing and reports through an IApiCallback. Calls that only change state, such
 * as updateSignUpPerson and createFunActivityUser, report an untyped Object.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.BaseFunActivity;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivitySignIn;
import com.syvaro.stayfun.option.data.FunActivitySignInStatus;
import com.syvaro.stayfun.option.data.FunActivitySignLog;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonCount;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonInformation;
import com.syvaro.stayfun_dev.entity.FunActivityOrderDetailEntity;
import com.syvaro.stayfun_dev.entity.FunActivitySignInEntity;
import com.syvaro.stayfun_dev.entity.ToCreateFunActivityUserInfoEntity;
import com.syvaro.stayfun_dev.entity.signUpFunActivityEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface FunActivityApi {
    void getFunActivities(int activitySort, IApiCallback<List<BaseFunActivity>> callback);

    void cancel();

    void getFunActivitySignIn(String id, IApiCallback<FunActivitySignIn> callback);

    void getFunActivityOrder(String orderId, IApiCallback<FunActivityOrderDetailEntity> callback);

    /**
     * signInFunActivity, getSignInStatusByEntity and getSignInLog all take a
     * FunActivitySignInEntity, so one built entity can be passed to the sign-in, a status check
     * and the log lookup.
     */
    void signInFunActivity(String id, FunActivitySignInEntity signInEntity, IApiCallback<FunActivitySignInStatus> callback);

    void getFunActivityEvents(String id, IApiCallback<FunActivityEventsDetail> callback);

    /**
     * Sign-in status can be queried here with separate string fields, or through
     * getSignInStatusByEntity with a session id and an entity; both report the same
     * FunActivitySignInStatus type that signInFunActivity reports.
     */
    void getSignInStatus(String funActivityId, String userId, String code, String mobile, String accountId, IApiCallback<FunActivitySignInStatus> callback);

    void updateSignUpPerson(String id, String status, int memberId, IApiCallback<Object> callback);

    void getSignInStatusByEntity(String id, String sessionId, FunActivitySignInEntity signInEntity, IApiCallback<FunActivitySignInStatus> callback);

    void getSignUpPersonInfo(String id, String status, IApiCallback<List<FunActivitySignUpPersonInformation>> callback);

    void getSignInLog(FunActivitySignInEntity entity, IApiCallback<FunActivitySignLog> callback);

    void createFunActivityUser(ToCreateFunActivityUserInfoEntity entity, IApiCallback<Object> callback);

    void getSignUpPersonCount(String id, String productId, IApiCallback<FunActivitySignUpPersonCount> callback);

    void signUpFunActivity2(signUpFunActivityEntity entity, IApiCallback<FunActivitySignUp> callback);
}
