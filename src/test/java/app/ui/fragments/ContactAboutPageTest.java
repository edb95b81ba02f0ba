/*
 * Robolectric tests of editor pages 1 (contact) and 2 (about). Each field is stored trimmed by its
 * watcher as it is typed, and the values come back when the editor is reopened. Next validates
 * email, then phone, then address, putting an error on the first failing field and focusing it.
 * Only after validation passes does the page show the loading dialog and move the pager on after
 * its delay.
 */
package app.ui.fragments;

import static app.ui.fragments.EditorPages.assertError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.prefs.UserProfile;

import com.cv.creator.Screens;
import com.cv.creator.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactAboutPageTest {

    @Test
    public void contactAndAboutAreStoredTrimmedAndComeBack() {
        MainActivity editor = EditorPages.open();
        UserProfile profile = UserProfile.getInstance(editor);
        ContactFragment contact = EditorPages.page(editor, 1);

        // Each value carries stray spaces at one end or both, so the assertions below show the
        // trimming.
        contact.emailEdt.setText(" ann@mail.org ");
        contact.phoneEdt.setText(" 555 1234 ");
        contact.secondPhoneEdt.setText(" 555 9999");
        contact.addressEdt.setText("1 Main St ");
        contact.linkEdt.setText(" ann.dev ");
        // the watchers store each field as it is typed
        assertEquals("ann@mail.org", profile.getEmail());
        assertEquals("555 1234", profile.getPhoneNumber());
        assertEquals("555 9999", profile.getSecPhoneNumber());
        assertEquals("1 Main St", profile.getAddress());
        assertEquals("ann.dev", profile.getSocialMediaLink());

        contact.nextButton.performClick();
        // The loading dialog is up at once; after 600 ms, beyond the page's 500 ms delay, it is
        // gone and the pager is on page 2.
        assertTrue(MainActivity.loadingDialog.isShowing());
        Screens.idleFor(600);
        assertFalse(MainActivity.loadingDialog.isShowing());
        assertEquals(2, editor.viewPager.getCurrentItem());

        AboutFragment about = EditorPages.page(editor, 2);
        about.aboutEdit.setText(" I build things. ");
        EditorPages.next(about.nextButton);
        assertEquals("I build things.", profile.getAbout());
        assertEquals(3, editor.viewPager.getCurrentItem());

        // The reopened editor fills its fields from the stored profile, not from the old
        // fragments.
        MainActivity again = EditorPages.reopen(editor);
        ContactFragment shown = EditorPages.page(again, 1);
        assertEquals("ann@mail.org", shown.emailEdt.getText().toString());
        assertEquals("555 1234", shown.phoneEdt.getText().toString());
        assertEquals("555 9999", shown.secondPhoneEdt.getText().toString());
        assertEquals("1 Main St", shown.addressEdt.getText().toString());
        assertEquals("ann.dev", shown.linkEdt.getText().toString());
        AboutFragment aboutShown = EditorPages.page(again, 2);
        assertEquals("I build things.", aboutShown.aboutEdit.getText().toString());
    }

    @Test
    public void emailPhoneAndAddressAreRequiredInThatOrderTheRestIsOptional() {
        MainActivity editor = EditorPages.open();
        ContactFragment contact = EditorPages.page(editor, 1);

        contact.nextButton.performClick();
        // The error texts are compared exactly as the page sets them.
        assertError(contact.emailEdt, "Please enter valid eTxt");
        assertTrue(contact.emailEdt.hasFocus());

        contact.emailEdt.setText("ann@mail.org");
        contact.nextButton.performClick();
        assertError(contact.phoneEdt, "Please fill this field");
        assertTrue(contact.phoneEdt.hasFocus());

        contact.phoneEdt.setText("555 1234");
        // Spaces only: trimmed to empty, so the address counts as unfilled.
        contact.addressEdt.setText("   ");
        contact.nextButton.performClick();
        assertError(contact.addressEdt, "Please fill this field");
        assertTrue(contact.addressEdt.hasFocus());
        // Even after the delay, a failed validation leaves the pager on page 1.
        Screens.idleFor(600);
        assertEquals(1, editor.viewPager.getCurrentItem());

        contact.addressEdt.setText("1 Main St");
        EditorPages.next(contact.nextButton);
        assertEquals(2, editor.viewPager.getCurrentItem());
        // Optional fields that were never typed into read back as empty strings.
        assertEquals("", UserProfile.getInstance(editor).getSecPhoneNumber());
        assertEquals("", UserProfile.getInstance(editor).getSocialMediaLink());
    }
}
