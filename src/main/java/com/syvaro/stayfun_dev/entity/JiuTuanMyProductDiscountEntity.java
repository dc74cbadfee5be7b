/*
 * Holds one page of discount-product results together with its paging numbers: the Results items
 * plus CurrentPage, Count, PageSize and NextPage. The getters read the paging values, getResults
 * hands out the held list, and setResults fills it. Because setResults can clear the held list, a
 * list read before a later setResults call can be emptied by that call. Each Results item carries
 * product fields, most of them public, and prints them in toString.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;

import app.logging.DateFormatter;

public class JiuTuanMyProductDiscountEntity {

    private ArrayList<Results> Results;
    private int CurrentPage;
    private int Count;
    private int PageSize;
    private int NextPage;

    /**
     * Static, so every instance shares one converter, built from an ISO-style pattern with a
     * trailing 'Z', a slash-separated pattern down to seconds, and the zone id UTC.
     */
    private static DateFormatter timeConverter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy/MM/dd HH:mm:ss", "UTC");

    public int getCount() {
        return Count;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public int getNextPage() {
        return NextPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    /**
     * Before any setResults call this returns a new empty list on each call, so items added to it
     * are not kept. After that, it returns the held list itself, and changes the caller makes to
     * it show up in the entity.
     */
    public List<Results> getResults() {
        return Results == null ? new ArrayList<Results>() : Results;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public void setNextPage(int nextPage) {
        NextPage = nextPage;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * The first call copies the elements into a new list, so results must be non-null or addAll
     * throws. Later calls clear the held list, unless it is the caller's list, and then keep the
     * caller's list itself, not a copy.
     */
    public void setResults(ArrayList<Results> results) {
        if (Results == null) {
            Results = new ArrayList<>();
            Results.addAll(results);
        } else {
            // On a second call the held list is the copy made by the first call, so clear() here
            // also empties any list a caller got earlier from getResults. Passing that same list
            // back skips the clear and keeps its contents.
            if (Results != results) {
                Results.clear();
            }
            Results = results;
        }
    }

    @Override
    public String toString() {
        return "JiuTuanMyProductEntity{" +
                "Results=" + Results +
                ", CurrentPage=" + CurrentPage +
                ", Count=" + Count +
                ", PageSize=" + PageSize +
                ", NextPage=" + NextPage +
                '}';
    }

    /**
     * Inner (non-static) class, so each Results instance is tied to an enclosing
     * JiuTuanMyProductDiscountEntity and cannot be built without one.
     */
    public class Results {

        @Override
        public String toString() {
            return "Results{" +
                    "productId=" + productId +
                    ", serialno='" + serialno + '\'' +
                    ", funMallRankingSerialno='" + funMallRankingSerialno + '\'' +
                    ", funMallHotStoreSerialno='" + funMallHotStoreSerialno + '\'' +
                    ", productType=" + productType +
                    ", couponSerialno='" + couponSerialno + '\'' +
                    ", ProductCode='" + ProductCode + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", displayOrder=" + displayOrder +
                    ", originalPrice=" + originalPrice +
                    ", price=" + price +
                    ", url='" + url + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }

        /**
         * productId is the only private field and the only one with a setter. The other fields are
         * public and can be read or written directly, including those without getters.
         */
        private int productId;
        public String serialno;
        public String funMallRankingSerialno;
        public String funMallHotStoreSerialno;
        public int productType;
        public String couponSerialno;
        public String ProductCode;
        public String name;
        public String description;
        public int displayOrder;
        public int originalPrice;
        public int price;
        public String url;
        public String imageUrl;

        public int getProductType() {
            return productType;
        }

        public String getCouponSerialno() {
            return couponSerialno;
        }

        public int getProductId() {
            return productId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

    }

}
