/*
 * Reads an asset file into a byte array with leading and trailing space bytes (value 32) removed,
 * and deletes a file or directory tree recursively. LoadDataFromAssets reads the stream in full,
 * then trim calls trimLeft and trimRight to find the first and last non-space bytes and copies the
 * span between them.
 */
package se.meldenia.scanandpay.util.secure.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static byte[] LoadDataFromAssets(Context context, String name) {
        try {
            InputStream stream = context.getAssets().open(name);

            // The buffer is sized from available() and filled by a single read. An IOException
            // while opening or reading returns null, and an empty asset returns an empty array.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return trim(buffer);
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * Children are deleted before the directory itself because File.delete removes a directory
     * only once it is empty.
     */
    public static void deleteDirectory(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteDirectory(child);
            }
        }
        file.delete();
    }

    private static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    private static byte[] trim(byte[] data) {
        if (isEmpty(data)) {
            return new byte[0];
        } else {
            int leftTrim = trimLeft(data, 0);
            int rightTrim = trimRight(data, data.length - 1);
            // Example: for the four bytes " ab ", leftTrim is 1 and rightTrim is 2, so length is 2
            // - 1 + 1 = 2 and "ab" is copied.
            int length = rightTrim - leftTrim + 1;
            if (length != 0) {
                byte[] trimmed = new byte[length];
                System.arraycopy(data, leftTrim, trimmed, 0, length);
                return trimmed;
            } else {
                return new byte[0];
            }
        }
    }

    private static int trimLeft(byte[] data, int start) {
        if (data == null) {
            return start;
        } else {
            int i;
            // Stops at the first byte that is not 32, and returns data.length when every byte from
            // start onward is a space.
            for (i = start; i < data.length && data[i] == 32; ++i) {
            }

            return i;
        }
    }

    private static int trimRight(byte[] data, int end) {
        if (data == null) {
            return end;
        } else {
            int i;
            // Scans backward from end and returns -1 when every byte down to index 0 is a space.
            for (i = end; i >= 0 && data[i] == 32; --i) {
            }

            return i;
        }
    }
}
