package app.backup

/**
 * The main screen's bottom tabs; tag is the fragment tag of the tab's page.
 */
enum class Tab(val tag: String) {
    /**
     * Tags must stay unique, since each tab's page is looked up by its tag.
     */
    HOME("home"),
    MY_MENU("my_menu"),
    DOWNLOAD("download"),
    SETTINGS("settings")
}
