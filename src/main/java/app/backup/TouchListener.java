package app.backup;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.core.content.ContextCompat;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;
import com.tellalor.digitStorageAndroid.R;

/**
 * Shows or hides the password when the eye icon at the end of the field is tapped.
 */
public final class TouchListener implements View.OnTouchListener {
    public final EditText editText;
    public final AutoLoginActivity activity;

    public TouchListener(EditText editText, AutoLoginActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        android.graphics.drawable.Drawable eye = editText.getCompoundDrawablesRelative()[2];
        if (eye == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Only a tap on the icon, at the end of the field, toggles; elsewhere the field is edited
        if (event.getX() < editText.getWidth() - editText.getPaddingEnd() - eye.getBounds().width()) {
            return false;
        }
        boolean hidden = (editText.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(activity, hidden ? R.drawable.ic_visibility : R.drawable.ic_visibility_off), null);
        editText.setSelection(editText.getText().length());
        return true;
    }
}
