/*
 * Holds named integer identifiers as static compile-time constants that other code reads without
 * creating an instance; the class is abstract, so it cannot be instantiated itself.
 */
package app.backup;

public abstract class AttrIds {
	public static final int nestedScrollViewStyle = 2130903888;
	public static final int alpha = 2130903086;
	public static final int lStar = 2130903651;
	public static final int font = 2130903547;
	/**
	 * fontProviderAuthority through fontWeight take consecutive values, each one more than the
	 * constant before it.
	 */
	public static final int fontProviderAuthority = 2130903549;
	public static final int fontProviderCerts = 2130903550;
	public static final int fontProviderFetchStrategy = 2130903551;
	public static final int fontProviderFetchTimeout = 2130903552;
	public static final int fontProviderPackage = 2130903553;
	public static final int fontProviderQuery = 2130903554;
	public static final int fontProviderSystemFontFamily = 2130903555;
	public static final int fontStyle = 2130903556;
	public static final int fontVariationSettings = 2130903557;
	public static final int fontWeight = 2130903558;
	public static final int queryPatterns = 2130903948;
	public static final int shortcutMatchRequired = 2130903999;
	public static final int ttcIndex = 2130904251;
}
