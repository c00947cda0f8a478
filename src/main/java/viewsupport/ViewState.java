/*
 * Keeps one shared map whose entries drop out when their keys are collected.
 */
package viewsupport;

import java.util.WeakHashMap;

/** Per-view state kept while the views live (weak keys). */
public final class ViewState {
    public static final WeakHashMap registry = new WeakHashMap();

    private ViewState() {
    }
}
