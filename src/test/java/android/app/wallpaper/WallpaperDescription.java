// Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
// a method, so on SDK 35, where it is missing, WallpaperManager can't load without it.
package android.app.wallpaper;

/**
 * Final with no members, so it can be named in signatures but offers nothing to call.
 */
public final class WallpaperDescription {
}
