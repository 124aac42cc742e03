/*
 * Drives an end icon that opens and closes the dropdown of an AutoCompleteTextView inside a text
 * input layout. setEditText binds the view and its touch and dismiss listeners. toggleDropDown
 * flips dropDownShowing, shows or dismisses the popup, and calls setDropDownShown, which starts
 * the fade animation built in setUpAnimators. Accessibility clicks toggle the menu and stamp
 * lastTouchTime, so a toggle arriving right after is ignored once. setUpAnimators must run before
 * setEditText, postDropdownAction or any toggle, because this class assigns accessibilityManager
 * and the animators only there.
 */
package app.backup;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.WeakHashMap;

public final class ExposedDropdownMenuDelegate extends EndIconDelegate {
    public AutoCompleteTextView dropDownView;
    public boolean editing;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    public boolean ignoreTouch;
    public boolean dropDownShowing;
    public final ClickListenerHolder clickListener = new ClickListenerHolder(1, this);
    public final FocusListenerHolder focusChangeListener = new FocusListenerHolder(2, this);
    public final PdfEventListener accessibilityDelegate = new PdfEventListener(2, this);
    public AccessibilityManager accessibilityManager;
    /**
     * Starts at Long.MAX_VALUE, so now minus it is negative, which toggleDropDown treats as no
     * recent accessibility toggle.
     */
    public long lastTouchTime = Long.MAX_VALUE;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator interpolator;

    public ExposedDropdownMenuDelegate(SearchHost searchHost) {
        super(searchHost);
        Context context = searchHost.getContext();
        int motionDurationShort3 = MaterialAttrs.motionDurationShort3;
        // Both durations read the same motionDurationShort3 attribute, with 67 and 50 passed to
        // resolveIntAttr as the respective defaults.
        this.fadeInDuration = Intrinsics.resolveIntAttr(context, motionDurationShort3, 67);
        this.fadeOutDuration = Intrinsics.resolveIntAttr(searchHost.getContext(), motionDurationShort3, 50);
        this.interpolator = Intrinsics.resolveInterpolatorAttr(searchHost.getContext(), MaterialAttrs.motionEasingLinearInterpolator, Interpolators.LINEAR_INTERPOLATOR);
    }

    @Override // app.backup.EndIconDelegate
    public final void postDropdownAction() {
        // With touch exploration on, a non-editable field whose icon lacks focus has its popup
        // dismissed before the delayed action is posted.
        if (this.accessibilityManager.isTouchExplorationEnabled() && Intrinsics.isEditable(this.dropDownView) && !this.endIconView.hasFocus()) {
            this.dropDownView.dismissDropDown();
        }
        this.dropDownView.post(new DelayedRunnable(10, this));
    }

    @Override // app.backup.EndIconDelegate
    public final int getEndIconContentDescriptionRes() {
        return MaterialStrings.exposed_dropdown_menu_content_description;
    }

    @Override // app.backup.EndIconDelegate
    public final int getEndIconDrawableRes() {
        return MaterialDrawables.mtrl_dropdown_arrow;
    }

    @Override // app.backup.EndIconDelegate
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override // app.backup.EndIconDelegate
    public final View.OnClickListener getOnClickListener() {
        return this.clickListener;
    }

    @Override // app.backup.EndIconDelegate
    public final Marker4 getAccessibilityDelegate() {
        return this.accessibilityDelegate;
    }

    @Override // app.backup.EndIconDelegate
    public final boolean isValidEndIcon(int i) {
        // Any nonzero end icon mode counts as valid for this delegate.
        return i != 0;
    }

    @Override // app.backup.EndIconDelegate
    public final boolean isEditing() {
        return this.editing;
    }

    @Override // app.backup.EndIconDelegate
    public final boolean isDropDownShowing() {
        return this.dropDownShowing;
    }

