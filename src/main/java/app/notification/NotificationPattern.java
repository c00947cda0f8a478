/*
 * Immutable value holding a pattern's name, its type and its pattern string, with equality and
 * hashing over all three fields. name and patternString are checked non-null on construction,
 * while type may be null.
 */
package app.notification;

import com.solnorio.wearables.tmnotifications.DeviceNotificationPatternType;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationPattern {
    public final String name;
    public final DeviceNotificationPatternType type;
    public final String patternString;

    public NotificationPattern(String name, DeviceNotificationPatternType patternType, String patternString) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(patternString, "patternString");
        this.name = name;
        this.type = patternType;
        this.patternString = patternString;
    }

    @Override
    public boolean equals(Object obj) {
        boolean name_equal, type_equal, pattern_string_equal;
        // Fields are compared in the order name, type, patternString, stopping at the first
        // mismatch; Intrinsics.areEqual treats two null types as equal.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NotificationPattern)) {
            return false;
        } else {
            NotificationPattern other = (NotificationPattern) obj;
            name_equal = Intrinsics.areEqual(this.name, other.name);
            if (!name_equal) {
                return false;
            } else {
                type_equal = Intrinsics.areEqual(this.type, other.type);
                if (!type_equal) {
                    return false;
                }

                pattern_string_equal = Intrinsics.areEqual(this.patternString, other.patternString);
                return pattern_string_equal;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31 so equal patterns hash equally. A null type
        // hashes as 0.
        int prime = name.hashCode();
        int result = prime * 31 + (type == null ? 0 : type.hashCode());
        return result * 31 + patternString.hashCode();
    }

    @Override
    public String toString() {
        // All three fields appear, e.g. DeviceNotificationPattern(name=a, patternType=null,
        // patternString=101).
        return "DeviceNotificationPattern(name=" + this.name + ", patternType=" + this.type + ", patternString=" + this.patternString + ")";
    }
}
