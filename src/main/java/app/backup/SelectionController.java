/*
 * A contract for tracking which Request objects are selected. It adds a copy operation and queries
 * for whether selection is active and whether an item can be selected.
 */
package app.backup;

public interface SelectionController {

    SelectionController copy();

    void select(Request data);

    void deselect(Request data);

    boolean isSelected(Request data);

    boolean toggle(Request data);

    boolean isActive();

    boolean canSelect(Request data);

}
