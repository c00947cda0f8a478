package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Stand-in for a group of Play-services measurement flags (Firebase Analytics' remote
 * configuration, which no served package holds): flags gives the group, FeatureFlags.
 */
public final class FeatureFlagsSource {
    public static final Supplier<FeatureFlags> flags = FeatureFlags::new;
}
