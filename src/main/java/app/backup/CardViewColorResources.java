/*
 * Holds fixed int identifiers for card view colours. The two fields set in the static block are
 * not compile-time constants, so other classes read them at run time.
 */
package app.backup;

public abstract class CardViewColorResources {
    public static final int cardview_dark_background;
    public static final int cardview_light_background;
    public static final int cardview_shadow_end_color = 2131034175;
    public static final int cardview_shadow_start_color = 2131034176;

    static {
        cardview_dark_background = 2131034173;
        cardview_light_background = 2131034174;
    }
}
