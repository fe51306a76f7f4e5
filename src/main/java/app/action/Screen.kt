package app.action

/** The three screens MainActivity switches between; it starts on Home. */
enum class Screen { Home, AppDrawer, Settings }
