package app.backup

import com.tellalor.digitStorageAndroid.R

/**
 * Sort orders of the downloaded-files page, in the order the sort dialog lists them; label and
 * iconRes fill the dialog's rows.
 */
enum class SortMode(@JvmField val label: String, @JvmField val iconRes: Int) {
    /**
     * The dialog lists entries in declaration order, so reordering entries reorders its rows.
     */
    NAME_ASC("名称 (A-Z)", R.drawable.ic_sort),
    NAME_DESC("名称 (Z-A)", R.drawable.ic_sort),
    TIME_ASC("时间 (从旧到新)", R.drawable.ic_sort),
    TIME_DESC("时间 (从新到旧)", R.drawable.ic_sort),
    SIZE_ASC("大小 (从小到大)", R.drawable.ic_sort),
    SIZE_DESC("大小 (从大到小)", R.drawable.ic_sort),
}
