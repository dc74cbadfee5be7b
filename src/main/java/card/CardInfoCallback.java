/*
 * Callback that hands a CreditCardInfo result to its receiver in onCardInfo.
 */
package card;

import com.syvaro.stayfun.option.data.CreditCardInfo;

public interface CardInfoCallback {
    void onCardInfo(CreditCardInfo cardInfo);
}
