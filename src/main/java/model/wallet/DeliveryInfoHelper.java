package model.wallet;

/**
 * Delivery-type codes from JiuGroupOrderDetailEntity.getDeliveryType: 1 is MultiplePlace (no home
 * delivery), 0 SinglePlace, -1 unknown.
 */
public class DeliveryInfoHelper {
    public static final int MULTIPLE_PLACE = 1;
    public static final int SINGLE_PLACE = 0;
    public static final int UNKNOWN = -1;
}
