/*
 * An immutable row: id, the indicator code, a repeat count and a blink pattern, all fixed at
 * construction.
 */
package com.solnorio.wearables.tmnotifications.config.database.entity;

import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;

/** A row of the notifications table (indicator and pattern are stored by name). */
public final class NotificationEntity {
    /**
     * id is a boxed Long, and the constructor stores any value, null included, without checks.
     */
    public final Long id;
    public final AttributeCode indicator;
    public final int repeat;
    public final BlinkDuration pattern;

    public NotificationEntity(Long id, AttributeCode indicator, int repeat, BlinkDuration pattern) {
        this.id = id;
        this.indicator = indicator;
        this.repeat = repeat;
        this.pattern = pattern;
    }
}
