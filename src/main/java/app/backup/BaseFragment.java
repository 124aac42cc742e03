package app.backup;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's fragments: androidx's Fragment.
 */
public class BaseFragment extends Fragment {
    /**
     * Fragments need a public no-argument constructor so they can be recreated.
     */
    public BaseFragment() {
        super();
    }
}
