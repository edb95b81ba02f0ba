package app.ads.internal;

/**
 * Base of the ad responses, such as AdInfo.
 */
public abstract class BaseResponse {
}
