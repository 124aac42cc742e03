package app.backup;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers that give views accessibility, unhandled-key and content-receive features. On
 * newer API levels they defer to the platform; below those, state is kept in view tags.
 */
public abstract class ViewCompatHelper {

    public static Field sAccessibilityDelegateField;
    public static WeakHashMap<View, ViewHelper> sViewHelpers;
    public static boolean sAccessibilityDelegateCheckFailed;
    public static final int[] ACTION_IDS;
    public static final KeyEventFallback sKeyEventFallback;
    public static final PaneTitleListener sPaneTitleListener;

    static {
        new AtomicInteger(1);
        sViewHelpers = null;
        sAccessibilityDelegateCheckFailed = false;
        // Exactly 32 ids, custom_action_0 to custom_action_31.
        ACTION_IDS = new int[]{ViewIds.accessibility_custom_action_0, ViewIds.accessibility_custom_action_1, ViewIds.accessibility_custom_action_2, ViewIds.accessibility_custom_action_3, ViewIds.accessibility_custom_action_4, ViewIds.accessibility_custom_action_5, ViewIds.accessibility_custom_action_6, ViewIds.accessibility_custom_action_7, ViewIds.accessibility_custom_action_8, ViewIds.accessibility_custom_action_9, ViewIds.accessibility_custom_action_10, ViewIds.accessibility_custom_action_11, ViewIds.accessibility_custom_action_12, ViewIds.accessibility_custom_action_13, ViewIds.accessibility_custom_action_14, ViewIds.accessibility_custom_action_15, ViewIds.accessibility_custom_action_16, ViewIds.accessibility_custom_action_17, ViewIds.accessibility_custom_action_18, ViewIds.accessibility_custom_action_19, ViewIds.accessibility_custom_action_20, ViewIds.accessibility_custom_action_21, ViewIds.accessibility_custom_action_22, ViewIds.accessibility_custom_action_23, ViewIds.accessibility_custom_action_24, ViewIds.accessibility_custom_action_25, ViewIds.accessibility_custom_action_26, ViewIds.accessibility_custom_action_27, ViewIds.accessibility_custom_action_28, ViewIds.accessibility_custom_action_29, ViewIds.accessibility_custom_action_30, ViewIds.accessibility_custom_action_31};
        sKeyEventFallback = new KeyEventFallback();
        sPaneTitleListener = new PaneTitleListener();
    }

    /**
     * One helper per view, cached in a lazily created WeakHashMap, so an entry goes away once its
     * view is collected.
     */
    public static ViewHelper getViewHelper(View view) {
        if (sViewHelpers == null) {
            sViewHelpers = new WeakHashMap<>();
        }
        ViewHelper helper = sViewHelpers.get(view);
        if (helper == null) {
            helper = new ViewHelper(view);
            sViewHelpers.put(view, helper);
        }
        return helper;
    }

