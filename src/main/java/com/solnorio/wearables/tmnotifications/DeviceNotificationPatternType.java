/*
 * Serializable value holding a device notification pattern's name, type value and time step, which
 * Gson maps to the JSON keys name, type_value and time_step.
 */
package com.solnorio.wearables.tmnotifications;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keep stops code shrinking from removing or renaming the fields, which Gson maps by reflection.
 */
@Keep
public final class DeviceNotificationPatternType implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("type_value")
    private int typeValue;

    @SerializedName("time_step")
    private int timeStep;

    public DeviceNotificationPatternType(final @NonNull String name, final int typeValue, final int timeStep) {
        super();

        // Throws on a null name; the two ints are stored without any range check.
        Intrinsics.checkNotNullParameter(name, "name");

        this.name = name;
        this.typeValue = typeValue;
        this.timeStep = timeStep;
    }

    public final @NonNull String getName() {
        return name;
    }

    public final int getTimeStep() {
        return timeStep;
    }

    public final int getTypeValue() {
        return typeValue;
    }

    public final void setName(final @NonNull String name) {
        // The setter rejects null just as the constructor does.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setTimeStep(int timeStep) {
        this.timeStep = timeStep;
    }

    public final void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }
}
