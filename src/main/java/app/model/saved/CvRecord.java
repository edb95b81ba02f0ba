package app.model.saved;

/**
 * One saved CV, a row of the cvmodel table. cvId is the cv_id key (0 lets SQLite assign it);
 * cvName is unique. The list fields hold the JSON that UserProfile stores.
 */
public class CvRecord {
    public int cvId;
    public String name;
    /**
     * Must differ from every stored row's cvName, because the column is unique.
     */
    public String cvName;
    public String language;
    public String jobField;
    public String email;
    public String phoneNumber;
    public String address;
    public String socialMediaLink;
    public String about;
    /**
     * These list fields hold JSON text as UserProfile stores it, not parsed lists.
     */
    public String skills;
    public String education;
    public String workExp;
    public String portfolio;
    public String activities;
    public String userImage;
    public String secPhoneNumber;
    public String createdDate;
    public String createdTime;
    public String refers;
    public String certification;
    public String accomplishments;
}
