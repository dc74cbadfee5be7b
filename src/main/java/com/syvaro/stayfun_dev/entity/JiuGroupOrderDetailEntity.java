/*
 * Holds the detail of one group-buy order: product, leader, dates, images, delivery mode, order
 * threshold and counts, plus order lists and the leader's delivery info held in nested classes.
 * Getters turn raw values into display-ready results: date strings pass through one shared static
 * DateFormatter, the delivery type string maps to localized text or to an int code, and order
 * progress is derived from threshold and totalOrdersCount. List and delivery-info getters return a
 * new empty object instead of null, so callers can iterate without null checks.
 */
package com.syvaro.stayfun_dev.entity;

import android.text.TextUtils;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wallet.WalletHelper;

import app.logging.DateFormatter;

import app.share.ShareHelper;

public class JiuGroupOrderDetailEntity implements Serializable {
    private int braveRenId;
    private int productId;

    private String joinClubProductId;
    private String master;
    private String clubMasterImageUrl;
    private String productName;
    private String startDateTime;
    private String finishDateTime;
    private List<String> imageList;
    private String deliveryType;
    private int threshold;
    private int productPrice;
    private int originalPrice;
    private int totalOrdersCount;
    private List<BuyingOrdersDetail> joinBraveRenOrdersDetail;
    private MasterDeliveryInfo masterDeliveryInfo;
    private String url;
    private int productType;
    private List<BuyingOrdersSummary> BraveRenPersonalOrderSummarys;
    private List<BuyingOrdersDetail> JoinBraveRenOrdersDetailPersonal;
    private boolean isLimited;

    public String getClubMasterImageUrl() {
        return clubMasterImageUrl;
    }

    /**
     * Matches deliveryType case-insensitively: "MultiplePlace" and "SinglePlace" give their string
     * resources from the application context, and null, empty or any other value gives an empty
     * string. The application context must therefore be available when this is called.
     */
    public String getDeliveryStr() {
        String deliveryText = "";
        if (!TextUtils.isEmpty(deliveryType)) {
            new WalletHelper();
            if (deliveryType.equalsIgnoreCase("MultiplePlace")) {
                deliveryText = StayFunApplication.getAppContext().getString(R.string.delivery_multiple_place);
            } else {
                new WalletHelper();
                if (deliveryType.equalsIgnoreCase("SinglePlace")) {
                    deliveryText = StayFunApplication.getAppContext().getString(R.string.delivery_single_place);
                }
            }
        }
        return deliveryText;
    }

    /**
     * Returns 1 for "MultiplePlace" and 0 for "SinglePlace" in any letter case, and -1 for null,
     * empty or any other text. The local variable shadows the field, so the field is read as
     * this.deliveryType.
     */
    public int getDeliveryType() {
        int deliveryType;
        if(!TextUtils.isEmpty(this.deliveryType)) {
            new WalletHelper();
            if(this.deliveryType.equalsIgnoreCase("MultiplePlace")) {
                new WalletHelper();
                deliveryType = 1;
            } else {
                new WalletHelper();
                if(this.deliveryType.equalsIgnoreCase("SinglePlace")) {
                    new WalletHelper();
                    deliveryType = 0;
                } else {
                    new WalletHelper();
                    deliveryType = -1;
                }
            }
        } else {
            new WalletHelper();
            deliveryType = -1;
        }
        return deliveryType;
    }

    /**
     * Reformats the raw finish string with the shared timeConverter declared at the end of the
     * class. startDateTime and each order's create time go through the same converter.
     */
    public String getFinishDateTime() {
        return timeConverter.reformat(finishDateTime);
    }

    public int getBraveRenId() {
        return braveRenId;
    }

    /**
     * A null list yields a fresh empty ArrayList on each call, so items added to it are not kept
     * on this entity.
     */
    public List<BuyingOrdersSummary> getBraveRenPersonalOrderSummarys() {
        return BraveRenPersonalOrderSummarys != null ? BraveRenPersonalOrderSummarys : new ArrayList<>();
    }

