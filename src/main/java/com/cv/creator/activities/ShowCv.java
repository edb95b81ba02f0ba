/*
 * Renders the saved user profile as a CV on screen in one of four inflated layouts, then saves it
 * either as an A4 PDF in the public Documents folder or as a record in the local database.
 * onCreate reads the profile, parses each JSON section with Gson into a list, a text buffer and a
 * has* flag, and fills the views. A click records pendingAction and opens a name dialog, and the
 * permission checks then run saveCvInBackground or generatePdfFile. generatePdfFile opens
 * pdfDocument and pdfWriter and calls one of four builders that lay the sections out in a
 * PdfPTable. On success, showSuccessAndNavigate returns to Dashboard.
 */
package com.cv.creator.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import app.db.CvDaoBase;
import app.model.Skill;
import app.model.saved.CvRecord;
import app.model.cv.Accomplishment;
import app.model.cv.ActivityEntry;
import app.model.cv.Certification;
import app.model.cv.EducationEntry;
import app.model.cv.PortfolioItem;
import app.model.cv.Reference;
import app.model.cv.WorkExperience;
import app.prefs.UserProfile;
import app.settings.Settings;
import app.cv.ui.AccomplishmentListTypeToken;
import app.cv.ui.ActivityListTypeToken;
import app.cv.ui.CertificationListTypeToken;
import app.cv.ui.EducationListTypeToken;
import app.cv.ui.PortfolioListTypeToken;
import app.cv.ui.ReferenceListTypeToken;
import app.cv.ui.SkillListTypeToken;
import app.cv.ui.WorkExperienceListTypeToken;

import com.cv.creator.R;
import com.cv.creator.databases.AppDatabase;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.gson.Gson;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One onClick serves every button and tells them apart by view id. Several ids come in pairs that
 * run the same branch, such as pdf_btn and saveAsPdf.
 */
public class ShowCv extends AppCompatActivity implements View.OnClickListener {
  public LinearLayout dynamicLayout;
  public UserProfile userProfile;
  public ShimmerFrameLayout shimmerLayout;
  public NestedScrollView scrollView;
  public ImageButton shareButton;
  public Dialog loadingDialog;
  public FloatingActionButton saveOnlyButton, pdfButton;
  /**
   * onClick sets this to "generatePdf", "saveOnly" or "shareCv" before the name dialog opens. The
   * permission code switches on it: "saveOnly" saves to the database, "takeScreenShot" does
   * nothing, and any other value, including "generatePdf" and "shareCv", builds the PDF.
   */
  public String pendingAction;
  /**
   * Created in generatePdfFile. The builders add their finished table to it, so it must already be
   * open when any builder runs.
   */
  public Document pdfDocument;
  /**
   * Bound to pdfDocument and the output stream in generatePdfFile. The builders take its direct
   * content to make the circular photo template, so it must be set before a builder is called.
   */
  public PdfWriter pdfWriter;
  /**
   * Target of the most recent generatePdfFile call. It is deleted there if building the document
   * fails.
   */
  public File pdfFile;
  public View portfolioViewLine;
  public ImageView portfolioIcon;
  public TextView portfolioLabel;
  public ImageView activityIcon;
  public TextView activityLabel;
  public ImageView experienceIcon;
  public TextView experienceLabel;
  public View experienceViewLine;
  public ImageView certificationIcon;
  public TextView certificationLabel;
  public View certificationViewLine;
  public ImageView accomplishmentIcon;
  public TextView accomplishmentLabel;
  public View accomplishmentViewLine;
  public ImageView referencesIcon;
  public TextView referencesLabel;
  public View referencesViewLine;
  public ImageButton backButton, saveAsPdfButton, saveInDbButton;
  /**
   * Each list stays null when its profile JSON is empty, "n/a" or "[]", and its has* flag is then
   * false. The PDF builders loop over a list only inside a check of that flag, so the null is
   * never reached.
   */
  public List<WorkExperience> workExperienceList;
  public List<EducationEntry> educationList;
  public List<PortfolioItem> portfolioList;
  public List<Certification> certificationList;
  public List<Accomplishment> accomplishmentList;
  public List<Reference> referenceList;

  /**
   * cvFileName gives generatePdfFile its file name and CvSaveTask its record name. createdDate and
   * createdTime are stamped once in onCreate, so a save made later still carries the moment the
   * screen opened.
   */
  public String cvFileName, createdDate, createdTime;
  /**
   * These buffers hold the text that is shown in the on-screen views. The PDF builders read only
   * skillsText and activityText; the others are written but never read. They are only appended
   * to, so a second pass through onCreate on the same instance would double their content.
   */
  public StringBuffer activityText = new StringBuffer(),
    skillsText = new StringBuffer(),
    workExpText = new StringBuffer(),
    educationText = new StringBuffer(),
    portfolioText = new StringBuffer(),
    certificationsText = new StringBuffer(),
    accomplishmentsText = new StringBuffer(),
    referencesText = new StringBuffer();
  /**
   * These flags are set only inside the else branch of onCreate. If name, email or job title is
   * "n/a" they stay false, and the PDF builders leave those sections out.
   */
  public boolean hasEducation,
    hasWorkExperience,
    hasPortfolio,
    hasCertifications,
    hasAccomplishments,
    hasReferences,
    hasSkills,
    hasActivities;
  public TextView nameView,
    jobTitleView,
    emailView,
    phoneView,
    addressView,
    portfolioLinkView,
    aboutView,
    educationView,
    skillsView,
    workExpView,
    portfolioView,
    activityView,
    languageView,
    certificationView,
    accomplishmentsView,
    referencesView,
    portfolioLinkLabel;
  /**
   * onClick fills this with a drawing of scrollView at its current size before the PDF and share
   * actions.
   */
  public Bitmap screenshot;
  public ImageView userImage;
  public View templateView = null;
  /**
   * Raw bytes of the Base64 profile photo, decoded in onCreate. Null means no photo was stored,
   * and each builder then draws the placeholder drawable instead.
   */
  public byte[] userPhotoBytes = null;


  public TemplateView nativeAdView;
  public ConstraintLayout successBottomSheet;

