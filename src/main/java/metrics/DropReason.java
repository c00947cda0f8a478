package metrics;

/** Why events were dropped (transport-runtime's LogEventDropped.Reason, same names). */
public enum DropReason {
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD
}
