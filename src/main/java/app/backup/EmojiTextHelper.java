/*
 * Keeps a TextView's transformation method and input filters in step with an enabled flag. When
 * enabled, the current transformation is wrapped in a BidiTransformationMethod, except for
 * password transformations. The single TextInputFilter made for this view is also appended to the
 * filters. When disabled, one wrapper layer is removed and every TextInputFilter is dropped.
 * setEnabled applies both changes, while updateTransformation only rewraps the transformation, and
 * only when passed true.
 */
package app.backup;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * {@link EmojiProcessor} 用于 {@link TextView}。
 */
public final class EmojiTextHelper extends EmojiProcessor {
    public final TextInputFilter emojiFilter;
    public final TextView textView;
    public boolean enabled;

    public EmojiTextHelper(TextView textView) {
        super(0);
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new TextInputFilter(textView);
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod instance) {
        // When disabled, it strips one BidiTransformationMethod layer, and any other instance
        // passes through unchanged.
        if (!enabled) {
            if (instance instanceof BidiTransformationMethod) {
                return ((BidiTransformationMethod) instance).wrapped;
            }
            return instance;
        }
        // Wrapped and password transformations come back as they are, so repeated calls never
        // stack wrappers.
        return instance instanceof BidiTransformationMethod
                || instance instanceof PasswordTransformationMethod
                ? instance
                : new BidiTransformationMethod(instance);
    }

    @Override
    public final InputFilter[] updateFilters(InputFilter[] filters) {
        InputFilter[] result = filters;
        if (!enabled) {
            // Collects the indexes of every TextInputFilter, not only this helper's, so the copy
            // below skips them. When none are found, the original array is returned.
            final SparseArray<InputFilter> toRemove = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                final InputFilter filter = filters[i];
                if (filter instanceof TextInputFilter) {
                    toRemove.put(i, filter);
                }
            }
            if (toRemove.size() != 0) {
                final int oldLength = filters.length;
                result = new InputFilter[filters.length - toRemove.size()];
                int j = 0;
                for (int i = 0; i < oldLength; i++) {
                    if (toRemove.indexOfKey(i) < 0) {
                        result[j] = filters[i];
                        j++;
                    }
                }
            }
        } else {
            final int oldLength = filters.length;
            int j = 0;
            // Searches by identity for this helper's own filter, with j reused as a found flag.
            // The filter is appended only when absent, so two filters become three, and a second
            // call leaves them at three.
            for (int i = 0; i < oldLength; i++) {
                if (filters[i] == emojiFilter) {
                    j = 1;
                    break;
                }
            }
            if (j == 0) {
                result = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, result, 0, oldLength);
                result[oldLength] = emojiFilter;
            }
        }
        return result;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void updateTransformation(boolean update) {
        if (update) {
            final TransformationMethod transformationMethod = textView.getTransformationMethod();
            textView.setTransformationMethod(wrapTransformationMethod(transformationMethod));
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        final TransformationMethod transformationMethod = textView.getTransformationMethod();
        textView.setTransformationMethod(wrapTransformationMethod(transformationMethod));
        final InputFilter[] filters = textView.getFilters();
        textView.setFilters(updateFilters(filters));
    }
}
