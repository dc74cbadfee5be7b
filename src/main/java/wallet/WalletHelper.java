package wallet;

/**
 * Delivery-type codes of group-buy orders as the server sends them. Callers compare against the
 * same literals inline (JiuGroupOrderDetailEntity.getDeliveryStr/getDeliveryType).
 */
public class WalletHelper {
    public static final String MULTIPLE_PLACE = "MultiplePlace";
    public static final String SINGLE_PLACE = "SinglePlace";
}
