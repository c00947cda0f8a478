package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Stand-in for a group of Play-services measurement flags (Firebase Analytics' remote
 * configuration, which no served package holds under these names): k gives the group, c3_2.
 */
public final class a3_2 {
    public static final Supplier<c3_2> k = c3_2::new;
}
