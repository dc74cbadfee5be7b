/*
 * Turns any Throwable into an ApiException whose numeric code groups the failure by type, and
 * keeps the original as the cause. Every branch uses the same localized message, so callers can
 * tell the cases apart only by the code.
 */
package net.quavotia;

import com.google.gson.JsonParseException;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class ApiExceptionMapper {

  public static ApiException toApiException(Throwable throwable) {

    if (throwable instanceof JsonParseException || throwable instanceof JSONException
        || throwable instanceof ParseException) {
      return new ApiException(1001,
        StayFunApplication.getAppContext().getString(R.string.unknowm_error), throwable);
    } else if (throwable instanceof ConnectException) {
      return new ApiException(1002,
          StayFunApplication.getAppContext().getString(R.string.unknowm_error), throwable);
    } else if (throwable instanceof UnknownHostException
        || throwable instanceof SocketTimeoutException) {
      return new ApiException(1003,
          StayFunApplication.getAppContext().getString(R.string.unknowm_error), throwable);
    } else {
      return new ApiException(9999,
          StayFunApplication.getAppContext().getString(R.string.unknowm_error), throwable);
    }
  }
}
