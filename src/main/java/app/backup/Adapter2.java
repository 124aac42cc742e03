package app.backup;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's Adapter under the names the app's adapters implement: createHolder, bindHolder
 * and itemCount.
 */
public abstract class Adapter2 extends RecyclerView.Adapter<ViewHolderBase> {
    public abstract ViewHolderBase createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(ViewHolderBase holder, int position);

    /**
     * Positions passed to bindHolder run from 0 to itemCount() - 1.
     */
    public abstract int itemCount();

    /**
     * Each override hands straight on, so a subclass that overrides one of these itself bypasses
     * its abstract counterpart.
     */
    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount();
    }
}
