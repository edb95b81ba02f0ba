package app.ads.internal;

import android.content.Context;

/**
 * Builds an {@link AdRenderer} from the values supplied by its providers.
 */
public final class RendererFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<AdModel> modelProvider;
    public final Provider<AdSignals> signalsProvider;
    public final Provider<AdScheduler> schedulerProvider;

    public RendererFactory(Provider<Context> contextProvider, Provider<AdModel> modelProvider, Provider<AdSignals> signalsProvider, Provider<AdScheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.modelProvider = modelProvider;
        this.signalsProvider = signalsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object create() {
        // Each provider must be the matching concrete supplier type, or the cast throws
        // ClassCastException when the renderer is built.
        Context context = ((ContextSupplier) contextProvider).context();
        // The model is read straight from the module's configuration rather than through a provider call.
        AdModel model = ((AdModelModule) modelProvider).config.model;
        AdSignals signals = ((AdSignalsSupplier) signalsProvider).signals();
        AdScheduler scheduler = ((AdSchedulerSupplier) schedulerProvider).scheduler();
        // Every call builds a new AdRenderer, so instances are never shared between callers.
        return new AdRenderer(context, model, signals, scheduler);
    }
}