    /**
     * On API 28 and up this always returns false. Below that, per-view state is kept in a jh1 tag
     * created on first use.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= 28) {
            return (false);
        }
        final ArrayList registeredViews = jh1.d;
        jh1 manager = (jh1) view.getTag(ViewIds.tag_unhandled_key_event_manager);
        if (manager == null) {
            manager = new jh1();
            manager.a_3 = null;
            manager.b = null;
            manager.c = null;
            view.setTag(ViewIds.tag_unhandled_key_event_manager, manager);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // On every key down the set is rebuilt from scratch.
            final WeakHashMap viewMap = manager.a_3;
            if (viewMap != null) {
                viewMap.clear();
            }
            // The emptiness check skips the lock in the common case; the walk itself holds the
            // lock on the shared list.
            if (!(registeredViews.isEmpty())) {
                synchronized (registeredViews) {
                    if (manager.a_3 == null) {
                        manager.a_3 = new WeakHashMap<>();
                    }
                    // Walk the registered views from the newest, dropping collected references
                    for (int i = registeredViews.size() - 1; i >= 0; i--) {
                        final View view2 = (View) ((WeakReference) registeredViews.get(i)).get();
                        if (view2 == null) {
                            registeredViews.remove(i);
                        } else {
                            manager.a_3.put(view2, Boolean.TRUE);
                            // Every View ancestor of a registered view is marked too, up to the
                            // first non-View parent.
                            for (ViewParent parent = view2.getParent(); parent instanceof View; parent = parent.getParent()) {
                                manager.a_3.put((View) parent, Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        }
        View handledView = manager.a(view);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // Records the view returned for a non-modifier key down, keyed by key code and held
            // weakly.
            if (handledView != null && !KeyEvent.isModifierKey(keyCode)) {
                if (manager.b == null) {
                    manager.b = new SparseArray<>();
                }
                manager.b.put(keyCode, new WeakReference<>(handledView));
            }
        }
        return handledView != null;
    }

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            return (ViewCompatApi29.getDelegate(view));
        }
        // After one reflection failure the flag stays set and every later call returns null
        // without retrying.
        if (!(sAccessibilityDelegateCheckFailed)) {
            // Before API 29 the delegate is only reachable through reflection
            try {
                if (sAccessibilityDelegateField == null) {
                    (sAccessibilityDelegateField = View.class.getDeclaredField("mAccessibilityDelegate")).setAccessible(true);
                }
                final Object delegate = sAccessibilityDelegateField.get(view);
                if ((delegate instanceof View.AccessibilityDelegate)) {
                    return (View.AccessibilityDelegate) delegate;
                }
                // The field held null or some other type.
                return (null);
            } catch (Throwable e) {
                sAccessibilityDelegateCheckFailed = true;
            }
        }
        return (null);
    }

    public static CharSequence getAccessibilityPaneTitle(View view) {
        if (Build.VERSION.SDK_INT >= 28) {
            return (CharSequence) PaneTitleApi28.getPaneTitleApi28(view);
        }
        Object title = view.getTag(ViewIds.tag_accessibility_pane_title);
        // A tag of any other type reads as no title.
        if (!CharSequence.class.isInstance(title)) {
            title = null;
        }
        return ((CharSequence) title);
    }

    public static ArrayList<b1> getAccessibilityActionList(View view) {
        // Unchecked cast: this tag must only ever hold this list.
        ArrayList<b1> actions = (ArrayList<b1>) view.getTag(ViewIds.tag_accessibility_actions);

        // Create and attach the list on first use
        if (actions == null) {
            actions = new ArrayList<>();
            view.setTag(ViewIds.tag_accessibility_actions, actions);
        }

        return actions;
    }

    public static String[] getOnReceiveContentMimeTypes(View view) {
        if (Build.VERSION.SDK_INT >= 31) {
            return ReceiveContentApi31.getMimeTypes(view);
        }
        // Null when no types were ever set on the view.
        return ((String[]) view.getTag(ViewIds.tag_on_receive_content_mime_types));
    }

    public static void sendAccessibilityEventInternal(View view, int eventType) {
        final AccessibilityManager manager = (android.view.accessibility.AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Nothing is sent while accessibility is off.
        if (!(manager.isEnabled())) {
            return;
        }
        final boolean hasPaneTitle = (getAccessibilityPaneTitle(view) != null) && (view.isShown()) && (view.getWindowVisibility() == View.VISIBLE);
        final int liveRegion = ViewAccessibilityApi.getLiveRegion(view);
        if ((liveRegion == 0) && !(hasPaneTitle)) {
            // Content change type 32 is pane-disappeared; it goes out as a window-state event
            // carrying the title.
            if (eventType == 32) {
                final AccessibilityEvent event = AccessibilityEvent.obtain();
                view.onInitializeAccessibilityEvent(event);
                event.setEventType(32);
                ViewAccessibilityApi.setContentChangeTypes(event, eventType);
                event.setSource(view);
                view.onPopulateAccessibilityEvent(event);
                event.getText().add(getAccessibilityPaneTitle(view));
                manager.sendAccessibilityEvent(event);
            } else if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                try {
                    ViewAccessibilityApi.notifySubtreeChanged(parent, view, view, eventType);
                } catch (final AbstractMethodError abstractMethodError) {
                    view.getParent().getClass();
                }
            }
        } else {
            final AccessibilityEvent event = AccessibilityEvent.obtain();
            // 32 is TYPE_WINDOW_STATE_CHANGED, 2048 is TYPE_WINDOW_CONTENT_CHANGED.
            event.setEventType((!(hasPaneTitle) ? 2048 : 32));
            ViewAccessibilityApi.setContentChangeTypes(event, eventType);
            if (hasPaneTitle) {
                event.getText().add(getAccessibilityPaneTitle(view));
                // Importance 0 (auto) is raised to 1 (yes) so the pane title is announced.
                if (ViewImportanceHelper.getImportantForAccessibility(view) == 0) {
                    ViewImportanceHelper.setImportantForAccessibility(view, 1);
                }
            }
            view.sendAccessibilityEventUnchecked(event);
        }
    }

    public static bl onReceiveContent(View view, bl payload) {
        if ((Log.isLoggable("ViewCompat", 3))) {
            Objects.toString(payload);
            view.getClass();
            view.getId();
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return ReceiveContentApi31.onReceiveContent(view, payload);
        }
        // Below API 31 a tagged listener sees the payload first. If it returns null, nothing is
        // passed on. Otherwise its result goes to the view when the view is a ContentReceiver,
        // else to the fallback.
        final ReceiveContentListener tag = (ReceiveContentListener) view.getTag(ViewIds.tag_on_receive_content_listener);
        final ContentReceiver listener = ViewCompatHelper.sKeyEventFallback;
        if (tag != null) {
            final bl compat = ((ReceiveContentCallback) tag).onReceive(view, payload);
            if (compat == null) {
                return (null);
            }
            ContentReceiver delegate = listener;
            if ((view instanceof ContentReceiver)) {
                delegate = (ContentReceiver) view;
            }
            return (delegate.receive(compat));
        }
        ContentReceiver receiver = listener;
        if ((view instanceof ContentReceiver)) {
            receiver = (ContentReceiver) view;
        }
        return (receiver.receive(payload));
    }

    /**
     * Only the first action with this id is removed.
     */
    public static void removeAccessibilityAction(View view, int actionId) {
        final List<b1> actions = getAccessibilityActionList(view);
        int i = 0;
        while (i < actions.size()) {
            if ((actions.get(i).a() == actionId)) {
                actions.remove(i);
                return;
            }
            i++;
        }
    }

