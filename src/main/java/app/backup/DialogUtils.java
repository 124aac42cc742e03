package app.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.DialogCommonContentBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's styled message dialogs: an icon, a coloured divider, an optional title and hint, the
 * text and up to two buttons, each button running its action (if any) and closing the dialog.
 * defaults is Kotlin's default-argument mask, explained at each function.
 */
public class DialogUtils {
	protected DialogUtils() {
	}

	public static void showCommonDialog(final int iconRes, int iconColor, int dividerColor, Function0 positiveAction, Function0 negativeAction, Context context, String message, String title, String hint, String positiveText, String negativeText, boolean cancelable) {
		DialogCommonContentBinding binding = DialogCommonContentBinding.inflate(LayoutInflater.from(context));
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		binding.ivDialogIcon.setImageResource(iconRes);
		binding.ivDialogIcon.setColorFilter(ContextCompat.getColor(context, iconColor));
		int dividerColor2 = ContextCompat.getColor(context, dividerColor);
		binding.dividerLine.setBackgroundColor(dividerColor2);
		// Title and hint views are made visible only when text is given; otherwise they keep the
		// layout's visibility.
		if (title != null) {
			binding.tvDialogTitle.setText(title);
			binding.tvDialogTitle.setVisibility(View.VISIBLE);
		}
		binding.tvDialogContent.setText(message);
		if (hint != null) {
			binding.tvDialogHint.setText(hint);
			binding.tvDialogHint.setVisibility(View.VISIBLE);
		}
		AlertDialogBuilder builder = new AlertDialogBuilder(context, 0);
		builder.setView(binding.rootView);
		builder.params.cancelable = cancelable;
		// The positive button is always added, even when positiveAction is null. The negative one
		// is added only when negativeText is set.
		builder.setPositiveButton(positiveText, new DialogCallbackAdapter(positiveAction, 0));
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, new DialogCallbackAdapter(negativeAction, 1));
		}
		builder.show();
	}

	/**
	 * Shows the warning icon and colour. Bits 0x20, 0x40 and 0x80 drop the positive action,
	 * negative text and negative action. For example, defaults 0xC0 leaves only the positive
	 * button.
	 */
	public static void showWarningDialog(Context context, String message, String title,
										 String positiveText, Function0 positiveAction, String negativeText,
										 Function0 negativeAction, boolean cancelable, int defaults) {
		// a set bit in defaults replaces the matching argument with its default value
		Function0 positive = (defaults & 0x20) != 0 ? null : positiveAction;
		String negative = (defaults & 0x40) != 0 ? null : negativeText;
		Function0 negativeCallback = (defaults & 0x80) != 0 ? null : negativeAction;
		// Bit 0x100 can force the dialog cancelable but can never make it non-cancelable.
		boolean cancel = (defaults & 0x100) != 0 || cancelable;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(message, "message");

		showCommonDialog(
				R.drawable.ic_warning,
				R.color.colorWarning,
				R.color.colorWarning,
				positive,
				negativeCallback,
				context,
				message,
				title,
				null,
				positiveText,
				negative,
				cancel
		);
	}

	/**
	 * Error dialogs are always cancelable, and their negative button, if shown, has no action.
	 * Bits 0x20 and 0x40 drop the positive action and negative text.
	 */
	public static void showErrorDialog(Context context, String message, String title, String positiveText,
									   Function0 positiveAction, String negativeText, int defaults) {
		// a set bit in defaults replaces the matching argument with its default value
		Function0 positive = (defaults & 0x20) != 0 ? null : positiveAction;
		String negative = (defaults & 0x40) != 0 ? null : negativeText;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(message, "message");

		showCommonDialog(
				R.drawable.ic_error,
				R.color.colorError,
				R.color.colorError,
				positive,
				null,
				context,
				message,
				title,
				null,
				positiveText,
				negative,
				true
		);
	}

	/**
	 * Bits 0x20 to 0x100 act as in showWarningDialog. Bit 8 drops the hint, and 0x200 and 0x400
	 * replace the icon and divider colours with colorPrimary, so 0x600 gives both in colorPrimary.
	 * Here positiveText must be non-null.
	 */
	public static void showInfoDialog(int iconColor, int dividerColor, int defaults, Function0 positiveAction,
									  Function0 negativeAction, Context context, String message, String title,
									  String hint, String positiveText, String negativeText, boolean cancelable) {
		// a set bit in defaults replaces the matching argument with its default value
		String hintText = (defaults & 8) != 0 ? null : hint;
		Function0 positive = (defaults & 0x20) != 0 ? null : positiveAction;
		String negative = (defaults & 0x40) != 0 ? null : negativeText;
		Function0 negativeCallback = (defaults & 0x80) != 0 ? null : negativeAction;
		boolean cancel = (defaults & 0x100) != 0 || cancelable;
		int iconColor2 = (defaults & 0x200) != 0 ? R.color.colorPrimary : iconColor;
		int dividerColor2 = (defaults & 0x400) != 0 ? R.color.colorPrimary : dividerColor;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(message, "message");
		Intrinsics.checkNotNullParameter(positiveText, "positiveText");

		showCommonDialog(
				R.drawable.ic_info,
				iconColor2,
				dividerColor2,
				positive,
				negativeCallback,
				context,
				message,
				title,
				hintText,
				positiveText,
				negative,
				cancel
		);
	}

	/** The info dialog under the names these callers use. */
	public static void showConfirmDialog(int iconColor, int dividerColor, int defaults, Function0 positiveAction,
										 Function0 negativeAction, Context context, String message, String title,
										 String hint, String positiveText, String negativeText, boolean cancelable) {
		showInfoDialog(iconColor, dividerColor, defaults, positiveAction, negativeAction, context, message, title,
				hint, positiveText, negativeText, cancelable);
	}

	public static void showStyledDialog(int iconColor, int dividerColor, int defaults, Function0 positiveAction,
										Function0 negativeAction, Context context, String message, String title,
										String hint, String positiveText, String negativeText, boolean cancelable) {
		showInfoDialog(iconColor, dividerColor, defaults, positiveAction, negativeAction, context, message, title,
				hint, positiveText, negativeText, cancelable);
	}

	/** A one-button info dialog in colorPrimary that can be cancelled. */
	public static void show(Context context, String message, String title, String positiveText) {
		showInfoDialog(0, 0, 0x7E8, null, null, context, message, title, null, positiveText, null, true);
	}

	/** The warning dialog under the names these callers use. */
	public static void showAlertDialog(Context context, String message, String title, String positiveText,
									   Function0 positiveAction, String negativeText, Function0 negativeAction,
									   boolean cancelable, int defaults) {
		showWarningDialog(context, message, title, positiveText, positiveAction, negativeText, negativeAction,
				cancelable, defaults);
	}

	public static void showConfirm(Context context, String message, String title, String positiveText,
								   Function0 positiveAction, String negativeText, Function0 negativeAction,
								   boolean cancelable) {
		showWarningDialog(context, message, title, positiveText, positiveAction, negativeText, negativeAction,
				cancelable, 0);
	}

	/** The error dialog with every argument given. */
	public static void showError(Context context, String message, String title, String positiveText,
								 Function0 positiveAction, String negativeText) {
		showErrorDialog(context, message, title, positiveText, positiveAction, negativeText, 0);
	}
}
