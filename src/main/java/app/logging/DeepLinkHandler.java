/*
 * Turns a link string into in-app navigation. The URI path is split into lowercase segments, and
 * the query is turned into a Bundle of lowercase key/value pairs. The first segment is mapped to a
 * module identifier, which is then checked against the module list stored in preferences. A
 * disabled or unknown module shows a notice dialog, while an enabled one starts MainActivity with
 * the segments and query. The static dialog field is shared across calls so that at most one
 * notice stays open, and isDeepLink offers a check without side effects.
 */
package app.logging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.dialog.MessageDialogProvider;

import com.google.gson.reflect.TypeToken;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.option.data.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import utils.KeyboardUtils;

@SuppressWarnings("WeakerAccess")
public class DeepLinkHandler {
    public static MessageDialogProvider dialog;
    public static void openDeepLink(Context context, String deepLink) {
        if (deepLink == null || deepLink.isEmpty()) { return; }
        Uri uri = Uri.parse(deepLink);
        if (uri == null) { return; }
        String[] path = null;
        Bundle query = null;
        if (uri.getPath() != null && !uri.getPath().isEmpty()) {
            path = splitPath(uri.getPath());
        }
        // Path stays null when the URI has no path, so such links are ignored silently.
        if (path == null) { return; }
        if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {
            query = parseQuery(uri.getQuery());
        }
        // Segments are already lowercased by splitPath; a first segment not listed in
        // mapPathToModuleId maps to null.
        String moduleId = mapPathToModuleId(path[0].toLowerCase());
        if (!isModuleEnabled(moduleId, context)) {
            // The previous notice is dismissed before a new one is built, so repeated disabled
            // links don't stack dialogs.
            if (dialog != null) {
                dialog.dismissDialog();
                dialog = null;
            }
            dialog = new MessageDialogProvider(context, R.mipmap.ic_dialog_alert, context.getString(R.string.dialog_notice), context.getString(R.string.feature_not_available), context.getString(R.string.button_ok), null);
            dialog.showDialog();
            return;
        }
        // The same Intent factory is used in both branches; only whether the parsed query Bundle
        // or null is passed differs.
        if (path.length > 0) {
            Intent intent;
            if (query != null) {
                intent = MainActivity.createIntent(context, path, query, new Bundle());
            } else {
                intent = MainActivity.createIntent(context, path, null, new Bundle());
            }
            context.startActivity(intent);
        }
    }

    /**
     * Throws IllegalArgumentException on null or empty input. Only a single leading slash is
     * stripped before lowercasing and splitting; for example, "/Coupon/Detail" gives ["coupon",
     * "detail"], and trailing empty segments are dropped by String.split.
     */
    public static String[] splitPath(String path) {
        String p = "";
        if (path != null && !path.isEmpty()) {
            p = path;
        } else {
            throw new IllegalArgumentException("path string can't be null or empty when handle deep link path.");
        }
        if (path.contains("/") && path.indexOf("/") == 0) {
            p = path.substring(1);
        }
        return p.toLowerCase().split("/");
    }

    /**
     * Throws IllegalArgumentException on null or empty input. Both keys and values are lowercased,
     * and any part without exactly one "=" (such as "flag" or "a=b=c") is dropped.
     */
    public static Bundle parseQuery(String queryString) {
        String q = "";
        if (queryString != null && !queryString.isEmpty()) {
            q = queryString;
        } else {
            throw new IllegalArgumentException("Query string can't be null or empty when handle deep link query parameter.");
        }
        String[] query = q.split("&");
        String[] keyValues;
        Bundle queries = new Bundle();
        if (query.length > 0) {
            for (String value : query) {
                keyValues = value.split("=");
                if (keyValues.length == 2) {
                    queries.putString(keyValues[0].toLowerCase(), keyValues[1].toLowerCase());
                }
            }
        }
        // A numeric categoryid is replaced through mapCategoryId, so "0" becomes an empty string;
        // the default "0" is never used because the key is known to exist.
        if (queries.containsKey("categoryid")) {
            queries.putString("categoryid", mapCategoryId(queries.getString("categoryid", "0")));
        }
        // The code value is also stored as a key of its own with an empty value; for example,
        // "code=abc" leaves both "code" → "abc" and "abc" → "".
        if (queries.containsKey("code")) {
            queries.putString(queries.getString("code"), "");
        }
        return queries;
    }

