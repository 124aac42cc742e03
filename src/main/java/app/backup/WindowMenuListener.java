/*
 * Connects an activity delegate to menu and window-insets events, with kind choosing the menu
 * behaviour. isSelectable and setChecked report menu opening and closing: kind 2 for the action
 * menu, other kinds for panel menus. onApplyInsets pushes the action-mode view below the top inset
 * and creates, sizes, colours and shows a status guard view behind it. It removes the top inset
 * when the guard covers that area, then passes the result to the view's own inset handling.
 */
package app.backup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class WindowMenuListener implements InsetsListener, DelegateCallback, Callback3 {

   // kind 2 handles the action menu; any other kind handles panel menus
   public final int kind;
   public final ActivityDelegate delegate;

   public WindowMenuListener(ActivityDelegate delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public boolean isSelectable(MenuCallback callback) {
      switch (this.kind) {
         case 2:
            // Kind 2 tells the window callback, when one exists, that the menu for feature id 108
            // opened.
            Window.Callback callback0 = this.delegate.window.getCallback();
            if (callback0 != null) {
               callback0.onMenuOpened(108, callback);
            }

            return true;
         default:
            // Other kinds report only root menus, and only when the delegate has an action bar and
            // is not destroyed; submenus are ignored. Both branches return true.
            if (callback == callback.getRootMenu()) {
               ActivityDelegate delegate = this.delegate;
               if (delegate.hasActionBar) {
                  Window.Callback callback1 = delegate.window.getCallback();
                  if (callback1 != null && !delegate.destroyed) {
                     callback1.onMenuOpened(108, callback);
                  }
               }
            }

            return true;
      }
   }

   @Override
   public SlotFactory onApplyInsets(View view, SlotFactory insets) {
      // initialTop is kept for comparison at the end; adjustedTop starts equal and becomes 0 only
      // when the guard takes the top inset.
      int initialTop = insets.getInsetTop();
      ActivityDelegate delegate = this.delegate;
      int adjustedTop = insets.getInsetTop();
      boolean show;
      // Without an action-mode view using margin layout params, show stays false and the guard, if
      // any, is hidden below.
      if (delegate.actionModeView != null
         && delegate.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)delegate.actionModeView.getLayoutParams();
         boolean layoutNeeded = false;
         if (delegate.actionModeView.isShown()) {
            // Both scratch rects are allocated together on first use and reused on later passes.
            if (delegate.tempRect1 == null) {
               delegate.tempRect1 = new Rect();
               delegate.tempRect2 = new Rect();
            }

            Rect rect = delegate.tempRect1;
            Rect rect0 = delegate.tempRect2;
            rect.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
            ViewGroup subDecor = delegate.subDecor;
            final Method method = ViewReflection.fitSystemWindowsMethod;
            // When the reflective method exists, it is invoked on the sub-decor with rect and
            // rect0. If it is absent or throws, rect keeps the raw insets copied above.
            if (method != null) {
               try {
                  method.invoke(subDecor, rect, rect0);
               } catch (Exception ignored) {
               }
            }

            int i = rect.top;
            int left = rect.left;
            int right = rect.right;
            ViewGroup subDecor1 = delegate.subDecor;
            final WeakHashMap viewHelpers = ViewCompatHelper.viewHelpers;
            SlotFactory rootWindowInsets = RootInsetsHelper.getRootWindowInsets(subDecor1);
            // Without root insets, the guard's side margins default to 0.
            int rootLeft = rootWindowInsets == null ? 0 : rootWindowInsets.getInsetLeft();
            int rootRight = rootWindowInsets == null ? 0 : rootWindowInsets.getInsetRight();
            // Margins are written only when they differ, and layoutNeeded limits setLayoutParams
            // to real changes.
            if (layoutParams.topMargin != i || layoutParams.leftMargin != left || layoutParams.rightMargin != right) {
               layoutParams.topMargin = i;
               layoutParams.leftMargin = left;
               layoutParams.rightMargin = right;
               layoutNeeded = true;
            }

            Context context = delegate.context;
            // The first pass with a positive top creates the guard as GONE. It gets full width,
            // the action-mode view's top margin as its height, and the root side insets as
            // margins. Index -1 adds it after the sub-decor's other children.
            if (i > 0 && delegate.statusGuard == null) {
               delegate.statusGuard = new View(context);
               delegate.statusGuard.setVisibility(View.GONE);
               FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
               viewLayoutParams.leftMargin = rootLeft;
               viewLayoutParams.rightMargin = rootRight;
               delegate.subDecor.addView(delegate.statusGuard, -1, viewLayoutParams);
            } else if (delegate.statusGuard != null) {
               final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)delegate.statusGuard.getLayoutParams();
               if (p.height != layoutParams.topMargin || p.leftMargin != rootLeft || p.rightMargin != rootRight) {
                  p.height = layoutParams.topMargin;
                  p.leftMargin = rootLeft;
                  p.rightMargin = rootRight;
                  delegate.statusGuard.setLayoutParams(p);
               }
            }

            boolean hasStatusGuard;
            if (delegate.statusGuard != null) {
               hasStatusGuard = true;
            } else {
               hasStatusGuard = false;
            }
            // The colour is chosen only while the guard is not VISIBLE (0), which is before the
            // visibility update further down.
            if (hasStatusGuard && delegate.statusGuard.getVisibility() != 0) {
               final View view1 = delegate.statusGuard;
               final int g = SystemUiHelper.getWindowSystemUiVisibility(view1);
               // Light status bar flag picks the light guard colour
               if ((g & 8192) != 0) {
                  view1.setBackgroundColor(ColorLookup.getColor(context, ColorIds.abc_decor_view_status_guard_light));
               } else {
                  view1.setBackgroundColor(ColorLookup.getColor(context, ColorIds.abc_decor_view_status_guard));
               }
            }

            // Unless action mode overlays the content, the guard occupies the top inset, so that
            // inset is consumed.
            if (!delegate.overlayActionMode && hasStatusGuard) {
               adjustedTop = 0;
            }

            show = hasStatusGuard;
         } else {
            // A hidden action-mode view gets no guard and its top margin reset to 0.
            show = false;
            if (layoutParams.topMargin != 0) {
               layoutParams.topMargin = 0;
               layoutNeeded = true;
            }
         }

         if (layoutNeeded) {
            delegate.actionModeView.setLayoutParams(layoutParams);
         }
      } else {
         show = false;
      }

      if (delegate.statusGuard != null) {
         // Visibility is applied once here: VISIBLE (0) only for an existing guard beside a shown
         // action-mode view, otherwise GONE (8).
         delegate.statusGuard.setVisibility(show ? 0 : 8);
      }

      // Insets are rebuilt only when the top changed, keeping left, right and bottom. A top of 63
      // consumed by the guard becomes 0. The builder class depends on the API level.
      if (initialTop != adjustedTop) {
         int insetsLeft = insets.getInsetLeft();
         int insetsRight = insets.getInsetRight();
         int insetsBottom = insets.getInsetBottom();
         SlotGroup builder;
         if (Build.VERSION.SDK_INT >= 30) {
            builder = new SlotGroupApi30(insets);
         } else if (Build.VERSION.SDK_INT >= 29) {
            builder = new SlotGroupApi29(insets);
         } else {
            builder = new SlotGroupLegacy(insets);
         }

         builder.handleMain(SlotValue.of(insetsLeft, adjustedTop, insetsRight, insetsBottom));
         insets = builder.createLayout();
      }

      final WeakHashMap viewHelpers = ViewCompatHelper.viewHelpers;
      final WindowInsets platformInsets = insets.toWindowInsets();
      // The view's own handling runs, and its result replaces insets only when it differs from the
      // input, so an unchanged pass returns the same compat object.
      if (platformInsets != null) {
         final WindowInsets windowInsets = InsetsDispatcher.onApplyWindowInsets(view, platformInsets);
         if (!windowInsets.equals(platformInsets)) {
            insets = SlotFactory.fromWindowInsets(view, windowInsets);
         }
      }

      return insets;
   }

   @Override
   public void setChecked(MenuCallback menu, boolean closing) {
      // Kind 2 hands closing to the delegate's action-menu check.
      switch (this.kind) {
         case 2:
            this.delegate.checkCloseActionMenu(menu);
            return;
         default:
            // A submenu is first mapped to its root, because panels are matched by their root menu
            // binding.
            final MenuCallback rootMenu = menu.getRootMenu();
            boolean isSubMenu = rootMenu != menu;
            if (isSubMenu) {
               menu = rootMenu;
            }

            final ActivityDelegate delegate = this.delegate;
            final ItemState[] panels = delegate.panels;
            int length;
            // A null panel array gives length 0, so nothing matches and nothing closes.
            if (panels != null) {
               length = panels.length;
            } else {
               length = 0;
            }
            ItemState panelState = null;

            for (int i = 0; i < length; ++i) {
               final ItemState panelState1 = panels[i];
               if (panelState1 != null && panelState1.primaryBinding == menu) {
                  panelState = panelState1;
                  break;
               }
            }

            if (panelState != null) {
               // When a submenu closes, panel-closed is reported with the root menu and the panel
               // is closed with true. A root menu closes with the caller's closing flag.
               if (isSubMenu) {
                  delegate.callOnPanelClosed(panelState.position, panelState, rootMenu);
                  delegate.closePanel(panelState, true);
               } else {
                  delegate.closePanel(panelState, closing);
               }
            }
            return;
      }
   }
}
