/*
 * Holds fixed int identifiers for raw resources; this class's coins_drop (0x7f050003) differs from
 * the animation constant with the same name, because each class keeps its own names.
 */
package net.peltavel;

public final class R$raw {
    public static final int beep=0x7f050000;
    public static final int city1=0x7f050001;
    public static final int city2=0x7f050002;
    public static final int coins_drop=0x7f050003;
    public static final int sound_end=0x7f050004;
    public static final int sound_wxshake=0x7f050005;
}
