/*
 * Mutable flag holder; enabled is false until someone sets it.
 */
package overlay;

/** The elevation overlay of a shape (Material's ElevationOverlayProvider): on when enabled. */
public final class ElevationOverlay {
    public boolean enabled;
}
