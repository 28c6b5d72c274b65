/*
 * Wraps a byte array and reads it back as a double, integer, hex string or UTF-8 text through
 * TransformHelper.
 */
package se.meldenia.scanandpay.util.secure.transform;

import java.lang.ref.WeakReference;

public class ValueTransform {

    // Instance fields

    private final WeakReference<byte[]> mData;

    /**
     * This strong reference keeps the array reachable, so mData never clears while the object
     * lives and every accessor sees the same array.
     */
    private final byte[] mBytes;

    // Methods

    public ValueTransform(String data) {

        this.mBytes = TransformHelper.stringToByteArray(data);
        this.mData = new WeakReference<>(mBytes);
    }

    public ValueTransform(Integer data) {

        this.mBytes = TransformHelper.intToByteArray(data);
        this.mData = new WeakReference<>(mBytes);
    }

    public ValueTransform(byte[] data) {

        // The caller's array is kept without copying, so later changes to it show through get()
        // and the accessors.
        this.mBytes = data;
        this.mData = new WeakReference<>(mBytes);
    }

    public Double asDouble() {

        return TransformHelper.byteArrayToDouble(mData.get());
    }

    public String asHexString() {

        return TransformHelper.bytesToHex(mData.get());
    }

    public Integer asInteger() {

        return TransformHelper.byteArrayToInt(mData.get());
    }

    public String asString() {

        return TransformHelper.byteArrayToString(mData.get());
    }

    public byte[] get() {

        return mData.get();
    }

    public String toString() {

        return TransformHelper.byteArrayToString(mData.get());
    }

}
