package app.ads.internal;

/**
 * Marks a supplier of values of type T; RendererFactory casts each one to its concrete supplier.
 */
public interface Provider<T> {
}
