/*
 * Static conversions between byte arrays and numbers, strings and hex text, plus primitive sizes
 * and array concatenation. Integer and double conversions use the device's native byte order, so
 * bytes from intToByteArray read back correctly with byteArrayToInt on the same device.
 */
package se.meldenia.scanandpay.util.secure.transform;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class TransformHelper {

    private static final String CHARSET_DEFAULT = "UTF-8";

    private static final String TAG = TransformHelper.class.getSimpleName();

    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static double byteArrayToDouble(byte[] data) {

        // Reads the first 8 bytes; with fewer than 8, ByteBuffer throws BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.nativeOrder());

        return buffer.getDouble();
    }

    public static int byteArrayToInt(byte[] data) {

        // Needs at least 4 bytes, and only the first 4 are read.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.nativeOrder());

        return buffer.getInt();
    }

    public static String byteArrayToString(byte[] data) {

        // Null input gives null; decoding is always UTF-8.
        if (data != null) {

            try {
                return new String(data, CHARSET_DEFAULT);

            } catch (UnsupportedEncodingException exception) {
                Log.e(TAG, exception.getMessage());
            }
        }

        return null;
    }

    public static String bytesToHex(byte[] bytes) {

        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns the signed byte into 0..255 so the shifts index hexArray;
            // for example, byte -81 becomes 175, giving 'A' then 'F'.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] intToByteArray(int number) {

        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putInt(number);
        return buffer.array();
    }

    /**
     * Returns Java's fixed byte sizes for primitive types and their wrappers; any other class
     * gives 4, and null throws NullPointerException.
     */
    public static int sizeof(Class<?> clazz) {

        if (clazz == null) {
            throw new NullPointerException();
        }

        if ((clazz == int.class) || (clazz == Integer.class)) {
            return 4;
        }

        if ((clazz == short.class) || (clazz == Short.class)) {
            return 2;
        }

        if ((clazz == byte.class) || (clazz == Byte.class)) {
            return 1;
        }

        if ((clazz == char.class) || (clazz == Character.class)) {
            return 2;
        }

        if ((clazz == long.class) || (clazz == Long.class)) {
            return 8;
        }

        if ((clazz == float.class) || (clazz == Float.class)) {
            return 4;
        }

        if ((clazz == double.class) || (clazz == Double.class)) {
            return 8;
        }

        return 4;
    }

    /**
     * Uses the platform default charset, while byteArrayToString names UTF-8 explicitly.
     */
    public static byte[] stringToByteArray(String value) {

        return value.getBytes();
    }

    public static byte[] toByteArray(List<byte[]> byteArrayList) {

        byte[] data;

        int listSize = byteArrayList.size();

        int size = 0;

        // The first pass sums the lengths so the result is allocated once, and the second copies
        // each array after the previous one. An empty list gives an empty array, and a null
        // element throws.
        for (int i = 0; i < listSize; i++) {

            size += byteArrayList.get(i).length;
        }

        data = new byte[size];

        int pos = 0;

        for (int i = 0; i < listSize; i++) {

            System.arraycopy(byteArrayList.get(i), 0, data, pos, byteArrayList.get(i).length);
            pos += byteArrayList.get(i).length;
        }

        return data;
    }

}