    @Override // app.backup.EndIconDelegate
    public final void setEditText(EditText editText) {
        if (!(editText instanceof AutoCompleteTextView)) {
            // Rejects other EditText types up front, since the rest of the class uses dropDownView
            // as an AutoCompleteTextView.
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
        this.dropDownView = (AutoCompleteTextView) editText;
        editText.setOnTouchListener(new ViewTouchListener(0, this));
        this.dropDownView.setOnDismissListener(new DismissListener(this));
        this.dropDownView.setThreshold(0);
        this.textInputLayout.setErrorIconDrawable(null);
        if (!Intrinsics.isEditable(editText) && this.accessibilityManager.isTouchExplorationEnabled()) {
            WeakHashMap weakHashMap = ViewCompatHelper.viewHelpers;
            // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO: for a non-editable field under touch
            // exploration, the end icon is hidden from accessibility services.
            ViewAccessibilityCompat.setImportantForAccessibility(this.endIconView, 2);
        }
        this.textInputLayout.setEndIconVisible(true);
    }

    @Override // app.backup.EndIconDelegate
    public final void initAccessibilityNodeInfo(AccessibilityHost accessibilityHost) {
        boolean isEditable = Intrinsics.isEditable(this.dropDownView);
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityHost.nodeInfo;
        if (!isEditable) {
            // A non-editable field is announced with the Spinner class name; editable ones keep
            // their own.
            accessibilityNodeInfo.setClassName(Spinner.class.getName());
        }
        if (accessibilityNodeInfo.isShowingHintText()) {
            accessibilityNodeInfo.setHintText(null);
        }
    }

    @Override // app.backup.EndIconDelegate
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        if (this.accessibilityManager.isEnabled() && !Intrinsics.isEditable(this.dropDownView)) {
            boolean z = false;
            // 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED and 1 is TYPE_VIEW_CLICKED. A focus event
            // toggles only when dropDownShowing says open but the popup is not showing, which,
            // unless the toggle is skipped, sets the state back to closed.
            if (accessibilityEvent.getEventType() == 32768 && this.dropDownShowing && !this.dropDownView.isPopupShowing()) {
                z = true;
            }
            if (accessibilityEvent.getEventType() == 1 || z) {
                toggleDropDown();
                // Stamped after toggling, so a toggleDropDown call within the next 300 ms is
                // dropped once.
                this.ignoreTouch = true;
                this.lastTouchTime = System.currentTimeMillis();
            }
        }
    }

    @Override // app.backup.EndIconDelegate
    public final void setUpAnimators() {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.interpolator;
        ofFloat.setInterpolator(timeInterpolator);
        ofFloat.setDuration(this.fadeInDuration);
        ofFloat.addUpdateListener(new AnimationUpdateListener(0, this));
        this.fadeInAnimator = ofFloat;
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat2.setInterpolator(timeInterpolator);
        ofFloat2.setDuration(this.fadeOutDuration);
        ofFloat2.addUpdateListener(new AnimationUpdateListener(0, this));
        this.fadeOutAnimator = ofFloat2;
        // Only the fade-out animator gets the state listener; both animators share the
        // interpolator and the same kind of update listener.
        ofFloat2.addListener(new AnimationStateListener(3, this));
        // The accessibility manager is fetched here; setEditText, postDropdownAction and
        // onAccessibilityEvent dereference it.
        this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");
    }

    @Override // app.backup.EndIconDelegate
    public final void removeListeners() {
        AutoCompleteTextView autoCompleteTextView = this.dropDownView;
        // Null when setEditText never ran, in which case there is nothing to detach.
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            this.dropDownView.setOnDismissListener(null);
        }
    }

    public final void setDropDownShown(boolean z) {
        // A call with the current state does nothing, so the animation starts only on a real
        // change.
        if (this.dropDownShowing != z) {
            this.dropDownShowing = z;
            this.fadeInAnimator.cancel();
            this.fadeOutAnimator.start();
        }
    }

    public final void toggleDropDown() {
        if (this.dropDownView == null) {
            return;
        }
        // A toggle coming within 300 ms of the last accessibility toggle is skipped once.
        long elapsed = System.currentTimeMillis() - this.lastTouchTime;
        boolean z = false;
        // A negative gap, such as from the initial Long.MAX_VALUE stamp or a clock set back,
        // counts as stale, just like one over 300 ms; for example, a call 200 ms after an
        // accessibility toggle is skipped, while one 400 ms after runs.
        if (elapsed < 0 || elapsed > 300) {
            z = true;
        }
        if (z) {
            this.ignoreTouch = false;
        }
        if (this.ignoreTouch) {
            this.ignoreTouch = false;
            return;
        }
        setDropDownShown(!this.dropDownShowing);
        // Showing first requests focus for the text view and then opens the popup; hiding only
        // dismisses it.
        if (this.dropDownShowing) {
            this.dropDownView.requestFocus();
            this.dropDownView.showDropDown();
        } else {
            this.dropDownView.dismissDropDown();
        }
    }
}
