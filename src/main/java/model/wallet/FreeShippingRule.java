package model.wallet;

/**
 * Point calculation types of the mall checkout: 0 when marketing points may be used, 1 when not.
 */
public class FreeShippingRule {
    public static final int WITH_MARKETING_POINTS = 0;
    public static final int WITHOUT_MARKETING_POINTS = 1;
}
