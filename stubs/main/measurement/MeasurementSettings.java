package measurement;

/** A source of Firebase Analytics' measurement settings: getSetting gives the value of key under tag. */
public interface MeasurementSettings {
    String getSetting(String tag, String key);
}
