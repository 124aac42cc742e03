/*
 * Abstract base for a popup that shows a menu as a list; subclasses supply anchor, gravity,
 * offsets, title and dismissal through the abstract setters. Two static helpers size the popup
 * from its items and report whether any visible item has an icon. A click on a list row goes back
 * to the menu behind the adapter. Expanding, collapsing and initialising items do nothing here.
 */
package app.backup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopup implements ShowableMenu, MenuPresenterHost, AdapterView.OnItemClickListener {
   /**
    * Screen bounds of the anchor; this class never assigns it.
    */
   public Rect anchorBounds;

   // Returns the widest item, capped at parentWidth.
   public static int measureContentWidth(ListAdapter listAdapter, Context context, int parentWidth) {
      // Both specs are UNSPECIFIED with size 0, so each item is measured at its natural width.
      int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, 0);
      int height = View.MeasureSpec.makeMeasureSpec(0, 0);
      int count = listAdapter.getCount();
      int width = 0;
      View itemView = null;
      int itemType = 0;

      FrameLayout itemParent = null;
      for (int i = 0; i < count; i++) {
         final int positionType = listAdapter.getItemViewType(i);
         // A recycled view is passed back only for items of the same view type; a type change
         // drops it so the adapter makes a fresh one.
         if (positionType != itemType) {
            itemType = positionType;
            itemView = null;
         }

         // One parent is created on first use and shared by all items, so an empty adapter returns
         // 0 without allocating.
         if (itemParent == null) {
            itemParent = new FrameLayout(context);
         }

         itemView = listAdapter.getView(i, itemView, itemParent);
         itemView.measure(desiredWidth, height);
         final int itemWidth = itemView.getMeasuredWidth();
         // Stops early once an item reaches the cap: widths 80 and 200 with parentWidth 150 return
         // 150 at the second item.
         if (itemWidth >= parentWidth) {
            return parentWidth;
         }

         if (itemWidth > width) {
            width = itemWidth;
         }
      }

      return width;
   }

   public static boolean hasVisibleIcons(MenuCallback menuCallback) {
      // Stops at the first visible item that has an icon; hidden items with icons don't count, and
      // an empty menu returns false.
      int count = menuCallback.items.size();
      boolean result = false;
      for(int i = 0; i < count; ++i) {
         MenuItem item = menuCallback.getItem(i);
         if (item.isVisible() && item.getIcon() != null) {
            result = true;
            break;
         }
      }
      return result;
   }

   @Override
   public final boolean collapseItem(MenuEntry entry) {
      return false;
   }

   public abstract void setAnchorView(View anchor);

   public abstract void setForceShowIcon(boolean forceShow);

   @Override
   public final void initMenu(Context context, MenuCallback menuCallback) {
   }

   @Override
   public final boolean expandItem(MenuEntry entry) {
      return false;
   }

   @Override
   public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
      ListAdapter listAdapter = (ListAdapter)adapter.getAdapter();
      MenuListAdapter menuAdapter;
      // A list with headers or footers wraps the menu adapter, so it is unwrapped to reach the
      // menu.
      if (listAdapter instanceof HeaderViewListAdapter) {
         menuAdapter = (MenuListAdapter)((HeaderViewListAdapter)listAdapter).getWrappedAdapter();
      } else {
         menuAdapter = (MenuListAdapter)listAdapter;
      }

      // The item comes from the outer adapter, so header positions are accounted for; cascading
      // popups pass flag 4 and all others pass 0.
      menuAdapter.menu.performItemAction((MenuItem)listAdapter.getItem(position), this, !(this instanceof CascadingPopup) ? 0 : 4);
   }

   public abstract void setMenu(MenuCallback paramMenu);

   public abstract void setGravity(int gravity);

   public abstract void setHorizontalOffset(int offset);

   public abstract void setVerticalOffset(int offset);

   public abstract void setShowTitle(boolean showTitle);

   public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);
}
