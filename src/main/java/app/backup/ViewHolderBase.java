package app.backup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base of the app's list rows: RecyclerView's ViewHolder.
 */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
