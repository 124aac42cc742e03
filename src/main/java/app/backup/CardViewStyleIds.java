/*
 * Holds fixed integer constants for four card view styles: base, default, dark and light.
 */
package app.backup;

public abstract class CardViewStyleIds {
    public static final int Base_CardView = 2131820566;
    public static final int CardView = 2131820837;
    public static final int CardView_Dark = 2131820838;
    public static final int CardView_Light = 2131820839;
}
