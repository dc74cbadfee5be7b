/*
 * Turns a layout id and an inflated root view into the binding object for that layout, and names
 * one further mapper to consult. A static table maps each layout id to a small local number.
 * getDataBinder splits that number into blocks of 50 and passes it to the group method for its
 * block. That method checks the view's tag and constructs the binding. The table and the five
 * switch statements are read-only state filled once, so the numbers in both must stay in step.
 * Unknown layouts yield null, while a known layout with a missing or wrong tag throws.
 */
package com.syvaro.stayfun;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityCheckAddomainBindingImpl;
import app.databinding.ActivityExchangeRateListBinding;
import app.databinding.ActivityJiuMyGroupOrderDetailAddressBindingImpl;
import app.databinding.ActivityPaymentSucceededBinding;
import app.databinding.AddressFormBindingImpl;
import app.databinding.LayoutOrderDetailInfoItem5BindingImpl;
import app.databinding.LayoutJiuOrderGroupInfoHeaderBindingImpl;
import app.databinding.LayoutMallBannerStoreBindingImpl;
import app.databinding.LayoutFilterGroupItemBindingImpl;
import app.databinding.BannerRollBinding;
import app.databinding.BillboardDetailActivityBinding;
import app.databinding.ActivityOrderDetailBindingImpl;
import app.databinding.LayoutAlertDialogWithoutIconBindingImpl;
import app.databinding.QrCodeDisplayDialogBindingImpl;
import app.databinding.LayoutFriendDetailColumnBinding;
import app.databinding.ButtonRowBinding;
import app.databinding.ButtonTextBinding;
import app.databinding.LayoutAlertDialogBindingImpl;
import app.databinding.LayoutAddressSettingSubViewBinding;
import app.databinding.LayoutETicketCardBindingImpl;
import app.databinding.JiuGroupCanJoinListBindingImpl;
import app.databinding.ActivityCreditCardDetailBindingImpl;
import app.databinding.ActivityJiuMallInvoiceBindingImpl;
import app.databinding.LayoutSPointListItemBindingImpl;
import app.databinding.LayoutOrderDetailAdBindingImpl;
import app.databinding.LayoutCreditCardListItemBindingImpl;
import app.databinding.LayoutSortCategoryBtnBinding;
import app.databinding.LayoutJiuShoppingCartHeaderBindingImpl;
import app.databinding.LayoutFunActivityListItemBindingImpl;
import app.databinding.LayoutOrderDetailInfoGiftBindingImpl;
import app.databinding.LayoutMallThemeEndItemBindingImpl;
import app.databinding.LayoutCheckoutJiuMallHeaderBindingImpl;
import app.databinding.LayoutJiuEditPopWindowBindingImpl;
import app.databinding.LayoutCouponListItemBindingImpl;
import app.databinding.LayoutOrderHeaderWithHistoryBindingImpl;
import app.databinding.LayoutBaseExpandableViewBindingImpl;
import app.databinding.LayoutInvoiceContentBindingImpl;
import app.databinding.CheckableCardBinding;
import app.databinding.ActivityJiuMallCheckoutBindingImpl;
import app.databinding.CircleAvatarCardBinding;
import app.databinding.FragmentFunActivitiesPresentBindingImpl;
import app.databinding.LayoutMallAnnoucementTagBindingImpl;
import app.databinding.LayoutMallAnnoucementBindingImpl;
import app.databinding.ActivityStoreSearchBindingImpl;
import app.databinding.LayoutMallThemeItemBindingImpl;
import databinding.DefaultHeaderBinding;
import app.databinding.LayoutNewCheckoutJiuMallHeaderBindingImpl;
import app.databinding.MemberFragmentBindingImpl;
import app.databinding.LayoutETicketDetailBindingImpl;
import app.databinding.JiuGroupsWaitingListColumnBindingImpl;
import app.databinding.GiftReceiveFragmentBinding;
import app.databinding.LayoutJiuAmountSelectorListItemBindingImpl;
import app.databinding.InvoiceMobileBindingImpl;
import app.databinding.ExpandableListBinding;
import app.databinding.LayoutFilterAndSortOrderBindingImpl;
import app.databinding.ActivityStoreReportBindingImpl;
import app.databinding.FormEditBinding;
import app.databinding.FormScreenBinding;
import app.databinding.FormSpinnerBinding;
import app.databinding.FormToolbarBinding;
import app.databinding.FragmentReturnPolicyBindingImpl;
import app.databinding.LayoutMallRecommendedItemBindingImpl;
import app.databinding.LayoutJiuTuanBrowseListItemBindingImpl;
import app.databinding.LayoutJiuTuanBrowseListSubBindingImpl;
import app.databinding.ActivityRefundTicketBindingImpl;
import app.databinding.FunActivityUserInputFieldItemMultCheckBinding;
import app.databinding.HowDoesGroupShoppingWorkBindingImpl;
import app.databinding.LayoutOrderDetailInfoItemBindingImpl;
import app.databinding.LayoutJiuMenuOrderInfoItemBindingImpl;
import app.databinding.LayoutJiuStoreInfoItemBindingImpl;
import app.databinding.LayoutJiuOrderProductListItemBindingImpl;
import app.databinding.LayoutOrderDetailInfoItem4BindingImpl;
import app.databinding.LayoutOrderDetailInfoItem6BindingImpl;
import app.databinding.LayoutFilterAndSortChooseItemViewBinding;
import app.databinding.LayoutJiuSummaryProductListItemBindingImpl;
import app.databinding.LayoutJiuOrderGroupInfoItemBindingImpl;
import app.databinding.LayoutJiuMyGroupBuyerOrderItemListBindingImpl;
import app.databinding.HeaderTextBinding;
import app.databinding.ActivityTravelMainPageBindingImpl;
import app.databinding.LayoutJiuSelectQuantityOfItemDialogBindingImpl;
import app.databinding.LayoutDiscountTypeListItemBinding;
import app.databinding.ActivityJiuMyGroupOrderDetailMygroupBinding;
import app.databinding.StayfunFooterBindingImpl;
import app.databinding.LayoutFunActDefaultHeaderBindingImpl;
import app.databinding.ImageContainerBinding;
import app.databinding.LayoutMallDefaultHeaderBindingImpl;
import app.databinding.SearchCategoryBannerLayoutBindingImpl;
import app.databinding.LayoutFriendSelectedDetailBindingImpl;
import app.databinding.ImageLayoutBinding;
import app.databinding.ActivityJiuMyGroupOrderDetailRemarkImageBinding;
import app.databinding.LayoutGroupFriendColumnBindingImpl;
import app.databinding.LayoutFriendSelectDetailListBindingImpl;
import app.databinding.LayoutFubangRateListItemBinding;
import app.databinding.LayoutJiuMenuOrderShorteningBindingImpl;
import app.databinding.LayoutInsuranceListBindingImpl;
import app.databinding.LayoutJiuTuanLePresentTabBindingImpl;
import app.databinding.ImageTextItemBinding;
import app.databinding.CheckoutDiscountTypeBindingImpl;
import app.databinding.LayoutMemberFuncTypeItemBindingImpl;
import app.databinding.LayoutJiuInviteBtnBindingImpl;
import app.databinding.ActivityPosterBindingImpl;
import app.databinding.FunActivityEventPaymentFragmentBindingImpl;
import app.databinding.FunActivityUserDropdownlistFieldItemBindingImpl;
import app.databinding.LayoutJiuTuanMyProductDiscountListBindingImpl;
import app.databinding.LayoutFunActivityCouponStatusListItemBindingImpl;
import app.databinding.LayoutAdDialogBinding;
import app.databinding.LayoutDiscountTypeChooseDialogBinding;
import app.databinding.LayoutFubangRateInfoBinding;
import app.databinding.LayoutJiuTuanLePresentTabV21Binding;
import app.databinding.LayoutMallHotStoreBinding;
import app.databinding.LayoutMemberPointItemBinding;
import app.databinding.LayoutOrderDetailInfoItem7Binding;
import app.databinding.LayoutReceiptSubViewBinding;
import app.databinding.LayoutWelfareFilterFormBinding;
import app.databinding.LinearListBinding;
import app.databinding.LayoutOrderPaymentTypeInfoBindingImpl;
import app.databinding.LayoutMallHotStoreItemBindingImpl;
import app.databinding.ActivityJiuMyGroupOrderDetailRecordBinding;
import app.databinding.LayoutInvitationFriendSelectDetailListBindingImpl;
import app.databinding.LayoutLeaderSelectQuantityOfItemDialogBinding;
import app.databinding.LayoutJiuMenuItemOrderStatisticsBindingImpl;
import app.databinding.LayoutJiuMallGroupsWaitingListBindingImpl;
import app.databinding.LayoutJiuSampleBlockBinding;
import app.databinding.FunActivityEventParticipantsDataItemBindingImpl;
import app.databinding.LayoutJiuNewChooseProductSpecDialogBindingImpl;
import app.databinding.LayoutMallThemeShopBindingImpl;
import app.databinding.LayoutMallRankingListBindingImpl;
import app.databinding.InvoicePersonBindingImpl;
import app.databinding.ActivityCreateFriendsBindingImpl;
import app.databinding.ActivityConstantUserListPageBindingImpl;
import app.databinding.ActivityCouponBindingImpl;
import app.databinding.ActivityGiftBoxBindingImpl;
import app.databinding.LayoutJiuChooseProductSpecDialogBindingImpl;
import app.databinding.ActivityCreateConstantGroupBindingImpl;
import app.databinding.ActivityJiuMallGroupBuyingBindingImpl;
import app.databinding.ActivityCouponDetailBindingImpl;
import app.databinding.MallOrderBindingImpl;
import app.databinding.ActivityJiuMallAddressBindingImpl;
import app.databinding.NavigationAreaBinding;
import app.databinding.OrderDetailBinding;
import app.databinding.LayoutOrderDetailInfoPurchasingBindingImpl;
import app.databinding.LayoutOrderDetailInfoBindingImpl;
import app.databinding.LayoutOrderDetailInfoFunActivityBindingImpl;
import app.databinding.ProductHeaderBindingImpl;
import app.databinding.LayoutOrderDetailInfoCouponBindingImpl;
import app.databinding.OrderStatisticsBinding;
import app.databinding.LayoutJiuMallItemOrderSummaryBindingImpl;
import app.databinding.ActivityETicketDetailBindingImpl;
import app.databinding.ActivityMySpointBindingImpl;
import app.databinding.StoreIntroListItemBindingImpl;
import app.databinding.CheckOrderActivityBindingImpl;
import app.databinding.LayoutWelfareSigningListItemBindingImpl;
import app.databinding.LayoutJiuMenuBlockBinding;
import app.databinding.RefundChoiceFragmentBindingImpl;
import app.databinding.LayoutOrderListAllTypeBindingImpl;
import app.databinding.LayoutOrderHistoryListItemBindingImpl;
import app.databinding.LayoutJiuSummaryListItemBindingImpl;
import app.databinding.ProgressLayoutBinding;
import app.databinding.RadioGroupBinding;
import app.databinding.RateFormBinding;
import app.databinding.RatingCardBinding;
import app.databinding.RecyclerOnlyBinding;
import app.databinding.RecyclerPageBinding;
import app.databinding.LayoutInvitationSortedListColumnBindingImpl;
import app.databinding.RecyclerStoolbarBinding;
import app.databinding.LayoutFubangRateViewItemBindingImpl;
import app.databinding.ActivityFoodMenuBindingImpl;
import app.databinding.LayoutSendInvitationGroupListBindingImpl;
import app.databinding.LayoutCanJoinListBindingImpl;
import app.databinding.MoneyDetailItemBindingImpl;
import app.databinding.RollImageBinding;
import app.databinding.LayoutMallSmallBannerBindingImpl;
import app.databinding.LayoutMallBannerShoppingBindingImpl;
import app.databinding.JiuTuanLeMyProductFragmentBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.ActivityJiuMyGroupOrderDetailItemInfoBinding;
import app.databinding.LayoutJiuMenuOrderStatisticsBindingImpl;
import app.databinding.LayoutJiuMallNewOrderSummaryBindingImpl;
import app.databinding.LayoutGenericCheckoutHeaderBinding;
import app.databinding.LayoutAreaSelectorBindingImpl;
import app.databinding.LayoutJiuTuanMyProductListBindingImpl;
import app.databinding.ShoppingMallFragmentBinding;
import app.databinding.ActivityFunactivitiesBindingImpl;
import app.databinding.SimpleImageBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.BillboardContentHeaderBindingImpl;
import app.databinding.SingleViewBinding;
import app.databinding.SortFilterBinding;
import app.databinding.SortItemBinding;
import app.databinding.ActivitySpecificCategoryListBindingImpl;
import app.databinding.InvoiceMemberBindingImpl;
import app.databinding.LayoutJiuCreateGroupProductInfoBindingImpl;
import app.databinding.LayoutMallRankingListItemBindingImpl;
import app.databinding.ActivityInsuranceMainPageBindingImpl;
import app.databinding.ActivityMyTicketListPageBindingImpl;
import app.databinding.SummaryBinding;
import app.databinding.LayoutMallRecommendedBindingImpl;
import app.databinding.FragmentJiuTuanLePresentBindingImpl;
import app.databinding.JiuTuanLeBrowseItemFragmentBindingImpl;
import app.databinding.ActivityExchangeBindingImpl;
import app.databinding.ActivityWelfareCenterBindingImpl;
import app.databinding.TabbedPagerBinding;
import app.databinding.TabsBindingImpl;
import app.databinding.TextItemBindingImpl;
import app.databinding.TextPairBinding;
import app.databinding.LayoutOrderDetailInfoItem3BindingImpl;
import app.databinding.ThreeTextBinding;
import app.databinding.ToggleRecyclerBinding;
import app.databinding.LayoutUiStepViewBindingImpl;
import app.databinding.LayoutBillboardListItemBindingImpl;
import app.databinding.LayoutStoolbarBindingImpl;
import app.databinding.ActivityFilterAndSortChooseBindingImpl;
import app.databinding.LayoutStoolbarBannerBindingImpl;
import app.databinding.ActivityAddFriendsBindingImpl;
import app.databinding.ActivityVoteBindingImpl;
import app.databinding.ActivityCustomerServiceBindingImpl;
import app.databinding.ActivityCollectionBindingImpl;
import app.databinding.LayoutFunPlazaShareGroupDialogBindingImpl;
import app.databinding.ActivityBillboardBinding;
import app.databinding.MoneyDetailActivityBindingImpl;
import app.databinding.ActivityManageCreditCardBindingImpl;
import app.databinding.TwoLabelBinding;
import app.databinding.LayoutStoreSearchListItemBindingImpl;
import app.databinding.LayoutToastStyleBindingImpl;
import app.databinding.ColumnTextBindingImpl;
import app.databinding.LayoutJiuCheckShoppingCartBtnBindingImpl;
import app.databinding.ActivityJiuPosterBindingImpl;
import app.databinding.LayoutFoodMenuItemListBindingImpl;
import app.databinding.LayoutWelfareFormListItemBindingImpl;
import app.databinding.WebBinding;
import app.databinding.WebFormBinding;
import app.databinding.WebLayoutBinding;
import app.databinding.ActivityWebViewBindingImpl;
import app.databinding.ActivityGiftBoxDetailBindingImpl;
import databinding.WelfareCenterBindingImpl;
import databinding.WelfareSigningBinding;
import app.databinding.ZoomImageBinding;
import app.databinding.MultipleChoiceLayoutBindingImpl;
import app.databinding.PointSheetBindingImpl;

