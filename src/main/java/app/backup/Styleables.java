package app.backup;

/**
 * The library styleables read here, under one name: appcompat's and material's own R values.
 */
public final class Styleables {
    /**
     * Each index belongs to its own array: use the AppCompatTheme_ values only with
     * AppCompatTheme.
     */
    public static final int[] AppCompatTheme = androidx.appcompat.R.styleable.AppCompatTheme;
    public static final int AppCompatTheme_windowActionBar = androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar;
    public static final int[] AppCompatTextView = androidx.appcompat.R.styleable.AppCompatTextView;
    public static final int AppCompatTextView_emojiCompatEnabled = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;
    /**
     * These two indexes have no array here, so they are read against material's own
     * TextInputLayout array.
     */
    public static final int TextInputLayout_endIconDrawable = com.google.android.material.R.styleable.TextInputLayout_endIconDrawable;
    public static final int TextInputLayout_passwordToggleDrawable = com.google.android.material.R.styleable.TextInputLayout_passwordToggleDrawable;

    private Styleables() {
    }
}
