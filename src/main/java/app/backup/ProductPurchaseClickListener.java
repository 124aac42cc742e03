/*
 * Click handler for a purchase dialog. It launches a coroutine in the fragment's lifecycle scope,
 * carrying the product id and index, then dismisses the dialog. The launch comes first, so the
 * coroutine is already scheduled when the dialog closes.
 */
package app.backup;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProductPurchaseClickListener implements View.OnClickListener {
   public final MyMenuFragment viewModel;
   public final String productId;
   public final int index;
   public final AlertDialog dialog;

   public ProductPurchaseClickListener(MyMenuFragment viewModel, String productId, int index, AlertDialog dialog) {
      this.viewModel = viewModel;
      this.productId = productId;
      this.index = index;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      MyMenuFragment fragment = this.viewModel;
      String productId = this.productId;
      int index = this.index;
      AlertDialog dialog = this.dialog;
      // Null captured values throw NullPointerException naming the parameter; index is a primitive
      // and needs no check.
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(productId, "$productId");
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      // Tied to the fragment's lifecycle scope, so the coroutine is cancelled when that lifecycle
      // is destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoteCallCoroutine(fragment, productId, index, null));
      dialog.dismiss();
   }
}
