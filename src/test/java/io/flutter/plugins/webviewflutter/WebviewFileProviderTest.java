/*
 * Robolectric test that a file written to the app's cache directory gets a content URI from
 * FileProvider and reads back the same bytes through the content resolver.
 */
package io.flutter.plugins.webviewflutter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewFileProviderTest {

    @Test
    public void cacheFileIsSharedAsContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("<p>hello</p>".getBytes(StandardCharsets.UTF_8));
        }
        Uri uri = FileProvider.getUriForFile(app, "com.synerel.base.webview.fileprovider", file);
        // FileProvider builds the URI from the authority, then the name configured for the cache
        // directory, then the file's path under it.
        assertEquals("content://com.synerel.base.webview.fileprovider/webview_cache/page.html", uri.toString());
        // Reading through the resolver shows the URI maps back to the written file.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("<p>hello</p>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
