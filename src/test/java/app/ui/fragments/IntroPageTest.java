/*
 * Exercises page 0 of the editor: the photo source chooser, camera permission handling and the
 * required name and job fields. A photo goes through two started activities whose results the
 * tests hand back: a camera capture or gallery pick, then CropImageActivity. The page turns the
 * cropper's result into a Base64 JPEG kept in UserProfile, scaled to fit 1080 by 1920 and turned
 * by the EXIF orientation. The next button stores the trimmed field text in the profile. A
 * reopened editor must show both the text and the photo again.
 */
package app.ui.fragments;

import static app.ui.fragments.EditorPages.assertError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.prefs.UserProfile;

import com.cv.creator.R;
import com.cv.creator.Screens;
import com.cv.creator.activities.MainActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class IntroPageTest {

    @Test
    public void nextSavesTheIntroAndTheCameraPhotoAndBothComeBack() throws Exception {
        Screens.forgetFileProviderRoots();
        MainActivity editor = EditorPages.open();
        IntroFragment intro = EditorPages.page(editor, 0);
        // With CAMERA already granted, choosing take photo starts the camera at once instead of
        // asking for the permission, which is the path the last test takes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        pickSource(intro, R.id.takePhotoRadioBtn);
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera must be given a content Uri from the app's provider authority as its output,
        // while the page keeps the matching file path in photoPath.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.cv.creator.provider", output.getAuthority());
        writeJpeg(new File(intro.photoPath), 2160, 1920);   // what the camera app writes
        // The result carries no data, so the page has to take the picture from the file at
        // photoPath.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // No EXIF orientation is set here, so the picture keeps its sides.
        runCropper(editor, null);

        // Fitting 2160x1920 into 1080x1920 takes the smaller factor, min(1080/2160, 1920/1920) =
        // 0.5, which gives 1080x960.
        Bitmap photo = storedPhoto(editor);
        assertEquals(1080, photo.getWidth());   // 2160x1920 scaled into 1080x1920
        assertEquals(960, photo.getHeight());
        assertEquals(View.VISIBLE, intro.resetIcon.getVisibility());

        // Spaces at the ends are trimmed before saving, so " Ann Lee " is stored as "Ann Lee" and
        // "Engineer " as "Engineer".
        intro.nameEdit.setText(" Ann Lee ");
        intro.langEdit.setText("English");
        intro.jobEdit.setText("Engineer ");
        intro.nextButton.performClick();
        EditorPages.finishTasks();
        assertEquals(1, editor.viewPager.getCurrentItem());
        UserProfile profile = UserProfile.getInstance(editor);
        assertEquals("Ann Lee", profile.getName());
        assertEquals("English", profile.getLanguage());
        assertEquals("Engineer", profile.getJobField());

        // The reopened editor's page 0 must read the text and the photo back from the profile and
        // show the reset icon because a photo is stored.
        MainActivity again = EditorPages.reopen(editor);
        IntroFragment restored = EditorPages.page(again, 0);
        assertEquals("Ann Lee", restored.nameEdit.getText().toString());
        assertEquals("English", restored.langEdit.getText().toString());
        assertEquals("Engineer", restored.jobEdit.getText().toString());
        assertEquals(View.VISIBLE, restored.resetIcon.getVisibility());
        assertNotNull(((BitmapDrawable) restored.userImage.getDrawable()).getBitmap());
    }

    @Test
    public void nameThenJobAreRequired() {
        MainActivity editor = EditorPages.open();
        IntroFragment intro = EditorPages.page(editor, 0);

        // With every field empty only the name gets the error and the focus. Once the name is
        // filled the error moves to job, while language, still empty, gets none.
        intro.nextButton.performClick();
        assertError(intro.nameEdit, "Please fill this field");
        assertTrue(intro.nameEdit.hasFocus());

        intro.nameEdit.setText("Ann");
        intro.nextButton.performClick();
        assertError(intro.jobEdit, "Please fill this field");
        assertTrue(intro.jobEdit.hasFocus());
        // Even after a long idle the pager stays on page 0 and the next button stays visible, so a
        // refused next leaves the page as it was.
        Screens.idleFor(600);
        assertEquals(0, editor.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.nextButton.getVisibility());
    }

    @Test
    public void galleryPhotoIsCroppedTurnedByItsExifAndCanBeRemoved() throws Exception {
        MainActivity editor = EditorPages.open();
        IntroFragment intro = EditorPages.page(editor, 0);
        // The gallery path needs the storage read permission to start ACTION_PICK at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        pickSource(intro, R.id.choosePhotoRadioBtn);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the gallery's answer: a media Uri, its file path column, and its bytes
        File picture = new File(editor.getCacheDir(), "gallery.jpg");
        writeJpeg(picture, 2160, 1920);
        Uri picked = Uri.parse("content://com.google.android.apps.photos.contentprovider/media/7");
        // For the picked Uri the cursor answers every column lookup with index 0 and returns the
        // picture's path, while the resolver serves the same file's bytes as the Uri's input
        // stream.
        shadowOf(editor.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return picture.getPath(); }
            @Override public void close() { }
        });
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        runCropper(editor, "6");   // EXIF orientation 6: turn 90 degrees
        Bitmap photo = storedPhoto(editor);
        // Orientation 6 swaps the sides, so the 1080x960 fit becomes 960 wide and 1080 high.
        assertEquals(960, photo.getWidth());
        assertEquals(1080, photo.getHeight());

        // Removing the photo asks for confirmation. After the positive button the stored image is
        // the empty string, the reset icon is hidden and the page's photo field is null.
        intro.resetIcon.performClick();
        Screens.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("", UserProfile.getInstance(editor).getUserImage());
        assertEquals(View.GONE, intro.resetIcon.getVisibility());
        assertNull(intro.photo);
    }

    @Test
    public void galleryPickThatTheProviderAnswersWithNoCursorStillGoesToTheCropper() {
        MainActivity editor = EditorPages.open();
        IntroFragment intro = EditorPages.page(editor, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        pickSource(intro, R.id.choosePhotoRadioBtn);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://com.example.documents/image/7");   // no cursor registered
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // Even with no cursor for the Uri, the cropper must still start, with the picked Uri
        // itself as its source in the cropper's extra bundle.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picked, crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    }

    @Test
    public void refusedCameraShowsTheToastAndOpensTheAppSettings() {
        MainActivity editor = EditorPages.open();
        IntroFragment intro = EditorPages.page(editor, 0);

        // With no permission granted, choosing the camera asks for CAMERA. A denied answer must
        // show the toast and start the app details settings screen for this package.
        pickSource(intro, R.id.takePhotoRadioBtn);
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals("Permission was not Granted, Please allow it", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(editor).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.cv.creator"), settings.getData());
    }

    private static void pickSource(IntroFragment intro, int option) {
        // Tapping the photo opens a chooser dialog, and option is the id of the radio button to
        // tap in it. The idles let the dialog show and the click's work run.
        intro.userImage.performClick();
        Screens.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        Screens.idle();
    }

    /**
     * Runs the cropper the page started and hands its result back to the editor; with an orientation,
     * the cropped file first gets that EXIF tag, as from a cropper that keeps the picture's EXIF.
     */
    private static void runCropper(MainActivity editor, String exifOrientation) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Building CropImageActivity with the started intent runs the cropper on the source and
        // sets its result. That result and its code are handed back to the editor as its activity
        // result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent result = shadowOf(cropper).getResultIntent();
        if (exifOrientation != null) {
            // The tag is written into the cropped file the result points to, before the editor
            // reads it.
            ExifInterface exif = new ExifInterface(CropImage.getActivityResult(result).getUri().getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation);
            exif.saveAttributes();
        }
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), result);
        Screens.idle();
    }

    /** The photo the profile holds: a Base64 JPEG. */
    private static Bitmap storedPhoto(MainActivity editor) {
        // The stored string must decode to bytes that start with FF D8, the JPEG start marker,
        // before they are decoded into a Bitmap.
        byte[] jpeg = Base64.decode(UserProfile.getInstance(editor).getUserImage(), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        // Writes a blank width by height picture as a JPEG at quality 90; only its size matters to
        // the tests.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
