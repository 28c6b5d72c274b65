/*
 * Stores each value as raw bytes in a file named by its key, inside an app-private directory fixed
 * in the constructor. Every method resolves a key to that file the same way. Writes overwrite the
 * file, removal deletes it, and reset hands the whole directory to FileUtil.deleteDirectory.
 */
package se.meldenia.scanandpay.util.secure.storage;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import se.meldenia.scanandpay.util.secure.storage.exception.KeyValueStorageProviderException;
import se.meldenia.scanandpay.util.secure.util.FileUtil;

public class FileKeyValueStorageProvider extends KeyValueStorageProvider {

    private final static String TAG = FileKeyValueStorageProvider.class.getSimpleName();

    // Instance fields

    private final File mDirUrl;

    // Methods

    public FileKeyValueStorageProvider(Context context, String dictionaryName) {

        this.mDirUrl = context.getDir(dictionaryName, Context.MODE_PRIVATE);
        this.mDirUrl.mkdirs();
    }

    public byte[] getValueForKey(String key) throws KeyValueStorageProviderException {

        File file = new File(mDirUrl, key);

        // A missing key, or a directory with that name, makes the helper throw "Key not found"
        // itself.
        if (!hasValueForKey(key))
            throw KeyValueStorageProviderException.KeyNotFoundException();

        try (FileInputStream stream = new FileInputStream(file.getAbsolutePath())) {

            byte buffer[] = new byte[(int) stream.getChannel().size()];
            stream.read(buffer);
            return buffer;

        } catch (IOException exception) {
            Log.e(TAG, exception.getMessage());
        }

        // Reached only after an IOException, so a read failure gives null while a missing key
        // gives an exception.
        return null;
    }

    public boolean hasValueForKey(String key) {

        File file = new File(mDirUrl, key);
        return (file.exists() && !file.isDirectory());
    }

    public void removeValueForKey(String key) throws KeyValueStorageProviderException {

        File file = new File(mDirUrl, key);

        // Removing a key that was never stored does nothing.
        if (file.exists()) {
            file.delete();
        }
    }

    public void reset() {

        FileUtil.deleteDirectory(mDirUrl);
    }

    public void setValueForKey(byte[] value, String key) throws KeyValueStorageProviderException {

        File file = new File(mDirUrl, key);

        // Restored after the write so the timestamp stays as it was; for a new file this is 0,
        // which the new file then gets.
        long modifiedTime = file.lastModified();

        // A null value writes nothing and keeps any existing file.
        if (value != null) {

            try {
                FileOutputStream stream = new FileOutputStream(file.getAbsolutePath(), false);
                stream.write(value);
                stream.close();
                file.setLastModified(modifiedTime);
            } catch (IOException exception) {
                Log.e(TAG, exception.getMessage());
                throw new KeyValueStorageProviderException(exception.getMessage());
            }
        }
    }
}
