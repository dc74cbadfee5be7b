/*
 * String keys shared by Bundle and Intent extras across screens. BaseActivity implements this
 * interface, which is how onSaveInstanceState uses PROFILE_INFO directly; each value must stay
 * distinct so that entries don't overwrite each other.
 */
package com.syvaro.stayfun.option.base;

public interface BundleKey {
    String KEY_PRODUCT = "product";
    String PROFILE_INFO = "profileInfo";
    String FUNCTION_ID = "functionId";
    String CURRENT_CITY = "currentCity";
    String CURRENT_AREA = "currentArea";
    String AREA_LIST = "areaList";
    String TRANSACTION_MESSAGE = "transactionMessage";
    String GOOGLE_CLOUD_MESSAGE = "googleCloudMessage";
    String QUESTIONNAIRE = "questionnaire";
    String ORDER_CODE = "orderCode";
    String MENU_ID = "menu_id";
    String IMPRESSION = "impression";
    String TICKET_ID = "ticketId";
    String ANNOUNCE_ID = "announceId";
    String POSITION = "position";
    String BRANCHES = "branches";
    String EXCHANGE_CODE = "exchangeCode";
    String IS_FIRST_LOGIN = "is_first_login";
    String ORDER_NO = "order_no";
    String ORDER_ID = "order_id";
    String SHOPPING_TICKET_ID = "shopping_ticket_id";
    String REDEEM_TYPE = "redeem_type";
    String SELECTED_AREA = "selectedArea";
}
