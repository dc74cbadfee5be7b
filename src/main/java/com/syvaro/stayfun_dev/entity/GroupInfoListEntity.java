/*
 * Holds a group's details with its in-group and out-of-group contact lists. Both list getters are
 * gated on groupInfo, so they return an empty list whenever the details are absent.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;

/**
 * 揪團資訊
 */
public class GroupInfoListEntity {

    private GroupContentEntity groupInfo;
    private ArrayList<ContactSearchEntity> inGroup; // 加入揪團的使用者
    private ArrayList<ContactSearchEntity> outGroup; // 不在揪團內的使用者

    /**
     * 取得揪團內容
     * */
    public GroupContentEntity getGroupInfo() {
        return groupInfo;
    }

    /**
     * 取得揪團內的使用者, 沒有揪團內容時回傳空列表
     * */
    public ArrayList<ContactSearchEntity> getInGroup() {

        // The check is on groupInfo, not on inGroup. With groupInfo set, the stored list is
        // returned as is, and it may itself be null.
        if(groupInfo != null){
            return inGroup;
        }

        return new ArrayList<>();
    }

    /**
     * 取得不在揪團內的使用者, 沒有揪團內容時回傳空列表
     * */
    public ArrayList<ContactSearchEntity> getOutGroup() {

        // Same gate as getInGroup: it returns outGroup whenever groupInfo is non-null, and a new
        // empty list otherwise.
        if(groupInfo != null){
            return outGroup;
        }

        return new ArrayList<>();
    }


    /**
     * 揪團內容
     * */
    public class GroupContentEntity{

        private String serialNo; // 揪團SerialNo
        private String name; // 揪團名稱
        private String photoUrl; //揪團照片

        /**
         * 取得揪團名稱
         * */
        public String getName() {
            return name;
        }

        /**
         * 取得揪團照片
         * */
        public String getPhotoUrl() {
            return photoUrl;
        }

        /**
         * 取得揪團SerialNo
         * */
        public String getSerialNo() {
            return serialNo;
        }
    }
}