    /**
     * Only "0" to "5" are translated; any other value passes through unchanged.
     */
    public static String mapCategoryId(String categoryId) {
        switch (categoryId) {
            case "0": return "";
            case "1": return "47f0d4e4-3c1c-489d-99db-3ca9eeef6f5a";
            case "2": return "70f56c1e-0648-45de-b318-82ce653ea49c";
            case "3": return "2d75d35b-46c6-41c1-8711-33a52ddbb8fc";
            case "4": return "4546f771-ec3a-44c4-b788-e5440c744857";
            case "5": return "e4fcd11d-abb2-4e54-b448-67c69931fc1d";
            default: return categoryId;
        }
    }

    /**
     * The switch is case-sensitive, so callers pass a lowercased segment. Several paths share one
     * module identifier, and unlisted paths give null.
     */
    public static String mapPathToModuleId(String path) {
        if (path == null || path.isEmpty()) { return null; }
        switch (path) {
            case "welfare": return "ff411e16-00d5-4f8b-9e8c-d6f167372212";
            case "funevents": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            case "funeventsdetail": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            case "coupon": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            case "insurance": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            case "funplaza": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            case "travel": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            case "shoppingmall": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            case "entrypage": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            case "questionnaires": return "1887bd5d-d55e-460b-a8c1-623103d9f780";
            case "member": return "633a4f0a-77c1-4b7b-9ea0-f37a06cc580d";
            case "coupon_order": return "633a4f0a-77c1-4b7b-9ea0-f37a06cc580d";
            case "funactivity_order": return "633a4f0a-77c1-4b7b-9ea0-f37a06cc580d";
            case "visitstore": return "171ea3a0-45ad-4d30-8406-4d77726ce2b0";
            case "joinclub_browse_item": return "79d9d919-4f98-4a63-9739-f8c51aabccaf";
            case "joinclub": return "79d9d919-4f98-4a63-9739-f8c51aabccaf";
            case "myjoinclub": return "79d9d919-4f98-4a63-9739-f8c51aabccaf";
            case "announcements": return "e4ce573e-e0c1-4f87-bdfe-6583906103a8";
            case "announcementsbytag": return "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
            default: return null;
        }
    }

    /**
     * Reads the module list stored as JSON under the preference key; if readPrefJson returns null,
     * requireNonNull throws NullPointerException. A module counts as enabled when its index is
     * non-negative.
     */
    public static boolean isModuleEnabled(String moduleId, Context context) {
        ArrayList<Module> modules = KeyboardUtils.readPrefJson("pref_menu_id_json", new TypeToken<ArrayList<Module>>() {}, context);
        return indexOfModule(new ArrayList<Module>(Objects.requireNonNull(modules)), moduleId) >= 0;
    }
    public static int indexOfModule(List<Module> modules, String moduleId) {
        return Module.indexOf(modules, moduleId);
    }

    /**
     * Only strings starting with "http" whose first path segment maps to a known module count.
     * Whether that module is enabled is not checked here, unlike openDeepLink.
     */
    public static boolean isDeepLink(String deepLink) {
        boolean isDeepLink = false;
        if (deepLink != null && !deepLink.isEmpty() && deepLink.startsWith("http")) {
            Uri uri = Uri.parse(deepLink);
            if (uri.getPath() != null && !uri.getPath().isEmpty()) {
                String[] path;
                path = splitPath(uri.getPath().toLowerCase());
                if (path.length > 0 && mapPathToModuleId(path[0]) != null) {
                    isDeepLink = true;
                }
            }
        }
        return isDeepLink;
    }
}
