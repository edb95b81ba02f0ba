/*
 * Checks the purchase screen: it shows the price held in AppPrefs and is empty without one, its
 * back button finishes it and opens the dashboard, and the buy button disables itself for 1500 ms
 * and, with no products loaded, only logs.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cv.creator.R;
import com.cv.creator.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.internal.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static String price(IAPActivity iap) {
        return ((TextView) iap.findViewById(R.id.rs)).getText().toString();
    }

    @Test
    public void purchaseScreenShowsTheStoredPriceAndItsBackOpensTheDashboard() {
        IAPActivity iap = Screens.start(IAPActivity.class);
        // No price is shown until one is stored under "productPrice".
        assertEquals("", price(iap)); // no price stored: the store never answered

        iap.findViewById(R.id.backBtn).performClick();
        assertTrue(iap.isFinishing());
        Screens.nextStarted(iap, Dashboard.class);

        // The price is read when the screen starts, so a new IAPActivity is started to see the
        // stored value.
        AppPrefs.putString("productPrice", "$4.99");
        assertEquals("$4.99", price(Screens.start(IAPActivity.class)));
    }

    @Test
    public void purchaseButtonPausesFor1500msAndWithoutProductsOnlyLogs() {
        IAPActivity iap = Screens.start(IAPActivity.class);
        View buy = iap.findViewById(R.id.linearLayout4);
        buy.performClick();
        assertFalse(buy.isEnabled());
        // Trace: at 1499 ms the button is still disabled; one more millisecond reaches 1500 and
        // enables it again.
        Screens.idleFor(1499);
        assertFalse(buy.isEnabled());
        Screens.idleFor(1);
        assertTrue(buy.isEnabled());

        assertNull(shadowOf(iap).getNextStartedActivity());
        // The tag includes the trailing colon exactly as the billing code logs it.
        assertTrue(ShadowLog.getLogsForTag("BillingLogger:").stream()
                .anyMatch(log -> log.msg.equals("Nothing to purchase for google billing")));
    }
}
