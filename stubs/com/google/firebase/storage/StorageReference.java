// Stand-in for a Firebase Cloud Storage location (not served by any registry): a file under filesDir/firebase_storage.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) { this.path = path.replaceAll("^/+", ""); }

    private static Context context() { return FirebaseApp.getInstance().getApplicationContext(); }

    private File file() { return new File(context().getFilesDir(), "firebase_storage/" + path); }

    /**
     * Copies the file before returning and yields this reference, whereas Firebase returns an
     * UploadTask whose result is a TaskSnapshot.
     */
    public Task<StorageReference> putFile(Uri uri) {
        File target = file();
        target.getParentFile().mkdirs();
        try (InputStream in = context().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return Tasks.forResult(this);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Gives a local file Uri here, not the https download URL Firebase returns.
     */
    public Task<Uri> getDownloadUrl() {
        File f = file();
        if (!f.isFile()) return Tasks.forException(new Exception("Object does not exist at location."));
        return Tasks.forResult(Uri.fromFile(f));
    }
}
