/*
 * Checks how an API answer's envelope becomes data or an error. Success codes pass the envelope
 * on. A warning code fails with an ApiWarningException that still carries its data. Other codes,
 * HTTP failures and connection failures fail with an ApiException holding a code. Each test starts
 * its own backend server, points the app's base URL at it through a system property and begins
 * with no access token. Some cases call real services through RetrofitHandler, while others feed a
 * ready-made Response so only the transformer runs. The last test drives ApiErrorConsumer through
 * an expired sign-in and follows the sign-out to the server.
 */
package com.syvaro.stayfun_dev.networks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.Privacy;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.entity.SignInEntity;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;
import com.syvaro.stayfun_dev.networks.services.LoginService;
import com.syvaro.stayfun_dev.networks.services.PrivacyService;
import com.syvaro.stayfun_dev.networks.services.SplaService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.ResponseBody;
import retrofit2.Response;
import utils.KeyboardUtils;

/**
 * The backend envelope as the repositories read it (RetrofitHandler, ResponseTransformer,
 * DataConverterTransformers), and what ApiErrorConsumer does with an expired sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {

    /**
     * Started and stopped per test, so the connection-failure test can stop it without affecting
     * the other tests.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        // The base URL is read back from the running server, so calls go wherever it listens.
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.baseUrl());
        // A token left by an earlier test would change what the backend answers.
        ApiUrl.getInstance().clearAccessToken();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiUrl.getInstance().clearAccessToken();
    }

    private static <T> TestObserver<BaseEntity<T>> unwrap(Observable<Response<BaseEntity<T>>> call) {
        // test() subscribes right away; awaitDone waits up to ten seconds for the call to complete
        // or fail.
        TestObserver<BaseEntity<T>> observer = call.compose(ResponseTransformer.<T>unwrapResponse()).test();
        observer.awaitDone(10, TimeUnit.SECONDS);
        return observer;
    }

    private static Throwable failureOf(Observable<? extends Response<? extends BaseEntity<?>>> call) {
        // The raw cast lets one helper serve envelopes of any data type.
        @SuppressWarnings({"unchecked", "rawtypes"})
        TestObserver<?> observer = unwrap((Observable) call);
        observer.assertNoValues();
        return observer.errors().get(0);
    }

    private static Observable<Response<BaseEntity<Object>>> answer(String envelope) {
        // A ready-made answer skips the network, so only the syscode handling is exercised; it is
        // parsed with the app's own Gson.
        BaseEntity<Object> entity = ApiUrl.getGson().fromJson(envelope, BaseEntity.class);
        return Observable.just(Response.success(entity));
    }

    @Test
    public void successCodesHandOnTheData() throws Exception {
        SignInEntity signIn = RetrofitHandler.getInstance().create(LoginService.class)
                .SignInLogin("demo", "demo1234")
                .compose(ResponseTransformer.<SignInEntity>unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(SignInEntity.class))
                .blockingFirst();
        // The server maps the returned token back to the signed-in account, which shows that the
        // data came through.
        assertEquals("A0001", server.state().byToken(signIn.getAccessToken()).id);

        // Codes 201 and 20000 also count as success: the envelope is emitted, not an error.
        assertEquals(201, unwrap(answer("{\"syscode\":201,\"sysmsg\":\"ok\",\"data\":{}}")).values().get(0).getSyscode());
        assertEquals(20000, unwrap(answer("{\"syscode\":20000,\"sysmsg\":\"ok\",\"data\":{}}")).values().get(0).getSyscode());
    }

    @Test
    public void warningCodeCarriesItsData() {
        // The signed-in token goes with the call; the account has not accepted the current version.
        String token = server.state().issueToken("A0001");
        // With no accepted privacy version on record, CheckPrivacy answers with the warning code
        // 404.
        server.state().account("A0001").privacyVersion = null;
        ApiUrl.getInstance().setAccessToken(token);

        Throwable e = failureOf(RetrofitHandler.getInstance().create(PrivacyService.class).CheckPrivacy());

        assertTrue(e instanceof ApiWarningException);
        ApiWarningException warning = (ApiWarningException) e;
        assertEquals(404, warning.getCode());
        assertFalse(warning.getSysMsg().isEmpty());
        // The warning's raw data decodes into Privacy, so callers can still show the version to
        // accept.
        assertEquals("2.0", warning.getData(Privacy.class).getVersionName());
    }

    @Test
    public void otherCodesAndHttpFailuresAreApiExceptions() {
        // No token: the backend answers syscode 401, which is an error, not a warning.
        Throwable e = failureOf(RetrofitHandler.getInstance().create(SplaService.class).getProfile_Info());
        // The exact class is checked, because a 401 must not arrive as the warning subclass.
        assertEquals(ApiException.class, e.getClass());
        assertEquals(401, ((ApiException) e).getCode());
        assertEquals("請重新登入", ((ApiException) e).getDisplayMessage());

        // Syscode 500 is shown with the app's own text.
        ApiException busy = (ApiException) failureOf(answer("{\"syscode\":500,\"sysmsg\":\"boom\",\"data\":{}}"));
        assertEquals(500, busy.getCode());
        // For 500 the display text comes from the app's Warning_Etime string, not from the
        // server's sysmsg.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.syvaro.stayfun.R.string.Warning_Etime), busy.getDisplayMessage());

        // An HTTP status other than 200 becomes the code; the body is not read.
        Response<BaseEntity<Object>> unavailable = Response.error(503, ResponseBody.create(null, "{\"syscode\":200}"));
        // The body would read as a success, but the HTTP status 503 decides the outcome.
        assertEquals(503, ((ApiException) failureOf(Observable.just(unavailable))).getCode());
    }

    @Test
    public void noServerIsAConnectFailure() {
        server.stop();
        // With the server stopped the connection fails, and the failure is reported as code 1002.
        Throwable e = failureOf(RetrofitHandler.getInstance().create(SplaService.class).getProfile_Info());
        assertEquals(1002, ((ApiException) e).getCode());
    }

    @Test
    public void expiredSignInSignsOutAndRestartsAtTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = server.state().issueToken("A0001");
        ApiUrl.getInstance().setAccessToken(token);
        KeyboardUtils.putString("pref_access_token", token, app);
        KeyboardUtils.putString("pref_account", "A0001", app);
        final List<Throwable> unhandled = new ArrayList<>();
        // The override records whatever the consumer does not handle itself.
        ApiErrorConsumer consumer = new ApiErrorConsumer(app) {
            @Override
            public void onUnhandledError(Throwable throwable) {
                unhandled.add(throwable);
            }
        };

        // A warning with code 40102 is not handled by the consumer, so it reaches
        // onUnhandledError.
        consumer.accept(new ApiWarningException(40102, "wrong password", "{}"));
        assertEquals(1, unhandled.size());

        // The consumer handles a 401 itself, so the count stays at one. It clears the token in
        // memory and in preferences, and starts the launcher with the task cleared.
        consumer.accept(new ApiException(401, "請重新登入"));
        assertEquals(1, unhandled.size());
        assertEquals("", ApiUrl.getInstance().getAccessToken());
        assertNull(KeyboardUtils.getString("pref_access_token", null, app));
        // The account stays, so the next sign-in can tell whether the account changed.
        assertEquals("A0001", KeyboardUtils.getString("pref_account", app));
        Intent restart = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.syvaro.stayfun.launch.logo.SplashActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The backend is told too, with the token it knew.
        long end = System.currentTimeMillis() + 10000;
        // The sign-out request runs in the background, so the server log is polled for up to ten
        // seconds.
        while (!server.log().contains("POST /api/auth/SignOut -> 200") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(server.log().toString(), server.log().contains("POST /api/auth/SignOut -> 200"));
        // Once the account is signed out, the server no longer knows the token.
        assertNull(server.state().byToken(token));
    }
}
