package app.ads.internal;

/**
 * Builds a new object on each call.
 */
public interface Factory {
    /**
     * Each call must return a new object, not a cached one.
     */
    Object create();
}
