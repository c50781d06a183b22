/*
 * Holds the numeric IDs of the app's style resources as int constants. Each is 0x7F070000 plus an
 * entry index, and the 46 fields fill indices 0 through 45 with no gaps. AppBaseTheme and AppTheme
 * take indices 0 and 1, and the rest follow the byte order of their names from index 2, so written
 * order and ID order differ.
 */
package net.peltavel;

/**
 * These fields share type byte 0x07, while the strings use 0x0B, so no style ID equals a string
 * ID. Both are plain int, though, so passing a style ID where a string ID is expected still
 * compiles.
 */
public final class R$style {
    /**
     * Add20HuabiTheme is entry 2 (2131165186 - 2131165184). It comes after AppBaseTheme and
     * AppTheme even though 'd' sorts before 'p', so the lowest style ID does not belong to the
     * alphabetically first name.
     */
    public static final int Add20HuabiTheme = 2131165186;
    public static final int AdvertBtnTheme = 2131165187;
    public static final int AdvertTextTheme = 2131165188;
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    public static final int BtnLoginTheme = 2131165189;
    public static final int ButtonTextTheme = 2131165190;
    public static final int CenterBottomTextTheme = 2131165191;
    public static final int CenterTextTheme = 2131165192;
    public static final int DialogTheme = 2131165193;
    public static final int EditInputTheme = 2131165194;
    public static final int EditInputTheme1 = 2131165195;
    public static final int EditInputTheme2 = 2131165196;
    public static final int EditTheme = 2131165197;
    public static final int EditUserinfoTextTheme = 2131165198;
    public static final int IncomeTextTheme = 2131165199;
    public static final int IncomeTextTheme2 = 2131165200;
    public static final int IncomeTitleTextTheme = 2131165201;
    public static final int IntegralCashEditTextTheme = 2131165202;
    public static final int IntegralCashLayTheme = 2131165203;
    public static final int IntegralCashTextTheme = 2131165204;
    /**
     * IntegralCashTextTheme (entry 20) precedes IntegralcashAffirmTextTheme (entry 21) because
     * uppercase 'C' (0x43) sorts before lowercase 'c' (0x63). The same rule places dialog_anim,
     * mystyle and textview_line last, at entries 43 to 45.
     */
    public static final int IntegralcashAffirmTextTheme = 2131165205;
    public static final int MarqueeTextTheme = 2131165206;
    public static final int MyDialogStyle = 2131165207;
    public static final int MyEditTextViewStyle = 2131165208;
    public static final int MyImageViewStyle = 2131165209;
    public static final int MyProgressBar = 2131165210;
    public static final int MyRatingBar = 2131165211;
    public static final int MyTextViewStyle = 2131165212;
    public static final int MyTextViewStyle2 = 2131165213;
    public static final int OrderinfoTextTheme = 2131165214;
    public static final int OrderinfoTextTheme2 = 2131165215;
    public static final int PopupWindowAnimation = 2131165216;
    public static final int ProductTextTheme = 2131165217;
    public static final int SettingTextTheme = 2131165218;
    public static final int SetupTextTheme = 2131165219;
    public static final int ShopTypeTheme = 2131165220;
    public static final int StoreJoinStyle = 2131165221;
    public static final int StoreJoinTextTheme = 2131165222;
    public static final int TabBtnTheme = 2131165223;
    public static final int TopBarTextTheme = 2131165224;
    public static final int TopTabStyle = 2131165225;
    public static final int UserinfoTextTheme = 2131165226;
    public static final int dialog_anim = 2131165227;
    public static final int mystyle = 2131165228;
    /**
     * textview_line is 2131165229 = 0x7F07002D, the highest entry, 45.
     */
    public static final int textview_line = 2131165229;
}
