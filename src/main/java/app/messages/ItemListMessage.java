/*
 * Holds a protobuf-lite message whose only known field is a repeated list of ItemMessage entries
 * under field 1, and keeps any unrecognized bytes as they were read. Parsing goes through PARSER
 * into the stream constructor, which collects items into a list that is made unmodifiable when
 * reading ends. The serialized size and the initialized check are cached in fields that start at
 * -1. The nested Builder gathers items with copy-on-write, and buildPartial freezes its list and
 * shares it with the result.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

public final class ItemListMessage extends GeneratedMessageLite
        implements MessageLiteOrBuilder {
    public static Parser<ItemListMessage> PARSER;
    private static final ItemListMessage DEFAULT_INSTANCE;

    static {
        PARSER = new AbstractParser<ItemListMessage>() {
            @Override
            public ItemListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ItemListMessage(input, extensionRegistry);
            }
        };
        // The order in this static block matters: the no-init constructor leaves items null, so
        // initFields must run before the default instance is used.
        DEFAULT_INSTANCE = new ItemListMessage(true);
        DEFAULT_INSTANCE.initFields();
    }

    private final ByteString unknownFields;
    private List<ItemMessage> items;
    /**
     * A value of -1 means the check has not run yet; b() replaces it with 1 on its first call.
     */
    private byte memoizedIsInitialized;
    /**
     * A value of -1 means the size has not been computed; d() stores the byte count here and
     * returns it on every later call.
     */
    private int memoizedSerializedSize;

    public static Builder newBuilder(ItemListMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void initFields() {
        this.items = Collections.emptyList();
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public Builder e() {
        return newBuilder();
    }

    @Override
    public Builder c() {
        return newBuilder(this);
    }

    @Override
    public final boolean b() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public int d() {
        // Example: two items of 3 and 5 encoded bytes each add a one-byte tag and a one-byte
        // length, so the size is 5 + 7 = 12, plus the size of unknownFields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            int i;
            for (i = 0; i < this.items.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
            }

            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public Parser<ItemListMessage> g() {
        return PARSER;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // This call is made for its side effect of computing and caching the size before any bytes
        // are written; its return value is unused.
        this.d();

        for (int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(1, this.items.get(i));
        }

        // Unknown fields are written after all items, so a parse and write round trip keeps bytes
        // this class does not model.
        output.writeRawBytes(this.unknownFields);
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public List<ItemMessage> getItemsList() {
        return this.items;
    }

    private ItemListMessage(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.m();
    }

    private ItemListMessage(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.a;
    }

    private ItemListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        ByteString.Output unknownFieldsOutput = ByteString.y();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        boolean done = false;
        // Records whether items was replaced by a private ArrayList, which the finally block then
        // wraps as unmodifiable.
        boolean mutable_ITEMS1 = false;

        try {
            while (!done) {
                int tag = input.K();
                if (tag != 0) {
                    // Field 1, length-delimited: one item
                    if (tag == 10) {
                        // The tag 10 is field number 1 shifted left three bits, with wire type 2
                        // (length-delimited) in the low bits. The immutable empty list is swapped
                        // for an ArrayList only when the first such tag arrives.
                        if (!mutable_ITEMS1) {
                            this.items = new ArrayList();
                            mutable_ITEMS1 = true;
                        }

                        this.items.add(input.readMessage(ItemMessage.PARSER, extensionRegistry));
                        continue;
                    }

                    // Any other field is copied into the unknown-field buffer; if that call
                    // returns false, the loop stops as well.
                    if (this.parseUnknownField(input, output, extensionRegistry, tag)) {
                        continue;
                    }
                }

                done = true;
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even a partly parsed message never
            // exposes a mutable list.
            if (mutable_ITEMS1) {
                this.items = Collections.unmodifiableList(this.items);
            }

            try {
                output.I();
            } catch (IOException ignored) {
            } finally {
                // unknownFields is assigned in the inner finally, so the final field gets a value
                // on every path, even if flushing the buffer throws.
                this.unknownFields = unknownFieldsOutput.o();
            }

            this.m();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemListMessage, Builder>
            implements MessageLiteOrBuilder {
        /**
         * When bit 1 is set, items is a private ArrayList this builder may change; when it is
         * clear, the list may be shared with a built message or with another message.
         */
        private int bitField0;
        private List<ItemMessage> items;

        private Builder() {
            this.items = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        private static Builder create() {
            return new Builder();
        }

        private void ensureItemsIsMutable() {
            if ((this.bitField0 & 1) != 1) {
                this.items = new ArrayList(this.items);
                this.bitField0 |= 1;
            }

        }

        private void maybeForceBuilderInitialization() {
        }

        @Override
        public ItemListMessage build() {
            ItemListMessage result = this.buildPartial();
            if (result.b()) {
                return result;
            } else {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
        }

        /**
         * This freezes the list and clears bit 1 (&= -2 keeps every bit except the lowest), so the
         * next addition copies the list instead of changing the returned message.
         */
        public ItemListMessage buildPartial() {
            ItemListMessage result = new ItemListMessage(this);
            if ((this.bitField0 & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }

            result.items = this.items;
            return result;
        }

        @Override
        public Builder clone() {
            return create().mergeFrom(this.buildPartial());
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ItemListMessage parsedMessage = null;

            try {
                parsedMessage = ItemListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                return this;
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ItemListMessage) e.a();
                throw e;
            } finally {
                // On a parse error the exception is still rethrown, but this finally block first
                // merges parsedMessage when it is non-null, so partly read items are kept.
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }
        }

        @Override
        public Builder mergeFrom(ItemListMessage other) {
            if (other == ItemListMessage.getDefaultInstance()) {
                return this;
            } else {
                if (!other.items.isEmpty()) {
                    // Example: with no items here, the other message's unmodifiable list is shared
                    // and bit 1 is cleared; with 2 items here and 3 in other, the list is copied
                    // into an ArrayList and ends with 5.
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        this.bitField0 &= -2;
                    } else {
                        this.ensureItemsIsMutable();
                        this.items.addAll(other.items);
                    }
                }

                this.setUnknownFields(this.m().concat(other.unknownFields));
                return this;
            }
        }
    }
}
