package app.backup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes a fragment's view hierarchy through the Intrinsics interface.
 */
public final class FragmentHostAdapter extends Intrinsics {
    public final BaseFragment fragment;

    public FragmentHostAdapter(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override // app.backup.Intrinsics
    public final View findViewById(int i) {
        BaseFragment baseFragment = this.fragment;
        View view = baseFragment.getView();
        if (view != null) {
            return view.findViewById(i);
        }
        throw new IllegalStateException("Fragment " + baseFragment + " does not have a view");
    }

    @Override // app.backup.Intrinsics
    public final boolean hasView() {
        return this.fragment.getView() != null;
    }
}
