/*
 * Global mutable template selection state kept in static fields.
 */
package app.settings;

public class Settings {
    public static int templateCode = 0;
    public static boolean pickTemplateOnFinish;
}
