/*
 * An empty type that AdModelModule provides and AdRenderer holds.
 */
package app.ads.internal;

public class AdModel {
}
