/*
 * Pairs each status with an integer code and a display label. ALL uses -1 and NONE uses -2 with an
 * empty label. Neither preset array includes NONE.
 */
package filter;

public enum StatusFilter {
    ALL(-1, "全部"),
    TEMPORARY_STORAGE(0, "暫存"),
    PENDING_SIGNING(1, "待簽核"),
    PENDING_REPLACEMENT(2, "待補件"),
    PATCHED(3, "已補件"),
    AGREE(4, "同意"),
    VETO(5, "駁回"),
    CLOSE(6, "結案"),
    NONE(-2, "");

    private int status;
    private String showName;

    StatusFilter(int status, String showName) {
        this.status = status;
        this.showName = showName;
    }

    /**
     * Returns a new array of seven constants on each call, so a caller may reorder it without
     * affecting other callers.
     */
    public static StatusFilter[] getSigningFilterArrays() {
        return new StatusFilter[]{
                StatusFilter.ALL,
                StatusFilter.AGREE,
                StatusFilter.PENDING_SIGNING,
                StatusFilter.PENDING_REPLACEMENT,
                StatusFilter.PATCHED,
                StatusFilter.VETO,
                StatusFilter.CLOSE};
    }

    /**
     * Holds the same seven constants in the same order as the signing list, plus TEMPORARY_STORAGE
     * at the end, eight in all.
     */
    public static StatusFilter[] getAppliedFilterArrays() {
        return new StatusFilter[]{
                StatusFilter.ALL,
                StatusFilter.AGREE,
                StatusFilter.PENDING_SIGNING,
                StatusFilter.PENDING_REPLACEMENT,
                StatusFilter.PATCHED,
                StatusFilter.VETO,
                StatusFilter.CLOSE,
                StatusFilter.TEMPORARY_STORAGE};
    }

    /**
     * Labels keep the order of the input array, so a selected index maps back to
     * statusFilters[index].
     */
    public static String[] getStringArray(StatusFilter[] statusFilters) {
        String[] data = new String[statusFilters.length];
        for (int i = 0; i < statusFilters.length; i++) {
            data[i] = statusFilters[i].getShowName();
        }
        return data;
    }

    public String getShowName() {
        return showName;
    }

    public int getStatus() {
        return status;
    }


}
