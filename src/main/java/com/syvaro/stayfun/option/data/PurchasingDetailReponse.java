/*
 * Wraps a PurchasingDetail as the response data, returned by the overridden getData.
 */
package com.syvaro.stayfun.option.data;

public class PurchasingDetailReponse extends BaseResponse{
    private PurchasingDetail data;

    @Override
    public PurchasingDetail getData() {
        return data;
    }
}
