/*
 * Click handler for one backup item: unless built with ignoreClick set, a tap passes the item to
 * the adapter's thumbnailLoader callback.
 */
package app.backup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class AssetClickListener implements View.OnClickListener {

  public final boolean ignoreClick;
  public final BackupAdapter adapter;
  public final BackupItem asset;

  public AssetClickListener(boolean ignoreClick,
      BackupAdapter adapter, BackupItem asset) {

    this.ignoreClick = ignoreClick;
    this.adapter = adapter;
    this.asset = asset;
  }

  @Override
  public final void onClick(View view) {

    // Both checks run before ignoreClick is tested, so a null adapter or item throws even for a
    // click that would be ignored.
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(asset, "$asset");
    if (!ignoreClick) {
      adapter.thumbnailLoader.invoke(asset);
    }
  }
}
