package app.sort;

/**
 * The sections of the store filter screen, each with its own option list.
 */
public enum FilterType {
    SORT_TYPE,
    CATEGORY_TYPE,
    OFFER_TYPE,
    AREA_TYPE
}
