/*
 * Holds one page of joinable group listings plus paging counters, and turns its Results list into
 * parallel arrays, one per Result attribute, so index i of each array describes the same listing.
 * When Results is null or empty, each array getter returns a one-element placeholder array instead
 * of an empty one, so callers still get one slot to read. Result is a non-static inner class, so
 * each instance keeps a reference to its enclosing page object.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.List;

public class JiuGroupCanJoinListEntity implements Cloneable {
    private int CurrentPage;
    private int NextPage;
    private int PageSize;
    private int Count;
    private java.util.List<Result> Results;

    public int getCount() {
        return Count;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    /**
     * Reads Results directly without the null check the array getters use, so Results must be set.
     * For an empty list it returns 0, while the array getters return arrays of length 1.
     */
    public int getBraveRenJoinListResultsSize() {
        return Results.size();
    }

    /**
     * Collects each Result's lowestPrice in list order. For example, prices 120, 99 and 150 give
     * {120, 99, 150}, and no results give {0}.
     */
    public int[] getGroupDiscountArray() {
        if (getResults() == null || getResults().size() == 0) {
            return new int[] {0};
        } else {
            int[] input = new int[getResults().size()];
            for (int i = 0; i < getResults().size(); i++) {
                input[i] = getResults().get(i).getLowestPrice();
            }
            return input;
        }
    }

    public int[] getJoinClubBraveRenIdArray() {
        if (getResults() == null || getResults().size() == 0) {
            return new int[] {0};
        } else {
            int[] result = new int[getResults().size()];
            for (int i = 0; i < getResults().size(); i++) {
                result[i] = getResults().get(i).getJoinClubBraveRenId();
            }
            return result;
        }
    }

    /**
     * A null or empty Results yields a single placeholder name string rather than an empty array.
     */
    public String[] getMasterNameArray() {
        if (getResults() == null || getResults().size() == 0) {
            return new String[] {"無團主名"};
        } else {
            String[] result = new String[getResults().size()];
            for (int i = 0; i < getResults().size(); i++) {
                result[i] = getResults().get(i).getClubMasterName();
            }
            return result;
        }
    }

    /**
     * Collects each Result's image URL in list order. The empty case returns the same placeholder
     * string as getMasterNameArray.
     */
    public String[] getMasterPicNameArray() {
        if (getResults() == null || getResults().size() == 0) {
            return new String[] {"無團主名"};
        } else {
            String[] result = new String[getResults().size()];
            for (int i = 0; i < getResults().size(); i++) {
                result[i] = getResults().get(i).getClubMasterImageUrl();
            }
            return result;
        }
    }

    public int getNextPage() {
        return NextPage;
    }
    public int getPageSize() {
        return PageSize;
    }

    /**
     * Same shape as the other array getters: one entry per Result, or {0} when there are none.
     */
    public int[] getRestCountOfOrderConstraintArray() {
        if (getResults() == null || getResults().size() == 0) {
            return new int[] {0};
        } else {
            int[] result = new int[getResults().size()];
            for (int i = 0; i < getResults().size(); i++) {
                result[i] = getResults().get(i).getRestCountOfOrderConstraint();
            }
            return result;
        }
    }

    public java.util.List<Result> getResults() {
        return Results;
    }

    public class Result
    {
        private int joinClubBraveRenId;
        private String clubMasterName;
        private String clubMasterImageUrl;
        private int lowestPrice;
        private int orderConstraint;
        private int orderedCount;
        private int restCountOfOrderConstraint;

        public String getClubMasterImageUrl() {
            return clubMasterImageUrl;
        }

        public String getClubMasterName() {
            return clubMasterName;
        }

        public int getJoinClubBraveRenId() {
            return joinClubBraveRenId;
        }

        public int getLowestPrice() {
            return lowestPrice;
        }

        public int getOrderConstraint() {
            return orderConstraint;
        }

        public int getOrderedCount() {
            return orderedCount;
        }

        public int getRestCountOfOrderConstraint() {
            return restCountOfOrderConstraint;
        }
    }
}
