/*
 * Holds one group buy of a mall product and derives display values from its raw fields. The
 * status, delivery type and join type strings become EventStatus values or display text. Start and
 * finish times go through one shared formatter, both for display and for a day/hour/minute/second
 * countdown. totalOrdersCount is compared with threshold and orderConstraint to give progress and
 * fullness. The class has no setters, so every getter reads whatever the fields held when the
 * object was built. Nested classes carry the organiser's delivery details and the member orders
 * with their purchased products.
 */
package com.syvaro.stayfun_dev.entity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import app.event.EventStatus;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.logging.DeepLinkHandler;
import app.logging.Logger;
import app.logging.DateFormatter;

/**
 * 商城商品團購關聯物件
 */
public class JiuBraveRenMallEntity implements Serializable {
    // 團購狀態
    private static final String STATUS_NOT_YET      = "WaitingToStart";     // 尚未開始
    /**
     * These values are compared case-sensitively with status by canOrder and getClubStatus, so a
     * value that differs only in case maps to NONE and cannot be ordered.
     */
    private static final String STATUS_PROCESSING   = "Processing";// 進行中
    private static final String STATUS_CLOSED       = "Closed";// 已結束
    private static final String STATUS_CANCEL       = "Cancel";// 已取消
    private static final String STATUS_UPPER_LIMIT   = "UpperLimit"; //已達上限

