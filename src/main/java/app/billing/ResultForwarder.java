package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Passes every result and list it receives to BillingManager.onSkuDetailsReceived, with the stored
 * handler.
 */
public final class ResultForwarder implements SkuDetailsResponseListener
{
    public final BillingManager handler;
    
    public ResultForwarder(final BillingManager handler) {
        this.handler = handler;
    }
    
    @Override
    public final void onSkuDetailsResponse(final BillingResult result, final List list) {
        BillingManager.onSkuDetailsReceived(this.handler, result, list);
    }
}
