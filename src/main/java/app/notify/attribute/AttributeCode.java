/*
 * value equals the ordinal for every constant, from 0 to 7. A constant added anywhere but the end
 * would break both that match and the colour ordinals.
 */
package app.notify.attribute;

/**
 * What a notification record drives on the wristband: nothing, the vibration motor or one LED
 * colour. value is the indicator byte written to the device; the name is what the database and
 * parcels store. RED..WHITE sit at ordinals 2..7 (the editor's colour buttons are read by them).
 */
public enum AttributeCode {
    NONE(0),
    MOTOR(1),
    RED(2),
    GREEN(3),
    BLUE(4),
    YELLOW(5),
    PURPLE(6),
    WHITE(7);

    public final int value;

    AttributeCode(int value) {
        this.value = value;
    }
}
