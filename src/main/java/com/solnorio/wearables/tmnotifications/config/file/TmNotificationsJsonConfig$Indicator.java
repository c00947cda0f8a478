package com.solnorio.wearables.tmnotifications.config.file;

import androidx.annotation.Keep;

import java.io.Serializable;

import json.JsonField;

import reflection.Checks;

@Keep
final class TmNotificationsJsonConfig$Indicator implements Serializable {

    @JsonField("name")
    private String name;

    /**
     * A byte holds only -128 to 127, so larger JSON values cannot be stored here.
     */
    @JsonField("type_value")
    private byte typeValue;

    public TmNotificationsJsonConfig$Indicator(String name, byte typeValue) {
        super();
        // name must be non-null, while typeValue accepts any byte.
        Checks.checkNotNullParameter(name, "name");
        this.name = name;
        this.typeValue = typeValue;
    }

    public final String getName() {
        return name;
    }

    public final byte getTypeValue() {
        return typeValue;
    }

    public final void setName(String name) {
        Checks.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setTypeValue(byte typeValue) {
        this.typeValue = typeValue;
    }
}
