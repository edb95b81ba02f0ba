/*
 * Immutable response pairing an ad's configuration with a URL and body, set once in the
 * constructor and read through public final fields.
 */
package app.ads.internal;

import app.ads.sdk.client.api.formats.AdConfig;
import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Parameters default to non-null for static analysis only; the constructor does not check for
 * null.
 */
@ParametersAreNonnullByDefault
public final class AdInfo extends BaseResponse {
    public final AdConfig config;
    public final String url;
    public final String body;

    public AdInfo(AdConfig config, String url, String body) {
        this.config = config;
        this.url = url;
        this.body = body;
    }
}
