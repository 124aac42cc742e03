/*
 * Runnable that passes the stored productId to the fragment's handleProductId when it runs. Kinds
 * 0 and 1 and every other value make this same call.
 */
package app.backup;

public final class ProductActionTask implements Runnable {
    public final int kind;
    public final MyMenuFragment fragment;
    public final String productId;

    public ProductActionTask(MyMenuFragment fragment, String productId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.productId = productId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.handleProductId(this.productId);
                return;
            case 1:
                this.fragment.handleProductId(this.productId);
                return;
            default:
                this.fragment.handleProductId(this.productId);
                return;
        }
    }
}
