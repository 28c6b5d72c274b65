/*
 * Holds style and theme IDs. Each field name is its XML style name with dots turned into
 * underscores, so Widget_Coop_Button_Small stands for Widget.Coop.Button.Small; by Android's
 * naming rule such a dotted name inherits from the part before its last dot unless its XML names
 * another parent. Themes go to Activity.setTheme or a ContextThemeWrapper, text appearances to
 * TextView.setTextAppearance, and widget styles to a view's defStyleRes or a layout's style
 * attribute.
 */
package se.ixvalor.coop;

public final class R$style {
  public static int AlertDialog_Coop_Title = 2132017154;

  public static int AnimationDialog = 2132017161;

  public static int Base_Coop = 2132017168;

  public static int BottomNavigationView = 2132017435;

  public static int ConditionsDialog = 2132017439;

  public static int CoopMenuTextAppearance = 2132017440;

  public static int GiftDialog = 2132017445;

  public static int MyPointsDetailTabTextAppearance = 2132017468;

  public static int MyPointsDetailTabTextAppearance_Selected = 2132017469;

  public static int RatingBar_Large = 2132017484;

  public static int RatingBar_Small_Gray = 2132017485;

  public static int RatingBar_Small_Green = 2132017486;

  public static int RatingBar_Small_Outlined_Green = 2132017487;

  public static int RatingBar_Small_Outlined_White = 2132017488;

  /**
   * A text appearance carries only text attributes such as size, color and font; setTextAppearance
   * leaves padding, background and other view attributes as they were, and values set later
   * directly on the TextView override it.
   */
  public static int TextAppearance_Coop_AlertDialog_Title = 2132017715;

  public static int TextAppearance_Coop_Discount = 2132017718;

  public static int TextAppearance_Coop_FilterDetail_Letter = 2132017719;

  public static int TextAppearance_Coop_Minibutton = 2132017742;

  public static int TextAppearance_Coop_Minibutton_14 = 2132017743;

  public static int TextAppearance_Coop_NumberBadge = 2132017746;

  public static int TextAppearance_Coop_Tab = 2132017760;

  public static int TextAppearance_Coop_Tab_Login = 2132017761;

  public static int TextAppearance_Coop_Tab_Login_Selected = 2132017762;

  /**
   * An overlay changes only the attributes it sets, so it is applied by wrapping a Context in a
   * ContextThemeWrapper on top of the current theme rather than as a full activity theme.
   */
  public static int ThemeOverlay_Coop_BottomNav = 2132017967;

  public static int Theme_App_Starting = 2132017843;

  /**
   * Activity.setTheme must run before the activity creates its views, for example before
   * setContentView; views inflated earlier keep the attributes of the theme they were built with.
   */
  public static int Theme_Coop = 2132017866;

  public static int Theme_Coop_AlertDialog = 2132017867;

  public static int Theme_Coop_BottomSheet = 2132017868;

  public static int Theme_Coop_Dark = 2132017869;

  public static int Theme_Coop_DarkGreen = 2132017870;

  public static int Theme_Coop_Dialog = 2132017871;

  public static int Theme_Coop_Dialog_Fullscreen = 2132017872;

  public static int Theme_Coop_Inverse = 2132017873;

  public static int Theme_Transparent = 2132017957;

  public static int Widget_Coop_ActionOverflow = 2132018138;

  public static int Widget_Coop_AppBar = 2132018139;

  public static int Widget_Coop_BottomSheet = 2132018140;

  /**
   * By the dotted-name rule the Widget_Coop_Button_* variants below inherit this style unless
   * their XML names another parent, so a change here can reach all of them.
   */
  public static int Widget_Coop_Button = 2132018141;

  public static int Widget_Coop_Button_Chip = 2132018143;

  public static int Widget_Coop_Button_Medium = 2132018144;

  public static int Widget_Coop_Button_Medium_Secondary = 2132018145;

  public static int Widget_Coop_Button_Medium_Secondary_14 = 2132018146;

  public static int Widget_Coop_Button_Medium_Tertiary = 2132018147;

  public static int Widget_Coop_Button_Outlined = 2132018148;

  public static int Widget_Coop_Button_Outlined_Medium = 2132018149;

  public static int Widget_Coop_Button_Outlined_Medium_Secondary = 2132018150;

  public static int Widget_Coop_Button_Outlined_Small = 2132018151;

  public static int Widget_Coop_Button_Outlined_Small_Secondary = 2132018152;

  public static int Widget_Coop_Button_Small = 2132018153;

  public static int Widget_Coop_Button_Small_Secondary = 2132018154;

  public static int Widget_Coop_Button_Small_Tertiary = 2132018155;

  public static int Widget_Coop_Button_TextButton = 2132018156;

  public static int Widget_Coop_Button_TextButton_Large = 2132018157;

  public static int Widget_Coop_Button_TextButton_Medium = 2132018158;

  public static int Widget_Coop_Button_TextButton_Mini = 2132018159;

  public static int Widget_Coop_Button_TextButton_Mini_Bold = 2132018160;

  public static int Widget_Coop_Button_XSmall = 2132018161;

  public static int Widget_Coop_Button_XSmall_Secondary = 2132018162;

  public static int Widget_Coop_Button_XSmall_Tertiary = 2132018163;

  /**
   * A style passed as defStyleRes is used only when the theme gives no value for the view's
   * default style attribute, so a theme that sets that attribute hides a style passed this way.
   */
  public static int Widget_Coop_Checkbox = 2132018164;

  public static int Widget_Coop_Checkbox_NoPadding = 2132018165;

  public static int Widget_Coop_Checkbox_Round_CheckMark = 2132018166;

  public static int Widget_Coop_Checkbox_Round_Radio = 2132018167;

  public static int Widget_Coop_CompactPopupMenu = 2132018168;

  public static int Widget_Coop_PopupMenu = 2132018173;

  public static int Widget_Coop_PopupTheme = 2132018174;

  public static int Widget_Coop_Secondary = 2132018176;

  public static int Widget_Coop_SnackBar_Button = 2132018177;

  public static int Widget_Coop_Spinner = 2132018178;

  public static int Widget_Coop_TabLayout = 2132018179;

  public static int Widget_Coop_TabLayout_Login = 2132018180;

  public static int Widget_Coop_TabLayout_PointsDetail = 2132018181;

  public static int Widget_Coop_TextInputLayout = 2132018182;

  public static int Widget_Coop_TextInputLayout_Delete = 2132018183;

  public static int Widget_Coop_Toolbar = 2132018184;

  public static int Widget_Coop_TransToolbar = 2132018185;

  public static int settings_row = 2132018488;

  /**
   * Private, so no instance can be created outside the class.
   */
  private R$style() {}
}
