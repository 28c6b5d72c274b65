/*
 * Holds a set of named int identifiers as public static fields of one class, one field per name,
 * with no methods and no instance state. Callers read a field by name and pass the number on. The
 * numbers are kept wherever the code needs one to stand for a specific entry. From the second
 * field to the last, each value is larger than the one declared before it, and many neighbours
 * differ by exactly one. The fields are not final, so they are shared mutable state, and any write
 * is seen by every reader in the process.
 */
package se.ixvalor.coop;

/**
 * Because no field is declared final, none of these values is a compile-time constant. Java
 * therefore reads each one at run time instead of inlining it into the code that uses it, and none
 * of them can appear as a case label in a switch statement. Code that has to branch on one of
 * these identifiers must compare with if and else instead. Any class can also assign a new number
 * to any field, since every field is public and writable.
 */
public final class R$drawable {
    /**
     * This is the only field that breaks the rising order of the values. It is declared first, but
     * its number falls between the two fields that later mark the end of the warning and close
     * icon run, one below ic_close_grey_circle. A loop that walks the fields in declaration order
     * and expects growing values will therefore see one drop, right after this field.
     */
    public static int ic_close = 2131231344;
    /**
     * The two age badges hold consecutive numbers, 2131231112 and 2131231113. Nothing in the class
     * ties them together, though, so code that turns an age into a badge by arithmetic on these
     * values depends only on how they are declared here.
     */
    public static int age_limit_15_badge = 2131231112;
    public static int age_limit_18_badge = 2131231113;
    public static int alertdialog_background_rounded_corners = 2131231114;
    public static int always_low_price_badge = 2131231115;
    public static int arrow_up_24dp = 2131231119;
    public static int asc_badge = 2131231120;
    public static int background_point_shop = 2131231124;
    public static int background_round_red = 2131231125;
    public static int background_rounded_grey_border = 2131231126;
    public static int background_rounded_red_border = 2131231127;
    /**
     * Several badge names follow, spread through the class rather than grouped, and their numbers
     * sit wherever their names fall in the declaration order. So no shared range of values picks
     * out every badge. Code that needs the whole set has to list each field by name.
     */
    public static int badge_4_for_80 = 2131231128;
    public static int badge_christmas_with_lotta = 2131231129;
    public static int bag_green = 2131231130;
    public static int banner_quiz = 2131231131;
    public static int bg_bottom_sheet_rounded_top = 2131231143;
    public static int bg_calendar_chevron_shape = 2131231144;
    public static int bg_card = 2131231145;
    public static int bg_card_bottom = 2131231146;
    public static int bg_card_onboarding = 2131231147;
    public static int bg_card_selected = 2131231148;
    public static int bg_checkout_price_layout = 2131231149;
    public static int bg_circle_filled = 2131231150;
    public static int bg_delivery_mode_button = 2131231151;
    public static int bg_edit_badge = 2131231152;
    public static int bg_editable_badge = 2131231153;
    public static int bg_entercard_info = 2131231154;
    public static int bg_expiration_badge = 2131231155;
    public static int bg_gift_dialog = 2131231156;
    public static int bg_green_circle = 2131231157;
    /**
     * The plain and the more-two-digit count badge backgrounds are adjacent, 2131231158 and
     * 2131231159. A caller choosing between them on a digit count must pick the field itself,
     * because the class holds no rule for when the second one applies.
     */
    public static int bg_handla_item_count_badge = 2131231158;
    public static int bg_handla_item_count_badge_more_two_digit = 2131231159;
    public static int bg_point_shop_badge = 2131231160;
    public static int bg_points_card = 2131231161;
    public static int bg_popup_menu = 2131231162;
    /**
     * The five rating bar backgrounds run in one unbroken block from 2131231163 to 2131231167, in
     * name order. Their numeric order follows the names, not any size or colour scale, so
     * arithmetic across this block has no meaning beyond position.
     */
    public static int bg_rating_bar_gray_small = 2131231163;
    public static int bg_rating_bar_green_large = 2131231164;
    public static int bg_rating_bar_green_small = 2131231165;
    public static int bg_rating_bar_outlined_green_small = 2131231166;
    public static int bg_rating_bar_outlined_white_small = 2131231167;
    public static int bg_rounded_corners = 2131231168;
    public static int bg_scanned_view = 2131231169;
    public static int bg_scanner_hd = 2131231170;
    public static int bg_scanner_helper_text = 2131231171;
    public static int bg_search_bar = 2131231172;
    public static int bg_select_reserve_time = 2131231173;
    public static int bg_senior_time_badge = 2131231174;
    public static int bg_shop_express_badge = 2131231175;
    public static int bg_show_products = 2131231176;
    public static int bg_sus_lable = 2131231177;
    public static int bg_time_slot_shop_express = 2131231178;
    public static int bg_top_rounded = 2131231179;
    public static int bottom_sheet = 2131231191;
    public static int brand_info_bubble = 2131231192;
    public static int brand_info_bubble_fang = 2131231193;
    /**
     * The four numbered bubbles are consecutive. For n from 1 to 4, bubble_1 plus n minus 1 gives
     * bubble_n; for example, 2131231202 plus 2 is 2131231204, which is bubble_3. This holds only
     * while the declarations stay as written, because the fields can be reassigned.
     */
    public static int bubble_1 = 2131231202;
    public static int bubble_2 = 2131231203;
    public static int bubble_3 = 2131231204;
    public static int bubble_4 = 2131231205;
    /**
     * The delivery time button fields share one prefix and occupy 2131231210 through 2131231214
     * without gaps. Their active, deactive and disable variants are separate fields, so
     * state-to-field mapping is done by callers rather than here.
     */
    public static int button_background_active = 2131231206;
    public static int button_chip = 2131231207;
    public static int button_chip_remove = 2131231208;
    public static int button_circle = 2131231209;
    public static int button_delivery_time_active_bg = 2131231210;
    public static int button_delivery_time_deactive_bg = 2131231211;
    public static int button_delivery_time_disable = 2131231212;
    public static int button_delivery_time_disable_active_bg = 2131231213;
    public static int button_delivery_time_slot = 2131231214;
    public static int button_outline_gray = 2131231215;
    public static int button_outline_green = 2131231216;
    public static int button_oval_outline = 2131231217;
    public static int button_oval_outline_secondary = 2131231218;
    public static int button_product_buy_active = 2131231219;
    public static int button_product_category_mini = 2131231220;
    public static int button_rounded_gray = 2131231221;
    public static int button_rounded_large = 2131231222;
    public static int button_rounded_large_black = 2131231223;
    public static int button_rounded_large_white = 2131231224;
    public static int button_rounded_shop = 2131231225;
    public static int car_icon = 2131231226;
    public static int car_image = 2131231227;
    public static int card_member = 2131231228;
    /**
     * The checkbox fields here run on and off in name order, 2131231230 then 2131231231. Round
     * checkbox variants with similar meaning live under different names further down, with
     * unrelated numbers, so code that toggles a checkbox must keep each on/off pair from the same
     * family.
     */
    public static int checkbox = 2131231229;
    public static int checkbox_off = 2131231230;
    public static int checkbox_on = 2131231231;
    public static int checkbox_round_check_mark = 2131231232;
    public static int chevron_down_green = 2131231233;
    public static int chevron_right = 2131231234;
    public static int chip_outline = 2131231235;
    public static int circle_green_digital = 2131231236;
    public static int circle_ripple_effect = 2131231237;
    public static int circle_white = 2131231238;
    public static int circle_window_background = 2131231239;
    /**
     * The gaps between these values are not filled by any field in this class. For example,
     * commands is 2131231241 and the next field jumps to 2131231263. An index computed into such a
     * gap names no field declared here.
     */
    public static int commands = 2131231241;
    public static int coop = 2131231263;
    public static int coop_card_outlined = 2131231264;
    public static int coop_lilla = 2131231265;
    public static int coop_membercard = 2131231266;
    public static int coop_paymentcard = 2131231267;
    public static int coop_splash = 2131231268;
    public static int coop_stora = 2131231269;
    public static int credit_progress_bar = 2131231270;
    public static int crossword_banner = 2131231271;
    public static int current_location = 2131231272;
    public static int customer_support_phone = 2131231273;
    public static int custum_white_progress_bar = 2131231274;
    public static int default_pager_dot = 2131231275;
    public static int delivery_house = 2131231280;
    public static int delivery_store = 2131231281;
    public static int discover_light = 2131231287;
    public static int dr_puff_coop = 2131231288;
    public static int eco_time_slot = 2131231289;
    public static int eko_badge = 2131231290;
    public static int empty_cart_image = 2131231291;
    public static int entercard_app_icon = 2131231292;
    public static int entercard_app_icon_large = 2131231293;
    public static int entercard_app_icon_small = 2131231294;
    public static int error_circle = 2131231295;
    public static int eu_eco_farming_badge = 2131231296;
    public static int fairtrade_badge = 2131231297;
    public static int favorite_badge = 2131231298;
    public static int fsc_badge = 2131231300;
    public static int full_sortiment = 2131231301;
    public static int gingerbread = 2131231302;
    public static int green_secondary_circle = 2131231305;
    /**
     * This is the only field of its prefix in the class, and its name already carries a number
     * range as text. Nothing here splits or interprets that range, so any score-to-field choice
     * happens outside this class.
     */
    public static int hd_color_score_8_10 = 2131231306;
    /**
     * Filled and not-filled heart fields exist under three separate prefixes in this class, each
     * pair with its own numbers. Swapping one family for another in a view changes which pair of
     * values is in use, and the two numbers of each pair must still come from the same family.
     */
    public static int heart_filled = 2131231307;
    public static int heart_not_filled = 2131231308;
    public static int home_login_icon = 2131231309;
    public static int home_profile_my_bonus_points = 2131231310;
    public static int ic_account = 2131231311;
    public static int ic_american_express_blue = 2131231312;
    public static int ic_approve = 2131231313;
    public static int ic_arrow = 2131231314;
    public static int ic_arrow_center = 2131231315;
    public static int ic_arrow_right = 2131231316;
    public static int ic_arrow_right_2 = 2131231317;
    public static int ic_back = 2131231318;
    public static int ic_back_new_with_outline = 2131231319;
    public static int ic_back_point_shop = 2131231320;
    public static int ic_bankid_logo = 2131231321;
    public static int ic_barcode_2 = 2131231322;
    public static int ic_bot = 2131231323;
    public static int ic_card = 2131231330;
    public static int ic_cart = 2131231331;
    public static int ic_categories = 2131231332;
    public static int ic_categories_placeholder_icon = 2131231333;
    public static int ic_chat = 2131231334;
    public static int ic_check_40dp = 2131231335;
    public static int ic_check_dark_green = 2131231336;
    public static int ic_chevron_down = 2131231337;
    public static int ic_chevron_end = 2131231338;
    public static int ic_chevron_right = 2131231339;
    public static int ic_chevron_up = 2131231340;
    public static int ic_circle_check = 2131231341;
    public static int ic_circle_warning = 2131231342;
    /**
     * The close icon with the grey circle sits one above ic_close, 2131231345 against 2131231344.
     * The two are declared far apart, so their adjacency shows only in the numbers, not in the
     * source order.
     */
    public static int ic_close_grey_circle = 2131231345;
    public static int ic_compensation_voucher_active = 2131231346;
    public static int ic_compensation_voucher_inactive = 2131231347;
    public static int ic_cooper = 2131231348;
    public static int ic_cooper_toolbar = 2131231349;
    public static int ic_delete_confirm = 2131231350;
    public static int ic_delete_fail = 2131231351;
    public static int ic_delivery = 2131231352;
    public static int ic_delivery_mode_def = 2131231353;
    public static int ic_delivery_mode_home = 2131231354;
    public static int ic_delivery_mode_pickup = 2131231355;
    /**
     * The error and success dialog icons are adjacent, 2131231356 then 2131231357, in name order.
     * Choosing between them is a plain two-way pick by the caller; the class has no mapping from
     * outcome to field.
     */
    public static int ic_dialog_error = 2131231356;
    public static int ic_dialog_success = 2131231357;
    public static int ic_diners_club_light = 2131231358;
    public static int ic_erase = 2131231359;
    public static int ic_faq = 2131231360;
    public static int ic_faq_20dp = 2131231361;
    public static int ic_favorite_filled = 2131231362;
    public static int ic_favorite_outline = 2131231363;
    /**
     * Filter and filter-active are consecutive, 2131231364 and 2131231365. The active field is a
     * separate entry, not a flag, so showing an active state means reading the other field.
     */
    public static int ic_filter = 2131231364;
    public static int ic_filter_active = 2131231365;
    public static int ic_grabber = 2131231366;
    public static int ic_handla = 2131231367;
    public static int ic_handla_basket_full = 2131231368;
    public static int ic_hd = 2131231369;
    public static int ic_hd_illustration = 2131231370;
    /**
     * The hide-password icon and the show icon are not adjacent, 2131231371 against 2131231424. A
     * toggle between them must reference both fields by name, not step between them by value.
     */
    public static int ic_hide_password = 2131231371;
    public static int ic_impression = 2131231372;
    public static int ic_info_15dp = 2131231373;
    public static int ic_info_16dp = 2131231374;
    public static int ic_info_point_shop = 2131231375;
    public static int ic_info_small = 2131231376;
    public static int ic_klarna = 2131231378;
    public static int ic_kundservice = 2131231379;
    public static int ic_launcher_foreground = 2131231380;
    public static int ic_location = 2131231381;
    public static int ic_logout = 2131231382;
    public static int ic_maestro = 2131231386;
    public static int ic_master_card_light = 2131231387;
    public static int ic_member = 2131231388;
    public static int ic_menu_home = 2131231389;
    public static int ic_menu_recipe = 2131231390;
    public static int ic_menu_shop_online = 2131231391;
    public static int ic_menu_store = 2131231392;
    public static int ic_minus = 2131231393;
    public static int ic_notification = 2131231398;
    public static int ic_order_summary = 2131231399;
    public static int ic_payment_cards = 2131231400;
    public static int ic_pen = 2131231401;
    public static int ic_phone_18dp = 2131231402;
    public static int ic_pin_double = 2131231403;
    public static int ic_pink_dot = 2131231404;
    public static int ic_plane = 2131231405;
    public static int ic_plus = 2131231406;
    public static int ic_point_shop = 2131231407;
    public static int ic_point_shop_category_place_holder = 2131231408;
    public static int ic_profile_22dp = 2131231409;
    /**
     * Radio off and radio on are consecutive, 2131231410 and 2131231411, with off first because of
     * name order. Code that converts a boolean by adding it to the off value relies on that
     * adjacency.
     */
    public static int ic_radio_off = 2131231410;
    public static int ic_radio_on = 2131231411;
    public static int ic_recipe_placeholder = 2131231412;
    public static int ic_remove_green = 2131231413;
    public static int ic_right_arrow = 2131231414;
    public static int ic_scan = 2131231415;
    public static int ic_scan_in_circle = 2131231416;
    public static int ic_scan_to_shopping_list = 2131231417;
    public static int ic_scanner_rec = 2131231418;
    public static int ic_search = 2131231419;
    public static int ic_search_point_shop = 2131231420;
    public static int ic_settings_22dp = 2131231421;
    public static int ic_shop_delete = 2131231422;
    public static int ic_shopping_bag = 2131231423;
    public static int ic_show = 2131231424;
    public static int ic_sus_declaration = 2131231425;
    public static int ic_sus_declaration_scan = 2131231426;
    public static int ic_sus_footprint = 2131231427;
    public static int ic_sustain_declaration = 2131231428;
    public static int ic_swish_small = 2131231429;
    public static int ic_tab_profile = 2131231430;
    public static int ic_tab_recipe = 2131231431;
    public static int ic_tab_scan_and_pay = 2131231432;
    public static int ic_tab_shop = 2131231433;
    public static int ic_tab_shop_online = 2131231434;
    /**
     * The torch icon and its selected variant are consecutive, 2131231435 and 2131231436. The
     * torch_selector field further down has its own number and is not derived from either of them.
     */
    public static int ic_torch = 2131231435;
    public static int ic_torch_selected = 2131231436;
    public static int ic_visa_light = 2131231437;
    public static int ic_wallet = 2131231438;
    public static int ic_warn = 2131231439;
    public static int ic_warning = 2131231440;
    public static int ic_widgets_bought_items = 2131231441;
    public static int ic_widgets_categories = 2131231442;
    public static int ic_widgets_offers = 2131231443;
    public static int ic_widgets_recipes = 2131231444;
    public static int ic_widgets_saved_cart = 2131231445;
    public static int ic_widgets_scan_at_home = 2131231446;
    public static int ic_widgets_scan_pay = 2131231447;
    public static int ic_widgets_shopping_list = 2131231448;
    public static int ic_widgets_sustainability = 2131231449;
    public static int ic_xtra = 2131231450;
    /**
     * The icon_ prefix starts a long run of consecutive values, from 2131231452 to 2131231491,
     * separate from the ic_ run above. Icons with similar names appear in both runs, each with its
     * own number, so the two prefixes are not interchangeable.
     */
    public static int icon_calendar = 2131231452;
    public static int icon_categories = 2131231453;
    public static int icon_check = 2131231454;
    public static int icon_checkbox_round_check_mark_on = 2131231455;
    public static int icon_checkbox_round_off = 2131231456;
    public static int icon_checkmark = 2131231457;
    public static int icon_clock = 2131231458;
    public static int icon_clock_opening_hours_cs = 2131231459;
    public static int icon_customer = 2131231460;
    public static int icon_delete = 2131231461;
    public static int icon_heart = 2131231462;
    public static int icon_heart_filled = 2131231463;
    public static int icon_info = 2131231464;
    public static int icon_input_send = 2131231465;
    public static int icon_invoice = 2131231466;
    public static int icon_klarna = 2131231467;
    public static int icon_lighning = 2131231468;
    public static int icon_location_android = 2131231469;
    public static int icon_location_missing_android = 2131231470;
    public static int icon_mail = 2131231471;
    public static int icon_member_card = 2131231472;
    public static int icon_mic = 2131231473;
    public static int icon_more = 2131231474;
    public static int icon_offers_green = 2131231475;
    public static int icon_orders = 2131231476;
    public static int icon_paper = 2131231477;
    public static int icon_phone = 2131231478;
    public static int icon_pin = 2131231479;
    public static int icon_recipes = 2131231480;
    public static int icon_save_cart = 2131231481;
    public static int icon_se_flag = 2131231482;
    public static int icon_search = 2131231483;
    public static int icon_settings = 2131231484;
    public static int icon_share = 2131231485;
    public static int icon_shop = 2131231486;
    public static int icon_store = 2131231487;
    public static int icon_swish = 2131231488;
    public static int icon_user = 2131231489;
    public static int icon_user_several = 2131231490;
    public static int icon_wallet = 2131231491;
    public static int illustration_bonus_last_month_1 = 2131231492;
    public static int image_store_heart = 2131231493;
    public static int image_whats_good_in_the_hood = 2131231494;
    public static int img_onboarding_iphone = 2131231495;
    public static int integrity = 2131231496;
    public static int item_background_rounded_green_light = 2131231497;
    public static int kitchen_aid_logo = 2131231498;
    public static int krav_badge = 2131231499;
    public static int list_divider = 2131231500;
    public static int loading = 2131231501;
    public static int loading_vector = 2131231502;
    public static int location_placeholder = 2131231503;
    public static int login_image = 2131231505;
    /**
     * After login_image the values skip from 2131231505 to 2131231524, and several more gaps
     * follow in this stretch. No field here uses those numbers, so a lookup by value that lands in
     * them finds no name.
     */
    public static int matkasse = 2131231524;
    public static int medlems_quiz_banner = 2131231532;
    public static int medmera_card_id = 2131231533;
    public static int member_card = 2131231534;
    public static int miljoval_badge = 2131231535;
    public static int msc_badge = 2131231536;
    public static int my_consumption_image = 2131231547;
    public static int new_badge = 2131231549;
    public static int new_matrix_level_background = 2131231550;
    public static int no_padding_checkbox = 2131231551;
    public static int number_badge = 2131231565;
    public static int nyckelhal_badge = 2131231566;
    public static int offers_new = 2131231567;
    public static int onboarding_bonus = 2131231568;
    public static int onboarding_megaphone = 2131231569;
    public static int onboarding_pie_graph = 2131231570;
    public static int onboarding_recipe = 2131231571;
    public static int onboarding_scan_pay = 2131231572;
    public static int onboarding_shop = 2131231573;
    public static int onboarding_spinning_person = 2131231574;
    public static int onboarding_store = 2131231575;
    public static int overlay = 2131231576;
    public static int phone_with_error = 2131231577;
    public static int phone_with_various_bubbles = 2131231578;
    public static int pin = 2131231579;
    public static int pin_points = 2131231580;
    public static int placeholder = 2131231581;
    public static int plus = 2131231582;
    public static int point = 2131231583;
    public static int point_shop_moods = 2131231584;
    public static int points_progress_bar = 2131231585;
    /**
     * Not every ralvevio_ prefix has both an _img and a _logo field. Several have only one of the
     * two, and a few have neither suffix. Building a field name by appending _img or _logo to a
     * prefix can therefore name a field that does not exist.
     */
    public static int ralvevio_2020_jul_kalender_img = 2131231586;
    /**
     * Most prefixes in this block declare _img first and _logo one higher, so for these pairs the
     * logo value is the image value plus one. Here, 2131231586 plus 1 gives 2131231587. The
     * exceptions noted further down break this, so the rule cannot be used without checking each
     * prefix.
     */
    public static int ralvevio_2020_jul_kalender_logo = 2131231587;
    public static int ralvevio_accessoarbutiken_img = 2131231588;
    public static int ralvevio_accessoarbutiken_logo = 2131231589;
    public static int ralvevio_adlibris_img = 2131231590;
    public static int ralvevio_adlibris_logo = 2131231591;
    /**
     * This field and the two ralvevio_icon fields below carry neither suffix. They are single
     * entries inside the block rather than halves of a pair, so a loop that takes the block's
     * fields two at a time would pair them with the wrong neighbour.
     */
    public static int ralvevio_bg = 2131231592;
    public static int ralvevio_blixten_img = 2131231593;
    public static int ralvevio_blixten_logo = 2131231594;
    public static int ralvevio_bris_img = 2131231595;
    public static int ralvevio_bris_logo = 2131231596;
    public static int ralvevio_brothers_img = 2131231597;
    public static int ralvevio_brothers_logo = 2131231598;
    public static int ralvevio_cdon_img = 2131231599;
    public static int ralvevio_cdon_logo = 2131231600;
    public static int ralvevio_cmore_img = 2131231601;
    public static int ralvevio_cmore_logo = 2131231602;
    public static int ralvevio_coop_img = 2131231603;
    public static int ralvevio_coop_logo = 2131231604;
    /**
     * This entry has no suffix, and the next prefix has only an _img field. Together they shift
     * the img-then-logo rhythm by two positions here, which breaks pairing by value offset across
     * this point.
     */
    public static int ralvevio_coop_online = 2131231605;
    public static int ralvevio_coopse_img = 2131231606;
    public static int ralvevio_cykelkraft_img = 2131231607;
    public static int ralvevio_cykelkraft_logo = 2131231608;
    public static int ralvevio_drose_img = 2131231609;
    public static int ralvevio_drose_logo = 2131231610;
    public static int ralvevio_espresso_img = 2131231611;
    public static int ralvevio_espresso_logo = 2131231612;
    public static int ralvevio_familjens_jurist_img = 2131231613;
    public static int ralvevio_familjens_jurist_logo = 2131231614;
    /**
     * This prefix has a _logo field only. A lookup that builds the _img name for it names no
     * field, so callers need a fallback for a missing name.
     */
    public static int ralvevio_filmstaden_logo = 2131231615;
    public static int ralvevio_friends_img = 2131231616;
    public static int ralvevio_friends_logo = 2131231617;
    public static int ralvevio_fritidsbutiken_logo = 2131231618;
    public static int ralvevio_gavobutiken_img = 2131231619;
    public static int ralvevio_gavobutiken_logo = 2131231620;
    public static int ralvevio_golfhaftet_img = 2131231621;
    public static int ralvevio_golfhaftet_logo = 2131231622;
    public static int ralvevio_hall_sverige_rent_img = 2131231623;
    public static int ralvevio_hall_sverige_rent_logo = 2131231624;
    public static int ralvevio_hallon_img = 2131231625;
    public static int ralvevio_hallon_logo = 2131231626;
    public static int ralvevio_happy_golfer_img = 2131231627;
    public static int ralvevio_happy_golfer_logo = 2131231628;
    public static int ralvevio_hemmabutiken_logo = 2131231629;
    public static int ralvevio_hockey_all_svenska_img = 2131231630;
    public static int ralvevio_hockey_all_svenska_logo = 2131231631;
    public static int ralvevio_hotellpremien_img = 2131231632;
    public static int ralvevio_hotellpremien_logo = 2131231633;
    public static int ralvevio_hurtigruten_img = 2131231634;
    public static int ralvevio_hurtigruten_logo = 2131231635;
    /**
     * The plain icon and the green icon are consecutive, 2131231636 and 2131231637. Neither one
     * carries the _img or _logo suffix, so suffix-based code never selects them.
     */
    public static int ralvevio_icon = 2131231636;
    public static int ralvevio_icon_green = 2131231637;
    public static int ralvevio_inredningsbutiken_img = 2131231638;
    public static int ralvevio_inredningsbutiken_logo = 2131231639;
    public static int ralvevio_junibacken_img = 2131231640;
    public static int ralvevio_junibacken_logo = 2131231641;
    public static int ralvevio_junkyard_img = 2131231642;
    public static int ralvevio_junkyard_logo = 2131231643;
    /**
     * This entry has neither suffix and stands alone between two complete pairs. A two-at-a-time
     * walk of the block would fall out of step from here on.
     */
    public static int ralvevio_katastrofinsamling = 2131231644;
    public static int ralvevio_kok_img = 2131231645;
    public static int ralvevio_kok_logo = 2131231646;
    public static int ralvevio_koksbutiken_img = 2131231647;
    public static int ralvevio_koksbutiken_logo = 2131231648;
    public static int ralvevio_lego_img = 2131231649;
    public static int ralvevio_lego_logo = 2131231650;
    public static int ralvevio_liseberg_img = 2131231651;
    public static int ralvevio_liseberg_logo = 2131231652;
    public static int ralvevio_live_it_img = 2131231653;
    public static int ralvevio_live_it_logo = 2131231654;
    public static int ralvevio_lostcity_img = 2131231655;
    /**
     * This prefix has only an _img field, placed right after another image-only prefix. The next
     * pair therefore starts one position later than the rhythm of the block would suggest.
     */
    public static int ralvevio_melodifestivalen_img = 2131231656;
    public static int ralvevio_melodifestivalen_logo = 2131231657;
    public static int ralvevio_nextory_img = 2131231658;
    public static int ralvevio_nextory_logo = 2131231659;
    public static int ralvevio_nordic_choice_hotels_img = 2131231660;
    public static int ralvevio_nordic_choice_hotels_logo = 2131231661;
    public static int ralvevio_performiq_img = 2131231662;
    public static int ralvevio_performiq_logo = 2131231663;
    public static int ralvevio_polarn_opyret_img = 2131231664;
    public static int ralvevio_polarn_opyret_logo = 2131231665;
    public static int ralvevio_sas_img = 2131231666;
    public static int ralvevio_sas_logo = 2131231667;
    public static int ralvevio_scr_img = 2131231668;
    public static int ralvevio_scr_logo = 2131231669;
    public static int ralvevio_sf_anytime_logo = 2131231670;
    /**
     * The _img and _logo fields of this prefix are three apart, with another prefix's complete
     * pair declared between them. Adding one to this _img value gives a different prefix's image,
     * not this prefix's logo.
     */
    public static int ralvevio_sf_img = 2131231671;
    public static int ralvevio_sf_kids_img = 2131231672;
    public static int ralvevio_sf_kids_logo = 2131231673;
    public static int ralvevio_sf_logo = 2131231674;
    public static int ralvevio_sj_img = 2131231675;
    public static int ralvevio_sj_logo = 2131231676;
    public static int ralvevio_skansen_img = 2131231677;
    public static int ralvevio_skansen_logo = 2131231678;
    public static int ralvevio_skistar_img = 2131231679;
    public static int ralvevio_skistar_logo = 2131231680;
    public static int ralvevio_stena_img = 2131231681;
    public static int ralvevio_stena_logo = 2131231682;
    public static int ralvevio_stromma_img = 2131231683;
    public static int ralvevio_stromma_logo = 2131231684;
    /**
     * A field with this same name after the prefix also exists outside the block, with a different
     * number, 2131231685 here against 2131231961 further down. Choosing between the two changes
     * which value a caller gets, even though the names end the same way.
     */
    public static int ralvevio_supermanad_10_procent = 2131231685;
    public static int ralvevio_svenska_bin_img = 2131231686;
    public static int ralvevio_svenska_bin_logo = 2131231687;
    public static int ralvevio_sweden_by_bike_img = 2131231688;
    public static int ralvevio_sweden_by_bike_logo = 2131231689;
    public static int ralvevio_synoptik_img = 2131231690;
    public static int ralvevio_synoptik_logo = 2131231691;
    public static int ralvevio_tallink_silja_img = 2131231692;
    public static int ralvevio_tallink_silja_logo = 2131231693;
    public static int ralvevio_ticketmaster_img = 2131231694;
    public static int ralvevio_ticketmaster_logo = 2131231695;
    public static int ralvevio_tidningskungen_img = 2131231696;
    public static int ralvevio_tidningskungen_logo = 2131231697;
    public static int ralvevio_traningsbutiken_img = 2131231698;
    public static int ralvevio_traningsbutiken_logo = 2131231699;
    public static int ralvevio_tui_img = 2131231700;
    public static int ralvevio_tui_logo = 2131231701;
    public static int ralvevio_underbara_img = 2131231702;
    public static int ralvevio_underbara_logo = 2131231703;
    public static int ralvevio_vaccine_forward_img = 2131231704;
    public static int ralvevio_vaccine_forward_logo = 2131231705;
    /**
     * This prefix has only a _logo field, so a lookup that builds the _img name for it finds no
     * field declared here.
     */
    public static int ralvevio_varruset_logo = 2131231706;
    public static int ralvevio_vi_i_skogen_img = 2131231707;
    public static int ralvevio_vi_i_skogen_logo = 2131231708;
    public static int ralvevio_vi_img = 2131231709;
    public static int ralvevio_vi_logo = 2131231710;
    public static int ralvevio_viaplay_img = 2131231711;
    public static int ralvevio_viaplay_logo = 2131231712;
    public static int ralvevio_voi_img = 2131231713;
    public static int ralvevio_voi_logo = 2131231714;
    public static int ralvevio_we_effect_img = 2131231715;
    public static int ralvevio_we_effect_logo = 2131231716;
    public static int ralvevio_whiteguide_img = 2131231717;
    public static int ralvevio_whiteguide_logo = 2131231718;
    /**
     * The rising order continues straight out of the prefixed block: 2131231718 for its last
     * field, then 2131231719 here. The boundary of the block can be found from the names, not from
     * any break in the numbers.
     */
    public static int price_splash = 2131231719;
    /**
     * The product background variants take nine consecutive values, 2131231720 through 2131231728.
     * The rounded top, center, bottom and single shapes are separate fields, so a list that draws
     * each row by position has to choose among them itself.
     */
    public static int product_background = 2131231720;
    public static int product_background_rounded_bottom = 2131231721;
    public static int product_background_rounded_bottom_with_full_border = 2131231722;
    public static int product_background_rounded_center = 2131231723;
    public static int product_background_rounded_center_with_full_border = 2131231724;
    public static int product_background_rounded_single = 2131231725;
    public static int product_background_rounded_single_hd = 2131231726;
    public static int product_background_rounded_top = 2131231727;
    public static int product_background_rounded_top_hd = 2131231728;
    /**
     * The product category fields run without gaps from 2131231729 to 2131231754, in name order. A
     * category-to-field table must list each name, because the numeric order reflects the names,
     * not any category code.
     */
    public static int product_category_animals = 2131231729;
    public static int product_category_bread = 2131231730;
    public static int product_category_candy = 2131231731;
    public static int product_category_chark = 2131231732;
    public static int product_category_cheese = 2131231733;
    public static int product_category_dairy = 2131231734;
    public static int product_category_deli = 2131231735;
    public static int product_category_drink = 2131231736;
    public static int product_category_fastfood = 2131231737;
    public static int product_category_fish = 2131231738;
    public static int product_category_freezer = 2131231739;
    public static int product_category_fruit_vegetables = 2131231740;
    public static int product_category_health = 2131231741;
    public static int product_category_home = 2131231742;
    public static int product_category_household = 2131231743;
    public static int product_category_kids = 2131231744;
    public static int product_category_kiosk = 2131231745;
    public static int product_category_kitchen = 2131231746;
    public static int product_category_meat_chicken = 2131231747;
    public static int product_category_pantry = 2131231748;
    public static int product_category_shower = 2131231749;
    public static int product_category_taste = 2131231750;
    public static int product_category_tobacco = 2131231751;
    public static int product_category_toys = 2131231752;
    public static int product_category_vegetarian = 2131231753;
    public static int product_category_world_food = 2131231754;
    /**
     * This value directly follows the last category field, 2131231754 then 2131231755. Code that
     * treats that category run as a range by its end value would wrongly include this entry if it
     * stepped one past the end.
     */
    public static int product_missing = 2131231755;
    public static int profile_menu_contact_us = 2131231756;
    public static int profile_menu_monthly_bonus = 2131231757;
    public static int profile_menu_my_bonus_points = 2131231758;
    public static int profile_menu_my_coop_card = 2131231759;
    public static int profile_menu_my_details = 2131231760;
    public static int profile_menu_my_money = 2131231761;
    public static int profile_menu_my_orders = 2131231762;
    public static int profile_menu_point_history = 2131231763;
    public static int profile_menu_purchase_history = 2131231764;
    public static int profile_menu_questions_and_answers = 2131231765;
    public static int profile_menu_settings = 2131231766;
    /**
     * The values skip 2131231767 before this field, so the profile menu run ends at 2131231766 and
     * no field here holds the number between.
     */
    public static int progressbar_line = 2131231768;
    public static int radio_button = 2131231769;
    public static int recipe_pot_placeholder = 2131231770;
    public static int recommended_badge = 2131231771;
    public static int ripple_mini = 2131231772;
    public static int ripple_mini_rectangular = 2131231773;
    public static int sara_begner = 2131231774;
    public static int saved_words = 2131231775;
    public static int scrim_bottom_white = 2131231776;
    public static int scrim_shopping_list_voice_recognized = 2131231777;
    public static int scrim_top = 2131231778;
    public static int selected_pager_dot = 2131231779;
    public static int selector_dot = 2131231780;
    public static int selector_stroke_color = 2131231781;
    public static int shop_online_badge = 2131231782;
    public static int snackbar_background = 2131231783;
    public static int snackbar_negative_background = 2131231784;
    /**
     * A large gap precedes the star fields. The value jumps from 2131231784 to 2131231943, and no
     * field in this class lies in between.
     */
    public static int star_gray_empty_small = 2131231943;
    /**
     * Within each star family the order is empty, filled, half, following the names, so for the
     * small gray stars the filled value is 2131231944 and the half value 2131231945. Code that
     * maps a fractional rating to a field by adding an offset must take that order into account,
     * not an empty, half, filled order.
     */
    public static int star_gray_filled_small = 2131231944;
    public static int star_gray_half_small = 2131231945;
    public static int star_green_empty_large = 2131231946;
    public static int star_green_filled_large = 2131231947;
    public static int star_green_filled_small = 2131231948;
    public static int star_green_half_small = 2131231949;
    public static int star_outlined_empty_small = 2131231950;
    public static int star_outlined_filled_small = 2131231951;
    public static int star_outlined_half_small = 2131231952;
    /**
     * The five status fields are consecutive, 2131231953 to 2131231957, and their order is that of
     * the names. Comparing two of these values says only which name sorts first.
     */
    public static int status_cancelled = 2131231953;
    public static int status_ordered = 2131231954;
    public static int status_picked = 2131231955;
    public static int status_picking = 2131231956;
    public static int status_planned = 2131231957;
    public static int store_offers_badge = 2131231958;
    public static int student_badge = 2131231959;
    public static int super_month = 2131231960;
    public static int supermanad_10_procent = 2131231961;
    public static int swan_badge = 2131231962;
    public static int sweden_number = 2131231964;
    public static int swish_logo_secondary_white = 2131231965;
    public static int swish_logo_white_bg = 2131231966;
    public static int tab_pager_selector = 2131231967;
    /**
     * Two eco-style weekly badge fields exist under different prefixes, 2131231970 here and
     * 2131231976 further down. Each is a separate entry, so code using one does not pick up the
     * other.
     */
    public static int this_weeks_ecological_badge = 2131231970;
    public static int toolbar_white_scrim = 2131231971;
    public static int tooltip_triangle = 2131231974;
    public static int torch_selector = 2131231975;
    public static int veckans_eko_badge = 2131231976;
    public static int voice_placeholder = 2131231977;
    public static int whats_new_home = 2131231978;
    public static int whats_new_my_offers = 2131231979;
    public static int whats_new_stores_new_name = 2131231980;
    public static int whats_new_tab_bar = 2131231981;
    public static int widget_badge_circle = 2131231982;

    /**
     * The private constructor is the class's only constructor, so no other class can create an
     * instance. All use goes through the static fields.
     */
    private R$drawable() {
    }
}
