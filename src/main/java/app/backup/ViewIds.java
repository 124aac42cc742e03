/*
 * Holds one named integer identifier as a static compile-time constant.
 */
package app.backup;

public abstract class ViewIds {
	public static final int glide_custom_view_target_tag = 2131231024;
}
