/*
 * An empty type that AdSchedulerSupplier wraps and AdRenderer holds.
 */
package app.ads.internal;

public class AdScheduler {
}
