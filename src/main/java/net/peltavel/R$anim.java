/*
 * Holds fixed int identifiers for animation resources, one constant per name; the values run
 * consecutively from 0x7f040000 to 0x7f040008 in the alphabetical order of the names.
 */
package net.peltavel;

public final class R$anim {
    public static final int coins_drop=0x7f040000;
    public static final int dialog_enter=0x7f040001;
    public static final int dialog_exit=0x7f040002;
    public static final int logo1_anim=0x7f040003;
    public static final int logo2_anim=0x7f040004;
    public static final int pophidden_anim=0x7f040005;
    public static final int popshow_anim=0x7f040006;
    public static final int push_up_in=0x7f040007;
    public static final int push_up_out=0x7f040008;
}
