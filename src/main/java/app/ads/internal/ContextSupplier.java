/*
 * A Provider whose context() returns, on every call, the Context it was constructed with.
 */
package app.ads.internal;

import android.content.Context;

public final class ContextSupplier implements Provider<Context> {
    public final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }
}
