/*
 * Serializable member group record: group id, name, logos, the member's user id within the group,
 * and a list of point entries. PointModel, an inner class, describes one point type with its code,
 * name, serial number, current count and marketing point amount.
 */
package com.syvaro.stayfun.option.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Group implements Serializable {
    private String groupid; //會員下所擁有的群組id
    private String groupname; //會員下所擁有的群組名稱
    private String grouplogo; //會員下所擁有的群組logo
    private String userid; //會員下所擁有的群組會員ID
    private String profilelogo;//會員下所擁有會員的logo
    private String AppGroupLogo;//會員下所擁有群組專屬的logo
    private ArrayList<PointModel> pointmodels;

    public String getAppGroupLogo() {
        return AppGroupLogo;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGrouplogo() {
        return grouplogo;
    }

    public String getGroupname() {
        return groupname;
    }

    /**
     * Never returns null. When no list is set it returns a fresh empty list that is not stored, so
     * adding to it does not change the group; use setPointModels to attach a list.
     */
    public ArrayList<PointModel> getPointModels() {
        if (pointmodels != null)
            return pointmodels;
        else
            return new ArrayList<>();
    }

    public String getProfilelogo() {
        return profilelogo;
    }

    public String getUserid() {
        return userid;
    }

    public void setPointModels(ArrayList<PointModel> pointmodels) {
        this.pointmodels = pointmodels;
    }

    /**
     * The summary omits the app group logo and the point models.
     */
    @Override
    public String toString() {
        return "Group{" +
                "groupid='" + groupid + '\'' +
                ", groupname='" + groupname + '\'' +
                ", grouplogo='" + grouplogo + '\'' +
                ", userid='" + userid + '\'' +
                ", profilelogo='" + profilelogo + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each PointModel holds a hidden reference to its enclosing Group
     * and must be created through a Group instance. Java serialization writes that Group along
     * with the point model, which works because Group is Serializable.
     */
    public class PointModel implements Serializable {

        private int code; //會員點數的種類代號
        private String name; //會員點數的名稱
        private String serialno; //會員持有此一點數所關聯的跟進基本ID
        /**
         * Both counts default to 0 when no value is assigned.
         */
        private int pointcount = 0; //會員持有此點數的現有總數
        private int marketingPointAmount = 0; //累計生活點數

        public int getCode() {
            return code;
        }

        public int getMarketingPointAmount() {
            return marketingPointAmount;
        }

        public String getName() {
            return name;
        }

        public int getPointcount() {
            return pointcount;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMarketingPointAmount(int marketingPointAmount) {
            this.marketingPointAmount = marketingPointAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPointcount(int pointcount) {
            this.pointcount = pointcount;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        /**
         * Labels each value by its getter name and puts quotes around the integer values as well
         * as the strings.
         */
        @Override
        public String toString() {
            return "PointModel{" +
                    "getCode='" + getCode() + '\'' +
                    ", getName='" + getName() + '\'' +
                    ", getSerialno='" + getSerialno() + '\'' +
                    ", getPointcount='" + getPointcount() + '\'' +
                    ", getMarketingPointAmount='" + getMarketingPointAmount() + '\'' +
                    '}';
        }
    }
}
