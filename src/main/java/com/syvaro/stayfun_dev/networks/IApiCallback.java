package com.syvaro.stayfun_dev.networks;

/**
 * What a repository reports back to its caller for one backend call.
 */
public interface IApiCallback<T> {

    void onStart();

    void onComplete();

    void onSuccess(T data);

    void onError(Throwable throwable);
}
