/*
 * Touch listener that shows or hides a password field's text when a finger lifts over the field's
 * trailing icon. The visibility state is kept in the given FlagState, so it persists across
 * touches. Each toggle swaps the transformation method and the icon, then moves the cursor to the
 * end. inputType decides how owner is read: 0 casts it to DeviceHelper and loads icons from its
 * appContext, and any other value uses owner itself as the Context.
 */
package app.backup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.tellalor.digitStorageAndroid.R;

public final class PasswordToggleListener implements View.OnTouchListener {
    public final EditText editText;
    public final FlagState passwordVisible;
    public final Object owner;
    /**
     * Selects how owner is interpreted; it is not the EditText's input type.
     */
    public final int inputType;

    public PasswordToggleListener(EditText editText, FlagState passwordVisible, Object owner, int inputType) {
        this.inputType = inputType;
        this.editText = editText;
        this.passwordVisible = passwordVisible;
        this.owner = owner;
    }

    // A tap on the trailing icon toggles the password visibility
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Drawable end;
        switch (inputType) {
            case 0: {
                EditText editText = this.editText;
                FlagState flagState = passwordVisible;

                Intrinsics.checkNotNullParameter(editText, "$editText");
                Intrinsics.checkNotNullParameter(flagState, "$isPasswordVisible");
                DeviceHelper deviceHelper = (DeviceHelper) owner;

                Intrinsics.checkNotNullParameter(deviceHelper, "this$0");
                // Acts only on ACTION_UP (1) over the end drawable (index 2). The touch counts
                // when rawX is at least right minus icon width minus right padding; for example,
                // 1000 - 48 - 16 gives 936. Returning false leaves the event to normal handling.
                if (motionEvent.getAction() != 1 || (end = editText.getCompoundDrawablesRelative()[2]) == null || motionEvent.getRawX() < (view.getRight() - end.getBounds().width()) - view.getPaddingRight()) {
                    return false;
                }

                // The flag is flipped first, so the branch below applies the new state.
                flagState.enabled = !flagState.enabled;
                Context context = deviceHelper.appContext;
                if (flagState.enabled) {
                    // A null transformation shows plain text, paired with the ic_visibility icon.
                    editText.setTransformationMethod(null);
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_visibility), null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_visibility_off), null);
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                editText.setSelection(editText.getText().length());
                // Returning true consumes the touch.
                return true;
            }
            default: {
                EditText editText = this.editText;
                FlagState flagState = passwordVisible;

                Intrinsics.checkNotNullParameter(editText, "$editText");
                Intrinsics.checkNotNullParameter(flagState, "$isPasswordVisible");
                // The SecurityActivity owner serves only as the icons' context.
                Context activity = (Context) owner;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Uses the same ACTION_UP and end-icon bounds test as the DeviceHelper branch.
                if (motionEvent.getAction() != 1 || (end = editText.getCompoundDrawablesRelative()[2]) == null || motionEvent.getRawX() < (view.getRight() - end.getBounds().width()) - view.getPaddingRight()) {
                    return false;
                }

                flagState.enabled = !flagState.enabled;
                if (flagState.enabled) {
                    editText.setTransformationMethod(null);
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_visibility), null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_visibility_off), null);
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                editText.setSelection(editText.getText().length());
                return true;
            }
        }
    }
}
