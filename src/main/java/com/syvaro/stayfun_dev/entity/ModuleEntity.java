/*
 * Holds one entry in a module list: an identifier, a display name, an unread count and an optional
 * list of unread item strings. copyAndTransferOldScheme builds instances from Module objects. The
 * is...Module checks compare moduleId against the fixed identifier constants, and getModuleName
 * uses two of those checks to replace the stored name with a localized one.
 */
package com.syvaro.stayfun_dev.entity;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Module;

import java.util.ArrayList;
import java.util.List;

public class ModuleEntity {

    /**
     * Identifier constants compared against moduleId. The UUID-form values and the
     * stayfun-prefixed values are matched the same way, ignoring letter case.
     */
    public static final String BILLBOARD_ID = "e4ce573e-e0c1-4f87-bdfe-6583906103a8";
    public static final String WEL_FARE_ID = "ff411e16-00d5-4f8b-9e8c-d6f167372212";
    public static final String QUESTIONNAIRE_ID = "1887bd5d-d55e-460b-a8c1-623103d9f780";
    public static final String MEMBER_ID = "633a4f0a-77c1-4b7b-9ea0-f37a06cc580d";
    public static final String BRAVEREN_ID = "79d9d919-4f98-4a63-9739-f8c51aabccaf";
    public static final String STORE_ID = "171ea3a0-45ad-4d30-8406-4d77726ce2b0";
    public static final String MALL_ID = "85577f5c-14c9-42ac-a18c-ac04aa84ff07";
    public static final String FUN_ACTIVITY_ID = "296179d6-bae5-4f57-9713-bf6e9a840cda";
    public static final String MY_GIFT_ID = "931d835e-0592-4961-9ecc-fbf32076b130";
    public static final String CONTACT_US_ID = "stayfun-contact-us";
    public static final String TICKET_BOX = "stayfun-ticket-box";
    public static final String MY_COLLECTION_ID = "stayfun-my-collection";
    public static final String MY_ORDER = "stayfun-my-order";
    public static final String MY_FRIEND_LIST = "stayfun-my-friend-list";

    private static final String DEFAULT_ID = "stayfun";

    /**
     * Starts as DEFAULT_ID, but the constructor shown always assigns the given id over it.
     */
    private String moduleId = DEFAULT_ID;

    private String moduleName;

    private int unreadCount;

    /**
     * Neither the constructor nor copyAndTransferOldScheme sets this, so it stays null until
     * setUnreadList is called.
     */
    private List<String> unreadList;


    public ModuleEntity(String id, String name, int unreadCount) {
        this.moduleId = id;
        this.moduleName = name;
        this.unreadCount = unreadCount;
    }

    /**
     * Copies only id, name and unread count from each Module. A null or empty input yields a new
     * empty list, never null. The result keeps the input order, minus any item whose conversion
     * threw.
     */
    public static List<ModuleEntity> copyAndTransferOldScheme(ArrayList<Module> modules){
        List<ModuleEntity> list = new ArrayList<>();

        if (modules == null || modules.isEmpty()) return list;

        for (Module m : modules){
            try {
                list.add(new ModuleEntity(m.getModuleId(), m.getModuleName(), m.getUnreadCount()));
            }catch (Exception e){
                /** 如果轉換失敗，忽略失敗的Module**/
            }
        }

        return list;
    }



    public String getModuleId() {
        return moduleId;
    }


    /**
     * The vote check runs before the welfare check. For those two ids the stored moduleName is
     * ignored and a string resource is returned instead, so setModuleName has no visible effect on
     * them.
     */
    public String getModuleName() {

        if (isVoteModule()) {
            return StayFunApplication.getAppContext().getString(R.string.vote_module_name);
        }

        if (isWelFareModule()) {
            return StayFunApplication.getAppContext().getString(R.string.welfare_module_name);
        }
        return moduleName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<String> getUnreadList() {
        return unreadList;
    }

    /**
     * Each is...Module check uses equalsIgnoreCase, so an id that differs only in letter case
     * still matches its constant.
     */
    public boolean isBillBoard() {

        return moduleId.equalsIgnoreCase(BILLBOARD_ID);
    }

    public boolean isContactModule() {
        return moduleId.equalsIgnoreCase(CONTACT_US_ID);
    }


    public boolean isCollectionModule() {
        return moduleId.equalsIgnoreCase(MY_COLLECTION_ID);
    }

    public boolean isTicketBoxModule() {
        return moduleId.equalsIgnoreCase(TICKET_BOX);
    }


    public boolean isGiftModule() {
        return moduleId.equalsIgnoreCase(MY_GIFT_ID);
    }

    public boolean isVoteModule() {
        return moduleId.equalsIgnoreCase(QUESTIONNAIRE_ID);
    }

    public boolean isWelFareModule() {
        return moduleId.equalsIgnoreCase(WEL_FARE_ID);
    }

    public boolean isMyOrderModule(){
        return moduleId.equalsIgnoreCase(MY_ORDER);
    }

    public boolean isFriendListModule(){
        return moduleId.equalsIgnoreCase(MY_FRIEND_LIST);
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUnreadList(List<String> unreadList) {
        this.unreadList = unreadList;
    }

    @Override
    public String toString() {
        return "ModuleEntity{" +
                "moduleId='" + moduleId + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", unreadCount=" + unreadCount +
                ", unreadList=" + unreadList +
                '}';
    }
}
