package android.app.wallpaper

/**
 * Test-only: an empty stand-in for SDK 36's WallpaperDescription. Robolectric 4.18.1's ShadowWallpaperManager names it
 * in its fields and methods and cannot load on SDK 35 without it; nothing here makes or reads one.
 */
class WallpaperDescription
