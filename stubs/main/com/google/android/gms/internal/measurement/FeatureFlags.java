package com.google.android.gms.internal.measurement;

import c1.f_2;

/**
 * Stand-in for Play-services measurement flags (Firebase Analytics' remote configuration, which no
 * served package holds under these names): no configuration reaches this build, so each flag
 * reads as unset: false.
 */
public final class c3_2 {
    public static final f_2 b = () -> false;
}
