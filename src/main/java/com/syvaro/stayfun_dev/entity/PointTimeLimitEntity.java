/*
 * Holds one page of point records and gives date, expiry and balance checks for each record. The
 * page fields describe paging; each record in Results formats its dates through one static
 * DateFormatter. That formatter is created on first use by any record, and from then on every
 * instance of every record reuses it. Expiry, remaining days and the no-end-date test all work on
 * the raw effectEndDate string.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;

import app.logging.DateFormatter;

public class PointTimeLimitEntity {

    /**
     * Static, so one converter serves every page and every record; it stays null until a record
     * first needs it or setTimeConverter is called.
     */
    private static DateFormatter timeConverter;
    /**
     * Marker end date that isIndefinitely compares against character for character, so the raw
     * string must match it exactly, including the milliseconds and the Z.
     */
    private static final String DEFAULT_EXPIRED_DATE = "9999-12-31T00:00:00.000Z";
    /**
     * Public fields with capitalised names sit alongside getters and setters, so the values can be
     * changed either way.
     */
    public ArrayList<Results> Results;
    public int CurrentPage;
    public int Count;
    public int PageSize;
    public int NextPage;

    /**
     * Non-static inner class, so each record is bound to an enclosing PointTimeLimitEntity
     * instance, but all records share the static converter.
     */
    public class Results {

        private String pointId;

        private String description;

        private int totalPoint;
        private int availPoint;

        private String effectStartDate;
        private String effectEndDate;

        private String escrowBeginDate;
        private String escrowEndDate;

        private int pointcode;

        public boolean isMarketing() {
            return isMarketing;
        }

        private boolean isMarketing;

        public String getPointId() {
            return pointId;
        }

        public String getDescription() {
            return description;
        }

        public int getTotalPoint() {
            return totalPoint;
        }

        public int getAvailPoint() {
            return availPoint;
        }

        /**
         * Returns the raw ISO-style timestamp rewritten by the shared converter, not the stored
         * string.
         */
        public String getEffectStartDate() {
            return getTimeConverter().reformat(effectStartDate);
        }

        public String getEffectEndDate() {
            return getTimeConverter().reformat(effectEndDate);
        }

        /**
         * A missing escrow date gives an empty string instead of reaching the converter.
         */
        public String getEscrowBeginDate() {
            if (escrowBeginDate == null) {
                return "";
            } else {
                return getTimeConverter().reformat(escrowBeginDate);
            }
        }

        public String getEscrowEndDate() {
            if (escrowEndDate == null) {
                return "";
            } else {
                return getTimeConverter().reformat(escrowEndDate);
            }
        }

        public int getPointcode() {
            return pointcode;
        }

        @Override
        public String toString() {
            return "Results{" +
                    "pointId='" + pointId + '\'' +
                    ", description='" + description + '\'' +
                    ", totalPoint=" + totalPoint +
                    ", availPoint=" + availPoint +
                    ", effectStartDate='" + effectStartDate + '\'' +
                    ", effectEndDate='" + effectEndDate + '\'' +
                    ", escrowBeginDate='" + escrowBeginDate + '\'' +
                    ", escrowEndDate='" + escrowEndDate + '\'' +
                    '}';
        }

        // Lazily creates the converter shared by all results
        private DateFormatter getTimeConverter() {
            // Creates the converter only when none exists; a converter set earlier through
            // setTimeConverter is kept and used instead.
            if (getSharedTimeConverter() == null) {
                setTimeConverter(new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd ", "UTC"));
            }
            return getSharedTimeConverter();
        }

        public void setPointcode(int pointcode) {
            this.pointcode = pointcode;
        }

        /**
         * Expired means the end date is not in the future according to the converter, so an end
         * time equal to now counts as expired.
         */
        public boolean isExpired() {
            return !getTimeConverter().isInFuture(effectEndDate);
        }

        /**
         * True only at exactly 0 points left; a negative balance is not treated as run out.
         */
        public boolean isRunOut() {
            return (availPoint == 0);
        }

        /**
         * Compares against the marker date with equals on effectEndDate, so effectEndDate must not
         * be null here.
         */
        public boolean isIndefinitely() {
            return effectEndDate.equals(DEFAULT_EXPIRED_DATE);
        }

        /**
         * The day count comes entirely from the converter's daysUntil for the raw end date.
         */
        public int getRemainDays() {
            return getTimeConverter().daysUntil(effectEndDate);
        }
    }

    @Override
    public String toString() {
        // Prints the shared static converter too, so every instance shows the same converter
        // value. NextPage is not printed.
        return "PointTimeLimitEntity{" +
                "timeConverter=" + timeConverter +
                ", Results=" + Results +
                ", CurrentPage=" + CurrentPage +
                ", Count=" + Count +
                ", PageSize=" + PageSize +
                '}';
    }

    public List<Results> getResults() {
        return Results;
    }

    /**
     * Accepts only an ArrayList, while getResults hands the same list back typed as List.
     */
    public void setResults(ArrayList<Results> results) {
        Results = results;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getNextPage() {
        return NextPage;
    }

    public void setNextPage(int nextPage) {
        NextPage = nextPage;
    }

    /**
     * Reads the static slot directly without creating anything, so it returns null until a record
     * has asked for the converter or a caller has set one.
     */
    public static DateFormatter getSharedTimeConverter() {
        return timeConverter;
    }

    public static void setTimeConverter(DateFormatter timeConverter) {
        PointTimeLimitEntity.timeConverter = timeConverter;
    }

}
