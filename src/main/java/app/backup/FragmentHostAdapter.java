/*
 * Looks up views inside a BaseFragment's root view, which must exist at the time of the lookup.
 */
package app.backup;

import android.view.View;
import androidx.fragment.app.FragmentContainer;

/**
 * Exposes a fragment's view hierarchy as fragment's FragmentContainer (Fragment.createFragmentContainer).
 */
public final class FragmentHostAdapter extends FragmentContainer {
    public final BaseFragment fragment;

    public FragmentHostAdapter(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override // androidx.fragment.app.FragmentContainer
    public final View onFindViewById(int i) {
        BaseFragment baseFragment = this.fragment;
        View view = baseFragment.getView();
        // When the fragment has no view, the lookup throws instead of returning null; callers can
        // check onHasView first.
        if (view != null) {
            return view.findViewById(i);
        }
        throw new IllegalStateException("Fragment " + baseFragment + " does not have a view");
    }

    @Override // androidx.fragment.app.FragmentContainer
    public final boolean onHasView() {
        // Mirrors exactly the condition that onFindViewById needs in order to succeed.
        return this.fragment.getView() != null;
    }
}
