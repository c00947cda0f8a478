package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Stand-in for a group of Play-services measurement flags (Firebase Analytics' remote
 * configuration, which no served package holds under these names): k gives the group, R2_2.
 */
public final class P2_2 {
    public static final Supplier<R2_2> k = R2_2::new;
}