    public List<String> getImageList() {
        return imageList == null ? new ArrayList<>() : imageList;
    }

    public String getJoinClubProductId() {
        return joinClubProductId;
    }

    public List<BuyingOrdersDetail> getJoinBraveRenOrdersDetail() {
        return joinBraveRenOrdersDetail != null ? joinBraveRenOrdersDetail : new ArrayList<>();
    }

    public List<BuyingOrdersDetail> getJoinBraveRenOrdersDetailPersonal() {
        return JoinBraveRenOrdersDetailPersonal != null ? JoinBraveRenOrdersDetailPersonal : new ArrayList<>();
    }

    public String getMaster() {
        return master;
    }
    public MasterDeliveryInfo getMasterDeliveryInfo() {
        // A null field yields a new MasterDeliveryInfo whose fields are all null. It is not
        // stored, so each call creates another one.
        return masterDeliveryInfo != null ? masterDeliveryInfo : new MasterDeliveryInfo();
    }
    public int getOriginalPrice() {
        return originalPrice;
    }
    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
    public int getProductPrice() {
        return productPrice;
    }
    public int getProductType() {
        return productType;
    }

    /**
     * Goes negative once orders pass the threshold: threshold 10 with 12 orders gives -2.
     */
    public int getRemainingQuantity() {
        return getThreshold() - getTotalOrdersCount();
    }

    public int getRemainingQuantityPercent() {
        // Returns 100 once the goal is reached. Otherwise it returns orders divided by threshold,
        // times 100, truncated toward zero: 3 orders against a threshold of 8 give 37.5, reported
        // as 37. Because the goal check runs first, a threshold of 0 with a nonnegative order
        // count returns 100 and never reaches the division.
        return isGoalAchieved() ? 100 : (int)(((float) getTotalOrdersCount() / (float) getThreshold()) * 100);
    }

    public String getStartDateTime() {
        return timeConverter.reformat(startDateTime);
    }

    public int getThreshold() {
        return threshold;
    }
    public int getTotalOrdersCount() {
        return totalOrdersCount;
    }
    public String getUrl() {
        return url;
    }

    /**
     * True when totalOrdersCount has reached or passed threshold, so hitting it exactly counts as
     * achieved.
     */
    public boolean isGoalAchieved() {
        return getTotalOrdersCount() >= getThreshold() ? true : false;
    }

    public boolean isLimited() {
        return isLimited;
    }

    /**
     * Product type code 2 marks a ticket, and every other code returns false.
     */
    public boolean isTicket() {
        int productType = getProductType();
        new ShareHelper();
        return productType == 2 ? true : false;
    }

