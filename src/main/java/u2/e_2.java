package u2;

import java.util.ArrayList;

import async.Listeners;

/** The copied code's name for the one log-sink list: a = async.Listeners.registered. */
public final class e_2 {
    public static final ArrayList a = Listeners.registered;

    private e_2() {
    }
}
