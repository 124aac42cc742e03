/*
 * Holds int attribute identifiers as public static final fields on an abstract class, for code
 * that needs the values by name. All but one are compile-time constants.
 */
package app.backup;

public abstract class AttrResources {
    public static final int fontStyle = 2130903556;
    public static final int keylines = 2130903650;
    public static final int ttcIndex = 2130904251;

    public static final int font = 2130903547;
    public static final int fontProviderAuthority = 2130903549;
    public static final int fontProviderCerts = 2130903550;
    public static final int fontProviderFetchStrategy = 2130903551;
    public static final int fontProviderFetchTimeout = 2130903552;
    public static final int fontProviderPackage = 2130903553;
    public static final int fontProviderQuery = 2130903554;
    public static final int fontVariationSettings = 2130903557;
    public static final int fontWeight = 2130903558;
    public static final int statusBarBackground = 2130904053;

    public static final int coordinatorLayoutStyle;
    public static final int alpha = 2130903086;
    public static final int layout_anchor = 2130903662;
    public static final int layout_anchorGravity = 2130903663;
    public static final int layout_behavior = 2130903664;
    public static final int layout_dodgeInsetEdges = 2130903713;
    public static final int layout_insetEdge = 2130903723;
    public static final int layout_keyline = 2130903724;

    static {
        // coordinatorLayoutStyle is a blank final set here, not in its declaration, so it is not a
        // compile-time constant and readers get it from this class at run time instead of inlining
        // it.
        coordinatorLayoutStyle = 2130903370;
    }
}
