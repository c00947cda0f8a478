package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Stand-in for a group of Play-services measurement flags (Firebase Analytics' remote
 * configuration, which no served package holds under these names): k gives the group, p3_2.
 */
public final class n3_2 {
    public static final Supplier<p3_2> k = p3_2::new;
}
