package app.model.repository;

/**
 * Shared instance the editor pages call after writing their lists to UserProfile. The data is
 * already in SharedPreferences by then, so saveAll has nothing left to do.
 */
public class AppRepository {
    private static AppRepository instance;

    public static AppRepository getInstance() {
        if (instance == null) {
            instance = new AppRepository();
        }
        return instance;
    }

    /**
     * Does nothing, so any number of calls has no effect.
     */
    public void saveAll() {
    }
}
