/*
 * Collects the CV's name, language, job field and profile photo. onCreateView restores these from
 * UserProfile and wires the views. Tapping the photo opens a dialog that leads, after any needed
 * permission, to the camera (request 1) or the gallery (request 2); both results go on to the
 * cropper (request 203). onActivityResult then shrinks the cropped image to fit 1080x1920, applies
 * its EXIF rotation, shows it and stores it in UserProfile as Base64 JPEG. The next button checks
 * name and job, then SaveProfileTask writes all the fields and moves the pager to page 1.
 */
package app.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.cv.util.CvHelpers;
import app.prefs.UserProfile;
import app.util.AppInstance;

import com.cv.creator.ads.AppOpenAds;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IntroFragment extends Fragment {
    /**
     * Set in onAttach and used for the cropper intent, the FileProvider and the permission checks.
     */
    public Context context;
    public UserProfile profileStore;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Button nextButton;
    public View rootView;
    /**
     * Null means no photo; RemovePhotoListener sets it back to null, and SaveProfileTask then
     * stores an empty image string.
     */
    public Bitmap photo = null;
    public ImageView userImage;
    public ImageView resetIcon;
    /**
     * These are static, so every instance shares whichever views the latest onCreateView call bound.
     * SaveProfileTask reads them through the fragment reference.
     */
    public static TextInputEditText nameEdit;
    public static TextInputEditText langEdit;
    public static TextInputEditText jobEdit;
    public ProgressBar progressBar;
    /**
     * Set by createImageFile and read back when the camera result (code 1) arrives. It is kept in
     * the saved state, so it survives a recreated fragment until then.
     */
    public String photoPath = "";

    /**
     * Creates an empty .jpg in the app's external pictures directory for the camera to write into,
     * and records its path in photoPath. createTempFile inserts a unique number between the prefix
     * and the suffix, so two calls in the same second still get different files. It throws
     * IOException if the file cannot be created.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = CvHelpers.concatThree("IMG_", timeStamp, "_");
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        photoPath = image.getAbsolutePath();
        Log.i("***", photoPath);

        return image;
    }

    /**
     * Opens the cropper on the given image. Its result comes back to onActivityResult with request code 203 and
     * the extra CROP_IMAGE_EXTRA_RESULT.
     */
    public final void startCrop(Uri uri) {

        AppOpenAds.appOpenAd = null;

        com.theartofdev.edmodo.cropper.CropImageOptions cropImageOptions = new com.theartofdev.edmodo.cropper.CropImageOptions();
        cropImageOptions.validate();

        // The intent is built by hand with the extras CropImageActivity reads: the source URI and
        // the options, packed in a bundle under CROP_IMAGE_EXTRA_BUNDLE.
        Intent intent = new Intent();
        intent.setClass(context, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Starts the camera with an output file, so the full-size image is written to photoPath rather
     * than returned in the result intent; onActivityResult picks it up under request code 1.
     */
    public final void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File photoFile = createImageFile();
            // The authority is the package name plus .provider and has to match the FileProvider
            // declared for the app, or getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 1);
        } catch (IOException ex) {
            // Error occurred while creating the File
            ex.printStackTrace();
            // If the file cannot be created the camera is never started, so no result with code 1
            // arrives.
            Log.e("IOException", ex.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 is the gallery pick started from onImageSourceSelected or
        // onRequestPermissionsResult.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor; a provider may give none, or one without the data column
                Cursor cursor = requireActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // Move to first row
                        String imgDecodableString = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    } finally {
                        cursor.close();
                    }
                }

                // The cropper starts from the picked content URI itself, whether or not the query
                // found a row.
                startCrop(selectedImage);
            }
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // With EXTRA_OUTPUT set, the image is in the file, so the crop source is photoPath
            // rather than anything in data.
            startCrop(Uri.fromFile(new File(photoPath)));
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = null;

            if (data != null) {
                // result stays null when no intent came back.
                result = CropImage.getActivityResult(data);
            }

            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = result.getUri();
                /**
                 * resize and adjust bitmap before storing
                 */
                if (AppInstance.instance == null) {
                    // Creates the shared AppInstance only when none exists yet.
                    AppInstance.instance = new AppInstance();
                }
                String path = imageUri.getPath();
                Bitmap scaledBitmap = null;

                // read only the bounds first
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call fills outWidth and outHeight without
                // allocating pixels and returns null.
                Bitmap bmp = BitmapFactory.decodeFile(path, options);

                int actualHeight = options.outHeight;
                int actualWidth = options.outWidth;
                float width = actualWidth;
                float height = actualHeight;
                float imgRatio = width / height;

                // fit into 1080x1920 keeping the aspect ratio
                if (height > 1920.0f || width > 1080.0f) {
                    // 0.5625 is 1080/1920. A narrower image is bounded by height: 1000x3000 (ratio
                    // 0.33) becomes 640x1920. A wider one is bounded by width: 3000x4000 (ratio
                    // 0.75) becomes 1080x1440. An exact 9:16 image becomes 1080x1920, and images
                    // already within both limits keep their size.
                    if (imgRatio < 0.5625f) {
                        actualWidth = (int) (1920.0f / height * width);
                        actualHeight = 1920;
                    } else {
                        if (imgRatio > 0.5625f) {
                            actualHeight = (int) (1080.0f / width * height);
                        } else {
                            actualHeight = 1920;
                        }
                        actualWidth = 1080;
                    }
                }

                int sourceHeight = options.outHeight;
                int sourceWidth = options.outWidth;
                int inSampleSize;
                // inSampleSize is the smaller of the rounded height and width ratios; for
                // 3000x4000 into 1080x1440, both 4000/1440 and 3000/1080 round to 3.
                if (sourceHeight <= actualHeight && sourceWidth <= actualWidth) {
                    inSampleSize = 1;
                } else {
                    inSampleSize = Math.round((float) sourceHeight / actualHeight);
                    int widthRatio = Math.round((float) sourceWidth / actualWidth);
                    if (inSampleSize >= widthRatio) {
                        inSampleSize = widthRatio;
                    }
                }
                float totalPixels = sourceWidth * sourceHeight;
                float totalReqPixelsCap = actualWidth * actualHeight * 2;
                // Raises the sample size until the decoded pixel count is at most twice the target
                // area; for the same example 12,000,000 / 9 is about 1,333,333, under the cap of
                // 3,110,400, so 3 stays.
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize++;
                }

                // The second decode uses the chosen sample size and returns real pixels;
                // inPurgeable and inInputShareable are deprecated flags that newer Android
                // releases ignore.
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                options.inDither = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[16384];

                // An OutOfMemoryError from either allocation is caught and leaves that bitmap
                // null, which the check below turns into an early return.
                try {
                    bmp = BitmapFactory.decodeFile(path, options);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                try {
                    scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                // With either bitmap missing there is nothing to draw, so the photo stays as it was.
                if (bmp == null || scaledBitmap == null) {
                    return;
                }

                float targetWidth = actualWidth;
                // After a full decode, outWidth and outHeight hold the sampled bitmap's size, so
                // these ratios stretch it onto the target; for example, a 1500x2000 decode into
                // 1080x1440 gives 0.72 on both axes.
                float ratioX = targetWidth / options.outWidth;
                float targetHeight = actualHeight;
                float ratioY = targetHeight / options.outHeight;
                float middleX = targetWidth / 2.0f;
                float middleY = targetHeight / 2.0f;

                Matrix scaleMatrix = new Matrix();
                // Scaling around the target's centre, while drawing the source centred on that
                // same point, maps the source exactly onto the whole target bitmap.
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(scaleMatrix);
                // The filter flag gives bilinear filtering while the drawing is scaled.
                canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

                // apply the EXIF rotation
                try {
                    // The orientation is read from the cropped file at path; any other value,
                    // including undefined, leaves the matrix as identity and the bitmap unrotated.
                    int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    Matrix rotation = new Matrix();
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotation.postRotate(90.0f);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotation.postRotate(180.0f);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotation.postRotate(270.0f);
                    }
                    // With filter set to true the rotated copy is smoothed; a 90 or 270 degree
                    // turn swaps width and height.
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotation, true);
                } catch (IOException e) {
                    // If the EXIF data cannot be read, the unrotated bitmap is kept.
                    e.printStackTrace();
                }

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // A quality-85 JPEG round trip gives the bitmap that is shown and kept in photo; a
                // second, quality-50 encode is what gets stored as Base64 text.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                byte[] compressed = out.toByteArray();
                Bitmap resized = BitmapFactory.decodeByteArray(compressed, 0, compressed.length);

                if (resized != null) {
                    userImage.setImageBitmap(resized);
                    resetIcon.setVisibility(View.VISIBLE);
                    photo = resized;
                    if (photo != null) {
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 50, os);
                        String encodedImage = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
                        // Storing here keeps the photo saved even if the user never taps next.
                        profileStore.setUserImage(encodedImage);
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Result code 204 carries the cropper's error in result.getError(); it is only logged.
                Exception error = result.getError();
                Log.d("***", "goted uri error");
            }
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(this.context);
        this.context = context;
    }

    /**
     * Dismisses the dialog for every option. If a permission is missing, it is requested, and onRequestPermissionsResult
     * continues with the camera or the gallery once granted.
     */
    public void onImageSourceSelected(final androidx.appcompat.app.AlertDialog alertDialog, RadioGroup radioGroup, int checkedId) {
        if (checkedId == com.cv.creator.R.id.takePhotoRadioBtn) {
            int camperm = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
            alertDialog.dismiss();
            if (camperm != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is answered in onRequestPermissionsResult, which opens the
                // camera once the permission is granted.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            } else {
                dispatchTakePicture();
            }
        } else if (checkedId == com.cv.creator.R.id.choosePhotoRadioBtn) {
            int storageperm = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            alertDialog.dismiss();
            if (storageperm != PackageManager.PERMISSION_GRANTED) {
                // Code 3 leads onRequestPermissionsResult to the gallery pick.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The result comes back to onActivityResult with request code 2.
                startActivityForResult(intent, 2);
            }
        } else if (checkedId == com.cv.creator.R.id.cancelRadioBtn) {
            alertDialog.dismiss();
        }

    }

    public final void showImageSourceDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getContext()).inflate(com.cv.creator.R.layout.custom_dialog, viewGroup, false);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        RadioGroup radioGroup = dialogView.findViewById(com.cv.creator.R.id.radioGroup);
        // The change listener acts as soon as an option is checked; the dialog has no confirm
        // button.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onImageSourceSelected(alertDialog, group, checkedId);
        });
    }

    public final void saveProfile() {
        // The save runs as an AsyncTask, and its onPostExecute moves the pager on.
        new SaveProfileTask(this).execute();
    }

    public IntroFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.cv.creator.R.layout.fragment_intro, container, false);
        viewPager = getActivity().findViewById(com.cv.creator.R.id.view_pager);
        tabLayout = getActivity().findViewById(com.cv.creator.R.id.tabs);

        nextButton = rootView.findViewById(com.cv.creator.R.id.intro_next);
        nameEdit = rootView.findViewById(com.cv.creator.R.id.nameEdt);
        langEdit = rootView.findViewById(com.cv.creator.R.id.langEdt);
        jobEdit = rootView.findViewById(com.cv.creator.R.id.jobEdt);
        userImage = rootView.findViewById(com.cv.creator.R.id.userImg);
        resetIcon = rootView.findViewById(com.cv.creator.R.id.resetIcon);
        progressBar = rootView.findViewById(com.cv.creator.R.id.progress_bar);
        profileStore = UserProfile.getInstance(getContext());

        userImage.setOnClickListener(view -> showImageSourceDialog());
        nextButton.setOnClickListener(view -> {

            // Name and job are required and checked in that order; language may stay empty.
            if (CvHelpers.isTextEmpty(nameEdit)) {
                nameEdit.requestFocus();
                nameEdit.setError("Please fill this field");
            } else if (CvHelpers.isTextEmpty(jobEdit)) {
                jobEdit.requestFocus();
                jobEdit.setError("Please fill this field");
            } else {
                saveProfile();
            }

        });

        resetIcon.setOnClickListener(view -> {
            // The remove dialog is offered only when a photo is loaded; RemovePhotoListener does
            // the clearing when the user answers yes.
            if (photo != null) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context)
                        .setTitle("Remove photo")
                        .setMessage("Are you sure you want to remove this photo?");
                builder.setPositiveButton(android.R.string.yes, new RemovePhotoListener(IntroFragment.this))
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });

        // loading from local storage
        if (!TextUtils.isEmpty(profileStore.getName()) ||
                !TextUtils.isEmpty(profileStore.getLanguage()) ||
                !TextUtils.isEmpty(profileStore.getJobField())) {
            // Text and photo are restored only when at least one of name, language or job is
            // stored; with all three empty, a stored photo is not shown either.
            nameEdit.getText().clear();
            langEdit.getText().clear();
            jobEdit.getText().clear();

            nameEdit.setText(profileStore.getName());
            langEdit.setText(profileStore.getLanguage());
            jobEdit.setText(profileStore.getJobField());

            if (!TextUtils.isEmpty(profileStore.getUserImage())) {

                byte[] decodedBytes = Base64.decode(profileStore.getUserImage().getBytes(), Base64.NO_PADDING);
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                userImage.setImageBitmap(decodedBitmap);
                // Decoding twice gives the ImageView and photo two separate bitmaps of the same
                // image.
                photo = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                resetIcon.setVisibility(View.VISIBLE);
            } else {
                resetIcon.setVisibility(View.GONE);
            }

        }

        // The watchers are attached after the restore, so filling the fields from storage does not
        // trigger them.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        langEdit.addTextChangedListener(new LanguageTextWatcher(this));
        jobEdit.addTextChangedListener(new JobTextWatcher(this));
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                   String permissions[], int[] grantResults) {
        Log.e("TAG", "onRequestPermissionsResult: " + requestCode);
        // An interrupted request comes back with no results, which is neither a grant nor a denial.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 3: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else {
                    // On denial, both branches show a toast and open this app's details page in
                    // the system settings, where the permission can be granted by hand.
                    Toast.makeText(context, "Permission was not Granted, Please allow it", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", context.getPackageName(), null));
                    startActivity(i);
                }
                break;
            }
            case 100: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePicture();
                } else {
                    Toast.makeText(context, "Permission was not Granted, Please allow it", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", context.getPackageName(), null));
                    startActivity(i);
                }
                break;
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
