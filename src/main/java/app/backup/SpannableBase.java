/*
 * Abstract class declaring Spannable while leaving every interface method to subclasses.
 */
package app.backup;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {
}
