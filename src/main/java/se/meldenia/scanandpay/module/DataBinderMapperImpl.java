/*
 * Finds the data binding class for each of this module's 83 bound layouts. getDataBinder turns a
 * layout resource id into an internal id from 1 to 83 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to equal "layout/<name>_0" for that layout, and picks one of two
 * switch methods, by groups of 50 ids, to construct the binding. getLayoutId works the other way,
 * from tag string to resource id, and convertBrIdToString turns binding variable ids 0 to 37 into
 * names. Each table is static, filled once at class initialization and only read afterwards.
 */
package se.meldenia.scanandpay.module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.meldenia.scanandpay.module.databinding.SnpActivityMainBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogBankIdLoginErrorBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogBatteryWarningBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogContentLabelsGuideBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogContentLabelsGuidePageBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogLocationRationaleBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogNewsPopupBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogOfferInfoBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogQrCheckoutGuideBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogQrCheckoutGuidePageBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogSendErrorReportBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogSustainabilityGuideBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogSustainabilityGuidePageBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogWebviewBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogWelcomePopupBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogWifiSuggestionBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpDialogWrongStoreBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBankidLoginBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetCancelPurchaseBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetCartBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetCartUpdatedBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetChangeStoreBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetChooseStoreBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetConfirmStoreChangeBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetContentLabelsBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetItemMenuBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetMapBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetMenuBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetNoStoreNearbyBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetSearchStoreBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetSustainabilityBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentCartOptionsMenuBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentCheckoutCancelledBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentCheckoutCompletedBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentContentLabelsBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentGuideBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentLoginBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentLoginReviewBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentLoginWithQrCodeBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentLoginWithSsnBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentPaymentBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentPurchaseDetailsBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentPurchaseHistoryBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentQrLockBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentScanBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentScanFooterCartBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentSelectOfferBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentStoreDetailsSheetBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentVerificationBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpFragmentWelcomeToStoreBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpGridItemGiftCardBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpGridItemOfferBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemContentLabelBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemDeletedBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemDiscountBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemGiftCardBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemHeaderBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemNoOffersBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemOfferBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemOfferFooterBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemPaymentMethodBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemPaymentMethodSimpleBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemPurchaseBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemRowBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpListItemStoreBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpLoginNotMemberInformationBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpLoginWaitingForBankidBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpOmbeaDialogWebviewBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpOmbeaSurveyBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpReceiptButtonBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpToolbarScanBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetSimpleMenuItemBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewDotProgressIndicatorBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewExitCodeModalBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewGuidePageBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewLoadingIndicatorBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewProductModalBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewQrUnlockDialogBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewQrUnlockResumeShoppingBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewScanLoadingModalBindingImpl;
import se.meldenia.scanandpay.module.databinding.SnpViewSustainabilityModalBindingImpl;

