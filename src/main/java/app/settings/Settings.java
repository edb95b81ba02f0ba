package app.settings;

public class Settings {
    public static int count = 0;
    public static boolean enabled;
}