/**
 * Maps layout resource ids to ViewDataBinding instances for this module. The work happens in two
 * steps. First, INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local number from 1 to 237.
 * Then that number is dispatched in blocks of 50 to one of five group methods, whose switch picks
 * the binding class. Inside each case, the view's tag decides whether the view matches the
 * expected layout file. The binding class for a layout is fixed only by its case below and cannot
 * be read off the layout name. For example, main_activity yields NavigationAreaBinding and
 * invoice_paper yields FormSpinnerBinding. Renaming a layout or a binding class therefore means editing
 * the matching case by hand.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the layout ids that callers pass to getDataBinder, and values are the local numbers
   * used by the switch cases below. The constructor argument 243 is only an initial capacity. The
   * static block puts 247 entries: 1 through 244, then 247, 249 and 250. SparseIntArray enlarges
   * its storage as entries are added. Lookups binary-search the sorted keys, so the order of the
   * put calls has no effect on the result; only the pairing of key and number matters.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(243);

  static {
    // Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
    // getDataBinder treats 0 as "not in this table". A layout mapped to 0 would therefore never be
    // bound. Adding a layout means choosing an unused number here and writing a case with the same
    // number in the group method whose block of 50 contains it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_friends, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billboard, 2);
    // Key and value are independent of each other. Renumbering this entry to, say, 30 without
    // moving its case would make getDataBinder run case 30 instead. That case expects a different
    // tag, so every view of this layout would then throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_addomain, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_constant_user_list_page, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_detail, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_constant_group, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_friends, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_detail, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e_ticket_detail, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_rate_list, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_and_sort_choose, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_food_menu, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_funactivities, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_box, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_box_detail, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_insurance_main_page, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_mall_address, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_mall_checkout, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_mall_group_buying, 23);
    // Numbers 24 and 25 are separate entries even though both cases build the same binding class.
    // Each number keeps its own tag check, so the two layouts still cannot be confused with each
    // other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_mall_group_create_buying, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_mall_group_item_buying, 25);
    // Number 26 is one of the entries whose case accepts only a layout-v21 tag. The key itself is
    // the same plain R.layout constant as for any other layout; the folder only shows up in the
    // tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_mall_invoice, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_my_group_order_detail, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_my_group_order_detail_address, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_my_group_order_detail_item_info, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_my_group_order_detail_mygroup, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_my_group_order_detail_record, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_my_group_order_detail_remark_image, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_my_group_order_list, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiu_poster, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_credit_card, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_spoint, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_ticket_list_page, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_succeeded, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_ticket, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_specific_category_list, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_report, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_search, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_search, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_travel_main_page, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vote, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, 49);
    // 50 is the last number sent to getDataBinderActivityGroup, since (50 - 1) / 50 = 0. The 51 on
    // the next line gives (51 - 1) / 50 = 1 and goes to getDataBinderGroup0. Moving a layout
    // across such a boundary means moving its case into the other method too.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welfare_center, 50);
    // The run from 1 to 237 is ordered by layout name, which is why the welfare layouts sit next
    // to each other here. The order is kept only for the reader; lookup does not depend on it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welfare_signing, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.billboard_content_header, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.billboard_detail_activity, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_order_activity, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_discount_type, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.column_text, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_description, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fun_activities_present, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jiu_tuan_le_present, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_return_policy, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_activity_event_participants_data_item, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_activity_event_payment_fragment, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_activity_user_dropdownlist_field_item, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_activity_user_input_field_item_address, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_activity_user_input_field_item_edittext, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_activity_user_input_field_item_mult_check, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fun_activity_user_input_field_item_radio, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_receive_fragment, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.how_does_group_shopping_work, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_member, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_mobile, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_paper, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_person, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jiu_group_can_join_list, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jiu_group_item_list, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jiu_groups_waiting_list_column, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jiu_tuan_le_browse_item_fragment, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jiu_tuan_le_my_product_fragment, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_dialog, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_address_setting_sub_view, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_dialog, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_dialog_with_rating_bar, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_dialog_without_icon, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_announcement_list_item, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_area_selector, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_expandable_view, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_billboard_list_item, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_can_join_list, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checkout_jiu_mall_header, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_list_item, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_credit_card_list_item, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discount_type_choose_dialog, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discount_type_list_item, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_e_ticket_card, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_e_ticket_detail, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_e_ticket_image_detail, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_and_sort_choose_item_view, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_and_sort_order, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_group_item, 99);
    // 100 ends the second block. (100 - 1) / 50 = 1, so it is handled by getDataBinderGroup0. The
    // 101 on the next line gives 2 and is handled by getDataBinderGroup1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_food_menu_item_list, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_friend_detail_column, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_friend_select_detail_list, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_friend_selected_detail, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fubang_exchange_view_item, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fubang_rate_info, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fubang_rate_list_item, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fubang_rate_view_item, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fun_act_default_header, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fun_activity_coupon_status_list_item, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fun_activity_list_item, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fun_plaza_join_group_dialog, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fun_plaza_share_group_dialog, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_generic_checkout_header, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_friend_column, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_insurance_list, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invitation_friend_select_detail_list, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invitation_sorted_list_column, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invoice_content, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_amount_selector_list_item, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_check_shopping_cart_btn, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_choose_product_spec_dialog, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_choose_spec_header, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_create_group_product_info, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_edit_pop_window, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_hash_tag, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_invite_btn, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_mall_groups_waiting_list, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_mall_item_order_summary, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_mall_item_order_view_pager, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_mall_new_order_summary, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_mall_order_summary, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_menu_block, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_menu_item_order_statistics, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_menu_order_info_item, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_menu_order_shortening, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_menu_order_statistics, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_my_group_buyer_order_item_list, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_my_group_buyer_order_list, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_my_group_order_record_list, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_new_choose_product_spec_dialog, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_order_agree_list_item, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_order_group_info_header, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_order_group_info_item, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_order_product_list_item, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_sample_block, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_select_quantity_of_item_dialog, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_shopping_cart_footer, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_shopping_cart_header, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_store_info_item, 149);
    // The same boundary rule applies here. 150 still lands in getDataBinderGroup1, since (150 - 1)
    // / 50 = 2, and 151 starts the block read by getDataBinderGroup2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_summary_list_item, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_summary_product_list_item, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_tuan_browse_list_item, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_tuan_browse_list_sub, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_tuan_default_header, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_tuan_le_browse_tab, 155);
    // Number 156 is the only one whose case accepts two different tags, one for each resource
    // folder. Both views share this single key, so one table entry serves both variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_tuan_le_present_tab, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_tuan_my_product_discount_list, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jiu_tuan_my_product_list, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_leader_select_quantity_of_item_dialog, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_annoucement, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_annoucement_tag, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_banner, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_banner_fun, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_banner_shopping, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_banner_store, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_bannner_item, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_bannner_item_shopping, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_default_header, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_hot_store, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_hot_store_item, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_ranking_list, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_ranking_list_item, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_recommended, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_recommended_item, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_small_banner, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_small_bannner_item, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_tab_content, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_theme_end_item, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_theme_item, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_theme_shop, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_func_type_item, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_point_item, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_checkout_jiu_mall_header, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_ad, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_coupon, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_divide_line_item, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_fun_activity, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_gift, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_item, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_item2, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_item3, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_item4, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_item5, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_item6, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_item7, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_info_purchasing, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_sub_view, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_detail_transaction_item, 199);
    // 200 is the last number for getDataBinderGroup2, since (200 - 1) / 50 = 3. 201 begins the
    // fifth block, which getDataBinderGroup3 serves up to 250.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_header_with_history, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_history_list_item, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_list_all_type, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_list_sub, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_payment_type_info, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_point_list_sub, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_privacy_policy, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_dialog, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_receipt_sub_view, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_received_gift_dialog, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_s_point_list_item, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_send_invitation_group_list, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sort_category_btn, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sorted_list_column, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_specific_category_store_list_item, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stoolbar, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stoolbar_banner, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_store_search_list_item, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast_style, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ui_step_view, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_web_block, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welfare_filter_form, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welfare_form_list_item, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welfare_signing_list_item, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_set_up_email_fragment, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_fragment, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_detail_activity, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_detail_item, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_header, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_code_display_dialog, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refund_choice_fragment, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refund_information_fragment, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_category_banner_layout, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_mall_fragment, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stayfun_footer, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_intro_list_item, 236);
    // 237 closes the run that is ordered by layout name. Every entry after it is appended with its
    // own number, not placed by name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_member_profile_activity, 237);
    // From here on the numbers follow the order of addition rather than the layout names.
    // multiple_choice_layout sorts before several earlier names but still gets 238. Since lookup
    // ignores put order, this only matters to a reader searching the list.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_choice_layout, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_sheet, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welfare_center, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refresh_list_9, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_layout, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_pair_layout, 243);
    // 244 is the last consecutive number. 245, 246 and 248 are never put, so no layout id can
    // produce them. getDataBinderGroup3 has no case for them either.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_collect_gift, 244);
    // 247 follows a gap. (247 - 1) / 50 = 4, so getDataBinder routes it to getDataBinderGroup3,
    // where case 247 builds the binding. A gap in the numbering costs nothing, because the switch
    // matches numbers directly rather than indexing an array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_buying_activity_group_join, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_general, 249);
    // 250 is the highest number in the table and the largest a block of 50 can hold, since (250 -
    // 1) / 50 = 4. A layout numbered 251 would give groupIndex 5. No branch in getDataBinder
    // handles 5, so that layout would always come back null until a sixth group method and branch
    // were added.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_text_binding_base, 250);
  }

  /**
   * Lists other mappers to consult for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP. Exactly one
   * is returned: the base adapters mapper of the androidx data binding library. Adding another
   * dependency only takes another add call before the return.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, so a caller that changes the returned list does not
    // affect what later calls receive. The capacity of 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on each call. This class keeps no field pointing at it, so
    // nothing is shared between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single root view. It returns null when the layout id is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the layout is known but the view
   * has no tag. Otherwise it returns what the group method for the number's block produces: a new
   * binding, or an IllegalArgumentException when the tag names another layout. For example,
   * activity_coupon maps to 6, and (6 - 1) / 50 = 0. A view tagged "layout/activity_coupon_0" then
   * yields a new ActivityCouponBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put. So a layout from another module,
    // an id of 0 and a negative value all give 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The > 0 test is what turns an unknown layout into a null result instead of an exception. The
    // view's tag is not even read in that case.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group method compares exactly this value.
      // Each case calls equals on its string literal. A tag of another type therefore fails to
      // match and ends in the "is invalid" exception, not a ClassCastException.
      final Object tag = view.getTag();
      // The check runs before any group dispatch, so a view with no tag gets this message rather
      // than the per-layout "tag ... is invalid" one. The exception is unchecked, so callers are
      // not forced to catch it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each group method handles 50 consecutive localized layout ids
      int groupIndex = (localizedLayoutId - 1) / 50;
      // groupIndex 0 covers numbers 1 to 50. The method is chosen only by this range, never by its
      // name. For example, 24 gives (24 - 1) / 50 = 0.
      if (groupIndex == 0) {
        return getDataBinderActivityGroup(component, view, localizedLayoutId, tag);
      }
      // groupIndex 1 covers 51 to 100 and goes to getDataBinderGroup0. From here on the suffix of
      // the group method is one less than groupIndex. For example, 72 gives (72 - 1) / 50 = 1.
      if (groupIndex == 1) {
        return getDataBinderGroup0(component, view, localizedLayoutId, tag);
      }
      // groupIndex 2 covers 101 to 150. For example, 122 gives 121 / 50 = 2 and reaches
      // getDataBinderGroup1.
      if (groupIndex == 2) {
        return getDataBinderGroup1(component, view, localizedLayoutId, tag);
      }
      // groupIndex 3 covers 151 to 200. For example, 156 gives 155 / 50 = 3 and reaches
      // getDataBinderGroup2, which holds the case that accepts two tags.
      if (groupIndex == 3) {
        return getDataBinderGroup2(component, view, localizedLayoutId, tag);
      }
      // groupIndex 4 covers 201 to 250, including the separate numbers 247, 249 and 250. For
      // example, 249 gives 248 / 50 = 4.
      if (groupIndex == 4) {
        return getDataBinderGroup3(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is unknown or when groupIndex is above 4. With the current table
    // only the first can happen, because the highest number is 250.
    return null;
  }

  /**
   * Overload for a root made of several views. For every layout in this table it returns null: it
   * only checks the first view's tag and never calls a group method. A null or empty array returns
   * null before the lookup. A known layout whose first view has no tag throws RuntimeException,
   * just like the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read. An empty array therefore returns
    // null instead of raising an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. A result of 0 means the layout is not in this
    // table, and the tag is then never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for known and unknown layouts alike once the tag check passes. Callers of this
    // overload never receive a binding from this class.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the tag with one expected string. On a match
   * it builds the binding from the given component and view; otherwise it throws
   * IllegalArgumentException quoting the tag received. Every case here either returns or throws.
   * So the trailing null is reached only when the method is called directly with a number outside
   * 1 to 50, which getDataBinder never does.
   */
  public final ViewDataBinding getDataBinderActivityGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // No case falls through, since each block ends in return or throw. Cases can therefore be
    // reordered or added anywhere within the switch without changing behaviour.
    switch(localizedLayoutId) {
      // Tags have the form "layout/<name>_0", where the prefix before the slash is the resource
      // folder. A view built from activity_add_friends must carry exactly
      // "layout/activity_add_friends_0", or the case refuses it.
      case 1: {
        if ("layout/activity_add_friends_0".equals(tag)) {
          // The component is handed to the binding's constructor unchanged. This class never reads
          // it, so a null component reaches the binding as null.
          return new ActivityAddFriendsBindingImpl(component, view);
        }
        // The message quotes the received tag through string concatenation, so a null tag would
        // print as "null". With a wrong tag such as "layout/activity_coupon_0", the text shows
        // which layout the view really came from.
        throw new IllegalArgumentException("The tag for activity_add_friends is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_billboard_0".equals(tag)) {
          // This case builds ActivityBillboardBinding rather than a ...BindingImpl class. Whether
          // a case uses an Impl class is fixed per case and must be kept exactly when the case is
          // edited.
          return new ActivityBillboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billboard is invalid. Received: " + tag);
      }
      case 3: {
        // The expected tag repeats the layout name, addomain spelling included. The string must
        // match the view's tag character for character, so correcting the spelling here alone
        // would make every view of this layout throw.
        if ("layout/activity_check_addomain_0".equals(tag)) {
          return new ActivityCheckAddomainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_addomain is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_constant_user_list_page_0".equals(tag)) {
          return new ActivityConstantUserListPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_constant_user_list_page is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new ActivityCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_coupon_detail_0".equals(tag)) {
          return new ActivityCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_create_constant_group_0".equals(tag)) {
          return new ActivityCreateConstantGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_constant_group is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_create_friends_0".equals(tag)) {
          return new ActivityCreateFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_friends is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_credit_card_detail_0".equals(tag)) {
          return new ActivityCreditCardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_card_detail is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_customer_service_0".equals(tag)) {
          return new ActivityCustomerServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_e_ticket_detail_0".equals(tag)) {
          return new ActivityETicketDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_e_ticket_detail is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_exchange_0".equals(tag)) {
          return new ActivityExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_exchange_rate_list_0".equals(tag)) {
          // ActivityExchangeRateListBinding is built directly, without an Impl class. The result
          // is still returned as a ViewDataBinding, like every other case.
          return new ActivityExchangeRateListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exchange_rate_list is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_filter_and_sort_choose_0".equals(tag)) {
          return new ActivityFilterAndSortChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_and_sort_choose is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_food_menu_0".equals(tag)) {
          return new ActivityFoodMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_food_menu is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_funactivities_0".equals(tag)) {
          return new ActivityFunactivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_funactivities is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_gift_box_0".equals(tag)) {
          return new ActivityGiftBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_box is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_gift_box_detail_0".equals(tag)) {
          return new ActivityGiftBoxDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_box_detail is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_insurance_main_page_0".equals(tag)) {
          return new ActivityInsuranceMainPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_insurance_main_page is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_jiu_mall_address_0".equals(tag)) {
          return new ActivityJiuMallAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_mall_address is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_jiu_mall_checkout_0".equals(tag)) {
          return new ActivityJiuMallCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_mall_checkout is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_jiu_mall_group_buying_0".equals(tag)) {
          return new ActivityJiuMallGroupBuyingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_mall_group_buying is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_jiu_mall_group_create_buying_0".equals(tag)) {
          // activity_jiu_mall_group_create_buying and the next case,
          // activity_jiu_mall_group_item_buying, both construct MallOrderBindingImpl. Only the
          // accepted tag differs, so a view from either layout yields the same binding type.
          return new MallOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_mall_group_create_buying is invalid. Received: " + tag);
      }
      // A separate case despite the shared class: the tag check still ties number 25 to this
      // layout. A view from the create_buying layout passed in with this layout id therefore
      // throws.
      case 25: {
        if ("layout/activity_jiu_mall_group_item_buying_0".equals(tag)) {
          return new MallOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_mall_group_item_buying is invalid. Received: " + tag);
      }
      case 26: {
        // Only the layout-v21 folder tag is accepted here. A view whose tag is
        // "layout/activity_jiu_mall_invoice_0" reaches the throw below.
        if ("layout-v21/activity_jiu_mall_invoice_0".equals(tag)) {
          return new ActivityJiuMallInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_mall_invoice is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_jiu_my_group_order_detail_0".equals(tag)) {
          // activity_jiu_my_group_order_detail is bound by OrderDetailBinding, whose name does not
          // follow the layout. Code that casts the result for this layout must use that type.
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_my_group_order_detail is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_jiu_my_group_order_detail_address_0".equals(tag)) {
          return new ActivityJiuMyGroupOrderDetailAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_my_group_order_detail_address is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_jiu_my_group_order_detail_item_info_0".equals(tag)) {
          // The next four cases build classes without Impl that do carry the layout's name. Only
          // the suffix differs from the pattern followed by most of the neighbouring cases.
          return new ActivityJiuMyGroupOrderDetailItemInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_my_group_order_detail_item_info is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_jiu_my_group_order_detail_mygroup_0".equals(tag)) {
          return new ActivityJiuMyGroupOrderDetailMygroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_my_group_order_detail_mygroup is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_jiu_my_group_order_detail_record_0".equals(tag)) {
          return new ActivityJiuMyGroupOrderDetailRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_my_group_order_detail_record is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_jiu_my_group_order_detail_remark_image_0".equals(tag)) {
          return new ActivityJiuMyGroupOrderDetailRemarkImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_my_group_order_detail_remark_image is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_jiu_my_group_order_list_0".equals(tag)) {
          // activity_jiu_my_group_order_list is bound by RecyclerStoolbarBinding. Code that
          // inflates this layout receives that type, not one named after the layout.
          return new RecyclerStoolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_my_group_order_list is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_jiu_poster_0".equals(tag)) {
          return new ActivityJiuPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiu_poster is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_manage_credit_card_0".equals(tag)) {
          return new ActivityManageCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_credit_card is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_my_spoint_0".equals(tag)) {
          return new ActivityMySpointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_spoint is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_my_ticket_list_page_0".equals(tag)) {
          return new ActivityMyTicketListPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_ticket_list_page is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_order_list_0".equals(tag)) {
          // activity_order_list yields TabbedPagerBinding. A cast to a class named after this
          // layout would fail at run time.
          return new TabbedPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_payment_succeeded_0".equals(tag)) {
          return new ActivityPaymentSucceededBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_succeeded is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_poster_0".equals(tag)) {
          return new ActivityPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_refund_ticket_0".equals(tag)) {
          return new ActivityRefundTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_ticket is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_specific_category_list_0".equals(tag)) {
          return new ActivitySpecificCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_specific_category_list is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_store_report_0".equals(tag)) {
          return new ActivityStoreReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_report is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_store_search_0".equals(tag)) {
          return new ActivityStoreSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_search is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_ticket_search_0".equals(tag)) {
          // activity_ticket_search yields SortFilterBinding. Renaming either the layout or that
          // class means editing this case and its tag string together.
          return new SortFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_search is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_travel_main_page_0".equals(tag)) {
          return new ActivityTravelMainPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_travel_main_page is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_vote_0".equals(tag)) {
          return new ActivityVoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vote is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/activity_welfare_center_0".equals(tag)) {
          // Case 50 builds ActivityWelfareCenterBindingImpl. The separate layout welfare_center,
          // number 240, builds WelfareCenterBindingImpl from another package, so these two similar
          // names are not interchangeable.
          return new ActivityWelfareCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_center is invalid. Received: " + tag);
      }
    }
    // Only reached when this public method is called directly with a number outside 1 to 50.
    return null;
  }

  /**
   * Handles numbers 51 to 100, which getDataBinder sends here when (n - 1) / 50 is 1. The cases
   * follow the same pattern: check the tag, then construct. Two layouts, 64 and 65, share
   * AddressFormBindingImpl, and number 80 accepts only a layout-v21 tag.
   */
  public final ViewDataBinding getDataBinderGroup0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 51: {
        if ("layout/activity_welfare_signing_0".equals(tag)) {
          // WelfareSigningBinding is imported from the databinding package rather than
          // app.databinding, as are DefaultHeaderBinding and WelfareCenterBindingImpl. Changing
          // one of those imports changes which class this case constructs.
          return new WelfareSigningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_signing is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/billboard_content_header_0".equals(tag)) {
          return new BillboardContentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for billboard_content_header is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/billboard_detail_activity_0".equals(tag)) {
          // BillboardDetailActivityBinding has no Impl suffix. Its name does match the layout,
          // unlike the class for activity_billboard at case 2.
          return new BillboardDetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for billboard_detail_activity is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/check_order_activity_0".equals(tag)) {
          return new CheckOrderActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for check_order_activity is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/checkout_discount_type_0".equals(tag)) {
          return new CheckoutDiscountTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_discount_type is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/column_text_0".equals(tag)) {
          return new ColumnTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for column_text is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_full_description_0".equals(tag)) {
          // fragment_full_description yields WebBinding. Callers that expect a class named after
          // the fragment layout would get a ClassCastException when casting.
          return new WebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_description is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_fun_activities_present_0".equals(tag)) {
          return new FragmentFunActivitiesPresentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fun_activities_present is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_jiu_tuan_le_present_0".equals(tag)) {
          return new FragmentJiuTuanLePresentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jiu_tuan_le_present is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_return_policy_0".equals(tag)) {
          return new FragmentReturnPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_return_policy is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fun_activity_event_participants_data_item_0".equals(tag)) {
          return new FunActivityEventParticipantsDataItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_activity_event_participants_data_item is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fun_activity_event_payment_fragment_0".equals(tag)) {
          return new FunActivityEventPaymentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_activity_event_payment_fragment is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fun_activity_user_dropdownlist_field_item_0".equals(tag)) {
          return new FunActivityUserDropdownlistFieldItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_activity_user_dropdownlist_field_item is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fun_activity_user_input_field_item_address_0".equals(tag)) {
          // The address and edit-text field items, cases 64 and 65, both construct
          // AddressFormBindingImpl. Callers of either layout get the same type, and only the tag
          // decides which layout id is accepted.
          return new AddressFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_activity_user_input_field_item_address is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fun_activity_user_input_field_item_edittext_0".equals(tag)) {
          // The tag for the edit-text item differs from case 64's only in its last word. Mixing
          // the two up in a copy-paste edit would make one of the layouts throw for every view.
          return new AddressFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_activity_user_input_field_item_edittext is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fun_activity_user_input_field_item_mult_check_0".equals(tag)) {
          return new FunActivityUserInputFieldItemMultCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_activity_user_input_field_item_mult_check is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fun_activity_user_input_field_item_radio_0".equals(tag)) {
          // Named by its full package path because it is not among the imports. It is constructed
          // in exactly the same way as the imported classes.
          return new app.databinding.FunActivityUserInputFieldItemRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fun_activity_user_input_field_item_radio is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/gift_receive_fragment_0".equals(tag)) {
          // GiftReceiveFragmentBinding is built without an Impl class. Its name follows the
          // layout.
          return new GiftReceiveFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_receive_fragment is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/how_does_group_shopping_work_0".equals(tag)) {
          return new HowDoesGroupShoppingWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for how_does_group_shopping_work is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/invoice_member_0".equals(tag)) {
          return new InvoiceMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_member is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/invoice_mobile_0".equals(tag)) {
          return new InvoiceMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_mobile is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/invoice_paper_0".equals(tag)) {
          return new FormSpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_paper is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/invoice_person_0".equals(tag)) {
          return new InvoicePersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_person is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/jiu_group_can_join_list_0".equals(tag)) {
          return new JiuGroupCanJoinListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jiu_group_can_join_list is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/jiu_group_item_list_0".equals(tag)) {
          // jiu_group_item_list yields SimpleTextBinding.
          return new SimpleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for jiu_group_item_list is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/jiu_groups_waiting_list_column_0".equals(tag)) {
          return new JiuGroupsWaitingListColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jiu_groups_waiting_list_column is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/jiu_tuan_le_browse_item_fragment_0".equals(tag)) {
          return new JiuTuanLeBrowseItemFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jiu_tuan_le_browse_item_fragment is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/jiu_tuan_le_my_product_fragment_0".equals(tag)) {
          return new JiuTuanLeMyProductFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jiu_tuan_le_my_product_fragment is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/layout_ad_dialog_0".equals(tag)) {
          return new LayoutAdDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_dialog is invalid. Received: " + tag);
      }
      case 80: {
        // Only the layout-v21 tag is accepted for layout_address_setting_sub_view. A view tagged
        // with the plain "layout/" prefix reaches the throw below.
        if ("layout-v21/layout_address_setting_sub_view_0".equals(tag)) {
          return new LayoutAddressSettingSubViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_address_setting_sub_view is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/layout_alert_dialog_0".equals(tag)) {
          return new LayoutAlertDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alert_dialog is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/layout_alert_dialog_with_rating_bar_0".equals(tag)) {
          // The rating-bar alert dialog yields RatingCardBinding. The plain alert dialog at case
          // 81 and the one without an icon at case 83 have classes of their own.
          return new RatingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alert_dialog_with_rating_bar is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/layout_alert_dialog_without_icon_0".equals(tag)) {
          return new LayoutAlertDialogWithoutIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alert_dialog_without_icon is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/layout_announcement_list_item_0".equals(tag)) {
          // layout_announcement_list_item yields SortItemBinding.
          return new SortItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_announcement_list_item is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/layout_area_selector_0".equals(tag)) {
          return new LayoutAreaSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_area_selector is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/layout_base_expandable_view_0".equals(tag)) {
          return new LayoutBaseExpandableViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_expandable_view is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/layout_billboard_list_item_0".equals(tag)) {
          return new LayoutBillboardListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_billboard_list_item is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/layout_can_join_list_0".equals(tag)) {
          return new LayoutCanJoinListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_can_join_list is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/layout_checkout_jiu_mall_header_0".equals(tag)) {
          return new LayoutCheckoutJiuMallHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_checkout_jiu_mall_header is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/layout_coupon_list_item_0".equals(tag)) {
          return new LayoutCouponListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_list_item is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/layout_credit_card_list_item_0".equals(tag)) {
          return new LayoutCreditCardListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_credit_card_list_item is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/layout_discount_type_choose_dialog_0".equals(tag)) {
          return new LayoutDiscountTypeChooseDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discount_type_choose_dialog is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/layout_discount_type_list_item_0".equals(tag)) {
          return new LayoutDiscountTypeListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discount_type_list_item is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/layout_e_ticket_card_0".equals(tag)) {
          return new LayoutETicketCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_e_ticket_card is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/layout_e_ticket_detail_0".equals(tag)) {
          return new LayoutETicketDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_e_ticket_detail is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/layout_e_ticket_image_detail_0".equals(tag)) {
          // The e-ticket image detail yields ZoomImageBinding. The card and detail layouts just
          // above, cases 94 and 95, have classes named after themselves.
          return new ZoomImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_e_ticket_image_detail is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/layout_filter_and_sort_choose_item_view_0".equals(tag)) {
          // LayoutFilterAndSortChooseItemViewBinding is used directly, with no Impl class, while
          // the next two filter layouts use Impl classes.
          return new LayoutFilterAndSortChooseItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_and_sort_choose_item_view is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/layout_filter_and_sort_order_0".equals(tag)) {
          return new LayoutFilterAndSortOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_and_sort_order is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/layout_filter_group_item_0".equals(tag)) {
          return new LayoutFilterGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_group_item is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/layout_food_menu_item_list_0".equals(tag)) {
          return new LayoutFoodMenuItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_food_menu_item_list is invalid. Received: " + tag);
      }
    }
    // Only reached by a direct call with a number outside 51 to 100.
    return null;
  }

  /**
   * Handles numbers 101 to 150, which getDataBinder sends here when (n - 1) / 50 is 2. The pattern
   * is the same as the other group methods. Several layouts here are bound by classes whose names
   * come from a different layout. For example, layout_jiu_mall_item_order_view_pager yields
   * TabsBindingImpl.
   */
  public final ViewDataBinding getDataBinderGroup1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 101: {
        if ("layout/layout_friend_detail_column_0".equals(tag)) {
          // Case 101 opens this block. (101 - 1) / 50 = 2 is the first value that routes here.
          return new LayoutFriendDetailColumnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_friend_detail_column is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/layout_friend_select_detail_list_0".equals(tag)) {
          return new LayoutFriendSelectDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_friend_select_detail_list is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/layout_friend_selected_detail_0".equals(tag)) {
          return new LayoutFriendSelectedDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_friend_selected_detail is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/layout_fubang_exchange_view_item_0".equals(tag)) {
          // layout_fubang_exchange_view_item yields RateFormBinding. The three fubang layouts that
          // follow, cases 105 to 107, have classes named after themselves.
          return new RateFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fubang_exchange_view_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/layout_fubang_rate_info_0".equals(tag)) {
          return new LayoutFubangRateInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fubang_rate_info is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/layout_fubang_rate_list_item_0".equals(tag)) {
          return new LayoutFubangRateListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fubang_rate_list_item is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/layout_fubang_rate_view_item_0".equals(tag)) {
          return new LayoutFubangRateViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fubang_rate_view_item is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/layout_fun_act_default_header_0".equals(tag)) {
          return new LayoutFunActDefaultHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fun_act_default_header is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/layout_fun_activity_coupon_status_list_item_0".equals(tag)) {
          return new LayoutFunActivityCouponStatusListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fun_activity_coupon_status_list_item is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/layout_fun_activity_list_item_0".equals(tag)) {
          return new LayoutFunActivityListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fun_activity_list_item is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/layout_fun_plaza_join_group_dialog_0".equals(tag)) {
          // layout_fun_plaza_join_group_dialog yields SearchBarBindingImpl. The share dialog at
          // case 112 has its own class.
          return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fun_plaza_join_group_dialog is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/layout_fun_plaza_share_group_dialog_0".equals(tag)) {
          return new LayoutFunPlazaShareGroupDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fun_plaza_share_group_dialog is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/layout_generic_checkout_header_0".equals(tag)) {
          return new LayoutGenericCheckoutHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_generic_checkout_header is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/layout_group_friend_column_0".equals(tag)) {
          return new LayoutGroupFriendColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_friend_column is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/layout_insurance_list_0".equals(tag)) {
          return new LayoutInsuranceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_insurance_list is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/layout_invitation_friend_select_detail_list_0".equals(tag)) {
          return new LayoutInvitationFriendSelectDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invitation_friend_select_detail_list is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/layout_invitation_sorted_list_column_0".equals(tag)) {
          return new LayoutInvitationSortedListColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invitation_sorted_list_column is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/layout_invoice_content_0".equals(tag)) {
          return new LayoutInvoiceContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invoice_content is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/layout_jiu_amount_selector_list_item_0".equals(tag)) {
          return new LayoutJiuAmountSelectorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_amount_selector_list_item is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/layout_jiu_check_shopping_cart_btn_0".equals(tag)) {
          return new LayoutJiuCheckShoppingCartBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_check_shopping_cart_btn is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/layout_jiu_choose_product_spec_dialog_0".equals(tag)) {
          return new LayoutJiuChooseProductSpecDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_choose_product_spec_dialog is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/layout_jiu_choose_spec_header_0".equals(tag)) {
          // layout_jiu_choose_spec_header yields HeaderTextBinding.
          return new HeaderTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_choose_spec_header is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/layout_jiu_create_group_product_info_0".equals(tag)) {
          return new LayoutJiuCreateGroupProductInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_create_group_product_info is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/layout_jiu_edit_pop_window_0".equals(tag)) {
          return new LayoutJiuEditPopWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_edit_pop_window is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/layout_jiu_hash_tag_0".equals(tag)) {
          // layout_jiu_hash_tag yields ImageTextItemBinding.
          return new ImageTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_hash_tag is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/layout_jiu_invite_btn_0".equals(tag)) {
          return new LayoutJiuInviteBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_invite_btn is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/layout_jiu_mall_groups_waiting_list_0".equals(tag)) {
          return new LayoutJiuMallGroupsWaitingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_mall_groups_waiting_list is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/layout_jiu_mall_item_order_summary_0".equals(tag)) {
          return new LayoutJiuMallItemOrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_mall_item_order_summary is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/layout_jiu_mall_item_order_view_pager_0".equals(tag)) {
          // layout_jiu_mall_item_order_view_pager yields TabsBindingImpl, an Impl class even
          // though its name is not derived from the layout.
          return new TabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_mall_item_order_view_pager is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/layout_jiu_mall_new_order_summary_0".equals(tag)) {
          return new LayoutJiuMallNewOrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_mall_new_order_summary is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/layout_jiu_mall_order_summary_0".equals(tag)) {
          // layout_jiu_mall_order_summary yields OrderStatisticsBinding. The item and new order
          // summaries at cases 128 and 130 have classes named after their layouts.
          return new OrderStatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_mall_order_summary is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/layout_jiu_menu_block_0".equals(tag)) {
          return new LayoutJiuMenuBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_menu_block is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/layout_jiu_menu_item_order_statistics_0".equals(tag)) {
          return new LayoutJiuMenuItemOrderStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_menu_item_order_statistics is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/layout_jiu_menu_order_info_item_0".equals(tag)) {
          return new LayoutJiuMenuOrderInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_menu_order_info_item is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/layout_jiu_menu_order_shortening_0".equals(tag)) {
          return new LayoutJiuMenuOrderShorteningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_menu_order_shortening is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/layout_jiu_menu_order_statistics_0".equals(tag)) {
          return new LayoutJiuMenuOrderStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_menu_order_statistics is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/layout_jiu_my_group_buyer_order_item_list_0".equals(tag)) {
          return new LayoutJiuMyGroupBuyerOrderItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_my_group_buyer_order_item_list is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/layout_jiu_my_group_buyer_order_list_0".equals(tag)) {
          // layout_jiu_my_group_buyer_order_list yields ExpandableListBinding. The item-list
          // layout at case 137 has its own Impl class.
          return new ExpandableListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_my_group_buyer_order_list is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/layout_jiu_my_group_order_record_list_0".equals(tag)) {
          // layout_jiu_my_group_order_record_list yields TwoLabelBinding.
          return new TwoLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_my_group_order_record_list is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/layout_jiu_new_choose_product_spec_dialog_0".equals(tag)) {
          return new LayoutJiuNewChooseProductSpecDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_new_choose_product_spec_dialog is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/layout_jiu_order_agree_list_item_0".equals(tag)) {
          // layout_jiu_order_agree_list_item yields CheckableCardBinding.
          return new CheckableCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_order_agree_list_item is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/layout_jiu_order_group_info_header_0".equals(tag)) {
          return new LayoutJiuOrderGroupInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_order_group_info_header is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/layout_jiu_order_group_info_item_0".equals(tag)) {
          return new LayoutJiuOrderGroupInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_order_group_info_item is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/layout_jiu_order_product_list_item_0".equals(tag)) {
          return new LayoutJiuOrderProductListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_order_product_list_item is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/layout_jiu_sample_block_0".equals(tag)) {
          // LayoutJiuSampleBlockBinding is built without an Impl class, like
          // LayoutJiuMenuBlockBinding at case 132.
          return new LayoutJiuSampleBlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_sample_block is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/layout_jiu_select_quantity_of_item_dialog_0".equals(tag)) {
          return new LayoutJiuSelectQuantityOfItemDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_select_quantity_of_item_dialog is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/layout_jiu_shopping_cart_footer_0".equals(tag)) {
          // layout_jiu_shopping_cart_footer yields TextPairBinding. This is a different class from
          // TextPairLayoutBindingImpl, which case 243 builds for text_pair_layout.
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_shopping_cart_footer is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/layout_jiu_shopping_cart_header_0".equals(tag)) {
          return new LayoutJiuShoppingCartHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_shopping_cart_header is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/layout_jiu_store_info_item_0".equals(tag)) {
          return new LayoutJiuStoreInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_store_info_item is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/layout_jiu_summary_list_item_0".equals(tag)) {
          return new LayoutJiuSummaryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_summary_list_item is invalid. Received: " + tag);
      }
    }
    // Only reached by a direct call with a number outside 101 to 150.
    return null;
  }

  /**
   * Handles numbers 151 to 200, which getDataBinder sends here when (n - 1) / 50 is 3. It contains
   * the only case with two accepted tags, 156, and the only layout-v21 case in this range, 183.
   * Many small banner and list layouts here share names with generic binding classes rather than
   * their own.
   */
  public final ViewDataBinding getDataBinderGroup2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 151: {
        if ("layout/layout_jiu_summary_product_list_item_0".equals(tag)) {
          // Case 151 opens this block, since (151 - 1) / 50 = 3.
          return new LayoutJiuSummaryProductListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_summary_product_list_item is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/layout_jiu_tuan_browse_list_item_0".equals(tag)) {
          return new LayoutJiuTuanBrowseListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_tuan_browse_list_item is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/layout_jiu_tuan_browse_list_sub_0".equals(tag)) {
          return new LayoutJiuTuanBrowseListSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_tuan_browse_list_sub is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/layout_jiu_tuan_default_header_0".equals(tag)) {
          // layout_jiu_tuan_default_header yields DefaultHeaderBinding, imported from the
          // databinding package rather than app.databinding.
          return new DefaultHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_tuan_default_header is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/layout_jiu_tuan_le_browse_tab_0".equals(tag)) {
          // layout_jiu_tuan_le_browse_tab yields TextItemBindingImpl.
          return new TextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_tuan_le_browse_tab is invalid. Received: " + tag);
      }
      case 156: {
        // The tags are tried in order with the v21 one first. The first matching equals decides
        // the class. The two strings differ only in their folder prefix, so they can never both
        // match.
        if ("layout-v21/layout_jiu_tuan_le_present_tab_0".equals(tag)) {
          // The v21 variant yields LayoutJiuTuanLePresentTabV21Binding. Callers therefore get one
          // of two types for this layout id, depending on which folder the view was inflated from.
          return new LayoutJiuTuanLePresentTabV21Binding(component, view);
        }
        // The plain-folder variant builds LayoutJiuTuanLePresentTabBindingImpl, not the v21 class. Removing either
        // branch makes views from that folder throw.
        if ("layout/layout_jiu_tuan_le_present_tab_0".equals(tag)) {
          return new LayoutJiuTuanLePresentTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_tuan_le_present_tab is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/layout_jiu_tuan_my_product_discount_list_0".equals(tag)) {
          return new LayoutJiuTuanMyProductDiscountListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_tuan_my_product_discount_list is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/layout_jiu_tuan_my_product_list_0".equals(tag)) {
          return new LayoutJiuTuanMyProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiu_tuan_my_product_list is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/layout_leader_select_quantity_of_item_dialog_0".equals(tag)) {
          // LayoutLeaderSelectQuantityOfItemDialogBinding has no Impl suffix, unlike the similar
          // dialog for case 146.
          return new LayoutLeaderSelectQuantityOfItemDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_leader_select_quantity_of_item_dialog is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/layout_mall_annoucement_0".equals(tag)) {
          return new LayoutMallAnnoucementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_annoucement is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/layout_mall_annoucement_tag_0".equals(tag)) {
          return new LayoutMallAnnoucementTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_annoucement_tag is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/layout_mall_banner_0".equals(tag)) {
          // layout_mall_banner yields BannerRollBinding.
          return new BannerRollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_banner is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/layout_mall_banner_fun_0".equals(tag)) {
          // layout_mall_banner_fun yields RollImageBinding. The shopping and store banners at
          // cases 164 and 165 have their own Impl classes.
          return new RollImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_banner_fun is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/layout_mall_banner_shopping_0".equals(tag)) {
          return new LayoutMallBannerShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_banner_shopping is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/layout_mall_banner_store_0".equals(tag)) {
          return new LayoutMallBannerStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_banner_store is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/layout_mall_bannner_item_0".equals(tag)) {
          // layout_mall_bannner_item yields ImageContainerBinding. The tag keeps the triple n of
          // the layout name and has to match it exactly.
          return new ImageContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_bannner_item is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/layout_mall_bannner_item_shopping_0".equals(tag)) {
          // layout_mall_bannner_item_shopping yields ImageLayoutBinding, a different class from
          // the one for the plain item just above.
          return new ImageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_bannner_item_shopping is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/layout_mall_default_header_0".equals(tag)) {
          return new LayoutMallDefaultHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_default_header is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/layout_mall_hot_store_0".equals(tag)) {
          // LayoutMallHotStoreBinding has no Impl suffix. The item layout at case 170 uses an Impl
          // class.
          return new LayoutMallHotStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_hot_store is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/layout_mall_hot_store_item_0".equals(tag)) {
          return new LayoutMallHotStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_hot_store_item is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/layout_mall_ranking_list_0".equals(tag)) {
          return new LayoutMallRankingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_ranking_list is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/layout_mall_ranking_list_item_0".equals(tag)) {
          return new LayoutMallRankingListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_ranking_list_item is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/layout_mall_recommended_0".equals(tag)) {
          return new LayoutMallRecommendedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_recommended is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/layout_mall_recommended_item_0".equals(tag)) {
          return new LayoutMallRecommendedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_recommended_item is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/layout_mall_small_banner_0".equals(tag)) {
          return new LayoutMallSmallBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_small_banner is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/layout_mall_small_bannner_item_0".equals(tag)) {
          // layout_mall_small_bannner_item yields SimpleImageBinding.
          return new SimpleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_small_bannner_item is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/layout_mall_tab_content_0".equals(tag)) {
          // layout_mall_tab_content yields RecyclerOnlyBinding.
          return new RecyclerOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_tab_content is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/layout_mall_theme_end_item_0".equals(tag)) {
          return new LayoutMallThemeEndItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_theme_end_item is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/layout_mall_theme_item_0".equals(tag)) {
          return new LayoutMallThemeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_theme_item is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/layout_mall_theme_shop_0".equals(tag)) {
          return new LayoutMallThemeShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mall_theme_shop is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/layout_member_func_type_item_0".equals(tag)) {
          return new LayoutMemberFuncTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_func_type_item is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/layout_member_point_item_0".equals(tag)) {
          // LayoutMemberPointItemBinding has no Impl suffix, unlike the member function item just
          // above.
          return new LayoutMemberPointItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_point_item is invalid. Received: " + tag);
      }
      case 183: {
        // Only the layout-v21 tag is accepted for layout_new_checkout_jiu_mall_header. The older
        // header at case 89 accepts only the plain "layout/" tag.
        if ("layout-v21/layout_new_checkout_jiu_mall_header_0".equals(tag)) {
          return new LayoutNewCheckoutJiuMallHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_checkout_jiu_mall_header is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/layout_order_detail_ad_0".equals(tag)) {
          return new LayoutOrderDetailAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_ad is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/layout_order_detail_info_0".equals(tag)) {
          return new LayoutOrderDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/layout_order_detail_info_coupon_0".equals(tag)) {
          return new LayoutOrderDetailInfoCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_coupon is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/layout_order_detail_info_divide_line_item_0".equals(tag)) {
          // layout_order_detail_info_divide_line_item yields SingleViewBinding.
          return new SingleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_divide_line_item is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/layout_order_detail_info_fun_activity_0".equals(tag)) {
          return new LayoutOrderDetailInfoFunActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_fun_activity is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/layout_order_detail_info_gift_0".equals(tag)) {
          return new LayoutOrderDetailInfoGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_gift is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/layout_order_detail_info_item_0".equals(tag)) {
          return new LayoutOrderDetailInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_item is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/layout_order_detail_info_item2_0".equals(tag)) {
          // layout_order_detail_info_item2 yields ThreeTextBinding. This is a different class from
          // ThreeTextBindingImpl, which case 250 builds for three_text_binding_base.
          return new ThreeTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_item2 is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/layout_order_detail_info_item3_0".equals(tag)) {
          return new LayoutOrderDetailInfoItem3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_item3 is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/layout_order_detail_info_item4_0".equals(tag)) {
          return new LayoutOrderDetailInfoItem4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_item4 is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/layout_order_detail_info_item5_0".equals(tag)) {
          return new LayoutOrderDetailInfoItem5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_item5 is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/layout_order_detail_info_item6_0".equals(tag)) {
          return new LayoutOrderDetailInfoItem6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_item6 is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/layout_order_detail_info_item7_0".equals(tag)) {
          // LayoutOrderDetailInfoItem7Binding has no Impl suffix, unlike items 3 to 6 just above.
          return new LayoutOrderDetailInfoItem7Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_item7 is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/layout_order_detail_info_purchasing_0".equals(tag)) {
          return new LayoutOrderDetailInfoPurchasingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_info_purchasing is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/layout_order_detail_sub_view_0".equals(tag)) {
          // Named by its full package path because it is not among the imports.
          return new app.databinding.LayoutOrderDetailSubViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_sub_view is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/layout_order_detail_transaction_item_0".equals(tag)) {
          // layout_order_detail_transaction_item yields ButtonTextBinding.
          return new ButtonTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_transaction_item is invalid. Received: " + tag);
      }
      case 200: {
        if ("layout/layout_order_header_with_history_0".equals(tag)) {
          return new LayoutOrderHeaderWithHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_header_with_history is invalid. Received: " + tag);
      }
    }
    // Only reached by a direct call with a number outside 151 to 200.
    return null;
  }

  /**
   * Handles numbers 201 to 250, which getDataBinder sends here when (n - 1) / 50 is 4. Numbers
   * 245, 246 and 248 have no case, and the lookup table never produces them. Numbers 241 to 250
   * build classes named by their full package path. Several form and list screens here use generic
   * binding classes, so the returned type cannot be read off the layout name.
   */
  public final ViewDataBinding getDataBinderGroup3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 201: {
        if ("layout/layout_order_history_list_item_0".equals(tag)) {
          // Case 201 opens this block, since (201 - 1) / 50 = 4.
          return new LayoutOrderHistoryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_history_list_item is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/layout_order_list_all_type_0".equals(tag)) {
          return new LayoutOrderListAllTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_list_all_type is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/layout_order_list_sub_0".equals(tag)) {
          // layout_order_list_sub yields ToggleRecyclerBinding.
          return new ToggleRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_list_sub is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/layout_order_payment_type_info_0".equals(tag)) {
          return new LayoutOrderPaymentTypeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_payment_type_info is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/layout_point_list_sub_0".equals(tag)) {
          // layout_point_list_sub yields RecyclerPageBinding.
          return new RecyclerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_point_list_sub is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/layout_privacy_policy_0".equals(tag)) {
          // layout_privacy_policy yields WebFormBinding. layout_web_block at case 220 yields
          // WebLayoutBinding, and fragment_full_description at case 57 yields WebBinding: three
          // distinct classes.
          return new WebFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_privacy_policy is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/layout_progress_dialog_0".equals(tag)) {
          // layout_progress_dialog yields ProgressLayoutBinding.
          return new ProgressLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_dialog is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/layout_receipt_sub_view_0".equals(tag)) {
          return new LayoutReceiptSubViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_receipt_sub_view is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/layout_received_gift_dialog_0".equals(tag)) {
          // layout_received_gift_dialog yields ButtonRowBinding. dialog_collect_gift at case 244
          // has its own class.
          return new ButtonRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_received_gift_dialog is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/layout_s_point_list_item_0".equals(tag)) {
          return new LayoutSPointListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_s_point_list_item is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/layout_send_invitation_group_list_0".equals(tag)) {
          return new LayoutSendInvitationGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_invitation_group_list is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/layout_sort_category_btn_0".equals(tag)) {
          return new LayoutSortCategoryBtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sort_category_btn is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/layout_sorted_list_column_0".equals(tag)) {
          // layout_sorted_list_column yields LinearListBinding, while
          // layout_invitation_sorted_list_column at case 117 has its own Impl class.
          return new LinearListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sorted_list_column is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/layout_specific_category_store_list_item_0".equals(tag)) {
          // layout_specific_category_store_list_item yields CircleAvatarCardBinding.
          return new CircleAvatarCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_specific_category_store_list_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/layout_stoolbar_0".equals(tag)) {
          return new LayoutStoolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stoolbar is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/layout_stoolbar_banner_0".equals(tag)) {
          return new LayoutStoolbarBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stoolbar_banner is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/layout_store_search_list_item_0".equals(tag)) {
          return new LayoutStoreSearchListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_store_search_list_item is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/layout_toast_style_0".equals(tag)) {
          return new LayoutToastStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toast_style is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/layout_ui_step_view_0".equals(tag)) {
          return new LayoutUiStepViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ui_step_view is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/layout_web_block_0".equals(tag)) {
          // layout_web_block yields WebLayoutBinding.
          return new WebLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_block is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/layout_welfare_filter_form_0".equals(tag)) {
          // LayoutWelfareFilterFormBinding has no Impl suffix, unlike the two welfare list items
          // after it.
          return new LayoutWelfareFilterFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_welfare_filter_form is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/layout_welfare_form_list_item_0".equals(tag)) {
          return new LayoutWelfareFormListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_welfare_form_list_item is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/layout_welfare_signing_list_item_0".equals(tag)) {
          return new LayoutWelfareSigningListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_welfare_signing_list_item is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/login_set_up_email_fragment_0".equals(tag)) {
          // login_set_up_email_fragment yields FormEditBinding.
          return new FormEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_set_up_email_fragment is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/main_activity_0".equals(tag)) {
          return new NavigationAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/member_fragment_0".equals(tag)) {
          return new MemberFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_fragment is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/money_detail_activity_0".equals(tag)) {
          return new MoneyDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for money_detail_activity is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/money_detail_item_0".equals(tag)) {
          return new MoneyDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for money_detail_item is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/product_header_0".equals(tag)) {
          return new ProductHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_header is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/qr_code_display_dialog_0".equals(tag)) {
          return new QrCodeDisplayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_code_display_dialog is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/refund_choice_fragment_0".equals(tag)) {
          return new RefundChoiceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for refund_choice_fragment is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/refund_information_fragment_0".equals(tag)) {
          // refund_information_fragment yields FormScreenBinding. refund_choice_fragment just
          // above has its own Impl class.
          return new FormScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for refund_information_fragment is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/search_category_banner_layout_0".equals(tag)) {
          return new SearchCategoryBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_category_banner_layout is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/shopping_mall_fragment_0".equals(tag)) {
          // ShoppingMallFragmentBinding has no Impl suffix.
          return new ShoppingMallFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shopping_mall_fragment is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/stayfun_footer_0".equals(tag)) {
          return new StayfunFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stayfun_footer is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/store_intro_list_item_0".equals(tag)) {
          return new StoreIntroListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for store_intro_list_item is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/update_member_profile_activity_0".equals(tag)) {
          // update_member_profile_activity yields FormToolbarBinding.
          return new FormToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for update_member_profile_activity is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/multiple_choice_layout_0".equals(tag)) {
          // Case 238 is the first of the numbers appended after the name-ordered run. Its case
          // follows the same tag pattern as the others.
          return new MultipleChoiceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_choice_layout is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/point_sheet_0".equals(tag)) {
          return new PointSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for point_sheet is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/welfare_center_0".equals(tag)) {
          // WelfareCenterBindingImpl comes from the databinding package through its import.
          // ActivityWelfareCenterBindingImpl at case 50 is a separate class.
          return new WelfareCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welfare_center is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/refresh_list_9_0".equals(tag)) {
          // This and the following cases name their classes by full package path instead of
          // importing them. The layout name refresh_list_9 appears inside the tag unchanged.
          return new app.databinding.RefreshList9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for refresh_list_9 is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/base_layout_0".equals(tag)) {
          return new app.databinding.BaseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_layout is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/text_pair_layout_0".equals(tag)) {
          // text_pair_layout yields TextPairLayoutBindingImpl, which is distinct from the
          // TextPairBinding built at case 147.
          return new app.databinding.TextPairLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_pair_layout is invalid. Received: " + tag);
      }
      case 244: {
        // Case 244 is the last consecutive number. The next case jumps to 247, because 245 and 246
        // are not in the table.
        if ("layout/dialog_collect_gift_0".equals(tag)) {
          return new app.databinding.DialogCollectGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_collect_gift is invalid. Received: " + tag);
      }
      case 247: {
        // Reached for 247, since (247 - 1) / 50 = 4.
        if ("layout/group_buying_activity_group_join_0".equals(tag)) {
          return new app.databinding.GroupBuyingActivityGroupJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_buying_activity_group_join is invalid. Received: " + tag);
      }
      case 249: {
        // Reached for 249. 248 is skipped both here and in the table.
        if ("layout/card_general_0".equals(tag)) {
          return new app.databinding.CardGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_general is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/three_text_binding_base_0".equals(tag)) {
          // three_text_binding_base yields ThreeTextBindingImpl, which is distinct from
          // ThreeTextBinding at case 191.
          return new app.databinding.ThreeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for three_text_binding_base is invalid. Received: " + tag);
      }
    }
    // Reached for a number with no case above, which getDataBinder can still route here.
    return null;
  }
}
