/*
 * Holds integer attribute resource identifiers as compile-time constants, named for recycler,
 * fast-scroll and font styling attributes.
 */
package app.backup;

/**
 * Each field is a static final int with a constant initializer, so Java copies the value into
 * every caller when the caller is compiled. Changing a number here reaches only code that is
 * recompiled against this class.
 */
public abstract class AttrRes {
    public static final int alpha = 2130903086;
    public static final int fastScrollEnabled = 2130903507;
    public static final int fastScrollHorizontalThumbDrawable = 2130903508;
    public static final int fastScrollHorizontalTrackDrawable = 2130903509;
    public static final int fastScrollVerticalThumbDrawable = 2130903510;
    public static final int fastScrollVerticalTrackDrawable = 2130903511;
    public static final int font = 2130903547;
    public static final int fontProviderAuthority = 2130903549;
    public static final int fontProviderCerts = 2130903550;
    public static final int fontProviderFetchStrategy = 2130903551;
    public static final int fontProviderFetchTimeout = 2130903552;
    public static final int fontProviderPackage = 2130903553;
    public static final int fontProviderQuery = 2130903554;
    public static final int fontStyle = 2130903556;
    public static final int fontVariationSettings = 2130903557;
    public static final int fontWeight = 2130903558;
    public static final int layoutManager = 2130903661;
    public static final int recyclerViewStyle = 2130903958;
    public static final int reverseLayout = 2130903964;
    public static final int spanCount = 2130904024;
    public static final int stackFromEnd = 2130904035;
    public static final int ttcIndex = 2130904251;
}
