package com.syvaro.stayfun.option.apidata;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * BaseApiCallback for calls whose data is an array; a missing array gives an empty list.
 */
public abstract class ListApiCallback<T> extends BaseApiCallback<ArrayList<T>> {

    public ListApiCallback(Context context) {
        super(context);
    }

    public abstract TypeToken<ArrayList<T>> getListTypeToken();

    public abstract void onSuccess(ArrayList<T> list);

    @Override
    public TypeToken<ArrayList<T>> getTypeToken() {
        return getListTypeToken();
    }

    @Override
    public void onData(ArrayList<T> data) {
        onSuccess(data != null ? data : new ArrayList<T>());
    }
}
