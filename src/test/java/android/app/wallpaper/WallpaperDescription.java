package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the SDK 35
 * android-all lacks, so WallpaperManager fails to load in the tests. This empty class lets it
 * load; nothing on SDK 35 uses it.
 */
public final class WallpaperDescription {
}
