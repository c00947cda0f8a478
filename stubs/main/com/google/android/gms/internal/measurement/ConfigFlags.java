package com.google.android.gms.internal.measurement;

import measurement.MeasurementValue;

/**
 * Stand-in for Play-services measurement flags (Firebase Analytics' remote configuration, which no
 * served package holds): no configuration reaches this build, so each flag
 * reads as unset: 0, or null for the text flag X.
 */
public final class ConfigFlags {
    public static final MeasurementValue I = () -> 0L;
    public static final MeasurementValue P = () -> 0L;
    public static final MeasurementValue W = () -> 0L;
    public static final MeasurementValue b = () -> 0L;
    public static final MeasurementValue k = () -> 0L;
    public static final MeasurementValue p = () -> 0L;
    public static final MeasurementValue s = () -> 0L;
    public static final MeasurementValue u = () -> 0L;
    public static final MeasurementValue w = () -> 0L;
    public static final MeasurementValue x = () -> 0L;
    public static final MeasurementValue X = () -> null;
}
