/*
 * A Provider whose signals() returns, on every call, the AdSignals it was built with.
 */
package app.ads.internal;

public final class AdSignalsSupplier implements Provider<AdSignals> {
    public final AdSignals signals;

    public AdSignalsSupplier(AdSignals signals) {
        this.signals = signals;
    }

    public AdSignals signals() {
        return signals;
    }
}
