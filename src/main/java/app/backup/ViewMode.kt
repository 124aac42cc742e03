package app.backup

/** How the downloaded-files page lays out its rows: a one-column list or a two-column grid. */
enum class ViewMode { LIST, GRID }
