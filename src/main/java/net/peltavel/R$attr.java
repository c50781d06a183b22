/*
 * Holds fixed int identifiers for attribute resources, one public static final constant per
 * attribute name, all in the 0x7f01 range from 0x7f010000 to 0x7f01008a. The fields are listed
 * alphabetically, but the values follow a separate order in which related attributes sit in
 * consecutive runs. So a field's value cannot be inferred from its neighbours in this listing;
 * look up each constant by name.
 */
package net.peltavel;

public final class R$attr {
    /**
     * The lowest run, 0x7f010000 through 0x7f01000c, holds list-style attributes such as
     * listViewStyle, listSelector, choiceMode and fastScrollAlwaysVisible, which are scattered
     * through this alphabetical listing.
     */
    public static final int absListViewStyle=0x7f010000;
    public static final int accessibilityFocusable=0x7f01007f;
    public static final int addStatesFromChildren=0x7f010087;
    public static final int alpha=0x7f01006f;
    public static final int alwaysDrawnWithCache=0x7f010086;
    public static final int animateLayoutChanges=0x7f010080;
    public static final int animationCache=0x7f010084;
    /**
     * auto3d_textSize carries 0x7f01008a, the highest value in this class, so it comes last in
     * value order even though it appears near the top here.
     */
    public static final int auto3d_textSize=0x7f01008a;
    public static final int cacheColorHint=0x7f010008;
    public static final int choiceMode=0x7f01000b;
    public static final int clickable=0x7f010061;
    public static final int clipChildren=0x7f010081;
    public static final int clipToPadding=0x7f010082;
    /**
     * column_count, its portrait and landscape variants, item_margin and the four grid_padding
     * fields form one consecutive run from 0x7f010035 to 0x7f01003c.
     */
    public static final int column_count=0x7f010035;
    public static final int column_count_landscape=0x7f010037;
    public static final int column_count_portrait=0x7f010036;
    public static final int contentDescription=0x7f01006c;
    public static final int descendantFocusability=0x7f010088;
    /**
     * dividerHeight, headerDividersEnabled, footerDividersEnabled, overScrollHeader and
     * overScrollFooter occupy 0x7f01001a to 0x7f01001e, directly after the mlpb_ block.
     */
    public static final int dividerHeight=0x7f01001a;
    public static final int drawSelectorOnTop=0x7f010003;
    public static final int drawingCacheQuality=0x7f010065;
    public static final int duplicateParentState=0x7f010067;
    public static final int fadeScrollbars=0x7f01004f;
    public static final int fadingEdge=0x7f010059;
    public static final int fadingEdgeLength=0x7f01005b;
    public static final int fastScrollAlwaysVisible=0x7f01000c;
    public static final int fastScrollEnabled=0x7f010009;
    public static final int filterTouchesWhenObscured=0x7f010064;
    public static final int fitsSystemWindows=0x7f01004b;
    public static final int focusable=0x7f010048;
    public static final int focusableInTouchMode=0x7f010049;
    public static final int footerDividersEnabled=0x7f01001c;
    public static final int grid_paddingBottom=0x7f01003c;
    public static final int grid_paddingLeft=0x7f010039;
    public static final int grid_paddingRight=0x7f01003a;
    public static final int grid_paddingTop=0x7f01003b;
    public static final int hapticFeedbackEnabled=0x7f01006b;
    public static final int headerDividersEnabled=0x7f01001b;
    public static final int id=0x7f01003d;
    public static final int importantForAccessibility=0x7f01007e;
    /**
     * isEnable, itemNumber, lineColor, maskHight, noEmpty, the normal and selecred text fields,
     * separate_all, showDownAnim and unitHight together fill 0x7f010024 to 0x7f01002f; references
     * must use these exact field names.
     */
    public static final int isEnable=0x7f01002d;
    public static final int isScrollContainer=0x7f01004e;
    public static final int itemNumber=0x7f010029;
    public static final int item_margin=0x7f010038;
    public static final int keepScreenOn=0x7f010066;
    public static final int layerType=0x7f01007a;
    public static final int layoutAnimation=0x7f010083;
    public static final int layoutDirection=0x7f01007b;
    public static final int lineColor=0x7f01002a;
    public static final int listSelector=0x7f010002;
    public static final int listViewStyle=0x7f010001;
    public static final int longClickable=0x7f010062;
    public static final int maskHight=0x7f01002b;
    public static final int minHeight=0x7f010068;
    public static final int minWidth=0x7f010069;
    /**
     * All thirteen mlpb_ fields fill the consecutive block 0x7f01000d to 0x7f010019, starting with
     * mlpb_inner_radius and ending with mlpb_progress_text_visibility.
     */
    public static final int mlpb_arrow_height=0x7f010014;
    public static final int mlpb_arrow_width=0x7f010013;
    public static final int mlpb_background_color=0x7f01000e;
    public static final int mlpb_enable_circle_background=0x7f010012;
    public static final int mlpb_inner_radius=0x7f01000d;
    public static final int mlpb_max=0x7f010016;
    public static final int mlpb_progress=0x7f010015;
    public static final int mlpb_progress_color=0x7f01000f;
    public static final int mlpb_progress_stoke_width=0x7f010010;
    public static final int mlpb_progress_text_color=0x7f010018;
    public static final int mlpb_progress_text_size=0x7f010017;
    public static final int mlpb_progress_text_visibility=0x7f010019;
    public static final int mlpb_show_arrow=0x7f010011;
    public static final int nextFocusDown=0x7f01005f;
    public static final int nextFocusForward=0x7f010060;
    public static final int nextFocusLeft=0x7f01005c;
    public static final int nextFocusRight=0x7f01005d;
    public static final int nextFocusUp=0x7f01005e;
    public static final int noEmpty=0x7f01002c;
    public static final int normalTextColor=0x7f010024;
    public static final int normalTextSize=0x7f010025;
    public static final int onClick=0x7f01006d;
    public static final int overScrollFooter=0x7f01001e;
    public static final int overScrollHeader=0x7f01001d;
    public static final int overScrollMode=0x7f01006e;
    /**
     * padding holds 0x7f010041, and the side variants follow it in the order left, top, right,
     * bottom, start, end up to 0x7f010047, which differs from their alphabetical order here.
     */
    public static final int padding=0x7f010041;
    public static final int paddingBottom=0x7f010045;
    public static final int paddingEnd=0x7f010047;
    public static final int paddingLeft=0x7f010042;
    public static final int paddingRight=0x7f010044;
    public static final int paddingStart=0x7f010046;
    public static final int paddingTop=0x7f010043;
    public static final int persistentDrawingCache=0x7f010085;
    /**
     * The five pla fields run from plaContentBackground at 0x7f01001f to plaColumnPaddingRight at
     * 0x7f010023.
     */
    public static final int plaColumnNumber=0x7f010020;
    public static final int plaColumnPaddingLeft=0x7f010022;
    public static final int plaColumnPaddingRight=0x7f010023;
    public static final int plaContentBackground=0x7f01001f;
    public static final int plaLandscapeColumnNumber=0x7f010021;
    /**
     * The five ptr fields take 0x7f010030 to 0x7f010034, beginning with ptrHeight and ending with
     * ptrLastUpdateTextSize.
     */
    public static final int ptrArrowMarginRight=0x7f010032;
    public static final int ptrHeight=0x7f010030;
    public static final int ptrLastUpdateTextSize=0x7f010034;
    public static final int ptrSpinnerMarginRight=0x7f010031;
    public static final int ptrTextSize=0x7f010033;
    public static final int requiresFadingEdge=0x7f01005a;
    /**
     * alpha at 0x7f01006f opens a run through the translation, transformPivot, rotation and scale
     * fields that ends with scaleY at 0x7f010078.
     */
    public static final int rotation=0x7f010074;
    public static final int rotationX=0x7f010075;
    public static final int rotationY=0x7f010076;
    public static final int saveEnabled=0x7f010063;
    public static final int scaleX=0x7f010077;
    public static final int scaleY=0x7f010078;
    public static final int scrollX=0x7f01003f;
    public static final int scrollY=0x7f010040;
    /**
     * scrollbars, fadeScrollbars and the fields whose names start with scrollbar fill 0x7f01004c
     * to 0x7f010058, and isScrollContainer at 0x7f01004e is the only other field in that range.
     */
    public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010057;
    public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010058;
    public static final int scrollbarDefaultDelayBeforeFade=0x7f010051;
    public static final int scrollbarFadeDuration=0x7f010050;
    public static final int scrollbarSize=0x7f010052;
    public static final int scrollbarStyle=0x7f01004d;
    public static final int scrollbarThumbHorizontal=0x7f010053;
    public static final int scrollbarThumbVertical=0x7f010054;
    public static final int scrollbarTrackHorizontal=0x7f010055;
    public static final int scrollbarTrackVertical=0x7f010056;
    public static final int scrollbars=0x7f01004c;
    public static final int scrollingCache=0x7f010005;
    public static final int selecredTextColor=0x7f010026;
    public static final int selecredTextSize=0x7f010027;
    public static final int separate_all=0x7f01002e;
    public static final int showDownAnim=0x7f01002f;
    public static final int smoothScrollbar=0x7f01000a;
    public static final int soundEffectsEnabled=0x7f01006a;
    public static final int splitMotionEvents=0x7f010089;
    public static final int stackFromBottom=0x7f010004;
    public static final int tag=0x7f01003e;
    public static final int textAlignment=0x7f01007d;
    public static final int textDirection=0x7f01007c;
    public static final int textFilterEnabled=0x7f010006;
    public static final int transcriptMode=0x7f010007;
    public static final int transformPivotX=0x7f010072;
    public static final int transformPivotY=0x7f010073;
    public static final int translationX=0x7f010070;
    public static final int translationY=0x7f010071;
    public static final int unitHight=0x7f010028;
    /**
     * verticalScrollbarPosition (0x7f010079) lies outside the scrollbar block and opens the run up
     * to accessibilityFocusable at 0x7f01007f, after which animateLayoutChanges (0x7f010080)
     * through splitMotionEvents (0x7f010089) follow.
     */
    public static final int verticalScrollbarPosition=0x7f010079;
    public static final int visibility=0x7f01004a;
}
