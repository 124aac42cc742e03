package app.backup;

/** Icon of a file type and its tint colour resource; a null tint keeps the icon's own colours. */
public final class FileTypeIcon {
    public final int iconRes;
    /**
     * Boxed so that null can mean no tint.
     */
    public final Integer tintRes;

    public FileTypeIcon(int iconRes, Integer tintRes) {
        this.iconRes = iconRes;
        this.tintRes = tintRes;
    }
}
