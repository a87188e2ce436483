package android.app.wallpaper;

/** SDK 36 type named by Robolectric's ShadowWallpaperManager; absent from the SDK 35 android-all jar. */
public final class WallpaperDescription {
}
