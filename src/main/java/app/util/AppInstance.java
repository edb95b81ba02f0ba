/*
 * Holds a single public static instance field, initialised to null.
 */
package app.util;

public class AppInstance {

    public static AppInstance instance = null;

}
