/*
 * Holds 278 int constants, one per attribute name, listed in case-sensitive alphabetical order of
 * their names, with values that strictly increase from 2130968578 to 2130970171. As compile-time
 * constants, the values are copied into each class that reads them when that class compiles, so
 * changing a number here reaches those classes only after they are recompiled. The values are not
 * consecutive, so no id can be worked out from a neighbour's.
 */
package unnamed;

/**
 * Every field is public static final, so the values can also serve as case labels in a switch on
 * an attribute id.
 */
public final class AttributeIds {
    /**
     * actionBarDivider through actionModeCloseButtonStyle run without a gap from 2130968578 to
     * 2130968595.
     */
    public static final int actionBarDivider = 2130968578;
    public static final int actionBarItemBackground = 2130968579;
    public static final int actionBarPopupTheme = 2130968580;
    public static final int actionBarSize = 2130968581;
    public static final int actionBarSplitStyle = 2130968582;
    public static final int actionBarStyle = 2130968583;
    public static final int actionBarTabBarStyle = 2130968584;
    public static final int actionBarTabStyle = 2130968585;
    public static final int actionBarTabTextStyle = 2130968586;
    public static final int actionBarTheme = 2130968587;
    public static final int actionBarWidgetTheme = 2130968588;
    public static final int actionButtonStyle = 2130968589;
    public static final int actionDropDownStyle = 2130968590;
    public static final int actionLayout = 2130968591;
    public static final int actionMenuTextAppearance = 2130968592;
    public static final int actionMenuTextColor = 2130968593;
    public static final int actionModeBackground = 2130968594;
    public static final int actionModeCloseButtonStyle = 2130968595;
    /**
     * 2130968596 is skipped, so actionModeCloseButtonStyle plus 1 does not give
     * actionModeCloseDrawable at 2130968597.
     */
    public static final int actionModeCloseDrawable = 2130968597;
    public static final int actionModeCopyDrawable = 2130968598;
    public static final int actionModeCutDrawable = 2130968599;
    public static final int actionModeFindDrawable = 2130968600;
    public static final int actionModePasteDrawable = 2130968601;
    public static final int actionModePopupWindowStyle = 2130968602;
    public static final int actionModeSelectAllDrawable = 2130968603;
    public static final int actionModeShareDrawable = 2130968604;
    public static final int actionModeSplitBackground = 2130968605;
    public static final int actionModeStyle = 2130968606;
    /**
     * A single value, 2130968607, is skipped between actionModeStyle and
     * actionModeWebSearchDrawable.
     */
    public static final int actionModeWebSearchDrawable = 2130968608;
    public static final int actionOverflowButtonStyle = 2130968609;
    public static final int actionOverflowMenuStyle = 2130968610;
    public static final int actionProviderClass = 2130968611;
    /**
     * 2130968612 is skipped between actionProviderClass and actionViewClass.
     */
    public static final int actionViewClass = 2130968613;
    public static final int activityChooserViewStyle = 2130968615;
    /**
     * Nothing falls between 2130968615 and 2130968626, so activityChooserViewStyle and
     * alertDialogButtonGroupStyle are eleven apart.
     */
    public static final int alertDialogButtonGroupStyle = 2130968626;
    public static final int alertDialogCenterButtons = 2130968627;
    public static final int alertDialogStyle = 2130968628;
    public static final int alertDialogTheme = 2130968629;
    public static final int allowStacking = 2130968635;
    /**
     * alpha and alphabeticModifiers differ by 2, not 1, even though they are neighbours in the
     * list.
     */
    public static final int alpha = 2130968636;
    public static final int alphabeticModifiers = 2130968638;
    public static final int arrowHeadLength = 2130968650;
    public static final int arrowShaftLength = 2130968651;
    public static final int autoCompleteTextViewStyle = 2130968659;
    /**
     * The five autoSize entries are consecutive, from 2130968661 to 2130968665.
     */
    public static final int autoSizeMaxTextSize = 2130968661;
    public static final int autoSizeMinTextSize = 2130968662;
    public static final int autoSizePresetSizes = 2130968663;
    public static final int autoSizeStepGranularity = 2130968664;
    public static final int autoSizeTextType = 2130968665;
    /**
     * background is 2130968669 but backgroundSplit is 2130968676; the three entries after
     * backgroundSplit follow it without a gap.
     */
    public static final int background = 2130968669;
    public static final int backgroundSplit = 2130968676;
    public static final int backgroundStacked = 2130968677;
    public static final int backgroundTint = 2130968678;
    public static final int backgroundTintMode = 2130968679;
    public static final int barLength = 2130968697;
    public static final int borderlessButtonStyle = 2130968719;
    /**
     * buttonBarButtonStyle through buttonGravity take 2130968739 to 2130968745 without a gap;
     * buttonIconDimen, buttonPanelSideLayout and buttonStyle then each skip values.
     */
    public static final int buttonBarButtonStyle = 2130968739;
    public static final int buttonBarNegativeButtonStyle = 2130968740;
    public static final int buttonBarNeutralButtonStyle = 2130968741;
    public static final int buttonBarPositiveButtonStyle = 2130968742;
    public static final int buttonBarStyle = 2130968743;
    public static final int buttonCompat = 2130968744;
    public static final int buttonGravity = 2130968745;
    public static final int buttonIconDimen = 2130968747;
    public static final int buttonPanelSideLayout = 2130968750;
    public static final int buttonStyle = 2130968752;
    public static final int buttonStyleSmall = 2130968753;
    public static final int buttonTint = 2130968754;
    public static final int buttonTintMode = 2130968755;
    public static final int checkboxStyle = 2130968826;
    public static final int checkedTextViewStyle = 2130968838;
    public static final int closeIcon = 2130968873;
    public static final int closeItemLayout = 2130968880;
    public static final int collapseContentDescription = 2130968896;
    public static final int collapseIcon = 2130968897;
    /**
     * color, colorAccent and colorBackgroundFloating are consecutive at 2130968907 to 2130968909,
     * while colorButtonNormal at 2130968911 skips one.
     */
    public static final int color = 2130968907;
    public static final int colorAccent = 2130968908;
    public static final int colorBackgroundFloating = 2130968909;
    public static final int colorButtonNormal = 2130968911;
    public static final int colorControlActivated = 2130968913;
    public static final int colorControlHighlight = 2130968914;
    public static final int colorControlNormal = 2130968915;
    public static final int colorError = 2130968917;
    public static final int colorPrimary = 2130968942;
    public static final int colorPrimaryDark = 2130968944;
    public static final int colorSwitchThumbNormal = 2130968966;
    public static final int commitIcon = 2130968985;
    /**
     * contentDescription through contentInsetStartWithNavigation are consecutive from 2130968995
     * to 2130969001, with no break as the values pass 2130969000.
     */
    public static final int contentDescription = 2130968995;
    public static final int contentInsetEnd = 2130968996;
    public static final int contentInsetEndWithActions = 2130968997;
    public static final int contentInsetLeft = 2130968998;
    public static final int contentInsetRight = 2130968999;
    public static final int contentInsetStart = 2130969000;
    public static final int contentInsetStartWithNavigation = 2130969001;
    public static final int controlBackground = 2130969011;
    public static final int customNavigationLayout = 2130969045;
    public static final int defaultQueryHint = 2130969055;
    public static final int dialogCornerRadius = 2130969067;
    public static final int dialogPreferredPadding = 2130969072;
    public static final int dialogTheme = 2130969073;
    public static final int displayOptions = 2130969076;
    public static final int divider = 2130969077;
    public static final int dividerHorizontal = 2130969082;
    public static final int dividerPadding = 2130969085;
    public static final int dividerVertical = 2130969087;
    /**
     * The drawable Compat entries skip only 2130969094, which falls between drawableEndCompat and
     * drawableLeftCompat.
     */
    public static final int drawableBottomCompat = 2130969092;
    public static final int drawableEndCompat = 2130969093;
    public static final int drawableLeftCompat = 2130969095;
    public static final int drawableRightCompat = 2130969096;
    public static final int drawableSize = 2130969097;
    public static final int drawableStartCompat = 2130969098;
    public static final int drawableTint = 2130969099;
    public static final int drawableTintMode = 2130969100;
    public static final int drawableTopCompat = 2130969101;
    public static final int drawerArrowStyle = 2130969103;
    /**
     * dropDownListViewStyle comes before dropdownListPreferredItemHeight because ordering follows
     * character codes, where uppercase 'D' precedes lowercase 'd'.
     */
    public static final int dropDownListViewStyle = 2130969107;
    public static final int dropdownListPreferredItemHeight = 2130969108;
    public static final int editTextBackground = 2130969112;
    public static final int editTextColor = 2130969113;
    public static final int editTextStyle = 2130969115;
    public static final int elevation = 2130969116;
    public static final int expandActivityOverflowButtonDrawable = 2130969148;
    public static final int firstBaselineToTopHeight = 2130969184;
    /**
     * font through fontProviderCerts are consecutive; 2130969227 and 2130969232 are skipped later
     * in the font group.
     */
    public static final int font = 2130969223;
    public static final int fontFamily = 2130969224;
    public static final int fontProviderAuthority = 2130969225;
    public static final int fontProviderCerts = 2130969226;
    public static final int fontProviderFetchStrategy = 2130969228;
    public static final int fontProviderFetchTimeout = 2130969229;
    public static final int fontProviderPackage = 2130969230;
    public static final int fontProviderQuery = 2130969231;
    public static final int fontStyle = 2130969233;
    public static final int fontVariationSettings = 2130969234;
    public static final int fontWeight = 2130969235;
    public static final int gapBetweenBars = 2130969243;
    public static final int goIcon = 2130969245;
    public static final int height = 2130969252;
    public static final int hideOnContentScroll = 2130969260;
    public static final int homeAsUpIndicator = 2130969269;
    public static final int homeLayout = 2130969270;
    public static final int icon = 2130969274;
    public static final int iconTint = 2130969281;
    public static final int iconTintMode = 2130969282;
    public static final int iconifiedByDefault = 2130969283;
    public static final int imageButtonStyle = 2130969288;
    public static final int indeterminateProgressStyle = 2130969295;
    public static final int initialActivityCount = 2130969302;
    public static final int isLightTheme = 2130969305;
    public static final int itemPadding = 2130969320;
    public static final int lastBaselineToBottomHeight = 2130969351;
    public static final int layout = 2130969353;
    /**
     * layout at 2130969353 is followed by lineHeight at 2130969440, a jump of 87.
     */
    public static final int lineHeight = 2130969440;
    /**
     * listChoiceBackgroundIndicator through logo are consecutive, sixteen values from 2130969445
     * to 2130969460.
     */
    public static final int listChoiceBackgroundIndicator = 2130969445;
    public static final int listChoiceIndicatorMultipleAnimated = 2130969446;
    public static final int listChoiceIndicatorSingleAnimated = 2130969447;
    public static final int listDividerAlertDialog = 2130969448;
    public static final int listItemLayout = 2130969449;
    public static final int listLayout = 2130969450;
    public static final int listMenuViewStyle = 2130969451;
    public static final int listPopupWindowStyle = 2130969452;
    public static final int listPreferredItemHeight = 2130969453;
    public static final int listPreferredItemHeightLarge = 2130969454;
    public static final int listPreferredItemHeightSmall = 2130969455;
    public static final int listPreferredItemPaddingEnd = 2130969456;
    public static final int listPreferredItemPaddingLeft = 2130969457;
    public static final int listPreferredItemPaddingRight = 2130969458;
    public static final int listPreferredItemPaddingStart = 2130969459;
    public static final int logo = 2130969460;
    public static final int logoDescription = 2130969462;
    public static final int maxButtonHeight = 2130969538;
    public static final int measureWithLargestChild = 2130969551;
    public static final int menu = 2130969569;
    /**
     * multiChoiceItemLayout at 2130969631 and navigationContentDescription at 2130969632 are
     * adjacent, although menu just before them sits 62 lower.
     */
    public static final int multiChoiceItemLayout = 2130969631;
    public static final int navigationContentDescription = 2130969632;
    public static final int navigationIcon = 2130969633;
    public static final int navigationMode = 2130969635;
    public static final int numericModifiers = 2130969644;
    public static final int overlapAnchor = 2130969658;
    public static final int paddingBottomNoButtons = 2130969660;
    public static final int paddingEnd = 2130969662;
    public static final int paddingStart = 2130969665;
    public static final int paddingTopNoTitle = 2130969667;
    public static final int panelBackground = 2130969669;
    public static final int panelMenuListTheme = 2130969670;
    public static final int panelMenuListWidth = 2130969671;
    public static final int popupMenuStyle = 2130969698;
    public static final int popupTheme = 2130969699;
    public static final int popupWindowStyle = 2130969700;
    public static final int preserveIconSpacing = 2130969714;
    public static final int progressBarPadding = 2130969717;
    public static final int progressBarStyle = 2130969718;
    public static final int queryBackground = 2130969722;
    public static final int queryHint = 2130969723;
    public static final int radioButtonStyle = 2130969725;
    public static final int ratingBarStyle = 2130969727;
    public static final int ratingBarStyleIndicator = 2130969728;
    public static final int ratingBarStyleSmall = 2130969729;
    public static final int searchHintIcon = 2130969765;
    public static final int searchIcon = 2130969766;
    public static final int searchViewStyle = 2130969768;
    public static final int seekBarStyle = 2130969772;
    public static final int selectableItemBackground = 2130969774;
    public static final int selectableItemBackgroundBorderless = 2130969775;
    public static final int showAsAction = 2130969801;
    public static final int showDividers = 2130969806;
    public static final int showText = 2130969811;
    public static final int showTitle = 2130969812;
    public static final int singleChoiceItemLayout = 2130969833;
    public static final int spinBars = 2130969843;
    public static final int spinnerDropDownItemStyle = 2130969844;
    public static final int spinnerStyle = 2130969845;
    public static final int splitTrack = 2130969846;
    public static final int srcCompat = 2130969852;
    /**
     * state_above_anchor keeps its underscores and sorts between srcCompat and subMenuArrow, since
     * 'r' precedes 't' and 't' precedes 'u' in the second position.
     */
    public static final int state_above_anchor = 2130969863;
    public static final int subMenuArrow = 2130969877;
    public static final int submitBackground = 2130969882;
    public static final int subtitle = 2130969883;
    public static final int subtitleTextAppearance = 2130969885;
    public static final int subtitleTextColor = 2130969886;
    public static final int subtitleTextStyle = 2130969887;
    public static final int suggestionRowLayout = 2130969893;
    public static final int switchMinWidth = 2130969909;
    public static final int switchPadding = 2130969910;
    public static final int switchStyle = 2130969913;
    public static final int switchTextAppearance = 2130969914;
    public static final int textAllCaps = 2130969966;
    /**
     * textAllCaps at 2130969966 is followed by textAppearanceLargePopupMenu at 2130969989, a jump
     * of 23.
     */
    public static final int textAppearanceLargePopupMenu = 2130969989;
    public static final int textAppearanceListItem = 2130969991;
    public static final int textAppearanceListItemSecondary = 2130969992;
    public static final int textAppearanceListItemSmall = 2130969993;
    public static final int textAppearancePopupMenuHeader = 2130969995;
    public static final int textAppearanceSearchResultSubtitle = 2130969996;
    public static final int textAppearanceSearchResultTitle = 2130969997;
    public static final int textAppearanceSmallPopupMenu = 2130969998;
    /**
     * textColorAlertDialogListItem at 2130970010 and textColorSearchUrl at 2130970011 are
     * adjacent.
     */
    public static final int textColorAlertDialogListItem = 2130970010;
    public static final int textColorSearchUrl = 2130970011;
    public static final int textLocale = 2130970023;
    public static final int theme = 2130970033;
    public static final int thickness = 2130970034;
    public static final int thumbTextPadding = 2130970045;
    public static final int thumbTint = 2130970046;
    public static final int thumbTintMode = 2130970047;
    public static final int tickMark = 2130970053;
    public static final int tickMarkTint = 2130970054;
    public static final int tickMarkTintMode = 2130970055;
    public static final int tint = 2130970061;
    public static final int tintMode = 2130970062;
    public static final int title = 2130970064;
    public static final int titleMargin = 2130970068;
    public static final int titleMarginBottom = 2130970069;
    public static final int titleMarginEnd = 2130970070;
    public static final int titleMarginStart = 2130970071;
    public static final int titleMarginTop = 2130970072;
    public static final int titleMargins = 2130970073;
    public static final int titleTextAppearance = 2130970075;
    public static final int titleTextColor = 2130970076;
    public static final int titleTextStyle = 2130970078;
    public static final int toolbarNavigationButtonStyle = 2130970081;
    public static final int toolbarStyle = 2130970082;
    public static final int tooltipForegroundColor = 2130970084;
    public static final int tooltipFrameBackground = 2130970085;
    public static final int tooltipText = 2130970087;
    public static final int track = 2130970093;
    public static final int trackTint = 2130970105;
    public static final int trackTintMode = 2130970106;
    /**
     * ttcIndex sorts after trackTintMode because its second character 't' comes after 'r'.
     */
    public static final int ttcIndex = 2130970116;
    public static final int viewInflaterClass = 2130970146;
    public static final int voiceIcon = 2130970152;
    /**
     * The window entries close the table with ten consecutive values, 2130970162 to 2130970171,
     * the last being the largest value in the class.
     */
    public static final int windowActionBar = 2130970162;
    public static final int windowActionBarOverlay = 2130970163;
    public static final int windowActionModeOverlay = 2130970164;
    public static final int windowFixedHeightMajor = 2130970165;
    public static final int windowFixedHeightMinor = 2130970166;
    public static final int windowFixedWidthMajor = 2130970167;
    public static final int windowFixedWidthMinor = 2130970168;
    public static final int windowMinWidthMajor = 2130970169;
    public static final int windowMinWidthMinor = 2130970170;
    public static final int windowNoTitle = 2130970171;
}
