package app.navigation2

/**
 * Common supertype of the screens' UI models (content app, password, global search, widget
 * entries), so one LiveData or binding slot can carry any of them.
 */
interface ContentAppUiModel
