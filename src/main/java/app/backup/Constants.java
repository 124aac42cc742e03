/*
 * Holds one shared DateParcelUtil, built with argument 25 when the class loads.
 */
package app.backup;

public final class Constants {
    public static final DateParcelUtil CACHE = new DateParcelUtil(25);
}
