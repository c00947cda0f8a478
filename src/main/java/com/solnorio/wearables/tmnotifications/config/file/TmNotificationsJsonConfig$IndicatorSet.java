package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;

@Keep
final class TmNotificationsJsonConfig$IndicatorSet implements Serializable {

    @JsonField("indicator")
    private TmNotificationsJsonConfig$Indicator[] indicator;

    /**
     * The array must be non-null but may be empty. Elements are not checked.
     */
    public TmNotificationsJsonConfig$IndicatorSet(TmNotificationsJsonConfig$Indicator[] indicator) {
        super();
        Checks.checkNotNullParameter(indicator, "indicator");
        this.indicator = indicator;
    }

    /**
     * This returns the stored array, not a copy.
     */
    public final TmNotificationsJsonConfig$Indicator[] getIndicator() {
        return this.indicator;
    }

    public final void setIndicator(TmNotificationsJsonConfig$Indicator[] indicator) {
        Checks.checkNotNullParameter(indicator, "<set-?>");
        this.indicator = indicator;
    }
}
