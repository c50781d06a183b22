/*
 * Holds fixed int identifiers for dimension resources in the range 0x7f060000 to 0x7f06000f.
 * home_banner_heigth takes 0x7f060000 and activity_horizontal_margin takes 0x7f060001, ahead of
 * the capitalised size names, so listing order does not match value order.
 */
package net.peltavel;

public final class R$dimen {
    public static final int BasicTextSize=0x7f060002;
    public static final int ChattingContentMinHeight=0x7f060003;
    public static final int ChattingTextSize=0x7f060004;
    public static final int ConversationItemHeight=0x7f060005;
    public static final int LargeAvatarSize=0x7f060006;
    public static final int LargeTextSize=0x7f060007;
    public static final int LargestTextSize=0x7f060008;
    public static final int PreferenceItemHeight=0x7f060009;
    public static final int SmallTextSize=0x7f06000a;
    public static final int SmallerTextSize=0x7f06000b;
    public static final int TitleTextSize=0x7f06000c;
    public static final int activity_horizontal_margin=0x7f060001;
    public static final int activity_vertical_margin=0x7f06000d;
    public static final int expand_tab_eara_height=0x7f06000e;
    public static final int expand_tab_item_height=0x7f06000f;
    public static final int home_banner_heigth=0x7f060000;
}
