/*
 * Holds one titled list of contacts with a numeric type. The list getter never returns null.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;

/**
 * 揪團, 好友列表
 */
public class GroupFriendListEntity {

    private String title; // 清單標題
    private int type;
    private ArrayList<ContactSearchEntity> entities;

    /**
     * 取得清單內容
     * */
    public ArrayList<ContactSearchEntity> getEntity() {

        // When entities is null, a new empty list is built on each call and not stored, so
        // anything added to it is lost.
        if(entities != null){
            return entities;
        }

        return new ArrayList<>();
    }

    /**
     * 取得清單標題
     * */
    public String getTitle() {
        return title;
    }

    /**
     * 取得清單類型
     * */
    public int getType() {
        return type;
    }
}
