/*
 * Declares point queries: the point list, calculations and a time limit for a given year, month
 * and day, and money transactions for a year and month. The month is an int in the date calls but
 * a String in getMoneyTransactions.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.MoneyTransaction;
import com.syvaro.stayfun_dev.entity.PointCalculateEntity;
import com.syvaro.stayfun_dev.entity.PointEntity;
import com.syvaro.stayfun_dev.entity.PointTimeLimitEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface PointApi {
    void cancel();

    void calculate(int year, int month, int day, IApiCallback<List<PointCalculateEntity>> callback);

    void getPointTimeLimit(int year, int month, int day, IApiCallback<PointTimeLimitEntity> callback);

    void getPoints(IApiCallback<List<PointEntity>> callback);

    void getMoneyTransactions(int year, String month, IApiCallback<List<MoneyTransaction>> callback);
}
