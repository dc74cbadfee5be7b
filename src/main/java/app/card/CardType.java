package app.card;

public enum  CardType {

    UNKNOWN(2131231308,-1),
    VISA(2131231308,-1),
    MASTER_CARD(2131231215,-1),
    JCB(2131231200,-1),
    UNION_PAY(2131231306,-1),
    AMEX(2131231063,-1);

    private int resourceId = 2131231308;

    private int type = -1;

    CardType(int resourceId, int type) {
        this.resourceId = resourceId;
        this.type = type;
    }

    /**
     * Codes 1 to 5 map to a card constant; any other value, including 0 or negatives, gives
     * UNKNOWN.
     */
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
     * Every constant passes -1, so this is -1 whichever code was matched.
     */
    public int getType() {
        return type;
    }
}
