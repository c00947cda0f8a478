package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Stand-in for a group of Play-services measurement flags (Firebase Analytics' remote
 * configuration, which no served package holds): flags gives the group, ServiceFlags.
 */
public final class ServiceFlagsSource {
    public static final Supplier<ServiceFlags> flags = ServiceFlags::new;
}
