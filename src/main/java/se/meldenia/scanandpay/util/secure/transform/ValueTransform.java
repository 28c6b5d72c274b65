package se.meldenia.scanandpay.util.secure.transform;

import java.lang.ref.WeakReference;

public class ValueTransform {

    // Instance fields

    private final WeakReference<byte[]> mData;

    // Methods

    public ValueTransform(String data) {

        this.mData = new WeakReference<>(TransformHelper.stringToByteArray(data));
    }

    public ValueTransform(Integer data) {

        this.mData = new WeakReference<>(TransformHelper.intToByteArray(data));
    }

    public ValueTransform(byte[] data) {

        this.mData = new WeakReference<>(data);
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
