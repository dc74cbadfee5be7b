package paging;

/**
 * Paging position and filters of one list: the running offset of the next page, whether the
 * server may have more rows, and the date range and category the last search used.
 */
public class PagingState {
    private int offset;
    private boolean hasMore = true;
    private String start;
    private String end;
    private int category;

    /** Starts over: offset 0 and more rows expected. The filters are kept until set again. */
    public void reset() {
        offset = 0;
        hasMore = true;
    }

    public void markNoMore() {
        hasMore = false;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
