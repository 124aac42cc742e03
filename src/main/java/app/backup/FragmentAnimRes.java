/*
 * Integer constants for six fragment transition animations, named close, fade and open with enter
 * and exit. The class is abstract and holds only static fields.
 */
package app.backup;

public abstract class FragmentAnimRes {
    public static final int fragment_close_enter = 2130837507;
    public static final int fragment_close_exit = 2130837508;
    public static final int fragment_fade_enter = 2130837509;
    public static final int fragment_fade_exit = 2130837510;
    public static final int fragment_open_enter = 2130837511;
    public static final int fragment_open_exit = 2130837512;
}
