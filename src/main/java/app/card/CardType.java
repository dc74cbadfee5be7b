/*
 * Maps an integer card code to a card brand and its icon. Codes 1 to 5 give the five brands
 * declared after UNKNOWN, in order. Any other code gives UNKNOWN, which shows the same icon as
 * VISA.
 */
package app.card;

import com.syvaro.stayfun.R;

public enum  CardType {

    UNKNOWN(R.drawable.ic_visa,-1),
    VISA(R.drawable.ic_visa,-1),
    MASTER_CARD(R.drawable.ic_mastercard,-1),
    JCB(R.drawable.ic_jcb,-1),
    UNION_PAY(R.drawable.ic_union_pay,-1),
    AMEX(R.drawable.ic_americanexpress,-1);

    private int resourceId = R.drawable.ic_visa;

    private int type = -1;

    CardType(int resourceId, int type) {
        this.resourceId = resourceId;
        this.type = type;
    }

    public static CardType switchCardType(int type){
        switch (type){
            case 1:
                return VISA;
            case 2:
                return MASTER_CARD;
            case 3:
                return JCB;
            case 4:
                return UNION_PAY;
            case 5:
                return AMEX;
            default:
                return UNKNOWN;
        }
    }


    public int getResourceId() {
        return resourceId;
    }

    /**
     * Every constant is built with -1, so this returns -1 for all of them.
     */
    public int getType() {
        return type;
    }
}
