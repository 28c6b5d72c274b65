/*
 * Abstract byte-level key-value store; the two concrete methods adapt it to ValueTransform by
 * wrapping read bytes and unwrapping written ones through get().
 */
package se.meldenia.scanandpay.util.secure.storage;

import se.meldenia.scanandpay.util.secure.transform.ValueTransform;

public abstract class KeyValueStorageProvider {

    public ValueTransform getValue(String key) throws Exception {

        // A null read is still wrapped, so callers get a ValueTransform holding null.
        byte[] value = getValueForKey(key);

        return new ValueTransform(value);
    }

    public void setValueForKey(ValueTransform value, String key) throws Exception {

        setValueForKey(value.get(), key);
    }

    public abstract byte[] getValueForKey(String key) throws Exception;

    public abstract boolean hasValueForKey(String key) throws Exception;

    public abstract void removeValueForKey(String key) throws Exception;

    public abstract void reset() throws Exception;

    public abstract void setValueForKey(byte[] value, String key) throws Exception;
}
