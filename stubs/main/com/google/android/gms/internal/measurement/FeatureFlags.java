package com.google.android.gms.internal.measurement;

import measurement.MeasurementValue;

/**
 * Stand-in for Play-services measurement flags (Firebase Analytics' remote configuration, which no
 * served package holds): no configuration reaches this build, so each flag
 * reads as unset: false.
 */
public final class FeatureFlags {
    public static final MeasurementValue b = () -> false;
}
