/*
 * Checks how the app's entities read and show dates from backend answers. The JVM's default zone
 * is set to Asia/Taipei for each test and put back afterwards. Envelope data goes through the same
 * bean transformer the repositories use, while list entities are parsed straight with Gson and
 * read through their display getters.
 */
package com.syvaro.stayfun_dev.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.syvaro.stayfun.option.data.Announce;
import com.syvaro.stayfun.option.data.CollectGiftState;
import com.syvaro.stayfun.option.data.ExchangeCode;
import com.syvaro.stayfun.option.data.Money;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

import io.reactivex.Observable;

/**
 * The date rules of the backend's answers (ref/api.md section 1), read through the app's own
 * entities. Shown dates follow the device zone, here Taipei (UTC+8).
 */
@RunWith(RobolectricTestRunner.class)
public class EntityDatesTest {

    /**
     * TimeZone.setDefault changes the zone for the whole JVM, so the previous zone is kept and
     * restored after each test.
     */
    private TimeZone saved;

    @Before
    public void taipei() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    /** Unwraps {"data": json} the way the repositories do, Date fields included. */
    private static <T> T unwrap(String dataJson, Class<T> clazz) {
        // Parsing into the raw BaseEntity class leaves data as Gson's untyped map; beanTransformer
        // then turns that map into clazz, Date fields included.
        @SuppressWarnings("unchecked")
        BaseEntity<T> entity = new Gson().fromJson("{\"syscode\":200,\"sysmsg\":\"\",\"data\":" + dataJson + "}", BaseEntity.class);
        return Observable.just(entity).compose(DataConverterTransformers.beanTransformer(clazz)).blockingFirst();
    }

    @Test
    public void dateFieldGetsSecondsAppendedAndKeepsItsZone() {
        // ":00" is appended before "yyyy/MM/dd HH:mm:ss z": "GMT+08" becomes "GMT+08:00",
        // and "+0800" still reads as RFC 822 with the extra ":00" left over.
        long utc0230 = 1738290600000L; // 2025-01-31T02:30:00Z
        // 10:30 at +8 hours is 02:30 UTC, so both spellings of the zone must give the same
        // instant.
        assertEquals(utc0230, unwrap("{\"pickDate\":\"2025/01/31 10:30:00 GMT+08\"}", CollectGiftState.class).getPickDate().getTime());
        assertEquals(utc0230, unwrap("{\"transactionDate\":\"2025/01/31 10:30:00 +0800\"}", ExchangeCode.class).getTransactionDate().getTime());
    }

    @Test
    public void unreadableDateFieldBecomesNow() {
        long before = System.currentTimeMillis();
        // An ISO string does not fit the slash pattern, so the field falls back to the current
        // time, which must lie between the two clock reads.
        Date date = unwrap("{\"pickDate\":\"2025-01-31T10:30:00.000Z\"}", CollectGiftState.class).getPickDate();
        assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
    }

    @Test
    public void isoDateStringsAreUtc() {
        FunActivitiesHomeEntity home = new Gson().fromJson(
                "{\"list\":[{\"startDateTime\":\"2025-01-31T17:00:00.000Z\",\"endDateTime\":\"2000-01-01T00:00:00.000Z\"}]}",
                FunActivitiesHomeEntity.class);
        // 17:00 UTC plus eight hours is 01:00 on the next day. The end time is in the past, so the
        // activity counts as closed.
        assertEquals("2025/02/01 01:00", home.getList().get(0).getConvertStartDateTime());
        assertTrue(home.getList().get(0).isClosed());

        PointTimeLimitEntity points = new Gson().fromJson(
                "{\"Results\":[{\"effectEndDate\":\"2025-01-31T10:30:00.000Z\"}]}", PointTimeLimitEntity.class);
        // Only the date part is kept, followed by a space. 10:30 UTC is 18:30 in Taipei, which is
        // still the same day.
        assertEquals("2025/01/31 ", points.getResults().get(0).getEffectEndDate());
    }

    @Test
    public void noExpiryMarkers() {
        PointTimeLimitEntity points = new Gson().fromJson(
                "{\"Results\":[{\"effectEndDate\":\"9999-12-31T00:00:00.000Z\"},{\"effectEndDate\":\"2000-01-01T00:00:00.000Z\"}]}",
                PointTimeLimitEntity.class);
        // An end in year 9999 marks points that never expire, so they are not expired. A past end
        // is expired and not indefinite.
        assertTrue(points.getResults().get(0).isIndefinitely());
        assertFalse(points.getResults().get(0).isExpired());
        assertFalse(points.getResults().get(1).isIndefinitely());
        assertTrue(points.getResults().get(1).isExpired());

        Money money = new Money("2025/01/01 00:00", "9999/12/31 08:00", 100, 100, "");
        // An end in year 9999 makes the deadline the no-expiry state, while the state itself stays
        // normal.
        assertEquals(Money.STATE_NO_EXPIRED_DATE, money.getDeadline());
        assertEquals(Money.STATE_NORMAL, money.getState());
    }
}
