package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;
import reflection.DefaultConstructorMarker;

@Keep
public final class TmNotificationsJsonConfig$DeviceNotification implements Serializable {

    @JsonField("indicator")
    private String indicator;

    @JsonField("pattern")
    private String pattern;

    @JsonField("pattern_repeat")
    private String patternRepeat;

    /**
     * Mask 7 sets all three bits, so indicator and pattern become "" and patternRepeat becomes
     * null.
     */
    public TmNotificationsJsonConfig$DeviceNotification() {
        this(null, null, null, 7, null);
    }

    public TmNotificationsJsonConfig$DeviceNotification(
            final @NonNull String indicator,
            final @NonNull String pattern,
            final @Nullable String patternRepeat
    ) {
        super();
        // indicator and pattern must be non-null, while patternRepeat may be null.
        Checks.checkNotNullParameter(indicator, "indicator");
        Checks.checkNotNullParameter(pattern, "pattern");
        this.indicator = indicator;
        this.pattern = pattern;
        this.patternRepeat = patternRepeat;
    }

    public final @NonNull String getIndicator() {
        return indicator;
    }

    public final @NonNull String getPattern() {
        return pattern;
    }

    public final @Nullable String getPatternRepeat() {
        return patternRepeat;
    }

    public final void setIndicator(@NonNull String indicator) {
        Checks.checkNotNullParameter(indicator, "<set-?>");
        this.indicator = indicator;
    }

    public final void setPattern(@NonNull String pattern) {
        Checks.checkNotNullParameter(pattern, "<set-?>");
        this.pattern = pattern;
    }

    public final void setPatternRepeat(@Nullable String patternRepeat) {
        this.patternRepeat = patternRepeat;
    }

    public TmNotificationsJsonConfig$DeviceNotification(final String indicator, final String pattern, final String patternRepeat, final int mask, final DefaultConstructorMarker marker) {
        // Bit 1 replaces indicator with "", bit 2 replaces pattern with "", and bit 4 replaces
        // patternRepeat with null. For example, mask 5 keeps only the given pattern.
        this((mask & 1) != 0 ? "" : indicator, (mask & 2) != 0 ? "" : pattern, (mask & 4) != 0 ? null : patternRepeat);
    }
}
