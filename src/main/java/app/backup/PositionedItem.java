/*
 * A LayoutItem subclass that adds nothing; it passes its one int straight to the base constructor.
 */
package app.backup;

public final class PositionedItem extends LayoutItem {

    public PositionedItem(int viewportPaddingBottom) {
        super(viewportPaddingBottom);
    }
}
