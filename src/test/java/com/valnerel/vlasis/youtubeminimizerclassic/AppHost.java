package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowSettings;

/**
 * The host's part in starting the app as its users do: the backend of stubs/ started and the
 * setting pointed at it, the overlay permission granted, the manifest's launcher activity created
 * through its lifecycle; then a PNG of its window and its view tree. Run it with
 * {@code mvn test -Dtest=AppHost -Dapp.screenshot=main-screen.png}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * This is static so that every launch in the same JVM reuses the first directory.
     */
    private static Path storage;

    /** Starts the backend once and points the app's requests at it. */
    public static void startBackend() throws Exception {
        // The property outlives each test, so the backend starts once per JVM. Port 0 lets the
        // system pick a free port.
        if (System.getProperty("minimizer.server") == null) {
            System.setProperty("minimizer.server", BackendServer.start(0).baseUrl());
        }
    }

    /** Launches the manifest's launcher activity and lets the main looper run. */
    public static Activity launch() throws Exception {
        startBackend();
        // This is set before the activity is built so that its bindService calls reach the app's
        // real services.
        System.setProperty("robolectric.bindRealServices", "true");
        // Granted before creation, so overlay checks made during onCreate already see the
        // permission.
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        // The device's shared storage, whose root holds the public folders; one for the run, as FileProvider keeps the root it finds first
        if (storage == null) storage = Files.createTempDirectory("storage");
        // Both roots point at one directory, so public-folder lookups resolve under the same
        // storage root.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // Android creates the manifest's providers (Picasso's among them) with the process; Robolectric only when first asked
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // The client is closed at once, because acquiring it is only needed to force the
            // provider's creation.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        // This is registered after the manifest's providers, so the app's media-store inserts land
        // as files under storage.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent rather than being named here.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs the work that the lifecycle posted before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, while the app's background work and the backend answer. */
    public static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s named in the failure message.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked again after the loop, so a condition met during the last sleep still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached in 10 s");
        }
    }

    @Test
    public void start() throws Exception {
        View root = launch().getWindow().getDecorView();
        // The size comes from the laid-out window. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("app.screenshot", "main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + file);
        print(root, "");
    }

    /** The WebView as a device runs it: a javascript: URL runs in the page and leaves its URL as it was. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        public String lastScript;
        public final java.util.List<String> scripts = new java.util.ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // A script is recorded instead of navigated, so getUrl keeps the page's URL. scripts
            // holds all of them in order, and lastScript holds the newest.
            if (url.startsWith("javascript:")) {
                lastScript = url;
                scripts.add(url);
            } else {
                super.loadUrl(url);
            }
        }
    }

    /** The device's media store as the app uses it: an entry is the file RELATIVE_PATH/DISPLAY_NAME on shared storage. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            String type = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            // A name without a dot takes its extension from the MIME type, e.g. "video/mp4" gives
            // ".mp4".
            if (!name.contains(".")) name += "." + type.substring(type.indexOf('/') + 1);
            File file = new File(Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), name);
            file.getParentFile().mkdirs();
            // The mask keeps the low 28 bits, so the id is never negative. The same path always
            // gives the same id.
            Uri entry = ContentUris.withAppendedId(uri, file.hashCode() & 0xFFFFFFF);
            // The file is opened only when the app opens the entry's stream, and each open starts
            // it empty.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(entry, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return entry;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void print(View view, String indent) {
        // Only views with an id get a "#name" suffix.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
