// Test helper: installs the stand-in Play services font provider (stubs/com/google/android/gms/fonts/FontsProvider)
// as package "com.google.android.gms", signed with the certificate in R.array.com_google_android_gms_fonts_certs,
// so that androidx FontsContractCompat.requestFont(...) finds and trusts it.
package com.dorrinor.photoframes.festivalphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;

import com.google.android.gms.fonts.FontsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Registers a font provider under the Play services package so font requests made through androidx
 * have a provider to resolve.
 */
final class FontProviderHost {
    static final String AUTHORITY = "com.google.android.gms.fonts";
    static final String PACKAGE = "com.google.android.gms";

    private FontProviderHost() {
    }

    /** Call once per test (e.g. in @Before), before the app requests a font. */
    static void register() {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = PACKAGE;
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = PACKAGE;
        provider.name = FontsProvider.class.getName();
        provider.exported = true;
        provider.applicationInfo = app;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PACKAGE;
        pkg.applicationInfo = app;
        pkg.providers = new ProviderInfo[]{provider};
        // These signature bytes must match an entry in the app's font certificate array, or the
        // provider is rejected and font requests fail.
        pkg.signatures = new Signature[]{new Signature("FestivalPhotoFrameFonts".getBytes(StandardCharsets.US_ASCII))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        Robolectric.buildContentProvider(FontsProvider.class).create(provider);
    }
}