    @Override
    public String toString() {
        // Prints most fields, but not productType, the two personal order lists or isLimited.
        return "JiuGroupOrderDetailEntity{" +
                "braveRenId=" + braveRenId +
                ", productId=" + productId +
                ", joinClubProductId='" + joinClubProductId + '\'' +
                ", master='" + master + '\'' +
                ", clubMasterImageUrl='" + clubMasterImageUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", startDateTime='" + startDateTime + '\'' +
                ", finishDateTime='" + finishDateTime + '\'' +
                ", imageList=" + imageList +
                ", deliveryType='" + deliveryType + '\'' +
                ", threshold=" + threshold +
                ", productPrice=" + productPrice +
                ", originalPrice=" + originalPrice +
                ", totalOrdersCount=" + totalOrdersCount +
                ", joinBraveRenOrdersDetail=" + joinBraveRenOrdersDetail +
                ", masterDeliveryInfo=" + masterDeliveryInfo +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Holds the leader's delivery details. getMasterDeliveryInfo can hand out an instance with
     * every field null, so callers must expect null strings.
     */
    public class MasterDeliveryInfo implements Serializable {
        private String address;
        private String localPhone;
        private String memo;
        private String mobilePhoneNumber;
        private String recipient;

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

    public class BuyingOrdersDetail implements Serializable {
        private String orderSerialNo;
        private String profileLogo;
        private String OrderNo;
        private String purchaserName;
        private int totalCount;
        private String CreateDateTime;
        private List<Product> productList;
        private int status;

        /**
         * Reformats the order's creation time through the outer class's static converter, the same
         * one used for the start and finish times.
         */
        public String getCreateDateTime() {
            return JiuGroupOrderDetailEntity.getTimeConverter().reformat(CreateDateTime);
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getOrderSerialNo() {
            return orderSerialNo;
        }

        /**
         * A null list becomes a fresh empty list that is not stored back.
         */
        public List<Product> getProductList() {
            return productList != null ? productList : new ArrayList<>();
        }

        public String getProfileLogo() {
            return profileLogo;
        }

        public String getPurchaserName() {
            return purchaserName;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    /**
     * Holds one purchaser's summary. SelectRect starts false and changes only through
     * setSelectRect.
     */
    public class BuyingOrdersSummary implements Serializable {
        private String AccountSerialNo;
        private String ProfileLogo;
        private String PurchaserName;
        private int TotalPrice;
        private java.util.List<Summary> BraveRenOrderProductAttributeSummarys;
        private boolean SelectRect = false;

        public String getAccountSerialNo() {
            return AccountSerialNo;
        }

        public List<Summary> getBraveRenOrderProductAttributeSummarys() {
            return BraveRenOrderProductAttributeSummarys != null ? BraveRenOrderProductAttributeSummarys : new ArrayList<>();
        }

        public String getProfileLogo() {
            return ProfileLogo;
        }

        public String getPurchaserName() {
            return PurchaserName;
        }

        /**
         * Sums TotalCount over the attribute summaries: counts 2 and 3 give 5, and a null or empty
         * list gives 0.
         */
        public int getTotalItemCount() {
            int result = 0;
            if(getBraveRenOrderProductAttributeSummarys().size() > 0) {
                for(int i = 0; i < getBraveRenOrderProductAttributeSummarys().size(); i ++) {
                    result += getBraveRenOrderProductAttributeSummarys().get(i).getTotalCount();
                }
            }
            return result;
        }

        public int getTotalPrice() {
            return TotalPrice;
        }

        public boolean isSelectRect() {
            return SelectRect;
        }

        public void setAccountSerialNo(String accountSerialNo) {
            AccountSerialNo = accountSerialNo;
        }

        public void setBraveRenOrderProductAttributeSummarys(java.util.List<Summary> braveRenOrderProductAttributeSummarys) {
            BraveRenOrderProductAttributeSummarys = braveRenOrderProductAttributeSummarys;
        }

        public void setProfileLogo(String profileLogo) {
            ProfileLogo = profileLogo;
        }

        public void setPurchaserName(String purchaserName) {
            PurchaserName = purchaserName;
        }

        public void setSelectRect(boolean selectRect) {
            SelectRect = selectRect;
        }

        public void setTotalPrice(int totalPrice) {
            TotalPrice = totalPrice;
        }
    }

    /**
     * One product attribute and its count within a single order.
     */
    public class Product implements Serializable {
        private String productAttributeName;
        private int productCount;

        public String getProductAttributeName() {
            return productAttributeName;
        }

        public int getProductCount() {
            return productCount;
        }
    }

    /**
     * One attribute's total count within a purchaser summary; getTotalItemCount adds these up.
     */
    public class Summary implements Serializable {
        private int TotalCount;
        private String AttributeName;

        public String getAttributeName() {
            return AttributeName;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setAttributeName(String attributeName) {
            AttributeName = attributeName;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }
    }

    /**
     * Shared by all instances and reached by the nested classes through getTimeConverter. It is
     * built with an ISO-style pattern ending in a literal 'Z', the display pattern "yyyy/MM/dd
     * HH:mm" and the zone UTC.
     */
    private static DateFormatter timeConverter = new DateFormatter(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy/MM/dd HH:mm", "UTC");

    /**
     * Gives the non-static nested classes the same converter the outer getters use.
     */
    public static DateFormatter getTimeConverter() {
        return timeConverter;
    }
}
