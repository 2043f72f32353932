// Stand-in for the device's media scanner service, as a Robolectric shadow of MediaScannerConnection (Robolectric's
// own shadow only records the paths and never answers): each scanned file that exists is given a content Uri under
// MediaStore's images, a missing one a null Uri, and the callback hears of each path.
package example;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

@Implements(MediaScannerConnection.class)
public class MediaScannerStandIn {
    private static final AtomicLong lastId = new AtomicLong();

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        if (paths == null || callback == null) {
            return;
        }
        for (String path : paths) {
            callback.onScanCompleted(path, new File(path).isFile()
                    ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, lastId.incrementAndGet()) : null);
        }
    }
}
