/*
 * Mode selects the behaviour. Modes 0 and 2 clear the node's collection info, and mode 1 marks the
 * node as not scrollable. Any other mode, including 3, presents a NestedScrollView as a plain
 * ScrollView and offers only the scroll actions its position allows. Events and actions get extra
 * logic only in mode 3; other modes defer to the base delegate.
 */
package app.backup;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

// Mode 3 handles a NestedScrollView; the other modes only adjust the node info.
public final class ScrollViewAccessibilityDelegate extends ViewAccessibilityDelegate {
   public final int mode;

   public ScrollViewAccessibilityDelegate(int mode) {
      super();
      this.mode = mode;
   }

   @Override
   public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
      switch(this.mode) {
      case 3:
         super.onInitializeAccessibilityEvent(host, event);
         NestedScrollView scrollView = (NestedScrollView)host;
         event.setClassName(ScrollView.class.getName());
         boolean scrollable;
         // Scrollable only when there is a positive scroll range.
         if (scrollView.getScrollRange() > 0) {
            scrollable = true;
         } else {
            scrollable = false;
         }

         event.setScrollable(scrollable);
         event.setScrollX(scrollView.getScrollX());
         event.setScrollY(scrollView.getScrollY());
         // Max X is the current X, and max Y is the full vertical scroll range.
         AccessibilityRecordCompat2.setMaxScrollX(event, scrollView.getScrollX());
         AccessibilityRecordCompat2.setMaxScrollY(event, scrollView.getScrollRange());
         break;
      default:
         super.onInitializeAccessibilityEvent(host, event);
      }

   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityHost info) {
      switch(this.mode) {
      case 0:
         // The platform delegate fills the node first, so the change below overrides what it set.
         this.platformDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
         info.nodeInfo.setCollectionInfo(null);
         break;
      case 1:
         this.platformDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
         info.nodeInfo.setScrollable(false);
         break;
      case 2:
         this.platformDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
         info.nodeInfo.setCollectionInfo(null);
         break;
      // Runs for mode 3 and for any value other than 0, 1 and 2, and it casts the host to
      // NestedScrollView.
      default:
         this.platformDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
         NestedScrollView scrollView = (NestedScrollView)host;
         info.nodeInfo.setClassName(ScrollView.class.getName());
         if (scrollView.isEnabled()) {
            int scrollRange = scrollView.getScrollRange();
            if (scrollRange > 0) {
               info.nodeInfo.setScrollable(true);
               // Backward actions only above the top limit, forward actions only below the range:
               // at Y 0 with range 500, only down and forward are added.
               if (scrollView.getScrollY() > 0) {
                  info.addAction(AccessibilityActions.SCROLL_UP);
                  info.addAction(AccessibilityActions.SCROLL_BACKWARD);
               }

               if (scrollView.getScrollY() < scrollRange) {
                  info.addAction(AccessibilityActions.SCROLL_DOWN);
                  info.addAction(AccessibilityActions.SCROLL_FORWARD);
               }
            }
         }
      }

   }

   @Override
   public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
      switch(this.mode) {
      case 3:
         // The base delegate gets the first chance; only actions it leaves unhandled reach the
         // scroll logic.
         if (super.performAccessibilityAction(host, action, arguments)) {
            return true;
         } else {
            NestedScrollView scrollView = (NestedScrollView)host;
            if (!scrollView.isEnabled()) {
               return false;
            } else {
               int height = scrollView.getHeight();
               Rect visibleRect = new Rect();
               int viewportHeight = height;
               // The visible rect is used only when the view has no transform and is actually
               // visible; otherwise the full height serves as the viewport.
               if (scrollView.getMatrix().isIdentity()) {
                  viewportHeight = height;
                  if (scrollView.getGlobalVisibleRect(visibleRect)) {
                     viewportHeight = visibleRect.height();
                  }
               }

               // 4096 (scroll forward) and 16908348 fall through to the downward scroll; 8192
               // (scroll backward) and 16908346 scroll up; any other action returns false.
               if (action != 4096) {
                  if (action != 8192 && action != 16908346) {
                     if (action != 16908348) {
                        return false;
                     }
                  } else {
                     // Moves up one page, the viewport less vertical padding, clamped at 0:
                     // scrollY 300, viewport 500 and padding 20+20 give max(300-460, 0) = 0.
                     int targetY = Math.max(scrollView.getScrollY() - (viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop()), 0);
                     // If the view is already at the target there is nothing to do, so the action
                     // reports false.
                     if (targetY != scrollView.getScrollY()) {
                        scrollView.u(0 - scrollView.getScrollX(), targetY - scrollView.getScrollY(), true);
                        return true;
                     }

                     return false;
                  }
               }

               viewportHeight = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
               // Moves down one page, clamped at the scroll range: scrollY 300, page 460 and range
               // 600 give min(760, 600) = 600.
               int targetY = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.getScrollRange());
               if (targetY != scrollView.getScrollY()) {
                  scrollView.u(0 - scrollView.getScrollX(), targetY - scrollView.getScrollY(), true);
                  return true;
               } else {
                  return false;
               }
            }
         }
      default:
         return super.performAccessibilityAction(host, action, arguments);
      }
   }
}
