/*
 * Provides RxJava transformers that turn a BaseEntity stream into typed objects by re-parsing its
 * data with Gson, plus the Date deserializer both of them register. beanTransformer emits one
 * object and parses an empty JSON object when data is missing. listTransformer emits a list, which
 * is empty when data is missing or is not an array. Each emission builds a fresh Gson.
 */
package com.syvaro.stayfun_dev.networks.transfromers;

import io.reactivex.functions.Function;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.syvaro.stayfun_dev.entity.BaseEntity;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.logging.DateFormatter;
import app.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class DataConverterTransformers {

    /**
     * The class is passed explicitly because the generic T is erased at runtime, and Gson needs a
     * concrete type to build.
     */
    public static <T> ObservableTransformer<BaseEntity<T>, T> beanTransformer(final Class<T> clazz) {
        return new ObservableTransformer<BaseEntity<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseEntity<T>> upstream) {
                return upstream.map(new Function<BaseEntity<T>, T>() {
                    @Override
                    public T apply(BaseEntity<T> tBaseEntity) throws Exception {
                        // A Java null, or a value whose text is "null" such as JsonNull, counts as
                        // missing. Gson then builds the object from an empty JSON object, so the
                        // result has default field values instead of being null.
                        if (tBaseEntity.getData() == null || tBaseEntity.getData().toString().equals("null")) {
                            return new GsonBuilder().registerTypeAdapter(Date.class, new JsonDateDeserializer()).create().fromJson(new JsonObject(), clazz);
                        } else {
                            return new GsonBuilder().registerTypeAdapter(Date.class, new JsonDateDeserializer()).create().fromJson(tBaseEntity.getData(), clazz);
                        }
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<BaseEntity<List<T>>, List<T>> listTransformer(final Class<T> clazz) {
        return new ObservableTransformer<BaseEntity<List<T>>, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(Observable<BaseEntity<List<T>>> upstream) {
                return upstream.map(new Function<BaseEntity<List<T>>, List<T>>() {
                    @Override
                    public List<T> apply(BaseEntity<List<T>> beanList) throws Exception {
                        List<T> entityList;
                        // Anything other than a JSON array, including a single object or null,
                        // yields an empty list rather than an error.
                        if (beanList.getData() != null && beanList.getData().isJsonArray()) {
                            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDateDeserializer()).create();
                            JsonArray jsonArray = beanList.getData().getAsJsonArray();
                            entityList = new ArrayList<>();
                            // Each element is converted separately with the same Gson instance, so
                            // a JSON null element becomes a null entry in the list.
                            for (JsonElement x : jsonArray) {
                                T entity = gson.fromJson(x, clazz);
                                entityList.add(entity);
                            }
                        } else {
                            entityList = new ArrayList<>();
                        }
                        return entityList;
                    }
                });
            }
        };
    }

    public static class JsonDateDeserializer implements JsonDeserializer<Date> {

        public DateFormatter dateFormat = new DateFormatter("yyyy/MM/dd HH:mm:ss z", "yyyy/MM/dd HH:mm:ss", Locale.getDefault());

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // The string always has ":00" appended before it is parsed with the formatter's
                // input format. A ParseException is logged, and control then falls through to the
                // fallback below.
                return dateFormat.getInputFormat().parse(json.getAsString() + ":00");
            } catch (ParseException e) {
                Logger.logException(e);
            }
            // On a parse failure the current time is returned instead of null or an exception, so
            // a malformed date silently becomes now.
            return Calendar.getInstance().getTime();
        }
    }

}
