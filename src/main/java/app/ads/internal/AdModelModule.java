/*
 * A Provider of AdModel that keeps the AdConfig it is built with.
 */
package app.ads.internal;

import app.ads.sdk.client.api.formats.AdConfig;

public final class AdModelModule implements Provider<AdModel> {
    public final AdConfig config;

    public AdModelModule(AdConfig config) {
        this.config = config;
    }
}
