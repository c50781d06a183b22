package net.peltavel;

public final class R {
}
