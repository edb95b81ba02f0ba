package app.ads.sdk.client.api.formats;

import app.ads.internal.AdModel;

/**
 * The configuration an ad is built from; holds the model that AdModelModule hands out.
 */
public class AdConfig {
    /**
     * Public and mutable, so the model can be replaced after the config is built.
     */
    public AdModel model;
}