    public static void addAccessibilityAction(View view, b1 action, ActionCommand command) {
        // Copy of the action that runs the given command
        b1 replacement = new b1(null, action.b, null, command, action.c);
        View.AccessibilityDelegate delegate = getAccessibilityDelegate(view);
        q0 delegateCompat;
        if (delegate == null) {
            delegateCompat = null;
        } else if (delegate instanceof o0) {
            delegateCompat = ((o0) delegate).a_3;
        } else {
            delegateCompat = new q0(delegate);
        }
        // A delegate is always set: the one inside an o0, a q0 wrapping a plain delegate, or a new
        // q0.
        setAccessibilityDelegateCompat(view, delegateCompat == null ? new q0() : delegateCompat);
        // Removing by id first keeps ids unique, so adding an action with an existing id replaces
        // it.
        removeAccessibilityAction(view, replacement.a());
        getAccessibilityActionList(view).add(replacement);
        // Content change type 0 is undefined.
        sendAccessibilityEventInternal(view, 0);
    }

    public static void saveStyleableAttributeData(View view, Context context, int[] attrs, AttributeSet attrSet, TypedArray a, int defStyleAttr) {
        // Below API 29 nothing is saved.
        if (Build.VERSION.SDK_INT >= 29) {
            ViewCompatApi29.saveAttributeData(view, context, attrs, attrSet, a, defStyleAttr, 0);
        }
    }

    public static void setAccessibilityDelegateCompat(View view, q0 delegate) {
        // Null is replaced by a fresh q0 when an o0 delegate is installed, so that delegate is not
        // simply cleared.
        if ((delegate == null) && ((ViewCompatHelper.getAccessibilityDelegate(view) instanceof o0))) {
            delegate = new q0();
        }
        // Importance 0 (auto) is raised to 1 (yes).
        if (ViewImportanceHelper.getImportantForAccessibility(view) == 0) {
            ViewImportanceHelper.setImportantForAccessibility(view, 1);
        }
        view.setAccessibilityDelegate(delegate == null ? null : delegate.b);
    }

    public static void setAccessibilityPaneTitle(View view, CharSequence title) {
        new ViewTagProperty1(ViewIds.tag_accessibility_pane_title, CharSequence.class, 8, 28, 1).set(view, title);
        PaneTitleListener listener = ViewCompatHelper.sPaneTitleListener;
        if (title != null) {
            // Stores whether the view is visible right now.
            listener.shownViews.put(view, view.isShown() && view.getWindowVisibility() == View.VISIBLE);
            view.addOnAttachStateChangeListener(listener);
            // The layout listener is added now only for an attached view.
            if (ViewAccessibilityApi.isAttachedToWindow(view)) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }
        } else {
            // A null title undoes all three registrations.
            listener.shownViews.remove(view);
            view.removeOnAttachStateChangeListener(listener);
            ViewImportanceHelper.removeGlobalLayoutListener(view.getViewTreeObserver(), listener);
        }
    }
}
