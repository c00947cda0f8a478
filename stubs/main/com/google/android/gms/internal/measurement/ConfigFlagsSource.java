package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Stand-in for a group of Play-services measurement flags (Firebase Analytics' remote
 * configuration, which no served package holds): flags gives the group, ConfigFlags.
 */
public final class ConfigFlagsSource {
    public static final Supplier<ConfigFlags> flags = ConfigFlags::new;
}
