/*
 * Turns a stream of Retrofit responses into a stream of BaseEntity bodies and converts every
 * failure into an error signal. unwrapResponse first maps upstream errors through
 * ThrowableResolver, then passes each response to ResponseMapper. ResponseMapper checks the HTTP
 * status and then the body's syscode, and either passes the body on or raises ApiException or
 * ApiWarningException.
 */
package com.syvaro.stayfun_dev.networks.transfromers;

import io.reactivex.functions.Function;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.BaseEntity;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;

import net.quavotia.ApiExceptionMapper;

import java.net.HttpURLConnection;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import app.logging.Logger;

public class ResponseTransformer {
    public ResponseTransformer() {
    }

    public static <T> ObservableTransformer<Response<BaseEntity<T>>, BaseEntity<T>> unwrapResponse() {
        return new ObservableTransformer<Response<BaseEntity<T>>, BaseEntity<T>>() {
            @Override
            public ObservableSource<BaseEntity<T>> apply(Observable<Response<BaseEntity<T>>> upstream) {
                // Errors are resolved before flatMap. Only upstream failures, such as transport
                // errors, pass through ApiExceptionMapper; errors emitted by ResponseMapper are
                // not remapped.
                return upstream.onErrorResumeNext(new ThrowableResolver<T>()).flatMap(new ResponseMapper<T>());
            }
        };
    }

    public static class ThrowableResolver<T> implements Function<Throwable, ObservableSource<? extends Response<BaseEntity<T>>>> {
        public ThrowableResolver() {
        }

        @Override
        public ObservableSource<? extends Response<BaseEntity<T>>> apply(Throwable throwable) throws Exception {
            // Emits the mapped exception as an error rather than recovering, so the stream still
            // ends with an error.
            return Observable.error(ApiExceptionMapper.toApiException(throwable));
        }
    }

    public static class ResponseMapper<T> implements Function<Response<BaseEntity<T>>, ObservableSource<BaseEntity<T>>> {
        public ResponseMapper() {
        }


        @Override
        public ObservableSource<BaseEntity<T>> apply(Response<BaseEntity<T>> response) throws Exception {
            int httpCode = response.code();
            String errorMessage = response.message();
            // Only HTTP 200 exactly counts as success. Any other status, including 201 or 204,
            // becomes an ApiException carrying the HTTP code and the HTTP status message.
            if (httpCode == HttpURLConnection.HTTP_OK) {
                BaseEntity<T> baseMessagePackage = response.body();
                // A 200 response whose body is null is emitted as a NullPointerException error
                // instead of being passed on.
                if (baseMessagePackage == null) {
                    return Observable.error(new NullPointerException("Http response data == null"));
                } else {
                    // Syscodes 200, 201 and 20000 mean success, and the body is passed on
                    // unchanged. Every other syscode ends the stream with an error.
                    if (baseMessagePackage.getSyscode() == 200 || baseMessagePackage.getSyscode() == 201 || baseMessagePackage.getSyscode() == 20000) {
                        return Observable.just(response.body());
                    } else {
                        switch (baseMessagePackage.getSyscode()) {
                            case 500:
                                // Syscode 500 ignores the server's sysmsg and uses a localized
                                // string resource as the message. This needs the application
                                // context to be available.
                                String errorMsg = StayFunApplication.getAppContext().getString(R.string.Warning_Etime);
                                Logger.logDebugWithTag("ResponseTransformer", "===== WARNING_EXCEPTION_SPECIAL! sysCode: " + baseMessagePackage.getSyscode() + " errorMessage: " + errorMsg);
                                return Observable.error(new ApiException(baseMessagePackage.getSyscode(), errorMsg));
                            // Server codes reported as warnings rather than errors
                            case 404:
                            case 2041:
                            case 2042:
                            case 4001:
                            case 4038:
                            case 40009:
                            case 40010:
                            case 40011:
                            case 40016:
                            case 40017:
                            case 40018:
                            case 40019:
                            case 40101:
                            case 40102:
                            case 40402:
                            case 60007:
                                // The listed codes become an ApiWarningException. It carries the
                                // sysmsg, or an empty string when that is null, plus the data
                                // rendered with toString, or an empty string when there is no
                                // data.
                                String sysMsg = "";
                                if (baseMessagePackage.getSysmsg() != null) {
                                    sysMsg = baseMessagePackage.getSysmsg();
                                }
                                Logger.logDebugWithTag("ResponseTransformer", "===== generate warning! sysCode: " + baseMessagePackage.getSyscode() + " sysMsg: " + sysMsg);
                                return Observable.error(new ApiWarningException(baseMessagePackage.getSyscode(), sysMsg, baseMessagePackage.getData() != null ? baseMessagePackage.getData().toString() : ""));
                            default: {
                                // Other codes prefer the body's sysmsg and fall back to the HTTP
                                // status message. For example, syscode 3000 with a null sysmsg
                                // yields ApiException(3000, response.message()).
                                if (baseMessagePackage.getSysmsg() != null) {
                                    errorMessage = baseMessagePackage.getSysmsg();
                                }
                                Logger.logDebugWithTag("ResponseTransformer", "===== generate error! sysCode: " + baseMessagePackage.getSyscode() + " errorMessage: " + errorMessage);
                                return Observable.error(new ApiException(baseMessagePackage.getSyscode(), errorMessage));
                            }
                        }
                    }
                }
            } else {
                Logger.logDebugWithTag("ResponseTransformer", "===== generate error! httpCode: " + httpCode + " errorMessage: " + errorMessage);
                return Observable.error(new ApiException(httpCode, errorMessage));
            }
        }
    }
}
