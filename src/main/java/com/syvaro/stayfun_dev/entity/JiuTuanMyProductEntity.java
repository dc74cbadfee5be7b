/*
 * Holds one page of the user's product results with its paging numbers, and formats each item's
 * finish time through one converter shared by the class. setResults copies the caller's elements
 * into a list the entity owns, and getResults hands that list out. Each inner Results item reads
 * its finishDateTime through the static getTimeConverter. Items expose read-only getters plus
 * toString, which prints the stored time string rather than the reformatted one.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;

import app.logging.DateFormatter;

public class JiuTuanMyProductEntity {

    private ArrayList<Results> Results;
    private int CurrentPage;
    private int Count;
    private int PageSize;
    private int NextPage;

    /**
     * A single converter, built from an ISO-style pattern with a trailing 'Z', a slash-separated
     * pattern down to minutes, and the zone id UTC, is shared by every instance and every Results
     * item.
     */
    private static DateFormatter timeConverter = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy/MM/dd HH:mm", "UTC");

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
     * Before the first setResults this returns a fresh empty list on each call, so additions to it
     * are lost. After that, the returned list is the held one, and changes to it change the
     * entity.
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
     * Never keeps the caller's list: both branches copy its elements into the held list. A null
     * argument throws in either branch.
     */
    public void setResults(ArrayList<Results> results) {
        if (Results != null) {
            // The copy is taken before clear() because results may be the held list itself, for
            // example one obtained from getResults. Say three items are held and that same list is
            // passed in: the copy keeps the three, clear() empties the shared list, and addAll
            // puts the three back. Without the copy, clear() would also empty the argument and
            // addAll would add nothing.
            ArrayList<Results> copy = new ArrayList<>(results);
            Results.clear();
            Results.addAll(copy);
        } else {
            Results = new ArrayList<>();
            Results.addAll(results);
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

    public static DateFormatter getTimeConverter() {
        return timeConverter;
    }

    /**
     * Inner (non-static) class, so each item needs an enclosing JiuTuanMyProductEntity instance.
     * Its fields have getters only, no setters.
     */
    public class Results {
        private String productName;
        private String imageUrl;
        private String url;
        private String code;
        private boolean isMyBraveRen;
        private boolean isDisplayInvitationButton;
        private boolean isDisplayCloseGroupButton;
        private boolean isDisplayUpperLimitButton;
        private int joinClubBraveRenId;
        private int productType;
        private int status;
        private String finishDateTime;

        @Override
        public String toString() {
            return "Results{" +
                    "productName='" + productName + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", url='" + url + '\'' +
                    ", code='" + code + '\'' +
                    ", isMyBraveRen=" + isMyBraveRen +
                    ", isDisplayInvitationButton=" + isDisplayInvitationButton +
                    ", isDisplayCloseGroupButton=" + isDisplayCloseGroupButton +
                    ", isDisplayUpperLimitButton=" + isDisplayUpperLimitButton +
                    ", joinClubBraveRenId=" + joinClubBraveRenId +
                    ", productType=" + productType +
                    ", status=" + status +
                    ", finishDateTime='" + finishDateTime + '\'' +
                    '}';
        }

        public String getCode() {
            return code;
        }

        /**
         * Passes the stored string through the shared converter's reformat on each call, so
         * callers get the reformatted text while toString shows the stored value.
         */
        public String getFinishDateTime() {
            return JiuTuanMyProductEntity.getTimeConverter().reformat(finishDateTime);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getProductType() {
            return productType;
        }

        public int getJoinClubBraveRenId() {
            return joinClubBraveRenId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }

        public boolean isDisplayCloseGroupButton() {
            return isDisplayCloseGroupButton;
        }

        public boolean isDisplayInvitationButton() {
            return isDisplayInvitationButton;
        }

        public boolean isDisplayUpperLimitButton() {
            return isDisplayUpperLimitButton;
        }

        public boolean isMyBraveRen() {
            return isMyBraveRen;
        }

    }

}
