/*
 * Keeps lists of strings as JSON text in a named SharedPreferences file, one list per key, using
 * the app's shared Gson instance. addToList reads with getList, moves the element to the end and
 * writes back through saveList.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrefsListStore {

    public static void saveList(Context context, String keyName, String key, List list) {
        SharedPreferences preferences = context.getSharedPreferences(keyName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = preferences.edit();

        Gson gson = ApiUrl.getGson();
        String json = gson.toJson(list);

        editor.putString(key, json);
        // apply writes asynchronously, so the call returns before the value reaches disk.
        editor.apply();
    }

    public static ArrayList<String> getList(Context context, String keyName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(keyName, Context.MODE_PRIVATE);

        if (preferences.contains(key)) {
            Gson gson = ApiUrl.getGson();
            String json = preferences.getString(key, null);
            String[] strings = gson.fromJson(json, String[].class);
            List<String> list = Arrays.asList(strings);
            // Copying into an ArrayList makes the fixed-size Arrays.asList result mutable, which
            // addToList needs for remove and add.
            return new ArrayList<>(list);
        } else return null;
    }

    public static void addToList(Context context, String keyName, String key, String element) {
        List<String> values = getList(context, keyName, key);

        if (values == null) {
            values = new ArrayList<>();
        }

        // remove the element if it already exists before adding it again
        values.remove(element);
        // For ["a","b"], adding "a" gives ["b","a"]; only the first existing copy is removed.
        values.add(element);

        saveList(context, keyName, key, values);
    }

    public static void clearPreferences(Context context, String keyName) {
        SharedPreferences preferences = context.getSharedPreferences(keyName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in the named file, not just one list.
        editor.clear();
        editor.apply();
    }
}