/**
 * The runtime calls the overridden methods through the DataBinderMapper base type. The class keeps
 * no instance fields, so every instance gives the same answers and all lookups rely on the static
 * tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 83 without gaps, one per layout, in alphabetical order of layout
   * name. Id 0 is never assigned because SparseIntArray.get returns 0 for a resource id that has
   * no entry, and getDataBinder reads 0 as "not a layout of this module". A layout added here
   * needs four things: a constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper
   * that covers its id, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SNPACTIVITYMAIN = 1;

  private static final int LAYOUT_SNPDIALOGBANKIDLOGINERROR = 2;

  private static final int LAYOUT_SNPDIALOGBATTERYWARNING = 3;

  private static final int LAYOUT_SNPDIALOGCONTENTLABELSGUIDE = 4;

  private static final int LAYOUT_SNPDIALOGCONTENTLABELSGUIDEPAGE = 5;

  private static final int LAYOUT_SNPDIALOGLOCATIONRATIONALE = 6;

  private static final int LAYOUT_SNPDIALOGNEWSPOPUP = 7;

  private static final int LAYOUT_SNPDIALOGOFFERINFO = 8;

  private static final int LAYOUT_SNPDIALOGQRCHECKOUTGUIDE = 9;

  private static final int LAYOUT_SNPDIALOGQRCHECKOUTGUIDEPAGE = 10;

  private static final int LAYOUT_SNPDIALOGSENDERRORREPORT = 11;

  private static final int LAYOUT_SNPDIALOGSUSTAINABILITYGUIDE = 12;

  private static final int LAYOUT_SNPDIALOGSUSTAINABILITYGUIDEPAGE = 13;

  private static final int LAYOUT_SNPDIALOGWEBVIEW = 14;

  private static final int LAYOUT_SNPDIALOGWELCOMEPOPUP = 15;

  private static final int LAYOUT_SNPDIALOGWIFISUGGESTION = 16;

  private static final int LAYOUT_SNPDIALOGWRONGSTORE = 17;

  private static final int LAYOUT_SNPFRAGMENTBANKIDLOGIN = 18;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETCANCELPURCHASE = 19;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETCART = 20;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETCARTUPDATED = 21;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETCHANGESTORE = 22;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETCHOOSESTORE = 23;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETCONFIRMSTORECHANGE = 24;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETCONTENTLABELS = 25;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETITEMMENU = 26;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETMAP = 27;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETMENU = 28;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETNOSTORENEARBY = 29;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETSEARCHSTORE = 30;

  private static final int LAYOUT_SNPFRAGMENTBOTTOMSHEETSUSTAINABILITY = 31;

  private static final int LAYOUT_SNPFRAGMENTCARTOPTIONSMENU = 32;

  private static final int LAYOUT_SNPFRAGMENTCHECKOUTCANCELLED = 33;

  private static final int LAYOUT_SNPFRAGMENTCHECKOUTCOMPLETED = 34;

  private static final int LAYOUT_SNPFRAGMENTCONTENTLABELS = 35;

  private static final int LAYOUT_SNPFRAGMENTGUIDE = 36;

  private static final int LAYOUT_SNPFRAGMENTLOGIN = 37;

  private static final int LAYOUT_SNPFRAGMENTLOGINREVIEW = 38;

  private static final int LAYOUT_SNPFRAGMENTLOGINWITHQRCODE = 39;

  private static final int LAYOUT_SNPFRAGMENTLOGINWITHSSN = 40;

  private static final int LAYOUT_SNPFRAGMENTPAYMENT = 41;

  private static final int LAYOUT_SNPFRAGMENTPURCHASEDETAILS = 42;

  private static final int LAYOUT_SNPFRAGMENTPURCHASEHISTORY = 43;

  private static final int LAYOUT_SNPFRAGMENTQRLOCK = 44;

  private static final int LAYOUT_SNPFRAGMENTSCAN = 45;

  private static final int LAYOUT_SNPFRAGMENTSCANFOOTERCART = 46;

  private static final int LAYOUT_SNPFRAGMENTSELECTOFFER = 47;

  private static final int LAYOUT_SNPFRAGMENTSTOREDETAILSSHEET = 48;

  private static final int LAYOUT_SNPFRAGMENTVERIFICATION = 49;

  /**
   * Id 50 is the last one served by internalGetViewDataBinding0, since getDataBinder computes (50
   * - 1) / 50 = 0. The ids from 1 to 50 must all have their cases in that first helper.
   */
  private static final int LAYOUT_SNPFRAGMENTWELCOMETOSTORE = 50;

  /**
   * Id 51 opens the second group: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1. If a
   * constant's value moves across the 50/51 boundary, its case has to move to the other helper,
   * otherwise the chosen helper falls through to its return null.
   */
  private static final int LAYOUT_SNPGRIDITEMGIFTCARD = 51;

  private static final int LAYOUT_SNPGRIDITEMOFFER = 52;

  private static final int LAYOUT_SNPLISTITEMCONTENTLABEL = 53;

  private static final int LAYOUT_SNPLISTITEMDELETED = 54;

  private static final int LAYOUT_SNPLISTITEMDISCOUNT = 55;

  private static final int LAYOUT_SNPLISTITEMGIFTCARD = 56;

  private static final int LAYOUT_SNPLISTITEMHEADER = 57;

  private static final int LAYOUT_SNPLISTITEMNOOFFERS = 58;

  private static final int LAYOUT_SNPLISTITEMOFFER = 59;

  private static final int LAYOUT_SNPLISTITEMOFFERFOOTER = 60;

  private static final int LAYOUT_SNPLISTITEMPAYMENTMETHOD = 61;

  private static final int LAYOUT_SNPLISTITEMPAYMENTMETHODSIMPLE = 62;

  private static final int LAYOUT_SNPLISTITEMPURCHASE = 63;

  private static final int LAYOUT_SNPLISTITEMROW = 64;

  private static final int LAYOUT_SNPLISTITEMSTORE = 65;

  private static final int LAYOUT_SNPLOGINNOTMEMBERINFORMATION = 66;

  private static final int LAYOUT_SNPLOGINWAITINGFORBANKID = 67;

  private static final int LAYOUT_SNPOMBEADIALOGWEBVIEW = 68;

  private static final int LAYOUT_SNPOMBEASURVEY = 69;

  private static final int LAYOUT_SNPRECEIPTBUTTON = 70;

  private static final int LAYOUT_SNPTOOLBARSCAN = 71;

  private static final int LAYOUT_SNPVIEWBOTTOMSHEETMENUITEM = 72;

  private static final int LAYOUT_SNPVIEWBOTTOMSHEETMENUPOPUPITEM = 73;

  private static final int LAYOUT_SNPVIEWBOTTOMSHEETSIMPLEMENUITEM = 74;

  /**
   * Id 75 belongs to the only layout whose binding constructor takes a View array. It is also the
   * only layout the array overload of getDataBinder handles.
   */
  private static final int LAYOUT_SNPVIEWDOTPROGRESSINDICATOR = 75;

  private static final int LAYOUT_SNPVIEWEXITCODEMODAL = 76;

  private static final int LAYOUT_SNPVIEWGUIDEPAGE = 77;

  private static final int LAYOUT_SNPVIEWLOADINGINDICATOR = 78;

  private static final int LAYOUT_SNPVIEWPRODUCTMODAL = 79;

  private static final int LAYOUT_SNPVIEWQRUNLOCKDIALOG = 80;

  private static final int LAYOUT_SNPVIEWQRUNLOCKRESUMESHOPPING = 81;

  private static final int LAYOUT_SNPVIEWSCANLOADINGMODAL = 82;

  /**
   * 83 is the highest id, and (83 - 1) / 50 = 1 still lands in the second group. Ids of 101 or
   * more would give group 2, for which getDataBinder has no case and returns null.
   */
  private static final int LAYOUT_SNPVIEWSUSTAINABILITYMODAL = 83;

  /**
   * Keyed by the R.layout resource id, holding the internal id. The capacity of 83 equals the
   * number of entries put below, so the array is sized for the full table up front. A key that was
   * never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // This static block runs once when the class is initialized, so the table is complete before
    // any instance method can read it. Each of the 83 internal constants appears exactly once as a
    // value, which keeps the mapping one-to-one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_activity_main, LAYOUT_SNPACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_bank_id_login_error, LAYOUT_SNPDIALOGBANKIDLOGINERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_battery_warning, LAYOUT_SNPDIALOGBATTERYWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_content_labels_guide, LAYOUT_SNPDIALOGCONTENTLABELSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_content_labels_guide_page, LAYOUT_SNPDIALOGCONTENTLABELSGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_location_rationale, LAYOUT_SNPDIALOGLOCATIONRATIONALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_news_popup, LAYOUT_SNPDIALOGNEWSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_offer_info, LAYOUT_SNPDIALOGOFFERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_qr_checkout_guide, LAYOUT_SNPDIALOGQRCHECKOUTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_qr_checkout_guide_page, LAYOUT_SNPDIALOGQRCHECKOUTGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_send_error_report, LAYOUT_SNPDIALOGSENDERRORREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_sustainability_guide, LAYOUT_SNPDIALOGSUSTAINABILITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_sustainability_guide_page, LAYOUT_SNPDIALOGSUSTAINABILITYGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_webview, LAYOUT_SNPDIALOGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_welcome_popup, LAYOUT_SNPDIALOGWELCOMEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_wifi_suggestion, LAYOUT_SNPDIALOGWIFISUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_dialog_wrong_store, LAYOUT_SNPDIALOGWRONGSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bankid_login, LAYOUT_SNPFRAGMENTBANKIDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_cancel_purchase, LAYOUT_SNPFRAGMENTBOTTOMSHEETCANCELPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_cart, LAYOUT_SNPFRAGMENTBOTTOMSHEETCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_cart_updated, LAYOUT_SNPFRAGMENTBOTTOMSHEETCARTUPDATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_change_store, LAYOUT_SNPFRAGMENTBOTTOMSHEETCHANGESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_choose_store, LAYOUT_SNPFRAGMENTBOTTOMSHEETCHOOSESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_confirm_store_change, LAYOUT_SNPFRAGMENTBOTTOMSHEETCONFIRMSTORECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_content_labels, LAYOUT_SNPFRAGMENTBOTTOMSHEETCONTENTLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_item_menu, LAYOUT_SNPFRAGMENTBOTTOMSHEETITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_map, LAYOUT_SNPFRAGMENTBOTTOMSHEETMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_menu, LAYOUT_SNPFRAGMENTBOTTOMSHEETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_no_store_nearby, LAYOUT_SNPFRAGMENTBOTTOMSHEETNOSTORENEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_search_store, LAYOUT_SNPFRAGMENTBOTTOMSHEETSEARCHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_bottom_sheet_sustainability, LAYOUT_SNPFRAGMENTBOTTOMSHEETSUSTAINABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_cart_options_menu, LAYOUT_SNPFRAGMENTCARTOPTIONSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_checkout_cancelled, LAYOUT_SNPFRAGMENTCHECKOUTCANCELLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_checkout_completed, LAYOUT_SNPFRAGMENTCHECKOUTCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_content_labels, LAYOUT_SNPFRAGMENTCONTENTLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_guide, LAYOUT_SNPFRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_login, LAYOUT_SNPFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_login_review, LAYOUT_SNPFRAGMENTLOGINREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_login_with_qr_code, LAYOUT_SNPFRAGMENTLOGINWITHQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_login_with_ssn, LAYOUT_SNPFRAGMENTLOGINWITHSSN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_payment, LAYOUT_SNPFRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_purchase_details, LAYOUT_SNPFRAGMENTPURCHASEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_purchase_history, LAYOUT_SNPFRAGMENTPURCHASEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_qr_lock, LAYOUT_SNPFRAGMENTQRLOCK);
    // Worked lookup: getDataBinder with R.layout.snp_fragment_scan reads 45 from this table, and
    // (45 - 1) / 50 = 0 selects the first helper, whose case then checks for the tag
    // "layout/snp_fragment_scan_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_scan, LAYOUT_SNPFRAGMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_scan_footer_cart, LAYOUT_SNPFRAGMENTSCANFOOTERCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_select_offer, LAYOUT_SNPFRAGMENTSELECTOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_store_details_sheet, LAYOUT_SNPFRAGMENTSTOREDETAILSSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_verification, LAYOUT_SNPFRAGMENTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_fragment_welcome_to_store, LAYOUT_SNPFRAGMENTWELCOMETOSTORE);
    // From this entry on the internal ids are 51 or higher, so their bindings are built by
    // internalGetViewDataBinding1 rather than the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_grid_item_gift_card, LAYOUT_SNPGRIDITEMGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_grid_item_offer, LAYOUT_SNPGRIDITEMOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_content_label, LAYOUT_SNPLISTITEMCONTENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_deleted, LAYOUT_SNPLISTITEMDELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_discount, LAYOUT_SNPLISTITEMDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_gift_card, LAYOUT_SNPLISTITEMGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_header, LAYOUT_SNPLISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_no_offers, LAYOUT_SNPLISTITEMNOOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_offer, LAYOUT_SNPLISTITEMOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_offer_footer, LAYOUT_SNPLISTITEMOFFERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_payment_method, LAYOUT_SNPLISTITEMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_payment_method_simple, LAYOUT_SNPLISTITEMPAYMENTMETHODSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_purchase, LAYOUT_SNPLISTITEMPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_row, LAYOUT_SNPLISTITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_list_item_store, LAYOUT_SNPLISTITEMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_login_not_member_information, LAYOUT_SNPLOGINNOTMEMBERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_login_waiting_for_bankid, LAYOUT_SNPLOGINWAITINGFORBANKID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_ombea_dialog_webview, LAYOUT_SNPOMBEADIALOGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_ombea_survey, LAYOUT_SNPOMBEASURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_receipt_button, LAYOUT_SNPRECEIPTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_toolbar_scan, LAYOUT_SNPTOOLBARSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_bottom_sheet_menu_item, LAYOUT_SNPVIEWBOTTOMSHEETMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_bottom_sheet_menu_popup_item, LAYOUT_SNPVIEWBOTTOMSHEETMENUPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_bottom_sheet_simple_menu_item, LAYOUT_SNPVIEWBOTTOMSHEETSIMPLEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_dot_progress_indicator, LAYOUT_SNPVIEWDOTPROGRESSINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_exit_code_modal, LAYOUT_SNPVIEWEXITCODEMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_guide_page, LAYOUT_SNPVIEWGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_loading_indicator, LAYOUT_SNPVIEWLOADINGINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_product_modal, LAYOUT_SNPVIEWPRODUCTMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_qr_unlock_dialog, LAYOUT_SNPVIEWQRUNLOCKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_qr_unlock_resume_shopping, LAYOUT_SNPVIEWQRUNLOCKRESUMESHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_scan_loading_modal, LAYOUT_SNPVIEWSCANLOADINGMODAL);
    // The final entry. After it the table holds 83 pairs, matching the capacity passed to the
    // constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snp_view_sustainability_modal, LAYOUT_SNPVIEWSUSTAINABILITYMODAL);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the tag with the one string
   * that layout's root view must carry and, on a match, constructs that layout's binding class
   * from the component and the single root view. A known id with a wrong tag throws
   * IllegalArgumentException instead of returning null, so a mismatch between view and layout id
   * surfaces at once.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next one. Control
    // reaches the final return only for an id that has no case here.
    switch(internalId) {
      case  LAYOUT_SNPACTIVITYMAIN: {
        // The string literal is the receiver of equals, so a tag that is not a String, or a String
        // with a different name or suffix, simply fails the comparison. For example, a root tag of
        // "layout/snp_activity_main_0" passes, while "layout/snp_dialog_webview_0" arriving with
        // this id throws below.
        if ("layout/snp_activity_main_0".equals(tag)) {
          return new SnpActivityMainBindingImpl(component, view);
        }
        // The message names the expected layout and appends the tag actually found. That pair is
        // what to compare when a view inflated from one layout is bound with another layout's id.
        throw new IllegalArgumentException("The tag for snp_activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGBANKIDLOGINERROR: {
        if ("layout/snp_dialog_bank_id_login_error_0".equals(tag)) {
          return new SnpDialogBankIdLoginErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_bank_id_login_error is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGBATTERYWARNING: {
        if ("layout/snp_dialog_battery_warning_0".equals(tag)) {
          return new SnpDialogBatteryWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_battery_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGCONTENTLABELSGUIDE: {
        if ("layout/snp_dialog_content_labels_guide_0".equals(tag)) {
          return new SnpDialogContentLabelsGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_content_labels_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGCONTENTLABELSGUIDEPAGE: {
        if ("layout/snp_dialog_content_labels_guide_page_0".equals(tag)) {
          return new SnpDialogContentLabelsGuidePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_content_labels_guide_page is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGLOCATIONRATIONALE: {
        if ("layout/snp_dialog_location_rationale_0".equals(tag)) {
          return new SnpDialogLocationRationaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_location_rationale is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGNEWSPOPUP: {
        if ("layout/snp_dialog_news_popup_0".equals(tag)) {
          return new SnpDialogNewsPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_news_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGOFFERINFO: {
        if ("layout/snp_dialog_offer_info_0".equals(tag)) {
          return new SnpDialogOfferInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_offer_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGQRCHECKOUTGUIDE: {
        if ("layout/snp_dialog_qr_checkout_guide_0".equals(tag)) {
          return new SnpDialogQrCheckoutGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_qr_checkout_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGQRCHECKOUTGUIDEPAGE: {
        if ("layout/snp_dialog_qr_checkout_guide_page_0".equals(tag)) {
          return new SnpDialogQrCheckoutGuidePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_qr_checkout_guide_page is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGSENDERRORREPORT: {
        if ("layout/snp_dialog_send_error_report_0".equals(tag)) {
          return new SnpDialogSendErrorReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_send_error_report is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGSUSTAINABILITYGUIDE: {
        if ("layout/snp_dialog_sustainability_guide_0".equals(tag)) {
          return new SnpDialogSustainabilityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_sustainability_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGSUSTAINABILITYGUIDEPAGE: {
        if ("layout/snp_dialog_sustainability_guide_page_0".equals(tag)) {
          return new SnpDialogSustainabilityGuidePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_sustainability_guide_page is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGWEBVIEW: {
        if ("layout/snp_dialog_webview_0".equals(tag)) {
          return new SnpDialogWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGWELCOMEPOPUP: {
        if ("layout/snp_dialog_welcome_popup_0".equals(tag)) {
          return new SnpDialogWelcomePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_welcome_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGWIFISUGGESTION: {
        if ("layout/snp_dialog_wifi_suggestion_0".equals(tag)) {
          return new SnpDialogWifiSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_wifi_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPDIALOGWRONGSTORE: {
        if ("layout/snp_dialog_wrong_store_0".equals(tag)) {
          return new SnpDialogWrongStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_dialog_wrong_store is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBANKIDLOGIN: {
        if ("layout/snp_fragment_bankid_login_0".equals(tag)) {
          return new SnpFragmentBankidLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bankid_login is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETCANCELPURCHASE: {
        if ("layout/snp_fragment_bottom_sheet_cancel_purchase_0".equals(tag)) {
          return new SnpFragmentBottomSheetCancelPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_cancel_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETCART: {
        if ("layout/snp_fragment_bottom_sheet_cart_0".equals(tag)) {
          return new SnpFragmentBottomSheetCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETCARTUPDATED: {
        if ("layout/snp_fragment_bottom_sheet_cart_updated_0".equals(tag)) {
          return new SnpFragmentBottomSheetCartUpdatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_cart_updated is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETCHANGESTORE: {
        if ("layout/snp_fragment_bottom_sheet_change_store_0".equals(tag)) {
          return new SnpFragmentBottomSheetChangeStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_change_store is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETCHOOSESTORE: {
        if ("layout/snp_fragment_bottom_sheet_choose_store_0".equals(tag)) {
          return new SnpFragmentBottomSheetChooseStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_choose_store is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETCONFIRMSTORECHANGE: {
        if ("layout/snp_fragment_bottom_sheet_confirm_store_change_0".equals(tag)) {
          return new SnpFragmentBottomSheetConfirmStoreChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_confirm_store_change is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETCONTENTLABELS: {
        if ("layout/snp_fragment_bottom_sheet_content_labels_0".equals(tag)) {
          return new SnpFragmentBottomSheetContentLabelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_content_labels is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETITEMMENU: {
        if ("layout/snp_fragment_bottom_sheet_item_menu_0".equals(tag)) {
          return new SnpFragmentBottomSheetItemMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_item_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETMAP: {
        if ("layout/snp_fragment_bottom_sheet_map_0".equals(tag)) {
          return new SnpFragmentBottomSheetMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_map is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETMENU: {
        if ("layout/snp_fragment_bottom_sheet_menu_0".equals(tag)) {
          return new SnpFragmentBottomSheetMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETNOSTORENEARBY: {
        if ("layout/snp_fragment_bottom_sheet_no_store_nearby_0".equals(tag)) {
          return new SnpFragmentBottomSheetNoStoreNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_no_store_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETSEARCHSTORE: {
        if ("layout/snp_fragment_bottom_sheet_search_store_0".equals(tag)) {
          return new SnpFragmentBottomSheetSearchStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_search_store is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTBOTTOMSHEETSUSTAINABILITY: {
        if ("layout/snp_fragment_bottom_sheet_sustainability_0".equals(tag)) {
          return new SnpFragmentBottomSheetSustainabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_bottom_sheet_sustainability is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTCARTOPTIONSMENU: {
        if ("layout/snp_fragment_cart_options_menu_0".equals(tag)) {
          return new SnpFragmentCartOptionsMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_cart_options_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTCHECKOUTCANCELLED: {
        if ("layout/snp_fragment_checkout_cancelled_0".equals(tag)) {
          return new SnpFragmentCheckoutCancelledBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_checkout_cancelled is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTCHECKOUTCOMPLETED: {
        if ("layout/snp_fragment_checkout_completed_0".equals(tag)) {
          return new SnpFragmentCheckoutCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_checkout_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTCONTENTLABELS: {
        if ("layout/snp_fragment_content_labels_0".equals(tag)) {
          return new SnpFragmentContentLabelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_content_labels is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTGUIDE: {
        if ("layout/snp_fragment_guide_0".equals(tag)) {
          return new SnpFragmentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTLOGIN: {
        if ("layout/snp_fragment_login_0".equals(tag)) {
          return new SnpFragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTLOGINREVIEW: {
        if ("layout/snp_fragment_login_review_0".equals(tag)) {
          return new SnpFragmentLoginReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_login_review is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTLOGINWITHQRCODE: {
        if ("layout/snp_fragment_login_with_qr_code_0".equals(tag)) {
          return new SnpFragmentLoginWithQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_login_with_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTLOGINWITHSSN: {
        if ("layout/snp_fragment_login_with_ssn_0".equals(tag)) {
          return new SnpFragmentLoginWithSsnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_login_with_ssn is invalid. Received: " + tag);
      }
      // Worked path: R.layout.snp_fragment_payment maps to 41 in the lookup table, (41 - 1) / 50 =
      // 0 routes it to this helper, and this case builds the payment binding once the tag is
      // "layout/snp_fragment_payment_0".
      case  LAYOUT_SNPFRAGMENTPAYMENT: {
        if ("layout/snp_fragment_payment_0".equals(tag)) {
          return new SnpFragmentPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTPURCHASEDETAILS: {
        if ("layout/snp_fragment_purchase_details_0".equals(tag)) {
          return new SnpFragmentPurchaseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_purchase_details is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTPURCHASEHISTORY: {
        if ("layout/snp_fragment_purchase_history_0".equals(tag)) {
          return new SnpFragmentPurchaseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_purchase_history is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTQRLOCK: {
        if ("layout/snp_fragment_qr_lock_0".equals(tag)) {
          return new SnpFragmentQrLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_qr_lock is invalid. Received: " + tag);
      }
      // Like every case in this helper, the binding is built from the root view alone. Only the
      // dot progress indicator in the second helper wraps its view in an array.
      case  LAYOUT_SNPFRAGMENTSCAN: {
        if ("layout/snp_fragment_scan_0".equals(tag)) {
          return new SnpFragmentScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTSCANFOOTERCART: {
        if ("layout/snp_fragment_scan_footer_cart_0".equals(tag)) {
          return new SnpFragmentScanFooterCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_scan_footer_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTSELECTOFFER: {
        if ("layout/snp_fragment_select_offer_0".equals(tag)) {
          return new SnpFragmentSelectOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_select_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTSTOREDETAILSSHEET: {
        if ("layout/snp_fragment_store_details_sheet_0".equals(tag)) {
          return new SnpFragmentStoreDetailsSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_store_details_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTVERIFICATION: {
        if ("layout/snp_fragment_verification_0".equals(tag)) {
          return new SnpFragmentVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_fragment_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPFRAGMENTWELCOMETOSTORE: {
        if ("layout/snp_fragment_welcome_to_store_0".equals(tag)) {
          return new SnpFragmentWelcomeToStoreBindingImpl(component, view);
        }
        // Id 50 is the last one this helper covers. The layout with id 51 is handled in
        // internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for snp_fragment_welcome_to_store is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above, for example 51 or higher. getDataBinder
    // never sends such ids here, because its group arithmetic maps them to group 1 or beyond.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 83, with the same tag check and exception rule as
   * internalGetViewDataBinding0. It holds 33 cases, one per remaining layout.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases cover 51 through 83 in order. Any id in that range matches a case, so only ids
    // outside it reach the return null below.
    switch(internalId) {
      case  LAYOUT_SNPGRIDITEMGIFTCARD: {
        if ("layout/snp_grid_item_gift_card_0".equals(tag)) {
          return new SnpGridItemGiftCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_grid_item_gift_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPGRIDITEMOFFER: {
        if ("layout/snp_grid_item_offer_0".equals(tag)) {
          return new SnpGridItemOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_grid_item_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMCONTENTLABEL: {
        if ("layout/snp_list_item_content_label_0".equals(tag)) {
          return new SnpListItemContentLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_content_label is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMDELETED: {
        if ("layout/snp_list_item_deleted_0".equals(tag)) {
          return new SnpListItemDeletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_deleted is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMDISCOUNT: {
        if ("layout/snp_list_item_discount_0".equals(tag)) {
          return new SnpListItemDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMGIFTCARD: {
        if ("layout/snp_list_item_gift_card_0".equals(tag)) {
          return new SnpListItemGiftCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_gift_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMHEADER: {
        if ("layout/snp_list_item_header_0".equals(tag)) {
          return new SnpListItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMNOOFFERS: {
        if ("layout/snp_list_item_no_offers_0".equals(tag)) {
          return new SnpListItemNoOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_no_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMOFFER: {
        if ("layout/snp_list_item_offer_0".equals(tag)) {
          return new SnpListItemOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMOFFERFOOTER: {
        if ("layout/snp_list_item_offer_footer_0".equals(tag)) {
          return new SnpListItemOfferFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_offer_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMPAYMENTMETHOD: {
        if ("layout/snp_list_item_payment_method_0".equals(tag)) {
          return new SnpListItemPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMPAYMENTMETHODSIMPLE: {
        if ("layout/snp_list_item_payment_method_simple_0".equals(tag)) {
          return new SnpListItemPaymentMethodSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_payment_method_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMPURCHASE: {
        if ("layout/snp_list_item_purchase_0".equals(tag)) {
          return new SnpListItemPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMROW: {
        if ("layout/snp_list_item_row_0".equals(tag)) {
          return new SnpListItemRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLISTITEMSTORE: {
        if ("layout/snp_list_item_store_0".equals(tag)) {
          return new SnpListItemStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_list_item_store is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLOGINNOTMEMBERINFORMATION: {
        if ("layout/snp_login_not_member_information_0".equals(tag)) {
          return new SnpLoginNotMemberInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_login_not_member_information is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPLOGINWAITINGFORBANKID: {
        if ("layout/snp_login_waiting_for_bankid_0".equals(tag)) {
          return new SnpLoginWaitingForBankidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_login_waiting_for_bankid is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPOMBEADIALOGWEBVIEW: {
        if ("layout/snp_ombea_dialog_webview_0".equals(tag)) {
          return new SnpOmbeaDialogWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_ombea_dialog_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPOMBEASURVEY: {
        if ("layout/snp_ombea_survey_0".equals(tag)) {
          return new SnpOmbeaSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_ombea_survey is invalid. Received: " + tag);
      }
      // Id 70: (70 - 1) / 50 = 1, so a receipt button view reaches this case through the second
      // helper, and its root tag must be "layout/snp_receipt_button_0".
      case  LAYOUT_SNPRECEIPTBUTTON: {
        if ("layout/snp_receipt_button_0".equals(tag)) {
          return new SnpReceiptButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_receipt_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPTOOLBARSCAN: {
        if ("layout/snp_toolbar_scan_0".equals(tag)) {
          return new SnpToolbarScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_toolbar_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWBOTTOMSHEETMENUITEM: {
        if ("layout/snp_view_bottom_sheet_menu_item_0".equals(tag)) {
          return new SnpViewBottomSheetMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_bottom_sheet_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWBOTTOMSHEETMENUPOPUPITEM: {
        if ("layout/snp_view_bottom_sheet_menu_popup_item_0".equals(tag)) {
          return new SnpViewBottomSheetMenuPopupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_bottom_sheet_menu_popup_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWBOTTOMSHEETSIMPLEMENUITEM: {
        if ("layout/snp_view_bottom_sheet_simple_menu_item_0".equals(tag)) {
          return new SnpViewBottomSheetSimpleMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_bottom_sheet_simple_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWDOTPROGRESSINDICATOR: {
        if ("layout/snp_view_dot_progress_indicator_0".equals(tag)) {
          // This binding class takes a View array rather than a single view, so the lone root view
          // is wrapped in a one-element array. The View[] overload of getDataBinder constructs the
          // same class with the array it was given.
          return new SnpViewDotProgressIndicatorBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for snp_view_dot_progress_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWEXITCODEMODAL: {
        if ("layout/snp_view_exit_code_modal_0".equals(tag)) {
          return new SnpViewExitCodeModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_exit_code_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWGUIDEPAGE: {
        if ("layout/snp_view_guide_page_0".equals(tag)) {
          return new SnpViewGuidePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_guide_page is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWLOADINGINDICATOR: {
        if ("layout/snp_view_loading_indicator_0".equals(tag)) {
          return new SnpViewLoadingIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_loading_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWPRODUCTMODAL: {
        if ("layout/snp_view_product_modal_0".equals(tag)) {
          return new SnpViewProductModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_product_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWQRUNLOCKDIALOG: {
        if ("layout/snp_view_qr_unlock_dialog_0".equals(tag)) {
          return new SnpViewQrUnlockDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_qr_unlock_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWQRUNLOCKRESUMESHOPPING: {
        if ("layout/snp_view_qr_unlock_resume_shopping_0".equals(tag)) {
          return new SnpViewQrUnlockResumeShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_qr_unlock_resume_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_SNPVIEWSCANLOADINGMODAL: {
        if ("layout/snp_view_scan_loading_modal_0".equals(tag)) {
          return new SnpViewScanLoadingModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_scan_loading_modal is invalid. Received: " + tag);
      }
      // Id 83, the last layout. A layout whose id falls between 51 and 100 needs its case in this
      // switch.
      case  LAYOUT_SNPVIEWSUSTAINABILITYMODAL: {
        if ("layout/snp_view_sustainability_modal_0".equals(tag)) {
          return new SnpViewSustainabilityModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snp_view_sustainability_modal is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a case. The lookup table holds no value above 83, so
    // getDataBinder does not reach this line with the current tables.
    return null;
  }

  /**
   * Returns a fresh one-element list holding the base adapters mapper from the data binding
   * library. Each call builds a new list and a new mapper instance, so a caller may keep or modify
   * the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. SparseArray.get returns null for
   * a key that was never put, so ids 0 to 37 give a name, for example 25 gives "scanViewModel",
   * and any other id, such as 38 or -1, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  /**
   * Resolves the binding for one inflated root view. The resource id first goes through
   * INTERNAL_LAYOUT_ID_LOOKUP, and a layout outside this module yields 0, so the method returns
   * null without touching the view. For a known layout the view must carry a tag, and the id's
   * group of 50 selects the helper that checks the tag and constructs the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get answers 0 for a missing key, which the next test treats as unknown. For
    // R.layout.snp_list_item_store it answers 65.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the layout is known to this module, so views inflated from
      // other layouts are never required to have a tag here.
      Object tag = view.getTag();
      // A null tag fails here with RuntimeException rather than with IllegalArgumentException in a
      // helper. The two exception types tell a missing tag apart from a wrong one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the ids in blocks of 50: id 1 gives (1 - 1) / 50 = 0, id 50 gives
      // 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 83 gives 82 / 50 = 1. Subtracting 1 first is
      // what keeps id 50 in the first group, since 50 / 50 alone would be 1.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout, whose internal id is 0, or for a group number with no case,
    // such as 2 for ids from 101 upward.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout resource id using InnerLayoutIdLookup, returning 0 for
   * a null or unknown tag. For example, "layout/snp_fragment_scan_0" gives
   * R.layout.snp_fragment_scan, while "layout/snp_fragment_scan_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so InnerLayoutIdLookup is not initialized by
    // a call with null.
    if (tag == null) {
      return 0;
    }
    // The value is kept as Integer so that a missing key shows as null. Unboxing it without the
    // test below would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts bound across several root views. It returns null for a null or empty
   * array and otherwise checks the tag of the first view only. The dot progress indicator is the
   * one layout it can build, so any other known layout also ends at return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both null and zero length are tested before views[0] is read, so neither causes an
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same conversion as in the single-view method: an unknown layout yields 0, skips the block
    // and returns null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is examined. Tags on the remaining views are not checked here.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch uses the internal id directly, without the group arithmetic, because it has a
      // single case.
      switch(internalId) {
        case LAYOUT_SNPVIEWDOTPROGRESSINDICATOR: {
          if ("layout/snp_view_dot_progress_indicator_0".equals(tag)) {
            // The whole array is handed to the binding constructor, unlike the single-view path,
            // which wraps one view in a new array.
            return new SnpViewDotProgressIndicatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for snp_view_dot_progress_indicator is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout or for any known layout other than the dot progress indicator,
    // even when that layout's tag is valid.
    return null;
  }

  /**
   * Holds the table behind convertBrIdToString. As a nested static class it is initialized on
   * first access to sKeys, so the names are built only when a variable id is first converted.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 38 equals the number of entries, ids 0 to 37.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // Id 0 carries the name "_all". Ids 1 to 37 follow in alphabetical order of variable name,
      // from "allow" to "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "allow");
      sKeys.put(2, "checkoutViewModel");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "controller");
      sKeys.put(5, "currentStore");
      sKeys.put(6, "dismiss");
      sKeys.put(7, "endIconDrawable");
      sKeys.put(8, "fragment");
      sKeys.put(9, "hideDivider");
      sKeys.put(10, "hideIcon");
      sKeys.put(11, "iconDrawable");
      sKeys.put(12, "isChooseStore");
      sKeys.put(13, "isRed");
      sKeys.put(14, "listener");
      sKeys.put(15, "loading");
      sKeys.put(16, "newStore");
      sKeys.put(17, "numberOfActiveOffers");
      sKeys.put(18, "numberOfOffers");
      sKeys.put(19, "onCancel");
      sKeys.put(20, "onClick");
      sKeys.put(21, "onClose");
      sKeys.put(22, "purchaseClickedListener");
      sKeys.put(23, "receiptViewModel");
      sKeys.put(24, "recoveryIsActive");
      sKeys.put(25, "scanViewModel");
      sKeys.put(26, "shortText");
      sKeys.put(27, "showCancelPurchaseButton");
      sKeys.put(28, "showDescriptionSecondLine");
      sKeys.put(29, "showStoreButton");
      sKeys.put(30, "skinViewModel");
      sKeys.put(31, "storeName");
      sKeys.put(32, "strikeThrough");
      sKeys.put(33, "subTitleText");
      sKeys.put(34, "titleText");
      sKeys.put(35, "unlockViewModel");
      sKeys.put(36, "viewHolder");
      // The last and highest id, 37. Anything above it is absent from the array and converts to
      // null.
      sKeys.put(37, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource table behind getLayoutId. Like InnerBrLookup, it is initialized only
   * when getLayoutId first reaches its lookup with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag string a layout's root view carries, holding the R.layout resource
     * id. It runs in the opposite direction to the tag checks that follow
     * INTERNAL_LAYOUT_ID_LOOKUP in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Each key here must equal the literal compared in the matching helper case, or getLayoutId
      // and getDataBinder would disagree about the same layout. Every key has the form "layout/"
      // followed by the layout name and "_0".
      sKeys.put("layout/snp_activity_main_0", R.layout.snp_activity_main);
      sKeys.put("layout/snp_dialog_bank_id_login_error_0", R.layout.snp_dialog_bank_id_login_error);
      sKeys.put("layout/snp_dialog_battery_warning_0", R.layout.snp_dialog_battery_warning);
      sKeys.put("layout/snp_dialog_content_labels_guide_0", R.layout.snp_dialog_content_labels_guide);
      sKeys.put("layout/snp_dialog_content_labels_guide_page_0", R.layout.snp_dialog_content_labels_guide_page);
      sKeys.put("layout/snp_dialog_location_rationale_0", R.layout.snp_dialog_location_rationale);
      sKeys.put("layout/snp_dialog_news_popup_0", R.layout.snp_dialog_news_popup);
      sKeys.put("layout/snp_dialog_offer_info_0", R.layout.snp_dialog_offer_info);
      sKeys.put("layout/snp_dialog_qr_checkout_guide_0", R.layout.snp_dialog_qr_checkout_guide);
      sKeys.put("layout/snp_dialog_qr_checkout_guide_page_0", R.layout.snp_dialog_qr_checkout_guide_page);
      sKeys.put("layout/snp_dialog_send_error_report_0", R.layout.snp_dialog_send_error_report);
      sKeys.put("layout/snp_dialog_sustainability_guide_0", R.layout.snp_dialog_sustainability_guide);
      sKeys.put("layout/snp_dialog_sustainability_guide_page_0", R.layout.snp_dialog_sustainability_guide_page);
      sKeys.put("layout/snp_dialog_webview_0", R.layout.snp_dialog_webview);
      sKeys.put("layout/snp_dialog_welcome_popup_0", R.layout.snp_dialog_welcome_popup);
      sKeys.put("layout/snp_dialog_wifi_suggestion_0", R.layout.snp_dialog_wifi_suggestion);
      sKeys.put("layout/snp_dialog_wrong_store_0", R.layout.snp_dialog_wrong_store);
      sKeys.put("layout/snp_fragment_bankid_login_0", R.layout.snp_fragment_bankid_login);
      sKeys.put("layout/snp_fragment_bottom_sheet_cancel_purchase_0", R.layout.snp_fragment_bottom_sheet_cancel_purchase);
      sKeys.put("layout/snp_fragment_bottom_sheet_cart_0", R.layout.snp_fragment_bottom_sheet_cart);
      sKeys.put("layout/snp_fragment_bottom_sheet_cart_updated_0", R.layout.snp_fragment_bottom_sheet_cart_updated);
      sKeys.put("layout/snp_fragment_bottom_sheet_change_store_0", R.layout.snp_fragment_bottom_sheet_change_store);
      sKeys.put("layout/snp_fragment_bottom_sheet_choose_store_0", R.layout.snp_fragment_bottom_sheet_choose_store);
      sKeys.put("layout/snp_fragment_bottom_sheet_confirm_store_change_0", R.layout.snp_fragment_bottom_sheet_confirm_store_change);
      sKeys.put("layout/snp_fragment_bottom_sheet_content_labels_0", R.layout.snp_fragment_bottom_sheet_content_labels);
      sKeys.put("layout/snp_fragment_bottom_sheet_item_menu_0", R.layout.snp_fragment_bottom_sheet_item_menu);
      sKeys.put("layout/snp_fragment_bottom_sheet_map_0", R.layout.snp_fragment_bottom_sheet_map);
      sKeys.put("layout/snp_fragment_bottom_sheet_menu_0", R.layout.snp_fragment_bottom_sheet_menu);
      sKeys.put("layout/snp_fragment_bottom_sheet_no_store_nearby_0", R.layout.snp_fragment_bottom_sheet_no_store_nearby);
      sKeys.put("layout/snp_fragment_bottom_sheet_search_store_0", R.layout.snp_fragment_bottom_sheet_search_store);
      sKeys.put("layout/snp_fragment_bottom_sheet_sustainability_0", R.layout.snp_fragment_bottom_sheet_sustainability);
      sKeys.put("layout/snp_fragment_cart_options_menu_0", R.layout.snp_fragment_cart_options_menu);
      sKeys.put("layout/snp_fragment_checkout_cancelled_0", R.layout.snp_fragment_checkout_cancelled);
      sKeys.put("layout/snp_fragment_checkout_completed_0", R.layout.snp_fragment_checkout_completed);
      sKeys.put("layout/snp_fragment_content_labels_0", R.layout.snp_fragment_content_labels);
      sKeys.put("layout/snp_fragment_guide_0", R.layout.snp_fragment_guide);
      sKeys.put("layout/snp_fragment_login_0", R.layout.snp_fragment_login);
      sKeys.put("layout/snp_fragment_login_review_0", R.layout.snp_fragment_login_review);
      sKeys.put("layout/snp_fragment_login_with_qr_code_0", R.layout.snp_fragment_login_with_qr_code);
      sKeys.put("layout/snp_fragment_login_with_ssn_0", R.layout.snp_fragment_login_with_ssn);
      sKeys.put("layout/snp_fragment_payment_0", R.layout.snp_fragment_payment);
      sKeys.put("layout/snp_fragment_purchase_details_0", R.layout.snp_fragment_purchase_details);
      sKeys.put("layout/snp_fragment_purchase_history_0", R.layout.snp_fragment_purchase_history);
      sKeys.put("layout/snp_fragment_qr_lock_0", R.layout.snp_fragment_qr_lock);
      sKeys.put("layout/snp_fragment_scan_0", R.layout.snp_fragment_scan);
      sKeys.put("layout/snp_fragment_scan_footer_cart_0", R.layout.snp_fragment_scan_footer_cart);
      sKeys.put("layout/snp_fragment_select_offer_0", R.layout.snp_fragment_select_offer);
      sKeys.put("layout/snp_fragment_store_details_sheet_0", R.layout.snp_fragment_store_details_sheet);
      sKeys.put("layout/snp_fragment_verification_0", R.layout.snp_fragment_verification);
      sKeys.put("layout/snp_fragment_welcome_to_store_0", R.layout.snp_fragment_welcome_to_store);
      // Entries follow the internal id order, but order has no effect on a HashMap. The 83 keys
      // are distinct, so no put overwrites another.
      sKeys.put("layout/snp_grid_item_gift_card_0", R.layout.snp_grid_item_gift_card);
      sKeys.put("layout/snp_grid_item_offer_0", R.layout.snp_grid_item_offer);
      sKeys.put("layout/snp_list_item_content_label_0", R.layout.snp_list_item_content_label);
      sKeys.put("layout/snp_list_item_deleted_0", R.layout.snp_list_item_deleted);
      sKeys.put("layout/snp_list_item_discount_0", R.layout.snp_list_item_discount);
      sKeys.put("layout/snp_list_item_gift_card_0", R.layout.snp_list_item_gift_card);
      sKeys.put("layout/snp_list_item_header_0", R.layout.snp_list_item_header);
      sKeys.put("layout/snp_list_item_no_offers_0", R.layout.snp_list_item_no_offers);
      sKeys.put("layout/snp_list_item_offer_0", R.layout.snp_list_item_offer);
      sKeys.put("layout/snp_list_item_offer_footer_0", R.layout.snp_list_item_offer_footer);
      sKeys.put("layout/snp_list_item_payment_method_0", R.layout.snp_list_item_payment_method);
      sKeys.put("layout/snp_list_item_payment_method_simple_0", R.layout.snp_list_item_payment_method_simple);
      sKeys.put("layout/snp_list_item_purchase_0", R.layout.snp_list_item_purchase);
      // getLayoutId("layout/snp_list_item_row_0") returns R.layout.snp_list_item_row. Feeding that
      // result to getDataBinder yields internal id 64 and the second helper, whose case checks the
      // same tag string, so the two lookups agree.
      sKeys.put("layout/snp_list_item_row_0", R.layout.snp_list_item_row);
      sKeys.put("layout/snp_list_item_store_0", R.layout.snp_list_item_store);
      sKeys.put("layout/snp_login_not_member_information_0", R.layout.snp_login_not_member_information);
      sKeys.put("layout/snp_login_waiting_for_bankid_0", R.layout.snp_login_waiting_for_bankid);
      sKeys.put("layout/snp_ombea_dialog_webview_0", R.layout.snp_ombea_dialog_webview);
      sKeys.put("layout/snp_ombea_survey_0", R.layout.snp_ombea_survey);
      sKeys.put("layout/snp_receipt_button_0", R.layout.snp_receipt_button);
      sKeys.put("layout/snp_toolbar_scan_0", R.layout.snp_toolbar_scan);
      sKeys.put("layout/snp_view_bottom_sheet_menu_item_0", R.layout.snp_view_bottom_sheet_menu_item);
      sKeys.put("layout/snp_view_bottom_sheet_menu_popup_item_0", R.layout.snp_view_bottom_sheet_menu_popup_item);
      sKeys.put("layout/snp_view_bottom_sheet_simple_menu_item_0", R.layout.snp_view_bottom_sheet_simple_menu_item);
      // This tag is also the one the View[] overload of getDataBinder checks on the first view of
      // the array.
      sKeys.put("layout/snp_view_dot_progress_indicator_0", R.layout.snp_view_dot_progress_indicator);
      sKeys.put("layout/snp_view_exit_code_modal_0", R.layout.snp_view_exit_code_modal);
      sKeys.put("layout/snp_view_guide_page_0", R.layout.snp_view_guide_page);
      sKeys.put("layout/snp_view_loading_indicator_0", R.layout.snp_view_loading_indicator);
      sKeys.put("layout/snp_view_product_modal_0", R.layout.snp_view_product_modal);
      sKeys.put("layout/snp_view_qr_unlock_dialog_0", R.layout.snp_view_qr_unlock_dialog);
      sKeys.put("layout/snp_view_qr_unlock_resume_shopping_0", R.layout.snp_view_qr_unlock_resume_shopping);
      sKeys.put("layout/snp_view_scan_loading_modal_0", R.layout.snp_view_scan_loading_modal);
      // Last entry. After it the map holds one key per layout, 83 in all, matching the 83 internal
      // ids.
      sKeys.put("layout/snp_view_sustainability_modal_0", R.layout.snp_view_sustainability_modal);
    }
  }
}
