/*
 * Stores a user's CV profile fields as strings in the app's private SharedPreferences. One lazily
 * created instance holds the preferences. Each setter writes a key through
 * CvHelpers.putStringPref, and the matching getter reads that key with an empty default, so a
 * missing or cleared value reads as "". clear() removes the profile keys in one edit, including
 * several that have no accessor here. Skills, work experience, portfolio, references,
 * certification and accomplishment have getters only in this class.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.cv.util.CvHelpers;

public class UserProfile {

    /**
     * Created on the first getInstance call and reused after that. Only the SharedPreferences are
     * kept, not the context.
     */
    public static UserProfile instance;
    public final SharedPreferences prefs;

    public UserProfile(Context context) {
        // Preferences are stored under the application package name.
        String preferenceName = context.getPackageName();
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public static UserProfile getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same object, whatever
        // context they pass.
        if (instance == null) instance = new UserProfile(context);
        return instance;
    }

    public void setJobField(String jobField) {
        CvHelpers.putStringPref(prefs,"jobField",jobField);
    }

    public String getJobField() {
        // Returns "" rather than null when the key was never set or has been cleared.
        return  prefs.getString("jobField","");
    }

    public void setLanguage(String language) {
        CvHelpers.putStringPref(prefs,"language",language);
    }

    public String getLanguage() {
        return  prefs.getString("language","");
    }

    public void setName(String name) {
        CvHelpers.putStringPref(prefs,"name",name);
    }

    public String getName() {
        return prefs.getString("name","");
    }

    public void setEmail(String email) {
        // The email lives under the key "txt"; getEmail and clear() use the same literal, so all
        // three must change together.
        CvHelpers.putStringPref(prefs,"txt",email);
    }

    public String getEmail() {
        return prefs.getString("txt","");
    }

    public void setPhoneNumber(String phoneNumber) {
        // The phone number is under "pTxt", and the second number under "phoneNumber_2".
        CvHelpers.putStringPref(prefs,"pTxt",phoneNumber);
    }

    public String getPhoneNumber() {
        return  prefs.getString("pTxt","");
    }

    public void setSecPhoneNumber(String secPhoneNumber) {
        CvHelpers.putStringPref(prefs,"phoneNumber_2",secPhoneNumber);
    }

    public String getSecPhoneNumber() {
        return prefs.getString("phoneNumber_2","");
    }

    public String getAddress() {
        return  prefs.getString("address","");
    }

    public void setAddress(String address) {
        CvHelpers.putStringPref(prefs,"address",address);
    }


    public void setSocialMediaLink(String socialMediaLink) {
        CvHelpers.putStringPref(prefs,"socialMediaLink",socialMediaLink);
    }

    public String getSocialMediaLink() {
        return prefs.getString("socialMediaLink","");
    }

    public String getAbout() {
        return  prefs.getString("about","");
    }

    public void setAbout(String about) {
        CvHelpers.putStringPref(prefs,"about",about);
    }

    public String getSkills() {
        // Read-only here; the value is whatever string was last stored under "skills".
        return prefs.getString("skills","");
    }

    public String getEducation() {
        return  prefs.getString("education","");
    }

    public void setEducation(String edu) {
        CvHelpers.putStringPref(prefs,"education",edu);
    }

    public String getWorkExp() {
        return prefs.getString("workExp","");
    }

    public String getPortfolio() {
        return prefs.getString("portfolio","");
    }

    public String getActivities() {
        // The key is "activities2"; setActivities and clear() match it.
        return  prefs.getString("activities2","");
    }

    public void setActivities(String activities) {
        CvHelpers.putStringPref(prefs,"activities2",activities);
    }

    /**
     * Returns the stored image string, or "" if none is stored.
     */
    public String getUserImage() {return prefs.getString("userImage","");}

    public void setUserImage(String image) {
        CvHelpers.putStringPref(prefs,"userImage",image);
    }

    /**
     * Removes the profile keys in one batch. apply() writes to disk asynchronously, but a getter
     * called right after already sees the removal. A new key must be listed here to be cleared.
     * The action key is listed too, so a new CV is inserted, not saved over the last edited one.
     */
    public void clear() {
        prefs.edit()
                .remove("name")
                .remove("language")
                .remove("jobField")
                .remove("txt")
                .remove("pTxt")
                .remove("phoneNumber_2")
                .remove("address")
                .remove("socialMediaLink")
                .remove("about")
                .remove("skills")
                .remove("education")
                .remove("workExp")
                .remove("portfolio")
                .remove("activities2")
                .remove("userImage")
                .remove("createdDate")
                .remove("createdTime")
                .remove("references")
                .remove("certification")
                .remove("accomplishment")
                .remove("action")
                .apply();
    }

    public String getCertification() {
        // The getters for "certification", "accomplishment" and "references" have no setters in
        // this class; clear() removes all three keys.
        return  prefs.getString("certification","");
    }

    public String getAccomplishment() {
        return  prefs.getString("accomplishment","");
    }

    public String getReferences() {
        return  prefs.getString("references","");
    }

    /**
     * Write-only in this class. clear() removes this key.
     */
    public void setAction(String action) {
        CvHelpers.putStringPref(prefs,"action",action);
    }
}
