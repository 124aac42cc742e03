/*
 * End-icon delegate for a password field. It supplies the eye icon or a replacement drawable id, a
 * content description and a shared click listener. It reports the icon as activated whenever the
 * attached EditText is not masked by a PasswordTransformationMethod. Attaching an EditText stores
 * it and refreshes the icon state. tearDown and togglePasswordVisibility reapply password masking.
 */
package app.backup;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate extends EndIconDelegate {
    public int iconResId = DrawableIds.design_password_eye;
    public EditText editText;
    public final ClickListenerHolder clickListener = new ClickListenerHolder(5, this);

    public PasswordToggleDelegate(SearchHost searchHost,
                                  int endIconDrawableResId) {
        super(searchHost);
        // Zero means no override, so the default eye drawable stays.
        if (endIconDrawableResId != 0) {
            this.iconResId = endIconDrawableResId;
        }
    }

    @Override
    public final void setUp() {
        refreshIconState();
    }

    @Override
    public final int getContentDescriptionId() {
        return StringIds.password_toggle_content_description;
    }

    @Override
    public final int getIconResId() {
        return iconResId;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clickListener;
    }

    @Override
    public final boolean isVisibilityToggleEnabled() {
        return true;
    }

    @Override
    public final boolean isIconActivated() {
        // With no EditText attached, the icon counts as activated.
        return !(editText != null
                && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        refreshIconState();
    }

    @Override
    public final void tearDown() {
        // Masking is restored only when the input type equals one of these four variation values
        // exactly.
        if (editText != null
                && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void togglePasswordVisibility() {
        if (editText != null) {
            // Sets masking whatever the current transformation is.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
