/*
 * Holds fixed int identifiers for array resources, one constant per name; the values run
 * consecutively from 0x7f080000 to 0x7f080008, following the alphabetical order of the field
 * names.
 */
package net.peltavel;

public final class R$array {
    public static final int banks=0x7f080000;
    public static final int countries=0x7f080001;
    public static final int exchangecharge_money=0x7f080002;
    public static final int left=0x7f080003;
    public static final int province=0x7f080004;
    public static final int rechares=0x7f080005;
    public static final int rechares2=0x7f080006;
    public static final int shoptypes=0x7f080007;
    public static final int user_place=0x7f080008;
}
