/*
 * Holds the group id sent in a request that cancels a group.
 */
package com.syvaro.stayfun_dev.entity;

/**
 * request 取消揪團用的 Entity
 * */
public class BraveRenCloseRequestEntity {

    private int GroupId;

    /**
     * 設定揪團Id
     * */
    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }
}