    /**
     * Shared by all instances. It is built with an ISO-8601 style pattern ending in a literal Z, a
     * yyyy/MM/dd HH:mm pattern and the UTC zone. getFinishDateTimeStr, getStartDateTimeStr and
     * getRemainingTimeBeforeFinished all go through this one converter.
     */
    private static DateFormatter timeConverter_8601 = new DateFormatter(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd HH:mm", "UTC");
    /**
     * Matched ignoring case by getJoinTypeStr.
     */
    private static final String JOIN_TYPE_PRIVATE  = "Private";//	私團
    private static final String JOIN_TYPE_COMPANY  = "Company";//	全公司
    private static final String JOIN_TYPE_GENERAL  = "General";//	全企業

    /**
     * Matched ignoring case by getDeliveryTypeName and getDeliveryTypeStr.
     */
    private static final String DELIVERY_SINGLE   = "SinglePlace";	//單一客戶
    private static final String DELIVERY_MULTIPLE   = "MultiplePlace";
    private static final String DELIVERY_TYPE_SINGLE   = "SinglePlace";	//"由團主收件"
    private static final String DELIVERY_TYPE_MULTIPLE   = "MultiplePlace";//送至個人

    private static final String KEY_MODULE_PATH = "joinclub";// 模組路徑，ex:"joinclub"
    private static final String KEY_SUB_PATH    = "menu";// 模組子頁面，ex:"menu"

    private String sku;//	統一物品編碼	String
    private int productId;//	商品ID	Integer    Yes
    private int productType;//	產品類別	Integer    Yes
    private boolean canUseMarketingPoint;//	是否可使用行銷點數	Boolean
    private String productName;//	名稱	String
    private String shortDescription;//	簡介	String
    private List<String> imageList;//    商品圖片 String
    private String deliveryType;//	運送型態	String
    private String master;
    private MasterDeliveryInfo masterDeliveryInfo;//	物流配送 Object
    private String taxMark;// 含稅與否 = String
    private String introduction;// 團購簡介 = String

    private int braveRenId;//	團購ID	Integer    Yes
    private int productAttributeValueId;// 商品參數id Integer Yes
    private List<JiuProductAttributeValueEntity> productAttributeValue; //參數內容 List<Object>	Yes

    private String outcome;//	團購目的 String	Yes
    private String payee;//	收款對象 String	Yes
    /**
     * threshold and totalOrdersCount together drive getRemainingQuantity,
     * getRemainingQuantityPercent and isGoalAchieved.
     */
    private int threshold;//	開團門檻 Integer   Yes
    private boolean isLimited;//  是否有限制 = Boolean
    private int limitedSetCount;//  限制組數	Integer Yes
    private int availableSetCount;//   可購買組數	Integer Yes
    private int totalOrdersCount;//	目前訂單數量 Integer    Yes
    private int productCost;//目前成本
    private int productPrice;//目前售價
    private int originalPrice;//原價
    /**
     * Boxed so that an absent limit can stay null; getOrderConstraint turns null into -1, and
     * isFull treats null as having no limit.
     */
    private Integer orderConstraint;//  訂單數量上限
    private String status;//	狀態
    private String remark;//  注意事項 String
    private String couponNote;//  紅利點數/優惠券 String
    private String couponSerialno;//  優惠券序號 String
    private String couponIntro;//  優惠券介紹 String
    private String couponRule;//  使用規則 String
    private String joinClubPolicyUrl;// 加入會員連結
    private boolean canEdit;// 可否編輯修改

    private String  returnInstructions;// 退貨說明
    private String pickupDateTime;// 取貨日
    private List<BuyingOrdersDetail> joinBraveRenOrdersDetail;
    private String joinType;//加入類型
    private String clubMasterImageUrl;//團主頭貼，String(可null 為空)
    private String fullDescription;//全文，String(可null 為空)
    /**
     * Parsed through timeConverter_8601 for the countdown; if parsing throws, the countdown
     * returns four zero fields.
     */
    private String finishDateTime;// 結束時間
    private String startDateTime;// 開始時間
    private String url;// 連結
    private String name;//團名

    // 是否可購買
    public boolean canOrder() {
        // Exact, case-sensitive match on the raw field; a null status counts as not orderable.
        return STATUS_PROCESSING.equals(status);
    }

    // 取得屬性名稱陣列
    public String[] getAttributeNameArray() {
        // Gives one name per attribute value, in list order. A null or empty list gives a
        // one-element array holding the tx_no_attribute string, so callers always get at least one
        // entry.
        String[] attributeValueStringArray;

        if ((getProductAttributeValue() == null) || (getProductAttributeValue().size() == 0)) {
            attributeValueStringArray = new String[]{StayFunApplication.getAppContext().getString(R.string.tx_no_attribute)};
        } else {
            attributeValueStringArray = new String[getProductAttributeValue().size()];
            for (int i = 0; i < getProductAttributeValue().size(); i++) {
                attributeValueStringArray[i] = getProductAttributeValue().get(i).getProductAttributeValueName();
            }
        }

        return attributeValueStringArray;
    }

    // 取得可購買組數
    public int getAvailableSetCount() {
        return availableSetCount;
    }

    // 取得團主頭貼連結
    public String getClubMasterImageUrl() {
        return clubMasterImageUrl;
    }

    // 取出狀態
    public EventStatus getClubStatus() {
        // Case-sensitive match on the raw field; any unrecognised value, or a null status, maps to
        // NONE.
        if (STATUS_PROCESSING.equals(status)) {
            return EventStatus.PROCESSING;
        } else if (STATUS_CLOSED.equals(status)) {
            return EventStatus.CLOSED;
        } else if (STATUS_CANCEL.equals(status)) {
            return EventStatus.CANCEL;
        } else if (STATUS_NOT_YET.equals(status)) {
            return EventStatus.NOT_YET;
        } else if (STATUS_UPPER_LIMIT.equals(status)) {
            return EventStatus.FULL;
        } else {
            return EventStatus.NONE;
        }
    }

    // 取得優惠券介紹
    public String getCouponIntro() {
        return couponIntro;
    }

    // 取得優惠券備註
    public String getCouponNote() {
        return couponNote;
    }

    // 取得優惠券使用規則
    public String getCouponRule() {
        return couponRule;
    }

    // 取得優惠券序列碼
    public String getCouponSerialno() {
        return couponSerialno;
    }

    // 取得配送類型
    public String getDeliveryType() {
        return deliveryType;
    }

    // 取得配送的顯示字串
    public String getDeliveryTypeName() {
        // Matched ignoring case, with literal labels rather than string resources; a null or
        // unrecognised value yields an empty string.
        if ((deliveryType != null) && deliveryType.equalsIgnoreCase(DELIVERY_SINGLE)) {
            return "宅配 - 由團主收件";
        } else if ((deliveryType != null) && deliveryType.equalsIgnoreCase(DELIVERY_MULTIPLE)) {
            return "宅配";
        } else {
            return "";
        }
    }

    // 取得配送類型
    public String getDeliveryTypeStr() {
        // A null or empty deliveryType is returned as it is (null stays null), and an unrecognised
        // value passes through unchanged; getDeliveryTypeName returns an empty string in both
        // cases.
        if (TextUtils.isEmpty(deliveryType)) {
            return deliveryType;
        }

        if (deliveryType.equalsIgnoreCase(DELIVERY_SINGLE)) {
            return StayFunApplication.getAppContext().getString(R.string.tx_drop_center);
        }
        if (deliveryType.equalsIgnoreCase(DELIVERY_MULTIPLE)) {
            return StayFunApplication.getAppContext().getString(R.string.tx_home_delivery);
        }
        return deliveryType;
    }

    // 取得格式化結束時間
    public String getFinishDateTimeStr() {
        return timeConverter_8601.reformat(finishDateTime);
    }

    // 取得結束時間(UTC)
    public String getFinisheDateTime() {
        return finishDateTime;
    }

    // 全文為null時回傳空字串
    public String getFullDescription() {
        if (fullDescription == null) {
            return "";
        }
        return fullDescription;
    }

    // 取得團購id
    public int getBraveRenId() {
        return braveRenId;
    }

    // 商品圖片
    public List<String> getImageList() {
        return imageList;
    }

    // 取得團購簡介
    public String getIntroduction() {
        return introduction;
    }

    // 利用url取得邀請碼
    public String getInvitedCode() {
        // Reads the code query parameter and lower-cases it in the default locale, so a url ending
        // in ?code=AbC12 gives abc12. A null or empty url, a url without a query, or a query
        // without code gives an empty string.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        Uri parseUri = Uri.parse(url);
        String query = parseUri.getQuery();

        if (!TextUtils.isEmpty(query)) {
            Bundle params = DeepLinkHandler.parseQuery(query);
            if (params.containsKey("code")) {
                String code = params.getString("code", "");
                return code.toLowerCase();
            }
        }

        return "";
    }

    // 取得加入俱樂部規範網址
    public String getJoinClubPolicyUrl() {
        return joinClubPolicyUrl;
    }

    // 取得團員名單
    public List<BuyingOrdersDetail> getJoinBraveRenOrdersDetail() {
        return joinBraveRenOrdersDetail;
    }

    // 取得加入類型
    public String getJoinType() {
        return joinType;
    }

    // 取得加入類型顯示字串
    public String getJoinTypeStr() {
        // Follows the pattern of getDeliveryTypeStr: null or empty comes back unchanged, the three
        // known types match ignoring case, and anything else is returned as sent.
        if (TextUtils.isEmpty(joinType)) {
            return joinType;
        }
        if (joinType.equalsIgnoreCase(JOIN_TYPE_COMPANY)) {
            return "全公司";
        }
        if (joinType.equalsIgnoreCase(JOIN_TYPE_PRIVATE)) {
            return "私團";
        }
        if (joinType.equalsIgnoreCase(JOIN_TYPE_GENERAL)) {
            return "全企業";

        }
        return joinType;
    }

    // 取得限制組數
    public int getLimitedSetCount() {
        return limitedSetCount;
    }

    // 取得團主名稱 = String
    public String getMaster() {
        return master;
    }

    // 取得MasterDeliveryInfo物件
    public MasterDeliveryInfo getMasterDeliveryInfo() {
        return masterDeliveryInfo;
    }

    // 取得活動名稱
    public String getName() {
        return name;
    }

    // 取得訂單數量限制 = Integer，無資料時為-1
    public Integer getOrderConstraint() {
        if (orderConstraint == null) {
            return -1;
        }
        return orderConstraint;
    }

    // 取得原價
    public int getOriginalPrice() {
        return originalPrice;
    }

    // 取得團購目的
    public String getOutcome() {
        return outcome;
    }

    // 取得收款窗口
    public String getPayee() {
        return payee;
    }

    // 取得取貨日期
    public String getPickupDateTime() {
        return pickupDateTime;
    }

    // 取得attribute value 的集合
    public List<JiuProductAttributeValueEntity> getProductAttributeValue() {
        return productAttributeValue;
    }

    // 取得attribute value ID
    public int getProductAttributeValueId() {
        return productAttributeValueId;
    }

    // 取得活動的成本
    public int getProductCost() {
        return productCost;
    }

    // 取得商品id
    public int getProductId() {
        return productId;
    }

    // 取得商品名稱
    public String getProductName() {
        return productName;
    }

    // 取得目前售價
    public int getProductPrice() {
        return productPrice;
    }

    // 取得商品類別
    public int getProductType() {
        return productType;
    }

    // 取得剩餘數量
    public int getRemainingQuantity() {
        // Goes negative once orders pass the threshold; for example, threshold 10 with 12 orders
        // gives -2.
        return getThreshold() - getTotalOrdersCount();
    }

    // 取得目前訂單數佔門檻的百分比
    public int getRemainingQuantityPercent() {
        // isGoalAchieved is checked first, so reaching or passing the threshold caps the result at
        // 100. A zero threshold with non-negative orders also returns 100 before any division.
        // Otherwise the float ratio is truncated: 3 orders against threshold 8 gives 37.5,
        // returned as 37.
        if (isGoalAchieved()) {
            return 100;
        } else {
            return (int) ((((float) getTotalOrdersCount()) / getThreshold()) * 100f);
        }
    }

    // 取得活動結束剩餘時間(天、時、分、秒)
    public String[] getRemainingTimeBeforeFinished() {
        try {
            // hasFinished holds the result of isInFuture(finishDateTime). Only a true result
            // computes a countdown; false gives four zero fields.
            boolean hasFinished = timeConverter_8601.isInFuture(finishDateTime);
            if (hasFinished) {
                // 目前時間
                Calendar rightNow = Calendar.getInstance();
                Date currentTime = rightNow.getTime();
                // 解析結束時間
                Date finishTime = timeConverter_8601.parseDate(finishDateTime);
                // 計算中間的秒數
                long timeInterval = (finishTime.getTime() - currentTime.getTime()) / 1000L;
                // Whole seconds are split by integer division: 90061 seconds gives 1 day, 1 hour,
                // 1 minute and 1 second, returned as 01, 01, 01, 01. %02d only sets a minimum
                // width, so 120 days prints as 120.
                int second = (int) (timeInterval % 60L);
                int minute = (int) ((timeInterval / 60L) % 60L);
                int hour = (int) ((timeInterval / 60L / 60L) % 24L);
                int day = (int) (timeInterval / 60L / 60L / 24L);
                // 回傳資料
                return new String[]{String.format(Locale.getDefault(), "%02d", day),
                        String.format(Locale.getDefault(), "%02d", hour),
                        String.format(Locale.getDefault(), "%02d", minute),
                        String.format(Locale.getDefault(), "%02d", second)};
            } else {
                return new String[]{"00", "00", "00", "00"};
            }
        } catch (Exception e) {
            // 解析時間錯誤
            Logger.logDebugWithTag("BraveRenMallEntity", "--------- 商城商品團購資料: 解析時間錯誤," + e.getMessage());
            // Any exception from parsing or formatting is logged at debug level and mapped to the
            // same zero result as a finish time that is not in the future.
            return new String[]{"00", "00", "00", "00"};
        }
    }

    // 取出注意事項
    public String getRemark() {
        return remark;
    }

    // 取得退貨說明
    public String getReturnInstructions() {
        return returnInstructions;
    }

    // 簡介為null時回傳空字串
    public String getShortDescription() {
        if (shortDescription == null) {
            return "";
        }
        return shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public String getStartDateTimeStr() {
        return timeConverter_8601.reformat(startDateTime);
    }

    // 取得目前狀態
    public String getStatus() {
        // Null and empty both come back as an empty string, while canOrder and getClubStatus read
        // the raw field.
        if (TextUtils.isEmpty(status)) {
            return "";
        }

        return status;
    }

    public String getTaxMark() {
        return taxMark;
    }

    // 取得門檻數量
    public int getThreshold() {
        return threshold;
    }

    // 取得訂單總數量
    public int getTotalOrdersCount() {
        return totalOrdersCount;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanUseMarketingPoint() {
        return canUseMarketingPoint;
    }

    // 是否已達訂單數量上限
    public boolean isFull() {
        // Unboxes the raw field, not getOrderConstraint(); an absent limit (the -1 case) is
        // never full.
        return orderConstraint != null && totalOrdersCount >= orderConstraint;
    }

    // 取得目前完成目標
    public boolean isGoalAchieved() {
        // Equality counts as achieved: 10 orders against threshold 10 returns true.
        return getTotalOrdersCount() >= getThreshold();
    }

    // 是否為限量商品
    public boolean isLimited() {
        return isLimited;
    }

    // ----------------------------------------------------------------------

    // 送貨資訊
    public class MasterDeliveryInfo implements Serializable{
        /**
         * MasterDeliveryInfo is a non-static inner class, so each instance holds a reference to
         * its enclosing entity; its fields are only read through the getters below.
         */
        private String address; //String
        private String localPhone;//String
        private String memo;//String
        private String mobilePhoneNumber;//String
        private String recipient;//String

        public String getAddress() {
            return address;
        }

        public String getLocalPhone() {
            return localPhone;
        }

        public String getMemo() {
            return memo;
        }

        public String getMobilePhoneNumber() {
            return mobilePhoneNumber;
        }

        public String getRecipient() {
            return recipient;
        }
    }

    // 已經購買的團員名單
    public class BuyingOrdersDetail implements Serializable {
        /**
         * BuyingOrdersDetail is also a non-static inner class; totalCount is stored as received
         * and is not summed from productList here.
         */
        private String orderSerialNo;// 訂單編號
        private String purchaserName;// 購買者名稱
        private String profileLogo;// 用戶大頭貼
        private List<Product> productList;// 購買商品
        private int totalCount;// 總數量

        /*
        狀態 0=未付款，1=已付款，2=已取消
        */
        private int status;

        // 訂單id
        public String getOrderSerialNo() {
            return orderSerialNo;
        }

        // 商品清單
        public List<Product> getProductList() {
            return productList;
        }

        // 購買頭貼
        public String getProfileLogo() {
            return profileLogo;
        }

        // 購買者名字
        public String getPurchaserName() {
            return purchaserName;
        }

        // 狀態
        public int getStatus() {
            return status;
        }

        // 狀態
        public String getStatusStr() {
            // Only status 0 uses a string resource; 1 and 2 return literal text, and any other
            // code returns an empty string.
            switch (status) {
                case 0:
                    return StayFunApplication.getAppContext().getString(R.string.tx_not_pay);
                case 1:
                    return "已付款";
                case 2:
                    return "已取消";
                default:
                    return "";
            }
        }

        // 總數量
        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Only status 1 counts as paid; unpaid 0 and cancelled 2 both return false.
         */
        public boolean isPaid() {
            return status == 1;
        }
    }

    // 已經購買的產品資料
    public class Product implements Serializable {
        /**
         * One line of a member's order, holding the attribute label and its count.
         */
        private String productAttributeName;
        private int productCount;

        // 規格
        public String getProductAttributeName() {
            return productAttributeName;
        }

        // 數量
        public int getProductCount() {
            return productCount;
        }
    }
}
