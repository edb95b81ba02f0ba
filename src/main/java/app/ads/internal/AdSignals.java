/*
 * An empty type that AdSignalsSupplier wraps and AdRenderer holds.
 */
package app.ads.internal;

public class AdSignals {
}
