package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in
 * its fields and methods, so on SDK 35 (android-all lacks it) WallpaperManager cannot load at all.
 * An empty class of that name lets the shadow load; nothing here uses it.
 */
public final class WallpaperDescription {
}
