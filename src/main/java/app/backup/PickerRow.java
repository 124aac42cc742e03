package app.backup;

/**
 * One row of DirectoryPickerActivity's folder list: the folder path, its label and whether it is a
 * subfolder row.
 */
public final class PickerRow {
    public final Object path;
    public final Object label;
    public final Object isChild;

    public PickerRow(Object path, Object label, Object isChild) {
        this.path = path;
        this.label = label;
        this.isChild = isChild;
    }
}
