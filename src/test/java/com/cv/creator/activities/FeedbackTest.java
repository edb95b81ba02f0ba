/*
 * Checks the feedback screen: filling both fields and sending opens a mail chooser addressed to
 * support, while any empty or whitespace-only field is refused with a toast and starts nothing.
 */
package com.cv.creator.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cv.creator.R;
import com.cv.creator.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Fills both fields and taps send; the results are read right after the click, with no looper
     * idling.
     */
    private static void send(Feedback screen, String title, String description) {
        ((EditText) screen.findViewById(R.id.title)).setText(title);
        ((EditText) screen.findViewById(R.id.desc)).setText(description);
        screen.findViewById(R.id.sent).performClick();
    }

    @Test
    public void bothFieldsOpenAMailChooserToSupport() {
        Feedback screen = Screens.start(Feedback.class);
        send(screen, "Export", "The PDF export is great");

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // The mail has exactly one recipient, the support address, and the fields become the
        // subject and body.
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Export", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The PDF export is great", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void anEmptyOrBlankFieldIsRefused() {
        Feedback screen = Screens.start(Feedback.class);
        // Cases cover both fields empty, either one empty, and whitespace-only text, including
        // spaces around a newline, so blank text counts as empty.
        String[][] cases = {{"", ""}, {"Title", ""}, {"", "Text"}, {"   ", "Text"}, {"Title", " \n "}};
        for (String[] fields : cases) {
            // Resetting the toasts makes the latest toast belong to the current case alone.
            ShadowToast.reset();
            send(screen, fields[0], fields[1]);
            assertEquals("Enter all fields", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
