package app.billing;

import b.c.a.a.h_2;
import b.c.a.a.l_2;

import java.util.List;

/**
 * Passes every result and list it receives to BillingManager.onSkuDetails, with the stored
 * handler.
 */
public final class ResultForwarder implements l_2
{
    public final BillingManager handler;
    
    public ResultForwarder(final BillingManager handler) {
        this.handler = handler;
    }
    
    @Override
    public final void a(final h_2 result, final List list) {
        BillingManager.onSkuDetails(this.handler, result, list);
    }
}
