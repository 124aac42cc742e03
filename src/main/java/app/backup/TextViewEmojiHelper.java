/*
 * Connects a TextView to EmojiInputHelper, depending on whether FeatureFlags.instance is set.
 * While it is null, transformation methods and input filters pass through unchanged and
 * enabled-state updates are ignored. Once it is set, each call goes to the helper. isEnabledState
 * always reads the helper's enabled flag.
 */
package app.backup;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class TextViewEmojiHelper extends TextViewHelperBase {
    public final EmojiInputHelper helper;

    public TextViewEmojiHelper(TextView textView) {
        super(0);
        this.helper = new EmojiInputHelper(textView);
    }

    @Override // app.backup.TextViewHelperBase
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        // The check runs again on each call, so setting FeatureFlags.instance later switches this
        // object from pass-through to delegation without rebuilding it.
        boolean z;
        if (FeatureFlags.instance == null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return transformationMethod;
        }
        return this.helper.wrapTransformationMethod(transformationMethod);
    }

    @Override // app.backup.TextViewHelperBase
    public final InputFilter[] processFilters(InputFilter[] inputFilterArr) {
        boolean z;
        if (FeatureFlags.instance == null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return inputFilterArr;
        }
        return this.helper.processFilters(inputFilterArr);
    }

    @Override // app.backup.TextViewHelperBase
    public final boolean isEnabledState() {
        return this.helper.enabled;
    }

    @Override // app.backup.TextViewHelperBase
    public final void updateEnabledState(boolean z) {
        boolean z2;
        if (FeatureFlags.instance == null) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z2) {
            return;
        }
        this.helper.updateEnabledState(z);
    }

    @Override // app.backup.TextViewHelperBase
    public final void setEnabledInternal(boolean z) {
        boolean z2;
        if (FeatureFlags.instance == null) {
            z2 = true;
        } else {
            z2 = false;
        }
        // While FeatureFlags.instance is null, the flag is still stored on the helper, so
        // isEnabledState returns the last value set here. The helper's own setter is used only
        // once the instance exists.
        EmojiInputHelper emojiInputHelper = this.helper;
        if (z2) {
            emojiInputHelper.enabled = z;
        } else {
            emojiInputHelper.setEnabledInternal(z);
        }
    }
}
