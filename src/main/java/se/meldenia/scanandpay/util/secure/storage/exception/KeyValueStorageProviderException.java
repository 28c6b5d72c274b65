/*
 * Checked exception for key-value storage errors, with static helpers for three fixed messages.
 */
package se.meldenia.scanandpay.util.secure.storage.exception;

public class KeyValueStorageProviderException extends Exception {

    // Methods

    public KeyValueStorageProviderException(String message) {
        super(message);
    }

    // Helper functions

    public static KeyValueStorageProviderException DitctionaryNameException() throws KeyValueStorageProviderException {

        throw new KeyValueStorageProviderException("Dictionary name not set");
    }

    public static KeyValueStorageProviderException FileManagementException() throws KeyValueStorageProviderException {

        throw new KeyValueStorageProviderException("File path not set");
    }

    public static KeyValueStorageProviderException KeyNotFoundException() throws KeyValueStorageProviderException {

        throw new KeyValueStorageProviderException("Key not found");
    }

}
