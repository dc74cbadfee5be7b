/*
 * Describes one menu module by id and name, with an unread count, and offers static helpers that
 * store, read and clear the whole module list under the single preference key "pref_menu_id_json"
 * through KeyboardUtils. Lookups by id (indexOf, getModuleData and the is… checks) ignore case,
 * while equals and hashCode use only moduleId, compared case-sensitively. Two modules with the
 * same id but different names are therefore equal in sets and maps.
 */
package com.syvaro.stayfun.option.data;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import utils.KeyboardUtils;

public class Module implements Serializable {
    /**
     * Returned by indexOf when the list is null or empty, or when no element's id matches.
     */
    private static final int NOT_FOUND = -1;
    public static final String DEFAULT = "";
    public static final String BILLBOARD = "e4ce573e-e0c1-4f87-bdfe-6583906103a8";
    public static final String STORE = "171ea3a0-45ad-4d30-8406-4d77726ce2b0";
    public static final String JIU_TUAN = "79d9d919-4f98-4a63-9739-f8c51aabccaf";
    public static final String ACCOUNT = "633a4f0a-77c1-4b7b-9ea0-f37a06cc580d";
    public static final String QUESTIONNAIRE = "1887bd5d-d55e-460b-a8c1-623103d9f780";
    public static final String MALL = "85577f5c-14c9-42ac-a18c-ac04aa84ff07"; // 購物
    public static final String WEL_FARE = "ff411e16-00d5-4f8b-9e8c-d6f167372212";
    public static final String GIFT_BOX = "931d835e-0592-4961-9ecc-fbf32076b130"; // 禮物盒

    private String moduleId;
    private String moduleName;
    /**
     * Starts at 0; setUnreadCount clamps negatives, but the three-argument constructor stores its
     * value as given.
     */
    private int unreadCount = 0;
    /**
     * No constructor or setter in this class assigns this list.
     */
    private ArrayList<String> unreadList;

    public Module(String moduleId, String moduleName) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    public Module(String moduleId, String moduleName, int unreadCount) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.unreadCount = unreadCount;
    }

    /**
     * Reads back what saveModuleListData stored under the same key; the anonymous TypeToken
     * subclass carries the generic element type, so the elements come back as Module objects.
     */
    public static ArrayList<Module> getModuleListData(Context context) {
        return KeyboardUtils.getObject("pref_menu_id_json", new TypeToken<ArrayList<Module>>() {
        }, context);
    }

    public static void saveModuleListData(Context context, ArrayList<Module> moduleList) {
        KeyboardUtils.putObject("pref_menu_id_json", moduleList, context);
    }

    /**
     * Uses the same key as the save and read helpers, so all three must change together.
     */
    public static void clearModuleListData(Context context) {
        KeyboardUtils.remove("pref_menu_id_json", context);
    }

    /**
     * Linear scan that returns the first index whose id matches ignoring case, e.g. ids ["a1",
     * "B2"] with "b2" gives 1. Each element must have a non-null moduleId, or the comparison
     * throws.
     */
    public static int indexOf(List<Module> moduleList, String moduleId) {
        if(moduleList == null || moduleList.isEmpty()) {
            return NOT_FOUND;
        }
        for(int i = 0; i < moduleList.size(); i++) {
            if(moduleList.get(i).getModuleId().equalsIgnoreCase(moduleId)) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    /**
     * Same case-insensitive match as indexOf but without its null or empty guard: a null list
     * throws NullPointerException, and an empty list or no match returns null.
     */
    public static Module getModuleData(ArrayList<Module> allModuleList, String moduleID) {
        for(int i = 0; i < allModuleList.size(); i++) {
            if(allModuleList.get(i).getModuleId().equalsIgnoreCase(moduleID)) {
                return allModuleList.get(i);
            }
        }
        return null;
    }

    /**
     * Leaves moduleId null, so equals, isBillboard and isShowInMainPage throw until an id is
     * assigned.
     */
    public Module() {
    }

    @Override
    public String toString() {
        return "Module{" +
                "moduleId='" + moduleId + '\'' +
                ", moduleName='" + moduleName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Module module = (Module) o;
        // Exact, case-sensitive comparison; "ABC" and "abc" are unequal here even though indexOf
        // treats them as the same module.
        return moduleId.equals(module.moduleId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(moduleId);
    }

    public boolean isBillboard() {
        return moduleId.equalsIgnoreCase(BILLBOARD);
    }

    /**
     * True for exactly four ids: billboard, JIU_TUAN, store and mall.
     */
    public boolean isShowInMainPage() {
        return moduleId.equalsIgnoreCase(BILLBOARD)
                || moduleId.equalsIgnoreCase(JIU_TUAN)
                || moduleId.equalsIgnoreCase(STORE)
                || moduleId.equalsIgnoreCase(MALL); //購物
    }

    public static String getBILLBOARD() {
        return BILLBOARD;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public ArrayList<String> getUnreadList() {
        return unreadList;
    }

    public void setUnreadCount(int unReadCount) {
        // Negative input is stored as 0, e.g. -3 becomes 0; zero and positive values are kept.
        this.unreadCount = (unReadCount < 0) ? 0 : unReadCount;
    }
}
