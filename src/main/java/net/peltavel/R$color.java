/*
 * Holds fixed int identifiers for color resources, one constant per color name, all in the 0x7f09
 * range. Most values rise with the alphabetical order of the names, from all_bg_white at
 * 0x7f090000 to white at 0x7f090031. Four fields break that pattern and take the values after
 * white, so the listing position alone does not give a field's value.
 */
package net.peltavel;

public final class R$color {
    public static final int all_bg_white=0x7f090000;
    public static final int bar_color=0x7f090001;
    public static final int black=0x7f090002;
    public static final int black2=0x7f090003;
    public static final int black_for_setting=0x7f090004;
    public static final int blue=0x7f090005;
    public static final int btn_bg=0x7f090006;
    public static final int btn_press=0x7f090007;
    public static final int btn_press_false=0x7f090008;
    public static final int center_color=0x7f090009;
    /**
     * center_text_color, icon_exchange_text_color, menu_color and tab_color hold 0x7f090032 to
     * 0x7f090035, above white, so their values do not fall between those of their alphabetical
     * neighbours.
     */
    public static final int center_text_color=0x7f090032;
    public static final int choose_eara_item_press_color=0x7f09000a;
    public static final int color_background=0x7f09000b;
    public static final int color_background2=0x7f09000c;
    public static final int color_blue=0x7f09000d;
    public static final int color_blue2=0x7f09000e;
    public static final int color_center_text=0x7f09000f;
    public static final int color_login=0x7f090010;
    public static final int conyee_color=0x7f090011;
    public static final int cz1=0x7f090012;
    public static final int cz2=0x7f090013;
    public static final int cz3=0x7f090014;
    public static final int cz4=0x7f090015;
    public static final int devider=0x7f090016;
    public static final int gold=0x7f090017;
    public static final int gray=0x7f090018;
    public static final int gray2=0x7f090019;
    public static final int gray3=0x7f09001a;
    public static final int green=0x7f09001b;
    public static final int hongbao_bg=0x7f09001c;
    public static final int huabi=0x7f09001d;
    public static final int icon_exchange_text_color=0x7f090033;
    public static final int ivory=0x7f09001e;
    public static final int lucency=0x7f09001f;
    public static final int menu_color=0x7f090034;
    public static final int near_huang=0x7f090020;
    public static final int no_color=0x7f090021;
    public static final int orange=0x7f090022;
    public static final int orange2=0x7f090023;
    public static final int popup_main_background=0x7f090024;
    public static final int possible_result_points=0x7f090025;
    public static final int result_view=0x7f090026;
    public static final int tab_background=0x7f090027;
    /**
     * tab_color has 0x7f090035, the highest value in this class, while the neighbouring
     * tab_color_blcak and tab_color_red keep their places in the alphabetical run.
     */
    public static final int tab_color=0x7f090035;
    public static final int tab_color_blcak=0x7f090028;
    public static final int tab_color_red=0x7f090029;
    public static final int tab_gb=0x7f09002a;
    public static final int tab_line=0x7f09002b;
    public static final int textcolor=0x7f09002c;
    public static final int touming=0x7f09002d;
    public static final int touming2=0x7f09002e;
    public static final int transparent=0x7f09002f;
    public static final int viewfinder_mask=0x7f090030;
    public static final int white=0x7f090031;
}
