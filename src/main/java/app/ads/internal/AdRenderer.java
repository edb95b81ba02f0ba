/*
 * Bundles the four objects an ad renderer works with; each field is final and is set only once, by
 * the constructor.
 */
package app.ads.internal;

import android.content.Context;

/**
 * Holds what RendererFactory gathers from its providers.
 */
public final class AdRenderer {
    public final Context context;
    public final AdModel model;
    public final AdSignals signals;
    public final AdScheduler scheduler;

    public AdRenderer(Context context, AdModel model, AdSignals signals, AdScheduler scheduler) {
        this.context = context;
        this.model = model;
        this.signals = signals;
        this.scheduler = scheduler;
    }
}
