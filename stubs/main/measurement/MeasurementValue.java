package measurement;

/** A value of Firebase Analytics' measurement service, read by getValue(). */
public interface MeasurementValue {
    Object getValue();
}