  // PDF Stuff
  public static Font catFont =
    new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, BaseColor.WHITE);
  /**
   * The blue fonts share the RGB value (23, 141, 199). These Font objects are static, so every
   * instance and every builder uses the same objects, and changing a property on one changes it
   * everywhere.
   */
  public static Font blueBoldTitleFont =
    new Font(
      Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, new BaseColor(23, 141, 199));
  public static Font blueTitleFont =
    new Font(
      Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, new BaseColor(23, 141, 199));
  public static Font blackBoldTitleFont =
    new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, BaseColor.BLACK);
  public static Font subFont =
    new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, BaseColor.BLUE);
  public static Font redFont =
    new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, BaseColor.RED);
  public static Font smallBold =
    new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, BaseColor.WHITE);
  public static Font blueBoldSmallFont =
    new Font(
      Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, new BaseColor(23, 141, 199));
  public static Font labelFont =
    new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, BaseColor.BLACK);
  public static Font bodyFont =
    new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
  public static Font blackBoldBodyFont =
    new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, BaseColor.BLACK);

  public static Font whiteBodyFont =
    new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.WHITE);
  /**
   * The grey fonts share RGB (117, 115, 115). The icon sidebar builder sets its entries in them.
   */
  public static Font greyBodyFont =
    new Font(
      Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, new BaseColor(117, 115, 115));
  public static Font greyBoldFont =
    new Font(
      Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, new BaseColor(117, 115, 115));
  public static Font blueBoldBodyFont =
    new Font(
      Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD, new BaseColor(23, 141, 199));

  /**
   * add blank line to paragraph
   */
  public static void addBlankLines(Paragraph paragraph, int count) {
    // Each pass nests one Paragraph that holds a single space, so a count of 2 adds two empty
    // lines after any existing content. A count of zero or less adds nothing.
    for (int i = 0; i < count; i++) {
      paragraph.add(new Paragraph(" "));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters here. The layout is set first, the chosen template is inflated into
    // dynamicLayout, and only then are views looked up, because findViewById searches the whole
    // content view, including the template just added.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_cv);

    dynamicLayout = findViewById(R.id.dynamic_layout);
    LayoutInflater inflater =
      (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // getExtras() must not return null or this call throws. A missing key reads as 0, which picks
    // the first template.
    int templateCode = getIntent().getExtras().getInt("template_code");
    // Codes 0 to 3 pick cv_template_1 to cv_template_4. Any other code inflates nothing,
    // templateView stays null, and the later lookups find only views that activity_show_cv itself
    // defines.
    switch (templateCode) {
      case 0:
        templateView = inflater.inflate(R.layout.cv_template_1, dynamicLayout, false);
        // inflate is called with attachToRoot false, so the parent only supplies layout params and
        // the view has to be added by hand.
        if (templateView != null) {
          dynamicLayout.addView(templateView);
        }
        break;
      case 1:
        templateView = inflater.inflate(R.layout.cv_template_2, dynamicLayout, false);
        if (templateView != null) {
          dynamicLayout.addView(templateView);
        }
        break;
      case 2:
        templateView = inflater.inflate(R.layout.cv_template_3, dynamicLayout, false);
        if (templateView != null) {
          dynamicLayout.addView(templateView);
        }
        break;
      case 3:
        templateView = inflater.inflate(R.layout.cv_template_4, dynamicLayout, false);
        if (templateView != null) {
          dynamicLayout.addView(templateView);
        }
        break;
    }
    // Formatted with the default locale when the screen opens. dd-MM-yyyy gives a two-digit day, a
    // two-digit month and a four-digit year joined by hyphens, and HH:mm:ss is a 24-hour clock.
    createdDate =
      new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    createdTime =
      new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

    // Loading Dialog
    loadingDialog = new Dialog(this);
    // The loading dialog has no title bar and shows the ads_loading layout on a transparent window
    // background.
    loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    loadingDialog.setContentView(R.layout.ads_loading);
    // Neither a touch outside nor the back key can dismiss it. Only the delayed task in
    // showSuccessAndNavigate closes it.
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setCancelable(false);
    loadingDialog
      .getWindow()
      .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The current window attributes are copied first, so only width, height and gravity change:
    // full screen width, height sized to the content, and centered.
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    layoutParams.copyFrom(loadingDialog.getWindow().getAttributes());
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.gravity = Gravity.CENTER;
    loadingDialog.getWindow().setAttributes(layoutParams);


    // The icon and divider views are null-checked where they are used, because findViewById
    // returns null when the inflated template has no view with that id. The labels other than
    // portfolioLinkLabel, and all the text views, are used without checks, so each template must
    // define them.
    referencesIcon = findViewById(R.id.referencesIcon);
    referencesLabel = findViewById(R.id.referencesLabel);
    referencesView = findViewById(R.id.ref);
    referencesViewLine = findViewById(R.id.referencesViewLine);

    certificationIcon = findViewById(R.id.certificationIcon);
    certificationLabel = findViewById(R.id.certificationLabel);
    certificationView = findViewById(R.id.certificati);
    certificationViewLine = findViewById(R.id.certificationViewLine);

    accomplishmentIcon = findViewById(R.id.accomplishmentIcon);
    accomplishmentLabel = findViewById(R.id.accomplishmentLabel);
    accomplishmentsView = findViewById(R.id.accomplishments);
    accomplishmentViewLine = findViewById(R.id.accomplishmentViewLine);

    referencesIcon = findViewById(R.id.referencesIcon);

    portfolioViewLine = findViewById(R.id.portfolioViewLine);
    portfolioIcon = findViewById(R.id.portfolioIcon);
    portfolioLabel = findViewById(R.id.portfolioLabel);

    activityIcon = findViewById(R.id.activityIcon);
    activityLabel = findViewById(R.id.activityLabel);

    experienceIcon = findViewById(R.id.experIcon);
    experienceLabel = findViewById(R.id.textView16);
    experienceViewLine = findViewById(R.id.experViewLine);

    portfolioLinkLabel = findViewById(R.id.textView6);

    scrollView = findViewById(R.id.parentView);
    successBottomSheet = findViewById(R.id.success_bottom_sheet);
    nativeAdView = findViewById(R.id.successdNative);
    shimmerLayout = findViewById(R.id.shimmer);
    nameView = findViewById(R.id.name);
    jobTitleView = findViewById(R.id.jbTitle);
    emailView = findViewById(R.id.email);
    phoneView = findViewById(R.id.pno);
    addressView = findViewById(R.id.adrs);
    portfolioLinkView = findViewById(R.id.pf_link);
    aboutView = findViewById(R.id.about);
    educationView = findViewById(R.id.edu);
    skillsView = findViewById(R.id.skills);
    workExpView = findViewById(R.id.workexp);
    portfolioView = findViewById(R.id.portfolio);
    activityView = findViewById(R.id.activity);
    languageView = findViewById(R.id.lang);
    userImage = findViewById(R.id.user_img);

    // Each button sends its clicks to this activity's onClick, which dispatches by view id.
    shareButton = findViewById(R.id.shareCv);
    shareButton.setOnClickListener(this);
    saveOnlyButton = findViewById(R.id.save_only_btn);
    saveOnlyButton.setOnClickListener(this);
    pdfButton = findViewById(R.id.pdf_btn);
    pdfButton.setOnClickListener(this);
    saveAsPdfButton = findViewById(R.id.saveAsPdf);
    saveAsPdfButton.setOnClickListener(this);
    saveInDbButton = findViewById(R.id.saveInDb);
    saveInDbButton.setOnClickListener(this);
    backButton = findViewById(R.id.action_bar_back);
    backButton.setOnClickListener(this);

    TemplateView native_lay = findViewById(R.id.native_lay);
    // Passes the native ad view, the shimmer placeholder and the ad unit id string resource to the
    // ad manager held statically on Dashboard.
    Dashboard.adManager.loadNativeAd(native_lay, shimmerLayout,
      getResources()
        .getString(R.string.native_ad_id));

    // UserProfile is fetched with the application context. Its getters are dereferenced directly
    // below, so each must return a non-null string.
    userProfile = UserProfile.getInstance(getApplicationContext());
    // The literal "n/a" marks an unset profile field. If any of these three is unset, nothing is
    // filled in, every has* flag stays false and the section lists stay null.
    if (userProfile.getName().equals("n/a")
      || userProfile.getEmail().equals("n/a")
      || userProfile.getJobField().equals("n/a")) {
      Toast.makeText(ShowCv.this, "Sorry you have no record", Toast.LENGTH_SHORT)
        .show();
    } else {
      // Set value to views
      nameView.setText(userProfile.getName());
      jobTitleView.setText(userProfile.getJobField());
      emailView.setText(userProfile.getEmail());
      phoneView.setText(userProfile.getPhoneNumber());
      addressView.setText(userProfile.getAddress());

      // The link and its label show only for a non-empty value other than "n/a". A null value and
      // an empty one both hide them, because TextUtils.isEmpty treats null as empty.
      if (!TextUtils.isEmpty(userProfile.getSocialMediaLink())) {
        if (userProfile.getSocialMediaLink().equals("n/a")) {
          if (portfolioLinkLabel != null) portfolioLinkLabel.setVisibility(View.GONE);
          portfolioLinkView.setVisibility(View.GONE);
        } else {
          portfolioLinkView.setText(userProfile.getSocialMediaLink());
          if (portfolioLinkLabel != null) portfolioLinkLabel.setVisibility(View.VISIBLE);
          portfolioLinkView.setVisibility(View.VISIBLE);
        }
      } else {
        if (portfolioLinkLabel != null) portfolioLinkLabel.setVisibility(View.GONE);
        portfolioLinkView.setVisibility(View.GONE);
      }

      aboutView.setText(userProfile.getAbout());
      languageView.setText(userProfile.getLanguage());
      // An empty string means no photo. Otherwise the stored Base64 text is decoded to bytes once
      // here, and the PDF builders reuse those bytes. A value that is not valid Base64 makes
      // Base64.decode throw IllegalArgumentException.
      if (!userProfile.getUserImage().equals("")) {
        userPhotoBytes = Base64.decode(userProfile.getUserImage().getBytes(), Base64.DEFAULT);
        userImage.setImageBitmap(
          BitmapFactory.decodeByteArray(
            userPhotoBytes, 0, userPhotoBytes.length));
      }

      //---------------------- Activities
      Gson gson = new Gson();
      // Each section below uses the same test: an empty string, "n/a" or "[]" means the section is
      // absent, its flag is false, and its views are hidden wherever this code hides them. Any
      // other value must be a JSON array that Gson can read.
      String activitiesJsonString = userProfile.getActivities();
      if (activitiesJsonString.isEmpty()
        || activitiesJsonString.equals("n/a")
        || activitiesJsonString.equals("[]")) {
        Log.i("**", "user have no activities");
        hasActivities = false;
        if (activityIcon != null) activityIcon.setVisibility(View.GONE);

        activityLabel.setVisibility(View.GONE);
        activityView.setVisibility(View.GONE);
      } else {
        hasActivities = true;
        if (activityIcon != null) activityIcon.setVisibility(View.VISIBLE);

        activityLabel.setVisibility(View.VISIBLE);
        activityView.setVisibility(View.VISIBLE);
        // getType() supplies the generic List type that Gson needs in order to build ActivityEntry
        // elements instead of plain maps.
        Type type = new ActivityListTypeToken(ShowCv.this).getType();
        List<ActivityEntry> activities =
          gson.fromJson(activitiesJsonString, type);
        // only selected activities are shown; the first shown one replaces the text
        int shownCount = 0;
        // Only entries with status true are shown. The first selected one sets the text and moves
        // shownCount to 1, and each later selected one adds a newline and its name. For statuses
        // false, true, true with names A, B, C, the view and activityText both become "B\nC". If
        // none are selected, the view keeps its layout text and activityText stays empty.
        for (ActivityEntry activity : activities) {
          if (shownCount == 0) {
            if (activity.status) {
              activityView.setText(new StringBuilder().append(activity.name));
              activityText.append(activity.name);
              shownCount++;
            }
          } else {
            if (activity.status) {
              activityView.setText(
                new StringBuilder().append(activityView.getText() + "\n")
                  .append(activity.name));
              activityText.append("\n").append(activity.name);
            }
          }
        }
      }

      //---------------------- Education
      Gson educationGson = new Gson();
      // The education views are never hidden here, even when the section is absent. Only
      // hasEducation changes.
      String educationString = userProfile.getEducation();
      if (educationString.isEmpty()
        || educationString.equals("n/a")
        || educationString.equals("[]")) {
        hasEducation = false;
      } else {
        hasEducation = true;
        Type type = new EducationListTypeToken(ShowCv.this).getType();
        educationList = educationGson.fromJson(educationString, type);
        for (int i = 0; i < educationList.size(); i++) {
          EducationEntry educationEntry = educationList.get(i);
          // Entry 0 replaces the view text, and each later entry appends a newline plus its own
          // text. For example, two degrees give "BSc, Uni\n2019 , A\nMSc, Uni\n2021 , B".
          if (i == 0) {

            educationView.setText(
              new StringBuilder()
                .append(educationEntry.degree)
                .append(", ")
                .append(educationEntry.university)
                .append("\n")
                .append(educationEntry.year)
                .append(" , ")
                .append(educationEntry.grade));
            educationText
              .append(educationEntry.degree)
              .append(", ")
              .append(educationEntry.university)
              .append("\n")
              .append(educationEntry.year)
              .append(" , ")
              .append(educationEntry.grade)
              .toString();
          } else {
            educationView.setText(
              new StringBuilder()
                .append(educationView.getText() + "\n")
                .append(educationEntry.degree)
                .append(", ")
                .append(educationEntry.university)
                .append("\n")
                .append(educationEntry.year)
                .append(" , ")
                .append(educationEntry.grade));
            educationText
              .append("\n")
              .append(educationEntry.degree)
              .append(", ")
              .append(educationEntry.university)
              .append("\n")
              .append(educationEntry.year)
              .append(" , ")
              .append(educationEntry.grade);
          }
        }
      }

      //---------------------- Skills
      Gson skillGson = new Gson();
      // The skills views are not hidden either. An absent section only leaves hasSkills false.
      String skillJsonString = userProfile.getSkills();
      if (skillJsonString.isEmpty()
        || skillJsonString.equals("n/a")
        || skillJsonString.equals("[]")) {
        Log.i("**", "user have no skills");
        hasSkills = false;
      } else {
        hasSkills = true;
        Type type = new SkillListTypeToken(ShowCv.this).getType();
        List<Skill> skillsList =
          skillGson.fromJson(skillJsonString, type);
        Log.i("**", "array length==" + skillsList.size());
        // Each skill shows as its text, two spaces, its progress and a percent sign, one skill per
        // line. Skills Java at 80 and SQL at 60 give "Java  80%\nSQL  60%".
        for (int i = 0; i < skillsList.size(); i++) {
          Skill skill = skillsList.get(i);
          if (i == 0) {
            skillsView.setText(
              new StringBuilder().append(skill.skillText + "  " + skill.skillProgress + "%"));
            skillsText
              .append(skill.skillText + "  " + skill.skillProgress + "%")
              .toString();
          } else {
            skillsView.setText(
              new StringBuilder()
                .append(skillsView.getText().toString() + "\n")
                .append(skill.skillText + "  " + skill.skillProgress + "%"));
            skillsText
              .append("\n")
              .append(skill.skillText + "  " + skill.skillProgress + "%")
              .toString();
          }
        }
      }

      //---------------------- Experience
      Gson experienceGson = new Gson();
      // Unlike education and skills, an absent work history hides its icon, line, label and text
      // view.
      String experienceString = userProfile.getWorkExp();
      if (experienceString.isEmpty()
        || experienceString.equals("n/a")
        || experienceString.equals("[]")) {
        Log.i("**", "use has no work exp");
        hasWorkExperience = false;
        if (experienceIcon != null) experienceIcon.setVisibility(View.GONE);
        if (experienceViewLine != null) experienceViewLine.setVisibility(View.GONE);

        experienceLabel.setVisibility(View.GONE);
        workExpView.setVisibility(View.GONE);
      } else {
        if (experienceIcon != null) experienceIcon.setVisibility(View.VISIBLE);
        if (experienceViewLine != null) experienceViewLine.setVisibility(View.VISIBLE);

        experienceLabel.setVisibility(View.VISIBLE);
        workExpView.setVisibility(View.VISIBLE);
        hasWorkExperience = true;
        Type type = new WorkExperienceListTypeToken(ShowCv.this).getType();
        workExperienceList =
          experienceGson.fromJson(experienceString, type);
        // entryText is rebuilt on every pass. For entry 0 it holds only that entry. For later
        // entries it starts with the view's current text plus a newline, so the view grows one
        // entry at a time.
        for (int i = 0; i < workExperienceList.size(); i++) {
          StringBuilder entryText = new StringBuilder();
          WorkExperience workExperience = workExperienceList.get(i);
          // An entry reads "jobTitle | companyName", then a newline and "joinDate -- endDate".
          // When achievementTitle is not empty, an "Achievements" line and the achievement text
          // follow. A null achievementTitle counts as empty.
          if (i == 0) {
            entryText.append(workExperience.jobTitle);
            entryText.append(" | ");
            entryText.append(workExperience.companyName);
            entryText.append("\n");
            entryText.append(workExperience.joinDate);
            entryText.append(" -- ");
            entryText.append(workExperience.endDate);

            // append achievements
            if (!TextUtils.isEmpty(workExperience.achievementTitle)) {
              entryText.append("\nAchievements");
              entryText.append("\n");
              entryText.append(workExperience.achievementTitle);
            }
            workExpView.setText(entryText);

            this.workExpText.append(workExperience.jobTitle);
            this.workExpText.append(" | ");
            this.workExpText.append(workExperience.companyName);
            this.workExpText.append("\n");
            this.workExpText.append(workExperience.joinDate);
            this.workExpText.append(" -- ");
            this.workExpText.append(workExperience.endDate);
            // append achievements
            if (!TextUtils.isEmpty(workExperience.achievementTitle)) {
              this.workExpText.append("\nAchievements");
              this.workExpText.append("\n");
              this.workExpText.append(workExperience.achievementTitle);
            }
          } else {
            entryText.append(workExpView.getText().toString() + "\n");
            entryText.append(workExperience.jobTitle);
            entryText.append(" | ");
            entryText.append(workExperience.companyName);
            entryText.append("\n");
            entryText.append(workExperience.joinDate);
            entryText.append(" -- ");
            entryText.append(workExperience.endDate);
            // append achievements
            if (!TextUtils.isEmpty(workExperience.achievementTitle)) {
              entryText.append("\nAchievements");
              entryText.append("\n");
              entryText.append(workExperience.achievementTitle);
            }
            workExpView.setText(entryText.toString());

            // The buffer mirrors the view text: a newline goes before each entry after the first,
            // and the first entry has nothing before it.
            this.workExpText.append("\n");
            this.workExpText
              .append(workExperience.jobTitle)
              .append(" | ");
            this.workExpText
              .append(workExperience.companyName)
              .append("\n");
            this.workExpText.append(workExperience.joinDate).append(" -- ");
            this.workExpText.append(workExperience.endDate);
            // append achievements
            if (!TextUtils.isEmpty(workExperience.achievementTitle)) {
              this.workExpText.append("\nAchievements");
              this.workExpText.append("\n").append(workExperience.achievementTitle);
            }
          }
        }
      }

      //---------------------- Portfolio
      Gson portfolioGson = new Gson();
      // An absent portfolio hides its icon, line, label and text view, just as work experience
      // does.
      String portfolioString = userProfile.getPortfolio();
      if (portfolioString.isEmpty()
        || portfolioString.equals("n/a")
        || portfolioString.equals("[]")) {
        Log.i("**", "user has no portfolio");
        hasPortfolio = false;
        if (portfolioIcon != null) portfolioIcon.setVisibility(View.GONE);
        if (portfolioViewLine != null) portfolioViewLine.setVisibility(View.GONE);
        portfolioLabel.setVisibility(View.GONE);
        portfolioView.setVisibility(View.GONE);
      } else {
        hasPortfolio = true;
        if (portfolioIcon != null) portfolioIcon.setVisibility(View.VISIBLE);
        if (portfolioViewLine != null) portfolioViewLine.setVisibility(View.VISIBLE);
        portfolioLabel.setVisibility(View.VISIBLE);
        portfolioView.setVisibility(View.VISIBLE);
        Type type = new PortfolioListTypeToken(ShowCv.this).getType();
        portfolioList = portfolioGson.fromJson(portfolioString, type);
        for (int i = 0; i < portfolioList.size(); i++) {
          PortfolioItem portfolioItem = portfolioList.get(i);
          // Each item takes three lines: title, institution and year. Two items give six lines,
          // with the second item starting right after a newline.
          if (i == 0) {
            portfolioView.setText(
              new StringBuilder()
                .append(portfolioItem.title)
                .append("\n")
                .append(portfolioItem.institution)
                .append("\n")
                .append(portfolioItem.year));
            portfolioText
              .append(portfolioItem.title)
              .append("\n")
              .append(portfolioItem.institution)
              .append("\n")
              .append(portfolioItem.year)
              .toString();
          } else {
            portfolioView.setText(
              new StringBuilder()
                .append(portfolioView.getText() + "\n")
                .append(portfolioItem.title)
                .append("\n")
                .append(portfolioItem.institution)
                .append("\n")
                .append(portfolioItem.year));
            portfolioText
              .append("\n")
              .append(portfolioItem.title)
              .append("\n")
              .append(portfolioItem.institution)
              .append("\n")
              .append(portfolioItem.year);
          }
        }
      }

      //---------------------- Certifications
      Gson certificatesGson = new Gson();
      // Certifications follow the same show-or-hide rule as the portfolio.
      String certJsonString = userProfile.getCertification();
      if (certJsonString.isEmpty()
        || certJsonString.equals("n/a")
        || certJsonString.equals("[]")) {
        Log.i("**", "user has no certificates");
        hasCertifications = false;
        if (certificationIcon != null) certificationIcon.setVisibility(View.GONE);
        if (certificationViewLine != null) certificationViewLine.setVisibility(View.GONE);
        certificationLabel.setVisibility(View.GONE);
        certificationView.setVisibility(View.GONE);
      } else {
        hasCertifications = true;
        if (certificationIcon != null) certificationIcon.setVisibility(View.VISIBLE);
        if (certificationViewLine != null) certificationViewLine.setVisibility(View.VISIBLE);
        certificationLabel.setVisibility(View.VISIBLE);
        certificationView.setVisibility(View.VISIBLE);
        Type type = new CertificationListTypeToken(ShowCv.this).getType();
        certificationList =
          certificatesGson.fromJson(certJsonString, type);
        for (int i = 0; i < certificationList.size(); i++) {
          Certification certification = certificationList.get(i);
          // Each certification is its title on one line and "role -- link" on the next.
          if (i == 0) {
            certificationView.setText(
              new StringBuilder()
                .append(certification.title)
                .append("\n")
                .append(certification.role)
                .append(" -- ")
                .append(certification.link));
            certificationsText
              .append(certification.title)
              .append("\n")
              .append(certification.role)
              .append(" -- ")
              .append(certification.link)
              .toString();
          } else {
            certificationView.setText(
              new StringBuilder()
                .append(certificationView.getText() + "\n")
                .append(certification.title)
                .append("\n")
                .append(certification.role)
                .append(" -- ")
                .append(certification.link));
            certificationsText
              .append("\n")
              .append(certification.title)
              .append("\n")
              .append(certification.role)
              .append(" -- ")
              .append(certification.link)
              .toString();
          }
        }
      }

      //---------------------- Accomplishments
      Gson accomplishmentsGson = new Gson();
      // Accomplishments follow the same show-or-hide rule.
      String accomplishmentJsonString = userProfile.getAccomplishment();
      if (accomplishmentJsonString.isEmpty()
        || accomplishmentJsonString.equals("n/a")
        || accomplishmentJsonString.equals("[]")) {
        Log.i("**", "user has no accomplishment");
        hasAccomplishments = false;
        if (accomplishmentIcon != null) accomplishmentIcon.setVisibility(View.GONE);
        if (accomplishmentViewLine != null) accomplishmentViewLine.setVisibility(View.GONE);
        accomplishmentLabel.setVisibility(View.GONE);

        accomplishmentsView.setVisibility(View.GONE);
      } else {
        hasAccomplishments = true;
        if (accomplishmentIcon != null) accomplishmentIcon.setVisibility(View.VISIBLE);
        if (accomplishmentViewLine != null) accomplishmentViewLine.setVisibility(View.VISIBLE);
        accomplishmentLabel.setVisibility(View.VISIBLE);

        accomplishmentsView.setVisibility(View.VISIBLE);
        Type type = new AccomplishmentListTypeToken(ShowCv.this).getType();
        accomplishmentList =
          accomplishmentsGson.fromJson(accomplishmentJsonString, type);
        for (int i = 0; i < accomplishmentList.size(); i++) {
          Accomplishment accomplishment = accomplishmentList.get(i);
          // Each accomplishment takes two lines: its first text, then its second.
          if (i == 0) {
            accomplishmentsView.setText(
              new StringBuilder()
                .append(accomplishment.first)
                .append("\n")
                .append(accomplishment.second));
            accomplishmentsText
              .append(accomplishment.first)
              .append("\n")
              .append(accomplishment.second)
              .toString();
          } else {
            accomplishmentsView.setText(
              new StringBuilder()
                .append(accomplishmentsView.getText() + "\n")
                .append(accomplishment.first)
                .append("\n")
                .append(accomplishment.second));
            accomplishmentsText
              .append("\n")
              .append(accomplishment.first)
              .append("\n")
              .append(accomplishment.second)
              .toString();
          }
        }
      }

      //---------------------- References
      Gson referencesGson = new Gson();
      // References follow the same rule, with the icon and the line checked in separate blocks.
      String referencesJsonString = userProfile.getReferences();
      if (referencesJsonString.isEmpty()
        || referencesJsonString.equals("n/a")
        || referencesJsonString.equals("[]")) {
        Log.i("**", "user has no References");
        hasReferences = false;
        if (referencesIcon != null) {
          referencesIcon.setVisibility(View.GONE);
        }
        if (referencesViewLine != null) {
          referencesViewLine.setVisibility(View.GONE);
        }
        referencesLabel.setVisibility(View.GONE);

        referencesView.setVisibility(View.GONE);
      } else {
        hasReferences = true;
        if (referencesIcon != null) {
          referencesIcon.setVisibility(View.VISIBLE);
        }
        if (referencesViewLine != null) {
          referencesViewLine.setVisibility(View.VISIBLE);
        }
        referencesLabel.setVisibility(View.VISIBLE);

        referencesView.setVisibility(View.VISIBLE);
        Type type = new ReferenceListTypeToken(ShowCv.this).getType();
        referenceList =
          referencesGson.fromJson(referencesJsonString, type);
        for (int i = 0; i < referenceList.size(); i++) {
          Reference reference = referenceList.get(i);
          // Each reference takes five lines: personName, positionTitle, companyTitle, endText and
          // personText. In the view, each later entry starts after a newline added to the existing
          // text.
          if (i == 0) {
            referencesView.setText(
              new StringBuilder()
                .append(reference.personName)
                .append("\n")
                .append(reference.positionTitle)
                .append("\n")
                .append(reference.companyTitle)
                .append("\n")
                .append(reference.endText)
                .append("\n")
                .append(reference.personText));
            referencesText
              .append(reference.personName)
              .append("\n")
              .append(reference.positionTitle)
              .append("\n")
              .append(reference.companyTitle)
              .append("\n")
              .append(reference.endText)
              .append("\n")
              .append(reference.personText)
              .toString();
          } else {
            referencesView.setText(
              new StringBuilder()
                .append(referencesView.getText() + "\n")
                .append(reference.personName)
                .append("\n")
                .append(reference.positionTitle)
                .append("\n")
                .append(reference.companyTitle)
                .append("\n")
                .append(reference.endText)
                .append("\n")
                .append(reference.personText));
            referencesText
              .append(reference.personName)
              .append("\n")
              .append(reference.positionTitle)
              .append("\n")
              .append(reference.companyTitle)
              .append("\n")
              .append(reference.endText)
              .append("\n")
              .append(reference.personText)
              .toString();
          }
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Only delegates to the default back handling. The toolbar back button is routed here as well.
    super.onBackPressed();
  }

  /**
   * Builds the three-cell layout that Settings.templateCode 1 selects. The first cell holds the
   * photo, name, job title, about text and the work, education, portfolio and language sections.
   * The middle cell is an empty spacer, and the last cell holds contact details, skills,
   * certifications, accomplishments, references and activities. It reads the profile,
   * userPhotoBytes and the flags and lists filled by onCreate, and it needs pdfWriter set and
   * pdfDocument open.
   */
  public final void buildColumnsPdf() throws DocumentException, IOException {
    PdfPTable table = new PdfPTable(3);
    try {
      // The relative widths 30, 10 and 40 sum to 80, so the cells get 37.5, 12.5 and 50 percent of
      // the table width. If this fails, a toast shows and the build carries on with the equal
      // widths the table started with.
      table.setWidths(new int[] {30, 10, 40});
    } catch (DocumentException e) {
      e.printStackTrace();
      Toast.makeText(ShowCv.this, "Top table.set with..error", Toast.LENGTH_SHORT)
        .show();
    }

    PdfPCell column1 = new PdfPCell();
    PdfPCell column2 = new PdfPCell();
    PdfPCell column3 = new PdfPCell();

    // Three empty lines push the contact column down, and one pushes the photo column down, before
    // any content is added.
    column1.addElement(Chunk.NEWLINE);
    column1.addElement(Chunk.NEWLINE);
    column1.addElement(Chunk.NEWLINE);
    column3.addElement(Chunk.NEWLINE);
    // Borders are turned off, so only each cell's white background shows.
    column1.setBorder(Rectangle.NO_BORDER);
    column1.setBorderColor(new BaseColor(1, 192, 243));
    column1.setBackgroundColor(BaseColor.WHITE);
    column3.setBorder(Rectangle.NO_BORDER);
    column3.setBorderColor(new BaseColor(1, 192, 243));
    column3.setBackgroundColor(BaseColor.WHITE);
    column2.setBorder(Rectangle.NO_BORDER);
    column2.setBorderColor(new BaseColor(1, 192, 243));
    column2.setBackgroundColor(BaseColor.WHITE);

    // The name is bold, black and centered, with 20 points of space above it, right under the
    // photo.
    Paragraph nameParagraph = new Paragraph();
    nameParagraph.add(new Chunk(userProfile.getName(), blackBoldTitleFont));
    nameParagraph.setAlignment(Element.ALIGN_CENTER);
    nameParagraph.setSpacingBefore(20f);
    Paragraph titleParagraph = new Paragraph();
    // The job title is followed by one blank line and a light grey rule, 1 point thick and 80
    // percent of the cell width, that separates the header from the about text.
    titleParagraph.add(new Chunk(userProfile.getJobField(), blueBoldBodyFont));
    titleParagraph.setAlignment(Element.ALIGN_CENTER);
    addBlankLines(titleParagraph, 1);
    titleParagraph.add(
      new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));
    Paragraph paragraphAbout = new Paragraph();
    paragraphAbout.add(new Chunk(userProfile.getAbout(), bodyFont));

    // The photo column gets 30 points of right padding, which keeps its text away from the spacer.
    column3.setPaddingRight(30f);

    Bitmap bitmap;
    ByteArrayOutputStream stream;
    byte[] byteArray;
    PdfTemplate template;
    Image photoImage;
    // The placeholder drawable is turned into JPEG bytes at quality 100 on every call, although it
    // is used only when userPhotoBytes is null. The drawable must be a BitmapDrawable, or the cast
    // throws ClassCastException.
    bitmap =
      ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.user_placeholder, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();

    if (userPhotoBytes != null) {
      // Circular User photo
      photoImage = Image.getInstance(userPhotoBytes);
      photoImage.scaleToFit(50, 50);
      // scaleToFit keeps the aspect ratio, but scaleAbsolute then forces exactly 50 by 50 points.
      // Width and height below are therefore both 50, and a photo that is not square gets
      // stretched.
      photoImage.scaleAbsolute(50f, 50f);
      float width = photoImage.getScaledWidth();
      float height = photoImage.getScaledHeight();
      // The template is a 50 by 50 box, and the ellipse spans all of it, which makes a circle of
      // diameter 50. clip makes that path the clipping area, and newPath ends the path without
      // stroking or filling it, so only the part of the image inside the circle shows.
      template = pdfWriter.getDirectContent().createTemplate(width, height);
      template.ellipse(0, 0, width, height);
      template.clip();
      template.newPath();
      // The transform (width, 0, 0, height, 0, 0) scales the image to 50 by 50 at the template's
      // origin, so it exactly fills the clipped box. Wrapping the template in an Image lets it go
      // into a cell like any other picture.
      template.addImage(photoImage, width, 0, 0, height, 0, 0);
      photoImage = Image.getInstance(template);
    } else {
      // Default photo in circular shape
      photoImage = Image.getInstance(byteArray);
      photoImage.scaleToFit(50, 50);
      photoImage.scaleAbsolute(50f, 50f);
      float width = photoImage.getScaledWidth();
      float height = photoImage.getScaledHeight();
      template = pdfWriter.getDirectContent().createTemplate(width, height);
      template.ellipse(0, 0, width, height);
      template.clip();
      template.newPath();
      template.addImage(photoImage, width, 0, 0, height, 0, 0);
      photoImage = Image.getInstance(template);
    }
    photoImage.setAlignment(Element.ALIGN_CENTER);

    column3.addElement(photoImage);
    column3.setHorizontalAlignment(Element.ALIGN_CENTER);
    column3.addElement(nameParagraph);
    column3.addElement(titleParagraph);
    column3.addElement(paragraphAbout);


    // Each contact item is a bold black label paragraph followed by a value paragraph in the
    // regular body font.
    Paragraph paragraphEmail = new Paragraph();
    paragraphEmail.add(new Chunk("Email", labelFont));
    column1.addElement(paragraphEmail);
    Paragraph paragraphEmailValue = new Paragraph();
    paragraphEmailValue.add(new Chunk(userProfile.getEmail(), bodyFont));

    column1.addElement(paragraphEmailValue);

    // Portfolio
    if (!TextUtils.isEmpty(userProfile.getSocialMediaLink())) {
      if (!userProfile.getSocialMediaLink().equals("n/a")) {
        Paragraph paragraphProfile = new Paragraph();
        paragraphProfile.add(new Chunk("Profile", labelFont));
        column1.addElement(paragraphProfile);
        Paragraph portfolioPara = new Paragraph();
        portfolioPara.add(new Chunk(userProfile.getSocialMediaLink(), bodyFont));
        column1.addElement(portfolioPara);
      }
    }


    Paragraph paragraphPhone = new Paragraph();
    paragraphPhone.add(new Chunk("Phone Number", labelFont));
    column1.addElement(paragraphPhone);
    Paragraph paragraphPhoneValue = new Paragraph();
    paragraphPhoneValue.add(new Chunk(userProfile.getPhoneNumber(), bodyFont));
    column1.addElement(paragraphPhoneValue);

    Paragraph paragraphAddress = new Paragraph();
    paragraphAddress.add(new Chunk("Address", labelFont));
    column1.addElement(paragraphAddress);
    Paragraph paragraphAddressValue = new Paragraph();
    paragraphAddressValue.add(new Chunk(userProfile.getAddress(), bodyFont));
    // A blank line and a light grey rule close the contact block before the skills heading.
    addBlankLines(paragraphAddressValue, 1);
    paragraphAddressValue.add(
      new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));
    column1.addElement(paragraphAddressValue);

    // Each job gives a blue bold "jobTitle | companyName" line and a "joinDate | endDate" line. A
    // grey Achievements heading and its text follow when achievementTitle is not empty, and a
    // newline separates the jobs. The dates are joined with " | " here, where the screen uses " --
    // ".
    if (hasWorkExperience) {
      Paragraph paragraphExperience = new Paragraph();
      addBlankLines(paragraphExperience, 1);
      paragraphExperience.add(new Chunk(" WORK EXPERIENCE", labelFont));
      column3.addElement(paragraphExperience);
      Paragraph paragraphExperienceBody = new Paragraph();
      for (WorkExperience workExperience : workExperienceList) {
        paragraphExperienceBody.add(
          new Chunk(
            workExperience.jobTitle + " | " + workExperience.companyName + "\n",
            blueBoldBodyFont));
        paragraphExperienceBody.add(
          new Chunk(
            workExperience.joinDate
              + " | "
              + workExperience.endDate
              + "\n",
            bodyFont));

        if (!TextUtils.isEmpty(workExperience.achievementTitle)) {
          paragraphExperienceBody.add(new Chunk("Achievements \n", greyBoldFont));
          paragraphExperienceBody.add(
            new Chunk(workExperience.achievementTitle, greyBodyFont));
        }
        paragraphExperienceBody.add(Chunk.NEWLINE);
      }

      column3.addElement(paragraphExperienceBody);
    }

    // The education heading is added even when there are no entries, and only the body depends on
    // hasEducation. The single NEWLINE comes after the whole list, so the entries are not
    // separated by blank lines.
    Paragraph paragraphEducation = new Paragraph();
    addBlankLines(paragraphEducation, 1);
    paragraphEducation.add(new Chunk(" EDUCATION", labelFont));
    column3.addElement(paragraphEducation);
    if (hasEducation) {
      Paragraph paragraphEducationBody = new Paragraph();
      for (EducationEntry educationEntry : educationList) {
        paragraphEducationBody.add(
          new Chunk(
            educationEntry.degree + " | " + educationEntry.university + "\n",
            blueBoldBodyFont));
        paragraphEducationBody.add(
          new Chunk(educationEntry.year + " | " + educationEntry.grade + "\n", bodyFont));
      }
      paragraphEducationBody.add(Chunk.NEWLINE);

      column3.addElement(paragraphEducationBody);
    }

    // Portfolio items print title, institution and year on three lines each, with one newline
    // after the whole list.
    if (hasPortfolio) {
      Paragraph paragraphPortfolio = new Paragraph();
      addBlankLines(paragraphPortfolio, 1);
      paragraphPortfolio.add(new Chunk(" PORTFOLIO", labelFont));
      column3.addElement(paragraphPortfolio);
      Paragraph paragraphPortfolioBody = new Paragraph();
      for (PortfolioItem portfolioItem : portfolioList) {
        paragraphPortfolioBody.add(new Chunk(portfolioItem.title + "\n", blueBoldBodyFont));
        paragraphPortfolioBody.add(new Chunk(portfolioItem.institution + "\n", bodyFont));
        paragraphPortfolioBody.add(new Chunk(portfolioItem.year + "\n", bodyFont));
      }
      paragraphPortfolioBody.add(Chunk.NEWLINE);

      column3.addElement(paragraphPortfolioBody);
    }

    // Languages are printed every time, straight from the profile string.
    Paragraph paragraphLanguages = new Paragraph();
    addBlankLines(paragraphLanguages, 1);
    paragraphLanguages.add(new Phrase(" LANGUAGES", labelFont));
    column3.addElement(paragraphLanguages);

    Paragraph paragraphLanguagesBody = new Paragraph();
    paragraphLanguagesBody.add(new Chunk(userProfile.getLanguage(), bodyFont));
    paragraphLanguagesBody.add(Chunk.NEWLINE);
    column3.addElement(paragraphLanguagesBody);

    // The skills heading is added even without skills. The body is the prebuilt skillsText, one
    // skill per line.
    Paragraph paragraphSkills = new Paragraph();
    paragraphSkills.add(new Chunk(" SKILLS", labelFont));
    column1.addElement(paragraphSkills);
    if (hasSkills) {
      Paragraph paragraphSkillsBody = new Paragraph();
      paragraphSkillsBody.add(new Chunk(skillsText + "", bodyFont));
      paragraphSkillsBody.add(Chunk.NEWLINE);
      column1.addElement(paragraphSkillsBody);
    }

    // A NEWLINE follows each certification here, so the entries are spaced apart. Each entry's
    // second line joins role and link with " | ".
    if (hasCertifications) {
      Paragraph paragraphCertifications = new Paragraph();
      addBlankLines(paragraphCertifications, 1);
      paragraphCertifications.add(new Chunk(" CERTIFICATIONS", labelFont));
      column1.addElement(paragraphCertifications);
      Paragraph paragraphCertificationsBody = new Paragraph();
      for (Certification certification : certificationList) {
        paragraphCertificationsBody.add(new Chunk(certification.title + "\n", blueBoldBodyFont));
        paragraphCertificationsBody.add(
          new Chunk(certification.role + " | " + certification.link + "\n", bodyFont));
        paragraphCertificationsBody.add(Chunk.NEWLINE);
      }

      column1.addElement(paragraphCertificationsBody);
    }

    // Accomplishments and references also add a NEWLINE after each entry, and their headings have
    // no blank line before them.
    if (hasAccomplishments) {
      Paragraph paragraphAccomplishments = new Paragraph();
      paragraphAccomplishments.add(new Chunk(" ACCOMPLISHMENTS", labelFont));
      column1.addElement(paragraphAccomplishments);
      Paragraph paragraphAccomplishmentsBody = new Paragraph();
      for (Accomplishment accomplishment : accomplishmentList) {
        paragraphAccomplishmentsBody.add(new Chunk(accomplishment.first + "\n", blueBoldBodyFont));
        paragraphAccomplishmentsBody.add(new Chunk(accomplishment.second + "\n", bodyFont));
        paragraphAccomplishmentsBody.add(Chunk.NEWLINE);
      }

      column1.addElement(paragraphAccomplishmentsBody);
    }

    // Each reference prints its five fields on separate lines, with the name in blue bold.
    if (this.hasReferences) {
      Paragraph paragraphReferences = new Paragraph();
      paragraphReferences.add(new Chunk(" REFERENCES", labelFont));
      column1.addElement(paragraphReferences);
      Paragraph paragraphReferencesBody = new Paragraph();
      for (Reference reference : referenceList) {

        paragraphReferencesBody.add(new Chunk(reference.personName + "\n", blueBoldBodyFont));
        paragraphReferencesBody.add(new Chunk(reference.positionTitle + "\n", bodyFont));
        paragraphReferencesBody.add(new Chunk(reference.companyTitle + "\n", bodyFont));
        paragraphReferencesBody.add(new Chunk(reference.endText + "\n", bodyFont));
        paragraphReferencesBody.add(new Chunk(reference.personText + "\n", bodyFont));
        paragraphReferencesBody.add(Chunk.NEWLINE);
      }

      column1.addElement(paragraphReferencesBody);
    }

    // The activity body is activityText, which holds only the selected activities.
    if (hasActivities) {
      Paragraph paragraphActivity = new Paragraph();
      paragraphActivity.add(new Chunk(" ACTIVITY", labelFont));
      column1.addElement(paragraphActivity);
      Paragraph paragraphActivityBody = new Paragraph();
      paragraphActivityBody.add(new Chunk(activityText + "", bodyFont));
      paragraphActivityBody.add(Chunk.NEWLINE);

      column1.addElement(paragraphActivityBody);
    }

    // Cells fill the row from left to right in the order they are added. column3 lands in the slot
    // of width 30, the empty column2 in the slot of width 10, and column1 in the slot of width 40.
    table.addCell(column3);
    table.addCell(column2);
    table.addCell(column1);
    // A DocumentException from adding the table is only printed here, so generatePdfFile goes on
    // to close the document and navigate away.
    try {
      pdfDocument.add(table);
    } catch (DocumentException e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the two-cell layout that Settings.templateCode 0 selects. The left cell holds the round
   * photo, the upper-cased name, the job title, and icon-headed blocks for profile contacts,
   * languages, objective, skills and activities. The right cell holds work, education, portfolio,
   * certifications, accomplishments and references. Each heading icon is a drawable converted to
   * image bytes. Unlike buildColumnsPdf, a setWidths failure is not caught here and ends the
   * build.
   */
  public final void buildIconSidebarPdf() throws DocumentException, IOException {
    PdfPTable table = new PdfPTable(2);
    // The relative widths 40 and 70 split the table about 36.4 to 63.6 percent, since 40/110 and
    // 70/110.
    table.setWidths(new int[] {40, 70});

    PdfPCell column1 = new PdfPCell();
    column1.setBackgroundColor(BaseColor.WHITE);
    PdfPCell column2 = new PdfPCell();
    column2.setBackgroundColor(BaseColor.WHITE);
    // The left cell keeps 30 points clear on its right. The right cell is inset 20 points from its
    // left and starts 100 points down, which lowers its first heading relative to the photo.
    column1.setPaddingRight(30f);
    column1.setBorder(Rectangle.NO_BORDER);
    column2.setBorder(Rectangle.NO_BORDER);
    column2.setPaddingLeft(20f);
    column2.setPaddingTop(100f);

    Bitmap bitmap;
    ByteArrayOutputStream stream;
    byte[] byteArray;
    PdfTemplate template;
    Image photoImage;
    bitmap =
      ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.user_placeholder, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();

    // Both sources go through one shared clipping block below, so the user photo and the
    // placeholder both come out as the same circle, 50 points across.
    if (userPhotoBytes != null) {
      // User photo
      photoImage = Image.getInstance(userPhotoBytes);
    } else {
      // Default photo in circular shape
      photoImage = Image.getInstance(byteArray);
    }
    photoImage.scaleToFit(50, 50);
    photoImage.scaleAbsolute(50f, 50f);
    float width = photoImage.getScaledWidth();
    float height = photoImage.getScaledHeight();
    template = pdfWriter.getDirectContent().createTemplate(width, height);
    template.ellipse(0, 0, width, height);
    template.clip();
    template.newPath();
    template.addImage(photoImage, width, 0, 0, height, 0, 0);
    photoImage = Image.getInstance(template);
    photoImage.setAlignment(Element.ALIGN_CENTER);
    column1.addElement(photoImage);
    column1.setHorizontalAlignment(Element.ALIGN_CENTER);

    Paragraph nameParagraph = new Paragraph();
    nameParagraph.setAlignment(Element.ALIGN_CENTER);
    nameParagraph.setSpacingBefore(10f);
    // The name is upper-cased with toUpperCase(), which takes no locale argument and so follows
    // the device's default locale.
    nameParagraph.add(new Chunk(userProfile.getName().toUpperCase(), blueBoldTitleFont));
    Paragraph titleParagraph = new Paragraph();
    titleParagraph.setAlignment(Element.ALIGN_CENTER);
    titleParagraph.add(new Chunk(userProfile.getJobField(), blueTitleFont));
    addBlankLines(titleParagraph, 1);
    column1.addElement(nameParagraph);
    column1.addElement(titleParagraph);

    Image infoImg;

    // Every icon goes through the same steps: take the drawable's bitmap, compress it to bytes,
    // wrap the bytes in an iText Image, and shrink it to fit 10 by 10 points for headings or 7 by
    // 7 for contact lines. Each drawable must be a BitmapDrawable, or the cast throws
    // ClassCastException.
    bitmap =
      ((BitmapDrawable) getResources().getDrawable(R.drawable.profile_icon_blue, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(10, 10);

    Paragraph profileHeading = new Paragraph();
    // A Chunk built from an image with offsets 0 and 0 sets the icon inline on the text line,
    // right before the heading text.
    profileHeading.add(new Chunk(infoImg, 0, 0));
    profileHeading.add(new Chunk(" PROFILE", blueBoldSmallFont));
    column1.addElement(profileHeading);

    // Email
    bitmap =
      ((BitmapDrawable) getResources().getDrawable(R.drawable.mail, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    // The contact icons are compressed as PNG, which is lossless, so the quality value of 40 has
    // no effect. The heading icons use JPEG at quality 100.
    bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(7, 7);
    Paragraph paragraphemail = new Paragraph();
    paragraphemail.add(new Chunk(infoImg, 0, 0));
    paragraphemail.add(new Chunk(" "));
    paragraphemail.add(new Chunk(userProfile.getEmail(), greyBodyFont));

    column1.addElement(paragraphemail);

    // The globe line is added only for a non-empty link other than "n/a".
    if (!TextUtils.isEmpty(userProfile.getSocialMediaLink())) {
      if (!userProfile.getSocialMediaLink().equals("n/a")) {

        Image globeImg;
        bitmap =
          ((BitmapDrawable) getResources()
            .getDrawable(R.drawable.globe, getTheme()))
            .getBitmap();
        stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
        byteArray = stream.toByteArray();
        globeImg = Image.getInstance(byteArray);
        globeImg.scaleToFit(7, 7);
        Paragraph paragraphPortfolioLink = new Paragraph();
        paragraphPortfolioLink.add(new Chunk(globeImg, 0, 0));
        paragraphPortfolioLink.add(new Chunk(" "));

        paragraphPortfolioLink
          .add(new Chunk(userProfile.getSocialMediaLink(), greyBodyFont));

        column1.addElement(paragraphPortfolioLink);
      }
    }

    bitmap =
      ((BitmapDrawable) getResources().getDrawable(R.drawable.telephone, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(7, 7);
    Paragraph paragraphCall = new Paragraph();

    paragraphCall.add(new Chunk(infoImg, 0, 0));
    paragraphCall.add(new Chunk(" "));

    paragraphCall.add(new Chunk(userProfile.getPhoneNumber(), greyBodyFont));

    column1.addElement(paragraphCall);

    bitmap =
      ((BitmapDrawable) getResources().getDrawable(R.drawable.pin, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(7, 7);
    Paragraph paragraphAdress = new Paragraph();
    paragraphAdress.add(new Chunk(infoImg, 0, 0));
    paragraphAdress.add(new Chunk(" "));

    paragraphAdress.add(new Chunk(userProfile.getAddress(), greyBodyFont));
    // One blank line after the address separates the contact lines from the languages heading.
    addBlankLines(paragraphAdress, 1);

    column1.addElement(paragraphAdress);

    bitmap =
      ((BitmapDrawable) getResources()
        .getDrawable(R.drawable.lang_blue_icon, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(10, 10);

    Paragraph languagesHeading = new Paragraph();
    languagesHeading.add(new Chunk(infoImg, 0, 0));
    languagesHeading.add(new Phrase(" LANGUAGES", blueBoldSmallFont));
    column1.addElement(languagesHeading);
    Paragraph languagesParagraph = new Paragraph();
    languagesParagraph.add(new Chunk(userProfile.getLanguage(), greyBodyFont));
    addBlankLines(languagesParagraph, 1);
    column1.addElement(languagesParagraph);

    bitmap =
      ((BitmapDrawable) getResources()
        .getDrawable(R.drawable.objective_icon_blue, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(10, 10);

    // The objective block prints the about text from the profile.
    Paragraph objectiveHeading = new Paragraph();
    objectiveHeading.add(new Chunk(infoImg, 0, 0));
    objectiveHeading.add(new Chunk(" OBJECTIVE", blueBoldSmallFont));
    column1.addElement(objectiveHeading);
    Paragraph objectiveParagraph = new Paragraph();
    objectiveParagraph.add(new Chunk(userProfile.getAbout(), greyBodyFont));
    addBlankLines(objectiveParagraph, 1);
    column1.addElement(objectiveParagraph);

    // The skills and activities blocks appear in the left cell only when their flags are set, and
    // each is followed by one blank line.
    if (hasSkills) {
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.skill_icon_blue, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      infoImg = Image.getInstance(byteArray);
      infoImg.scaleToFit(10, 10);

      Paragraph skillsHeading = new Paragraph();
      skillsHeading.add(new Chunk(infoImg, 0, 0));
      skillsHeading.add(new Chunk(" SKILLS", blueBoldSmallFont));
      column1.addElement(skillsHeading);
      Log.e("TAG", "defaultCv: " + skillsHeading);
      Paragraph skillsParagraph = new Paragraph();
      skillsParagraph.add(new Chunk(skillsText + "", greyBodyFont));
      addBlankLines(skillsParagraph, 1);

      column1.addElement(skillsParagraph);
    }


    if (hasActivities) {
      bitmap =
        ((BitmapDrawable) getResources()
          .getDrawable(R.drawable.activity_blue_icon, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      infoImg = Image.getInstance(byteArray);
      infoImg.scaleToFit(10, 10);

      Paragraph activitiesHeading = new Paragraph();
      activitiesHeading.add(new Chunk(infoImg, 0, 0));

      activitiesHeading.add(new Chunk(" ACTIVITIES", blueBoldSmallFont));
      column1.addElement(activitiesHeading);
      Paragraph activitiesParagraph = new Paragraph();
      activitiesParagraph.add(new Chunk(activityText + "", greyBodyFont));
      addBlankLines(activitiesParagraph, 1);

      column1.addElement(activitiesParagraph);
    }
    // The left cell is finished at this point and is added first, so it takes the slot of width
    // 40.
    table.addCell(column1);

    Image experienceImg;
    if (hasWorkExperience) {
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.exp_blue_icon, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      experienceImg = Image.getInstance(byteArray);
      experienceImg.scaleToFit(10, 10);
      Paragraph experienceHeading = new Paragraph();
      // When work experience is present, three blank lines before its heading add to the right
      // cell's 100-point top padding.
      addBlankLines(experienceHeading, 3);
      experienceHeading.add(new Chunk(experienceImg, 0, 0));
      experienceHeading.add(new Chunk(" WORK EXPERIENCE", blueBoldSmallFont));

      column2.addElement(experienceHeading);
      Paragraph experienceParagraph = new Paragraph();
      for (WorkExperience workExperience : workExperienceList) {
        experienceParagraph.add(
          new Chunk(
            workExperience.jobTitle + " | " + workExperience.companyName + "\n",
            greyBoldFont));
        experienceParagraph.add(
          new Chunk(
            workExperience.joinDate
              + " | "
              + workExperience.endDate
              + "\n",
            greyBodyFont));

        if (!TextUtils.isEmpty(workExperience.achievementTitle)) {
          experienceParagraph.add(new Chunk("Achievements\n", greyBoldFont));
          experienceParagraph.add(
            new Chunk(workExperience.achievementTitle, greyBodyFont));
        }
        // One blank line follows each job, so the entries are spaced apart.
        addBlankLines(experienceParagraph, 1);
      }

      column2.addElement(experienceParagraph);
    }

    // The education icon and heading are added whether or not there are entries. Only the body
    // depends on hasEducation.
    bitmap =
      ((BitmapDrawable) getResources().getDrawable(R.drawable.edu_blue_icon, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(10, 10);

    Paragraph educationHeading = new Paragraph();
    educationHeading.add(new Chunk(infoImg, 0, 0));
    educationHeading.add(new Chunk(" EDUCATION", blueBoldSmallFont));
    column2.addElement(educationHeading);

    if (hasEducation) {
      Paragraph educationParagraph = new Paragraph();
      for (EducationEntry educationEntry : educationList) {
        educationParagraph.add(
          new Chunk(
            educationEntry.degree
              + " | "
              + educationEntry.university
              + "\n",
            greyBoldFont));
        educationParagraph.add(
          new Chunk(educationEntry.year + " | " + educationEntry.grade + "\n", greyBodyFont));
      }
      addBlankLines(educationParagraph, 1);

      column2.addElement(educationParagraph);
    }

    // The remaining blocks each load their own icon and add a heading, then one paragraph with all
    // the entries and one blank line after the list.
    if (hasPortfolio) {
      bitmap =
        ((BitmapDrawable) getResources()
          .getDrawable(R.drawable.portfolio_blue_icon, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      infoImg = Image.getInstance(byteArray);
      infoImg.scaleToFit(10, 10);

      Paragraph portfolioHeading = new Paragraph();
      portfolioHeading.add(new Chunk(infoImg, 0, 0));

      portfolioHeading.add(new Chunk(" PORTFOLIO", blueBoldSmallFont));
      column2.addElement(portfolioHeading);

      Paragraph portfolioParagraph = new Paragraph();
      for (PortfolioItem portfolioItem : portfolioList) {
        portfolioParagraph.add(new Chunk(portfolioItem.title + "\n", greyBoldFont));
        portfolioParagraph.add(new Chunk(portfolioItem.institution + "\n", greyBodyFont));
        portfolioParagraph.add(new Chunk(portfolioItem.year + "\n", greyBodyFont));
      }
      addBlankLines(portfolioParagraph, 1);

      column2.addElement(portfolioParagraph);
    }


    if (hasCertifications) {
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.cer_b, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      infoImg = Image.getInstance(byteArray);
      infoImg.scaleToFit(10, 10);

      Paragraph certificationsHeading = new Paragraph();
      certificationsHeading.add(new Chunk(infoImg, 0, 0));

      certificationsHeading.add(new Chunk(" CERTIFICATIONS", blueBoldSmallFont));
      column2.addElement(certificationsHeading);

      Paragraph certificationsParagraph = new Paragraph();
      for (Certification certification : certificationList) {
        certificationsParagraph.add(new Chunk(certification.title + "\n", greyBoldFont));
        certificationsParagraph.add(
          new Chunk(certification.role + " | " + certification.link + "\n", greyBodyFont));
      }
      addBlankLines(certificationsParagraph, 1);

      column2.addElement(certificationsParagraph);
    }

    if (hasAccomplishments) {
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.acop_b, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      infoImg = Image.getInstance(byteArray);
      infoImg.scaleToFit(10, 10);

      Paragraph accomplishmentsHeading = new Paragraph();
      accomplishmentsHeading.add(new Chunk(infoImg, 0, 0));
      accomplishmentsHeading.add(new Chunk(" ACCOMPLISHMENTS", blueBoldSmallFont));
      column2.addElement(accomplishmentsHeading);

      Paragraph accomplishmentsParagraph = new Paragraph();
      for (Accomplishment accomplishment : accomplishmentList) {
        accomplishmentsParagraph.add(new Chunk(accomplishment.first + "\n", greyBoldFont));
        accomplishmentsParagraph.add(new Chunk(accomplishment.second + "\n", greyBodyFont));
      }
      addBlankLines(accomplishmentsParagraph, 1);

      column2.addElement(accomplishmentsParagraph);
    }

    if (this.hasReferences) {
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.ref_b, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      infoImg = Image.getInstance(byteArray);
      infoImg.scaleToFit(10, 10);

      Paragraph referencesHeading = new Paragraph();
      referencesHeading.add(new Chunk(infoImg, 0, 0));
      referencesHeading.add(new Chunk(" REFERENCES", blueBoldSmallFont));
      column2.addElement(referencesHeading);

      Paragraph referencesParagraph = new Paragraph();
      for (Reference reference : referenceList) {
        referencesParagraph.add(new Chunk(reference.personName + "\n", greyBoldFont));
        referencesParagraph.add(new Chunk(reference.positionTitle + "\n", greyBodyFont));
        referencesParagraph.add(new Chunk(reference.companyTitle + "\n", greyBodyFont));
        referencesParagraph.add(new Chunk(reference.endText + "\n", greyBodyFont));
        referencesParagraph.add(new Chunk(reference.personText + "\n", greyBodyFont));
      }
      addBlankLines(referencesParagraph, 1);

      column2.addElement(referencesParagraph);
    }

    table.addCell(column2);
    // Unlike in buildColumnsPdf, a failure to add the table propagates to generatePdfFile, which
    // deletes the file.
    pdfDocument.add(table);
  }

  /**
   * generate pdf of the cv
   */
  public void generatePdfFile() {
    // Creates pdfDocument and opens it on a new file, named after cvFileName, in the CvCreatorPdf
    // folder under the public Documents directory. It then runs the builder that
    // Settings.templateCode selects, closes the document and navigates away. The builder choice is
    // read from Settings.templateCode, separately from the template_code extra that picked the
    // screen layout in onCreate.
    pdfDocument = new Document(PageSize.A4, 36, 36, 36, 72);

    float left = 0;
    float right = 0;
    float top = 0;
    float bottom = 0;
    // The A4 margins passed to the constructor are replaced with zero on all four sides, so the
    // content area is the whole A4 sheet.
    pdfDocument.setMargins(left, right, top, bottom);
    // getExternalStoragePublicDirectory with DIRECTORY_DOCUMENTS gives the shared Documents
    // folder. The permission code calls this method only after the write permission is held, or on
    // versions that grant it at install.
    File rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    File dir = new File(rootPath + "/CvCreatorPdf/");
    // The result of mkdirs is ignored. If the folder cannot be created, the FileOutputStream below
    // throws and the catch tells the user.
    dir.mkdirs();
    // A null cvFileName gives the name "null.pdf", since string concatenation prints null as that
    // text.
    pdfFile = new File(dir, cvFileName + ".pdf");
    // An existing file is never overwritten. The user is told to choose another name, and nothing
    // is written.
    if (!pdfFile.exists()) {
      try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFile)) {
        // The writer must be bound before open(). It is kept in the pdfWriter field so the
        // builders can reach its direct content for the photo clip.
        pdfWriter = PdfWriter.getInstance(pdfDocument, fileOutputStream);
        pdfDocument.open();

        // Code 0 uses the icon sidebar, 1 the three columns, 2 the banner and 3 the icon list. Any
        // other value adds no content before close.
        switch (Settings.templateCode) {
          case 0:
            buildIconSidebarPdf();
            break;
          case 1:
            buildColumnsPdf();
            break;
          case 2:
            buildBannerPdf();
            break;
          case 3:
            buildIconListPdf();
            break;
        }
        // The document is closed only on success. If a builder throws, the stream is closed and
        // the catch removes the partly written file, so a retry with the same name is not refused.
        pdfDocument.close();
        // Navigation sits inside the try, so it runs only after the whole build and close have
        // succeeded.
        showSuccessAndNavigate();
      } catch (Exception e) {
        Log.e("TAG", "generateCvs: " + e.toString());
        pdfFile.delete();
        Toast.makeText(ShowCv.this, "Cv could not be saved as PDF", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(
        ShowCv.this,
        "Cv name already exist, Save with another name",
        Toast.LENGTH_SHORT)
        .show();
    }
  }

  /**
   * check is permission is granted to read file
   */
  public boolean checkReadPermission() {
    // Below Android 6.0 (API 23), permissions are granted at install, so the check passes at once.
    // On later versions a missing grant starts a request with code 3 and returns false, and the
    // answer arrives later in onRequestPermissionsResult.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
        Log.v("==", "Read Permisson alreay granted");
        return true;
      } else {
        Log.v("==", "Read permission revoked");
        ActivityCompat.requestPermissions(
          ShowCv.this,
          new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
          3);
        return false;
      }
    } else {
      Log.v("==", "Read Permission already granted");
      return true;
    }
  }

  /**
   * check is permission is granted to write inside file, then run the pending action
   */
  public boolean checkWritePermissionAndProceed() throws DocumentException, IOException {
    // Runs the pending action straight away when write access is held. Otherwise it asks for
    // access with code 2 and returns false, and onRequestPermissionsResult runs the same action
    // once access is granted. pendingAction must be set first, because a switch on a null String
    // throws NullPointerException.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
        // The result of the read check is not used here. It runs so that a missing read grant gets
        // requested too, and the pending action goes ahead either way.
        checkReadPermission();
        Log.v("==", "Write Permission already granted");
        switch (pendingAction) {
          case "takeScreenShot":
            break;
          case "saveOnly":
            saveCvInBackground();
            break;
          default:
            generatePdfFile();
            break;
        }
        return true;
      } else {
        Log.v("==", "Write Permission revoked");
        ActivityCompat.requestPermissions(
          ShowCv.this,
          new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
          2);
        return false;
      }
    } else {
      // On versions before API 23, the pending action runs the same way with no check at all.
      switch (pendingAction) {
        case "takeScreenShot":
          break;
        case "saveOnly":
          saveCvInBackground();
          break;
        default:
          generatePdfFile();
          break;
      }
      return true;
    }
  }

  /**
   * show the loading dialog, then navigate to the dashboard
   */
  public void showSuccessAndNavigate() {
    // Shows the loading dialog, then 500 milliseconds later dismisses it, opens Dashboard,
    // finishes this activity and asks the Dashboard ad manager for an interstitial. new Handler()
    // binds to the calling thread's Looper, so this must run on the main thread, and CvSaveTask
    // posts it with runOnUiThread for that reason.
    loadingDialog.show();
    // NEW_TASK together with CLEAR_TASK clears the back stack, so pressing Back on Dashboard does
    // not come back here.
    Intent intent = new Intent(ShowCv.this, Dashboard.class)
      .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    Runnable task =
      new Runnable() {
        @Override
        public void run() {
          loadingDialog.dismiss();
          startActivity(intent);
          finish();
          Dashboard.adManager.showInterstitial(ShowCv.this);
        }
      };
    new Handler().postDelayed(task, 500);
  }

  /**
   * save user cv in local database
   */
  public final void saveCvInBackground() {
    // Each call makes a new single-thread executor, submits one CvSaveTask and calls shutdown.
    // Shutdown lets that task finish but accepts no more work, so the thread ends once the save is
    // done.
    Runnable saveCv = new CvSaveTask();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.submit(saveCv);
    executor.shutdown();
  }

  /**
   * Save Cv in background thread
   */
  public class CvSaveTask implements Runnable {
    @Override
    public void run() {
      // cvFileName is read when the task runs, not when it was submitted.
      String cvName = cvFileName;
      CvRecord cv = new CvRecord();
      // Each profile field is copied as stored. The section fields are raw JSON strings, not the
      // lists parsed in onCreate.
      cv.userImage = userProfile.getUserImage();
      cv.name = userProfile.getName();
      cv.language = userProfile.getLanguage();
      cv.jobField = userProfile.getJobField();
      cv.email = userProfile.getEmail();
      cv.phoneNumber = userProfile.getPhoneNumber();
      cv.secPhoneNumber = userProfile.getSecPhoneNumber();
      cv.address = userProfile.getAddress();
      cv.socialMediaLink = userProfile.getSocialMediaLink();
      cv.about = userProfile.getAbout();
      cv.skills = userProfile.getSkills();
      cv.education = userProfile.getEducation();
      cv.workExp = userProfile.getWorkExp();
      cv.portfolio = userProfile.getPortfolio();
      cv.activities = userProfile.getActivities();
      cv.refers = userProfile.getReferences();
      cv.certification = userProfile.getCertification();
      cv.accomplishments = userProfile.getAccomplishment();
      // The timestamp is the one taken in onCreate, when this screen opened.
      cv.createdDate = createdDate;
      cv.createdTime = createdTime;
      cv.cvName = cvName;
      long result;
      // Update the stored cv when editing one, otherwise insert a new cv
      AppDatabase appDatabase =
        AppDatabase.getInstance(
          getApplicationContext());
      CvDaoBase cvDao;
      // An edit is detected from the "action" and "id" preferences. An id of 0 counts as missing,
      // so that case inserts a new row instead.
      // Any failure to update or insert, such as a name another saved cv has, is reported as a
      // duplicate name. Only a positive result navigates away.
      try {
        // Both conditions must hold. For example, action "update" with id 7 updates row 7, while
        // action "update" with id 0, or any other action, inserts a new row.
        if (userProfile.prefs
          .getString("action", "")
          .equals("update")
          && userProfile.prefs.getInt("id", 0) != 0) {
          // update
          cv.cvId = userProfile.prefs.getInt("id", 0);
          // If no row changed, result is 0 and nothing is shown.
          result = appDatabase.cvModelDao().update(cv);
          Log.e("TAG", "run: " + result);
        } else {
          // save
          cvDao = appDatabase.cvModelDao();

          result = cvDao.insert(cv);
        }
      } catch (Exception e) {
        // Toasts must be shown from the main thread, so the message is posted with runOnUiThread.
        // Setting result to 0 keeps this screen open.
        result = 0;
        runOnUiThread(
          () ->
            Toast.makeText(
              getApplicationContext(),
              "Cv name already exist",
              Toast.LENGTH_LONG)
              .show());
      }
      // Navigation is posted to the main thread because showSuccessAndNavigate shows a dialog and
      // creates a Handler there.
      if (result > 0)
        runOnUiThread(() -> showSuccessAndNavigate());
    }
  }

  /**
   * Builds a dialog around dialog_layout to ask for the CV name, which the back key cannot
   * dismiss. Both buttons get null click listeners. A CvNameDialogListener holding this activity,
   * the dialog and its EditText is attached to run when the dialog is shown.
   */
  public final void showNameDialog() {
    AlertDialog alertDialog;
    AlertDialog.Builder alertDialogBuilder;
    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ShowCv.this);
    // Inflating with a null parent drops the root view's layout params, and the dialog supplies
    // its own frame.
    View promptView =
      layoutInflaterAndroid.inflate(R.layout.dialog_layout, null);
    alertDialogBuilder = new AlertDialog.Builder(ShowCv.this);
    alertDialogBuilder.setView(promptView);
    EditText editText = promptView.findViewById(R.id.editTextDialogUserInput);
    alertDialogBuilder
      .setCancelable(false)
      .setPositiveButton(
        "OK",
        null)
      .setNegativeButton(
        "Cancel",
        null);
    alertDialog = alertDialogBuilder.create();
    alertDialog.setOnShowListener(
      new CvNameDialogListener(this, alertDialog, editText));
    alertDialog.show();
  }

  @Override
  public void onClick(View view) {
    // The PDF and share buttons first draw scrollView into a bitmap at its current size. All three
    // actions then record pendingAction and open the name dialog. Clicks on any other id do
    // nothing.
    int id = view.getId();
    if (id == R.id.action_bar_back) {
      onBackPressed();
    } else if (id == R.id.pdf_btn || id == R.id.saveAsPdf) {
      // Bitmap.createBitmap throws if the view has zero width or height, as it does before its
      // first layout. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 2000 view takes 8,640,000
      // bytes, about 8.6 MB.
      screenshot =
        Bitmap.createBitmap(scrollView.getWidth(), scrollView.getHeight(), Bitmap.Config.ARGB_8888);
      scrollView.draw(new Canvas(screenshot));
      pendingAction = "generatePdf";
      showNameDialog();
    } else if (id == R.id.save_only_btn || id == R.id.saveInDb) {
      pendingAction = "saveOnly";
      showNameDialog();
    } else if (id == R.id.shareCv) {
      screenshot =
        Bitmap.createBitmap(scrollView.getWidth(), scrollView.getHeight(), Bitmap.Config.ARGB_8888);
      scrollView.draw(new Canvas(screenshot));
      // "shareCv" has no case of its own in the permission switches, so it reaches the default
      // branch and builds a PDF.
      pendingAction = "shareCv";
      showNameDialog();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An interrupted request comes back with no results, which is neither a grant nor a denial.
    if (grantResults.length == 0) {
      return;
    }
    switch (requestCode) {
      // A write grant runs the pending action the same way checkWritePermissionAndProceed does,
      // read check included. A denial breaks out to the toast below.
      case 2:
        Log.d("==", "write permission granted after revoked");
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.v("==", "Permission: " + permissions[0] + "was " + grantResults[0]);
          checkReadPermission();
          switch (pendingAction) {
            case "takeScreenShot":
              return;
            case "saveOnly":
              saveCvInBackground();
              return;
            default:
              generatePdfFile();
              return;
          }
        }
        break;
      // A read grant needs no follow-up. A denial breaks out to the toast below.
      case 3:
        Log.d("==", "External storage1");
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Log.v("==", "Permission: " + permissions[0] + "was " + grantResults[0]);
          return;
        }
        break;
      default:
        // Unknown request codes return without any message.
        return;
    }
    Toast.makeText(this, "Permission was not Granted", Toast.LENGTH_LONG).show();
  }

  /**
   * Builds the two-cell layout that Settings.templateCode 2 selects, with plain bold labels
   * instead of icons. The left cell holds the round photo, name, job title, a Profile label,
   * contact details, languages, objective and skills. The right cell holds experience, education,
   * portfolio, activities, certifications, accomplishments and references. Each section with
   * entries is closed by a thin rule in RGB (88, 199, 244) that spans 70 percent of the width.
   */
  public final void buildBannerPdf() throws DocumentException, IOException {
    PdfPTable table = new PdfPTable(2);
    table.setWidths(new int[] {40, 70});

    PdfPCell column1 = new PdfPCell();
    column1.setBackgroundColor(BaseColor.WHITE);
    PdfPCell column2 = new PdfPCell();
    column2.setBackgroundColor(BaseColor.WHITE);
    // The left cell is padded 60 points on the right and 20 on top. The right cell starts 80
    // points down, which puts its first label below the top of the photo.
    column1.setPaddingRight(60f);
    column1.setPaddingTop(20f);
    column2.setPaddingTop(80f);
    column1.setBorder(Rectangle.NO_BORDER);
    column2.setBorder(Rectangle.NO_BORDER);

    // Default photo
    Bitmap bitmap;
    ByteArrayOutputStream stream;
    byte[] byteArray;
    PdfTemplate template;
    Image photoImage;
    bitmap =
      ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.user_placeholder, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();

    if (userPhotoBytes != null) {
      // Circular User photo
      photoImage = Image.getInstance(userPhotoBytes);
      photoImage.scaleToFit(50, 50);
      photoImage.scaleAbsolute(50f, 50f);
      float width = photoImage.getScaledWidth();
      float height = photoImage.getScaledHeight();
      template = pdfWriter.getDirectContent().createTemplate(width, height);
      template.ellipse(0, 0, width, height);
      template.clip();
      template.newPath();
      template.addImage(photoImage, width, 0, 0, height, 0, 0);
      photoImage = Image.getInstance(template);
    } else {
      // Default photo in circular shape
      photoImage = Image.getInstance(byteArray);
      photoImage.scaleToFit(50, 50);
      photoImage.scaleAbsolute(50f, 50f);
      float width = photoImage.getScaledWidth();
      float height = photoImage.getScaledHeight();
      template = pdfWriter.getDirectContent().createTemplate(width, height);
      template.ellipse(0, 0, width, height);
      template.clip();
      template.newPath();
      template.addImage(photoImage, width, 0, 0, height, 0, 0);
      photoImage = Image.getInstance(template);
    }
    photoImage.setAlignment(Element.ALIGN_CENTER);
    column1.addElement(photoImage);

    Paragraph nameParagraph = new Paragraph();
    nameParagraph.add(new Chunk(userProfile.getName(), blackBoldTitleFont));
    nameParagraph.setSpacingBefore(20f);
    Paragraph titleParagraph = new Paragraph();
    titleParagraph.add(new Chunk(userProfile.getJobField(), labelFont));
    addBlankLines(titleParagraph, 1);

    column1.addElement(nameParagraph);
    column1.addElement(titleParagraph);

    // The Profile label stands alone as a heading for the contact labels that follow it.
    Paragraph paragraphProfile = new Paragraph();
    paragraphProfile.add(new Chunk("Profile", labelFont));
    column1.addElement(paragraphProfile);

    Paragraph paragraphEmail = new Paragraph();
    paragraphEmail.add(new Chunk("Email", labelFont));
    column1.addElement(paragraphEmail);
    Paragraph paragraphEmailValue = new Paragraph();
    paragraphEmailValue.add(new Chunk(userProfile.getEmail(), bodyFont));

    column1.addElement(paragraphEmailValue);

    // ############## portfolio ###########
    if (!TextUtils.isEmpty(userProfile.getSocialMediaLink())) {
      if (!userProfile.getSocialMediaLink().equals("n/a")) {
        Paragraph portfolioP = new Paragraph();
        portfolioP.add(new Chunk("Portfolio", labelFont));
        column1.addElement(portfolioP);
        Paragraph portfolioPara = new Paragraph();
        portfolioPara.add(new Chunk(userProfile.getSocialMediaLink(), bodyFont));
        column1.addElement(portfolioPara);
      }
    }


    Paragraph paragraphPhone = new Paragraph();
    paragraphPhone.add(new Chunk("Phone Number", labelFont));
    column1.addElement(paragraphPhone);
    Paragraph paragraphPhoneValue = new Paragraph();
    paragraphPhoneValue.add(new Chunk(userProfile.getPhoneNumber(), bodyFont));
    column1.addElement(paragraphPhoneValue);


    Paragraph paragraphAddress = new Paragraph();
    paragraphAddress.add(new Chunk("Address", labelFont));
    column1.addElement(paragraphAddress);
    Paragraph paragraphAddressValue = new Paragraph();
    paragraphAddressValue.add(new Chunk(userProfile.getAddress(), bodyFont));
    addBlankLines(paragraphAddressValue, 1);
    column1.addElement(paragraphAddressValue);

    Paragraph paragraphLanguages = new Paragraph();

    paragraphLanguages.add(new Phrase("Languages", labelFont));
    column1.addElement(paragraphLanguages);
    Paragraph paragraphLanguagesValue = new Paragraph();
    paragraphLanguagesValue.add(new Chunk(userProfile.getLanguage(), bodyFont));
    addBlankLines(paragraphLanguagesValue, 1);
    column1.addElement(paragraphLanguagesValue);



    Paragraph paragraphObjective = new Paragraph();
    paragraphObjective.add(new Chunk("Objective", labelFont));
    column1.addElement(paragraphObjective);
    Paragraph paragraphObjectiveValue = new Paragraph();
    paragraphObjectiveValue.add(new Chunk(userProfile.getAbout(), bodyFont));
    addBlankLines(paragraphObjectiveValue, 1);
    column1.addElement(paragraphObjectiveValue);

    // Skills print only when present. After that the left cell is finished and is added first,
    // taking the slot of width 40.
    if (hasSkills) {
      Paragraph paragraphSkills = new Paragraph();
      paragraphSkills.add(new Chunk("Skills", labelFont));
      column1.addElement(paragraphSkills);
      Paragraph paragraphSkillsValue = new Paragraph();
      paragraphSkillsValue.add(new Chunk(skillsText + "", bodyFont));
      addBlankLines(paragraphSkillsValue, 1);
      column1.addElement(paragraphSkillsValue);
    }
    table.addCell(column1);

    if (hasWorkExperience) {
      Paragraph paragraphExperience = new Paragraph();
      paragraphExperience.add(new Chunk("Experience", labelFont));
      column2.addElement(paragraphExperience);

      Paragraph paragraphExperienceBody = new Paragraph();
      for (WorkExperience workExperience : workExperienceList) {
        // In this layout the blank line comes before each job rather than after it, and one
        // NEWLINE plus a rule close the whole list.
        addBlankLines(paragraphExperienceBody, 1);
        paragraphExperienceBody.add(
          new Chunk(
            workExperience.jobTitle + " | " + workExperience.companyName + "\n",
            blackBoldBodyFont));
        paragraphExperienceBody.add(
          new Chunk(
            workExperience.joinDate
              + " | "
              + workExperience.endDate
              + "\n",
            bodyFont));


        // append achievements
        if (!TextUtils.isEmpty(workExperience.achievementTitle)) {
          paragraphExperienceBody.add(new Chunk("Achievements \n", greyBoldFont));
          paragraphExperienceBody.add(
            new Chunk(
              workExperience.achievementTitle,
              greyBodyFont));
        }
      }
      paragraphExperienceBody.add(Chunk.NEWLINE);
      paragraphExperienceBody.add(
        new LineSeparator(1f, 70, new BaseColor(88, 199, 244), Element.ALIGN_BASELINE, 0f));

      column2.addElement(paragraphExperienceBody);
    }

    // The education label is added even without entries, and no rule follows it in that case.
    Paragraph paragraphEducation = new Paragraph();
    paragraphEducation.add(new Chunk("Education", labelFont));
    column2.addElement(paragraphEducation);
    if (hasEducation) {
      Paragraph paragraphEducationBody = new Paragraph();
      for (EducationEntry educationEntry : educationList) {
        paragraphEducationBody.add(
          new Chunk(
            educationEntry.degree + " | " + educationEntry.university + "\n",
            blackBoldBodyFont));
        paragraphEducationBody.add(
          new Chunk(educationEntry.year + " | " + educationEntry.grade + "\n", bodyFont));
      }
      paragraphEducationBody.add(
        new LineSeparator(1f, 70, new BaseColor(88, 199, 244), Element.ALIGN_BASELINE, 0f));
      column2.addElement(paragraphEducationBody);
    }


    if (hasPortfolio) {
      Paragraph paragraphPortfolio = new Paragraph();
      paragraphPortfolio.add(new Chunk("Portfolio", labelFont));
      column2.addElement(paragraphPortfolio);
      Paragraph paragraphPortfolioBody = new Paragraph();
      for (PortfolioItem portfolioItem : portfolioList) {
        paragraphPortfolioBody.add(new Chunk(portfolioItem.title + "\n", blackBoldBodyFont));
        paragraphPortfolioBody.add(new Chunk(portfolioItem.institution + "\n", bodyFont));
        paragraphPortfolioBody.add(new Chunk(portfolioItem.year + "\n", bodyFont));
      }
      paragraphPortfolioBody.add(
        new LineSeparator(1f, 70, new BaseColor(88, 199, 244), Element.ALIGN_BASELINE, 0f));
      column2.addElement(paragraphPortfolioBody);
    }
    // Activities, certifications, accomplishments and references each end with a rule and a
    // NEWLINE. Activities also get a NEWLINE before the rule.
    if (hasActivities) {
      Paragraph paragraphActivity = new Paragraph();
      paragraphActivity.add(new Chunk(" Activities", labelFont));
      column2.addElement(paragraphActivity);
      Paragraph paragraphActivityBody = new Paragraph();
      paragraphActivityBody.add(new Chunk(activityText + "", bodyFont));
      paragraphActivityBody.add(Chunk.NEWLINE);
      paragraphActivityBody.add(
        new LineSeparator(1f, 70, new BaseColor(88, 199, 244), Element.ALIGN_BASELINE, 0f));
      paragraphActivityBody.add(Chunk.NEWLINE);
      column2.addElement(paragraphActivityBody);
    }

    if (hasCertifications) {
      Paragraph paragraphCertifications = new Paragraph();
      paragraphCertifications.add(new Chunk(" Certifications", labelFont));
      column2.addElement(paragraphCertifications);
      Paragraph paragraphCertificationsBody = new Paragraph();
      for (Certification certification : certificationList) {

        // Certification titles use the plain body font here, while the other sections set their
        // first line in bold.
        paragraphCertificationsBody.add(new Chunk(certification.title + "\n", bodyFont));
        paragraphCertificationsBody.add(new Chunk(certification.role + " | " + certification.link + "\n", bodyFont));
      }
      paragraphCertificationsBody.add(
        new LineSeparator(1f, 70, new BaseColor(88, 199, 244), Element.ALIGN_BASELINE, 0f));
      paragraphCertificationsBody.add(Chunk.NEWLINE);
      column2.addElement(paragraphCertificationsBody);
    }

    if (hasAccomplishments) {
      Paragraph paragraphAccomplishments = new Paragraph();
      paragraphAccomplishments.add(new Chunk(" Accomplishments", labelFont));
      column2.addElement(paragraphAccomplishments);
      Paragraph paragraphAccomplishmentsBody = new Paragraph();
      for (Accomplishment accomplishment : accomplishmentList) {

        paragraphAccomplishmentsBody.add(new Chunk(accomplishment.first + "\n", blackBoldBodyFont));
        paragraphAccomplishmentsBody.add(new Chunk(accomplishment.second + "\n", bodyFont));
      }
      paragraphAccomplishmentsBody.add(
        new LineSeparator(1f, 70, new BaseColor(88, 199, 244), Element.ALIGN_BASELINE, 0f));
      paragraphAccomplishmentsBody.add(Chunk.NEWLINE);
      column2.addElement(paragraphAccomplishmentsBody);
    }

    if (this.hasReferences) {
      Paragraph paragraphReferences = new Paragraph();
      paragraphReferences.add(new Chunk(" References", labelFont));
      column2.addElement(paragraphReferences);
      Paragraph paragraphReferencesBody = new Paragraph();
      for (Reference reference : referenceList) {

        paragraphReferencesBody.add(new Chunk(reference.personName + "\n", blackBoldBodyFont));
        paragraphReferencesBody.add(new Chunk(reference.positionTitle + "\n", bodyFont));
        paragraphReferencesBody.add(new Chunk(reference.companyTitle + "\n", bodyFont));
        paragraphReferencesBody.add(new Chunk(reference.endText + "\n", bodyFont));
        paragraphReferencesBody.add(new Chunk(reference.personText + "\n", bodyFont));
      }
      paragraphReferencesBody.add(
        new LineSeparator(1f, 70, new BaseColor(88, 199, 244), Element.ALIGN_BASELINE, 0f));
      paragraphReferencesBody.add(Chunk.NEWLINE);
      column2.addElement(paragraphReferencesBody);
    }

    table.addCell(column2);
    // Errors propagate to generatePdfFile, which deletes the partly written file.
    pdfDocument.add(table);
  }

  /**
   * Builds the two-cell layout that Settings.templateCode 3 selects. The left cell holds the round
   * photo, name, job title and the profile, contact and objective labels. The right cell holds
   * languages, experience, education, portfolio, skills, activities, certifications,
   * accomplishments and references. Every heading except references has an icon, and each section
   * with entries is closed by a light grey rule 1 point thick at 80 percent of the width.
   */
  public final void buildIconListPdf() throws DocumentException, IOException {
    PdfPTable table = new PdfPTable(2);
    table.setWidths(new int[] {40, 70});

    PdfPCell column1 = new PdfPCell();
    column1.setBackgroundColor(BaseColor.WHITE);
    PdfPCell column2 = new PdfPCell();
    column2.setBackgroundColor(BaseColor.WHITE);
    // Both cells keep 60 points clear on the right and start with one empty line.
    column1.setPaddingRight(60f);
    column2.setPaddingRight(60f);
    column1.setBorder(Rectangle.NO_BORDER);
    column2.setBorder(Rectangle.NO_BORDER);
    column1.addElement(Chunk.NEWLINE);
    column2.addElement(Chunk.NEWLINE);
    // Default photo
    Bitmap bitmap;
    ByteArrayOutputStream stream;
    byte[] byteArray;
    PdfTemplate template;
    Image photoImage;
    bitmap =
      ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.user_placeholder, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();

    if (userPhotoBytes != null) {
      // User photo
      photoImage = Image.getInstance(userPhotoBytes);
    } else {
      // Default photo in circular shape
      photoImage = Image.getInstance(byteArray);
    }
    photoImage.scaleToFit(50, 50);
    photoImage.scaleAbsolute(50f, 50f);
    float width = photoImage.getScaledWidth();
    float height = photoImage.getScaledHeight();
    template = pdfWriter.getDirectContent().createTemplate(width, height);
    template.ellipse(0, 0, width, height);
    template.clip();
    template.newPath();
    template.addImage(photoImage, width, 0, 0, height, 0, 0);
    photoImage = Image.getInstance(template);
    photoImage.setAlignment(Element.ALIGN_CENTER);
    column1.addElement(photoImage);
    column1.setHorizontalAlignment(Element.ALIGN_CENTER);
    Paragraph nameParagraph = new Paragraph();
    // Two blank lines before the name and two after the job title space the header out below the
    // photo.
    addBlankLines(nameParagraph, 2);
    nameParagraph.add(new Chunk(userProfile.getName(), blackBoldTitleFont));
    Paragraph titleParagraph = new Paragraph();
    titleParagraph.add(new Chunk(userProfile.getJobField(), labelFont));
    addBlankLines(titleParagraph, 2);
    column1.addElement(nameParagraph);
    column1.addElement(titleParagraph);

    Paragraph paragraphProfile = new Paragraph();
    paragraphProfile.add(new Chunk("PROFILE", labelFont));
    column1.addElement(paragraphProfile);

    Paragraph paragraphEmail = new Paragraph();
    paragraphEmail.add(new Chunk("Email", labelFont));
    column1.addElement(paragraphEmail);
    Paragraph paragraphEmailValue = new Paragraph();
    paragraphEmailValue.add(new Chunk(userProfile.getEmail(), bodyFont));

    column1.addElement(paragraphEmailValue);

    // Portfolio
    if (!TextUtils.isEmpty(userProfile.getSocialMediaLink())) {
      if (!userProfile.getSocialMediaLink().equals("n/a")) {
        Paragraph paragraphPortfolio = new Paragraph();
        paragraphPortfolio.add(new Chunk("Portfolio", labelFont));
        column1.addElement(paragraphPortfolio);

        Paragraph paragraphPortfolioValue = new Paragraph();
        paragraphPortfolioValue.add(new Chunk(userProfile.getSocialMediaLink(), bodyFont));
        column1.addElement(paragraphPortfolioValue);
      }
    }


    Paragraph paragraphPhone = new Paragraph();
    paragraphPhone.add(new Chunk("Phone Number", labelFont));
    column1.addElement(paragraphPhone);
    Paragraph paragraphPhoneValue = new Paragraph();
    paragraphPhoneValue.add(new Chunk(userProfile.getPhoneNumber(), bodyFont));
    column1.addElement(paragraphPhoneValue);


    Paragraph paragraphAddress = new Paragraph();
    paragraphAddress.add(new Chunk("Address", labelFont));
    column1.addElement(paragraphAddress);
    Paragraph paragraphAddressValue = new Paragraph();
    paragraphAddressValue.add(new Chunk(userProfile.getAddress(), bodyFont));
    addBlankLines(paragraphAddressValue, 1);
    column1.addElement(paragraphAddressValue);

    Paragraph paragraphObjective = new Paragraph();
    paragraphObjective.add(new Chunk("Objective", labelFont));
    column1.addElement(paragraphObjective);
    Paragraph paragraphObjectiveValue = new Paragraph();
    paragraphObjectiveValue.add(new Chunk(userProfile.getAbout(), bodyFont));
    addBlankLines(paragraphObjectiveValue, 1);
    column1.addElement(paragraphObjectiveValue);


    // The left cell is finished here and is added first, so it takes the slot of width 40. The
    // rest of the method fills the right cell.
    table.addCell(column1);

    Image infoImg;
    bitmap =
      ((BitmapDrawable) getResources().getDrawable(R.drawable.languagesb, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(10, 10);

    Paragraph languagesHeading = new Paragraph();
    languagesHeading.add(new Chunk(infoImg, 0, 0));
    languagesHeading.add(new Phrase(" Languages", labelFont));
    column2.addElement(languagesHeading);
    Paragraph languagesParagraph = new Paragraph();
    languagesParagraph.add(new Chunk(userProfile.getLanguage(), bodyFont));
    languagesParagraph.add(Chunk.NEWLINE);
    languagesParagraph.add(
      new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));

    column2.addElement(languagesParagraph);


    // The experience icon is loaded before the flag check, so this conversion runs even when there
    // is no work history.
    bitmap =
      ((BitmapDrawable) getResources().getDrawable(R.drawable.exb, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(10, 10);

    if (hasWorkExperience) {
      Paragraph experienceHeading = new Paragraph();

      experienceHeading.add(new Chunk(infoImg, 0, 0));
      experienceHeading.add(new Chunk(" Experience", labelFont));
      column2.addElement(experienceHeading);
      Paragraph experienceParagraph = new Paragraph();
      for (WorkExperience workExperience : workExperienceList) {
        // A blank line comes before each job, and one rule follows the whole list.
        addBlankLines(experienceParagraph, 1);
        experienceParagraph.add(
          new Chunk(
            workExperience.jobTitle + " | " + workExperience.companyName + "\n",
            blackBoldBodyFont));

        experienceParagraph.add(
          new Chunk(
            workExperience.joinDate
              + " | "
              + workExperience.endDate
              + "\n",
            bodyFont));

        // append achievements
        if (!TextUtils.isEmpty(workExperience.achievementTitle)) {
          experienceParagraph.add(new Chunk("Achievements \n", greyBoldFont));
          experienceParagraph.add(
            new Chunk(
              workExperience.achievementTitle,
              greyBodyFont));
        }
      }
      experienceParagraph.add(
        new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));

      column2.addElement(experienceParagraph);
    }
    // The education icon and heading are added even without entries. Only the body and its rule
    // depend on hasEducation.
    bitmap =
      ((BitmapDrawable) getResources().getDrawable(R.drawable.edb, getTheme()))
        .getBitmap();
    stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    byteArray = stream.toByteArray();
    infoImg = Image.getInstance(byteArray);
    infoImg.scaleToFit(10, 10);

    Paragraph educationHeading = new Paragraph();
    educationHeading.add(new Chunk(infoImg, 0, 0));
    educationHeading.add(new Chunk(" Education", labelFont));
    column2.addElement(educationHeading);

    if (hasEducation) {
      Paragraph educationParagraph = new Paragraph();
      for (EducationEntry educationEntry : educationList) {

        educationParagraph.add(
          new Chunk(
            educationEntry.degree + " | " + educationEntry.university + "\n",
            blackBoldBodyFont));

        educationParagraph.add(
          new Chunk(educationEntry.year + " | " + educationEntry.grade + "\n", bodyFont));
      }
      educationParagraph.add(
        new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));

      column2.addElement(educationParagraph);
    }

    if (hasPortfolio) {
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.portfob, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      infoImg = Image.getInstance(byteArray);
      infoImg.scaleToFit(10, 10);
      Paragraph portfolioHeading = new Paragraph();
      portfolioHeading.add(new Chunk(infoImg, 0, 0));

      portfolioHeading.add(new Chunk(" Portfolio", labelFont));
      column2.addElement(portfolioHeading);
      Paragraph portfolioParagraph = new Paragraph();
      for (PortfolioItem portfolioItem : portfolioList) {
        portfolioParagraph.add(new Chunk(portfolioItem.title + "\n", blackBoldBodyFont));
        portfolioParagraph.add(new Chunk(portfolioItem.institution + "\n", bodyFont));
        portfolioParagraph.add(new Chunk(portfolioItem.year + "\n", bodyFont));
      }
      portfolioParagraph.add(
        new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));

      column2.addElement(portfolioParagraph);
    }
    // Skills and activities print their prebuilt buffers, followed by a newline, a rule and
    // another newline.
    if (hasSkills) {
      Image skillsImg;
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.skb, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      skillsImg = Image.getInstance(byteArray);
      skillsImg.scaleToFit(10, 10);
      Paragraph skillsHeading = new Paragraph();
      skillsHeading.add(new Chunk(skillsImg, 0, 0));

      skillsHeading.add(new Chunk(" Skills", labelFont));
      column2.addElement(skillsHeading);

      Paragraph skillsParagraph = new Paragraph();
      skillsParagraph.add(new Chunk(skillsText + "", bodyFont));
      skillsParagraph.add(Chunk.NEWLINE);
      skillsParagraph.add(new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));
      skillsParagraph.add(Chunk.NEWLINE);
      column2.addElement(skillsParagraph);
    }

    if (hasActivities) {
      Image activityImg;
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.activity_b, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      activityImg = Image.getInstance(byteArray);
      activityImg.scaleToFit(10, 10);
      Paragraph activityHeading = new Paragraph();
      activityHeading.add(new Chunk(activityImg, 0, 0));

      activityHeading.add(new Chunk(" Activity", labelFont));
      column2.addElement(activityHeading);

      Paragraph activityParagraph = new Paragraph();
      activityParagraph.add(new Chunk(activityText + "", bodyFont));
      activityParagraph.add(Chunk.NEWLINE);
      activityParagraph.add(
        new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));
      activityParagraph.add(Chunk.NEWLINE);
      column2.addElement(activityParagraph);
    }

    if (hasCertifications) {
      Image certificationsImg;
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.achiev_b, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      certificationsImg = Image.getInstance(byteArray);
      certificationsImg.scaleToFit(10, 10);

      Paragraph certificationsHeading = new Paragraph();
      certificationsHeading.add(new Chunk(certificationsImg, 0, 0));
      certificationsHeading.add(new Chunk(" Certifications", labelFont));
      column2.addElement(certificationsHeading);

      Paragraph certificationsParagraph = new Paragraph();
      for (Certification certification : certificationList) {
        certificationsParagraph.add(new Chunk(certification.title + "\n", bodyFont));
        certificationsParagraph.add(
          new Chunk(certification.role + " | " + certification.link + "\n", bodyFont));
      }
      certificationsParagraph.add(new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));
      certificationsParagraph.add(Chunk.NEWLINE);
      column2.addElement(certificationsParagraph);
    }

    if (hasAccomplishments) {
      Image accomplishmentsImg;
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.accompishment, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      accomplishmentsImg = Image.getInstance(byteArray);
      accomplishmentsImg.scaleToFit(10, 10);

      Paragraph accomplishmentsHeading = new Paragraph();
      accomplishmentsHeading.add(new Chunk(accomplishmentsImg, 0, 0));

      accomplishmentsHeading.add(new Chunk(" Accomplishments", labelFont));
      column2.addElement(accomplishmentsHeading);

      Paragraph accomplishmentsParagraph = new Paragraph();
      for (Accomplishment accomplishment : accomplishmentList) {
        accomplishmentsParagraph.add(new Chunk(accomplishment.first + "\n", blackBoldBodyFont));
        accomplishmentsParagraph.add(new Chunk(accomplishment.second + "\n", bodyFont));
      }
      accomplishmentsParagraph.add(new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));
      accomplishmentsParagraph.add(Chunk.NEWLINE);
      column2.addElement(accomplishmentsParagraph);
    }

    // References print the name in bold and the other four fields in the body font, one per line.
    if (this.hasReferences) {
      Image referencesImg;
      bitmap =
        ((BitmapDrawable) getResources().getDrawable(R.drawable.refernc_b, getTheme()))
          .getBitmap();
      stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      byteArray = stream.toByteArray();
      referencesImg = Image.getInstance(byteArray);
      referencesImg.scaleToFit(10, 10);

      Paragraph referencesHeading = new Paragraph();
      referencesHeading.add(new Chunk(" References", labelFont));
      column2.addElement(referencesHeading);

      Paragraph referencesParagraph = new Paragraph();
      for (Reference reference : referenceList) {
        referencesParagraph.add(new Chunk(reference.personName + "\n", blackBoldBodyFont));
        referencesParagraph.add(new Chunk(reference.positionTitle + "\n", bodyFont));
        referencesParagraph.add(new Chunk(reference.companyTitle + "\n", bodyFont));
        referencesParagraph.add(new Chunk(reference.endText + "\n", bodyFont));
        referencesParagraph.add(new Chunk(reference.personText + "\n", bodyFont));
      }
      referencesParagraph.add(new LineSeparator(1f, 80, BaseColor.LIGHT_GRAY, Element.ALIGN_BASELINE, 0f));
      referencesParagraph.add(Chunk.NEWLINE);
      column2.addElement(referencesParagraph);
    }

    // Added last, the right cell takes the slot of width 70. Any error here propagates to
    // generatePdfFile.
    table.addCell(column2);
    pdfDocument.add(table);
  }
}
