/*
 * A Provider whose scheduler() returns, on every call, the AdScheduler it was constructed with.
 */
package app.ads.internal;

public final class AdSchedulerSupplier implements Provider<AdScheduler> {
    public final AdScheduler scheduler;

    public AdSchedulerSupplier(AdScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public AdScheduler scheduler() {
        return scheduler;
    }
}
