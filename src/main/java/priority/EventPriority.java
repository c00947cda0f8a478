package priority;

/** How urgently an event is uploaded (transport's Priority): DEFAULT, VERY_LOW, HIGHEST. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
