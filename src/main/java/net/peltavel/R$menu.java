/*
 * Holds the single int identifier for the menu resource named main.
 */
package net.peltavel;

public final class R$menu {
    public static final int main=0x7f0c0000;
}
