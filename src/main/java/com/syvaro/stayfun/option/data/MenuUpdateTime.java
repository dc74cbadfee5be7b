/*
 * Module update record: the module id, name and last update date are fixed at construction, while
 * the user's last click time starts null and is set separately.
 */
package com.syvaro.stayfun.option.data;

import java.util.Date;

/**
 * Rest 會員主功能上次更新時間的Object.
 */

public class MenuUpdateTime {
    private String moduleId;
    private Date userLastClickTime;
    private String moduleName;

    public Date getLastUpdateDatetime() {
        return lastUpdateDatetime;
    }

    private Date lastUpdateDatetime;

    public MenuUpdateTime(String moduleId, String moduleName, Date lastUpdateDatetime) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.lastUpdateDatetime = lastUpdateDatetime;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Date getUserLastClickTime() {
        return userLastClickTime;
    }

    /**
     * Stores the given Date reference itself, so later changes to that Date object show through
     * the getter.
     */
    public void setUserLastClickTime(Date userLastClickTime) {
        this.userLastClickTime = userLastClickTime;
    }

}
