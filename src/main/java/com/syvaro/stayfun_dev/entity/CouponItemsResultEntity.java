package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;

public class CouponItemsResultEntity {

    public int CurrentPage;

    public int Count;

    public int PageSize;

    public int NextPage;

    public ArrayList<CouponBoxItemEntity> Results;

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
     * Never returns null. When Results is null, a new empty list is returned but not stored, so
     * anything added to it is lost.
     */
    public List<CouponBoxItemEntity> getResults() {
        if (Results != null) {

            return Results;

        }
        else {
            return new ArrayList<>();
        }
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
     * Copies the items into the list this object holds instead of keeping the caller's list. A
     * null argument throws before the old items are cleared. Passing the list that getResults
     * returned keeps its items, because they are copied before the clear.
     */
    public void setResults(ArrayList<CouponBoxItemEntity> couponBoxItemsResult) {
        ArrayList<CouponBoxItemEntity> copy = new ArrayList<>(couponBoxItemsResult);
        if (this.Results != null) {
            this.Results.clear();
        }
        else {
            this.Results = new ArrayList<>();

        }

        this.Results.addAll(copy);
    }

    @Override
    public String toString() {
        return "CouponItemsResultEntity{" +
                "couponBoxItemsResult=" + Results +
                ", CurrentPage=" + CurrentPage +
                ", Count=" + Count +
                ", PageSize=" + PageSize +
                ", NextPage=" + NextPage +
                '}';
    }

}
