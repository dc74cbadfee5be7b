/*
 * Two wallet kinds, each carrying an integer code read through getType: coupon is 0, balance is 1.
 */
package model.wallet;

public enum WalletType {
    coupon(0),           //  優惠卷
    balance(1),;          //  電子錢包

    private int type;

    WalletType(int type){
        this.type = type;
    }

    public int getType(){
        return this.type;
    }
}
