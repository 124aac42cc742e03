/*
 * Exposes three view-tag ids from the AndroidX Fragment library's R class as static constants,
 * copied once when this class is initialised.
 */
package app.backup;

import androidx.fragment.R;

public abstract class FragmentViewTags {
    public static final int fragment_container_view_tag;
    public static final int special_effects_controller_view_tag;
    public static final int visible_removing_fragment_view_tag;

    static {
        fragment_container_view_tag = R.id.fragment_container_view_tag;
        special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
        visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    }
}
