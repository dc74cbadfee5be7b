/*
 * Runs CouponRepository requests against a BackendServer started for each test: @Before points
 * ApiUrl at the server's base URL through a system property and sets an access token that the
 * server issues for account A0001, and @After stops the server. Each request reports to a
 * Recorder, which logs the order of its callbacks and keeps the data or error. The test pumps the
 * Robolectric main looper until onStart has been logged.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.Rating;
import com.syvaro.stayfun_dev.entity.BannerEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;

/**
 * CouponRepository against the backend stand-in: CouponService's banner list and coupon rating,
 * answered through the callbacks on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponRepositoryTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = BackendServer.start(0);
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.baseUrl());
        ApiUrl.getInstance().setAccessToken(server.state().issueToken("A0001"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Records one request's callbacks; the main looper is run until the last one (onStart) came. */
    static class Recorder<T> implements IApiCallback<T> {
        final StringBuilder calls = new StringBuilder();
        T data;
        Throwable error;

        @Override public void onStart() { calls.append("start;"); }
        @Override public void onComplete() { calls.append("complete;"); }
        @Override public void onSuccess(T data) { calls.append("success;"); this.data = data; }
        @Override public void onError(Throwable throwable) { calls.append("error;"); error = throwable; }

        Recorder<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            // Runs posted main-looper work every 20 ms until onStart has been logged or 10 seconds
            // have passed; on timeout it returns quietly and the assertions that follow fail.
            while (!calls.toString().endsWith("start;") && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    @Test
    public void bannersAndCouponRating() throws InterruptedException {
        CouponRepository repository = new CouponRepository(RuntimeEnvironment.getApplication());

        Recorder<List<BannerEntity>> banners = new Recorder<>();
        repository.getBanners(banners);
        banners.await();
        // onStart comes last, after onComplete and onSuccess, which is why await waits for it.
        assertEquals("complete;success;start;", banners.calls.toString());
        assertEquals(1, banners.data.size());
        assertEquals("CB01", banners.data.get(0).getSerialno());
        assertEquals(server.baseUrl() + "coupon/T001", banners.data.get(0).getUrl());
        assertTrue(banners.data.get(0).getImgUrl().endsWith("img/banner-cb01.png"));

        Recorder<Rating> rating = new Recorder<>();
        repository.getRating("S001", "T001", 4, rating);
        rating.await();
        // Checked first so that a failed request fails here rather than with a
        // NullPointerException on the missing data.
        assertNull(rating.error);
        assertEquals(4, rating.data.getUserScore());
        // Only a lower bound is checked: the count includes this rating.
        assertTrue(rating.data.getScoreTimes() >= 1);
        repository.cancel();
    }
}
