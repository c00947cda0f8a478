package com.google.android.gms.internal.measurement;

import c1.f_2;

/**
 * Stand-in for Play-services measurement flags (Firebase Analytics' remote configuration, which no
 * served package holds under these names): no configuration reaches this build, so each flag
 * reads as unset: 0, or null for the text flag X.
 */
public final class R2_2 {
    public static final f_2 I = () -> 0L;
    public static final f_2 P = () -> 0L;
    public static final f_2 W = () -> 0L;
    public static final f_2 b = () -> 0L;
    public static final f_2 k = () -> 0L;
    public static final f_2 p = () -> 0L;
    public static final f_2 s = () -> 0L;
    public static final f_2 u = () -> 0L;
    public static final f_2 w = () -> 0L;
    public static final f_2 x = () -> 0L;
    public static final f_2 X = () -> null;
}
