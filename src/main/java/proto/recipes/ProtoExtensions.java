/*
 * Declares protobuf-lite extension fields that attach extra data to the messages types, plus a
 * method that registers them. Ten are repeated lists of Message with packed encoding off: eight
 * sit at field number 150 on different containing types, while MessageBody carries lists at 150,
 * 152 and 153 and a singular Preview at 151. MessageEnvelope gets a singular int32 at 151. The
 * fields only take effect when a parser is given a registry that registerAllExtensions has filled,
 * so that call must come before parsing data that carries them.
 */
package proto.recipes;

import messages.Conversation;
import messages.Message;
import messages.MessageBody;
import messages.MessageEnvelope;
import messages.MessageGroup;
import messages.MessageHistory;
import messages.MessageReceipt;
import messages.MessageSettings;
import messages.MessageStatus;
import messages.MessageThread;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public final class ProtoExtensions {


    /**
     * Singular int32 at 151 on MessageEnvelope; reading it when absent yields the default 0, and
     * the two nulls mean no message prototype and no enum map, as neither applies to a scalar.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MessageEnvelope, Integer> intExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    MessageEnvelope.getDefaultInstance(),
                    0,
                    null,
                    null,
                    151,
                    WireFormat.FieldType.INT32,
                    Integer.class);
    /**
     * Repeated Message list at 150 on Conversation; the false argument turns packed encoding off,
     * so each element is written as its own length-delimited entry.
     */
    public static final GeneratedMessageLite.GeneratedExtension<Conversation, List<Message>>
            conversationMessages =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    Conversation.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    /**
     * Same shape on MessageThread; extension numbers only need to be unique within one containing
     * type, so reusing 150 here does not collide with Conversation.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MessageThread, List<Message>>
            threadMessages =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageThread.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    /**
     * History messages also live at 150; as with any repeated field, elements keep their list
     * order when written and read back.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MessageHistory, List<Message>>
            historyMessages =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageHistory.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    /**
     * First of three MessageBody lists; 150, 151, 152 and 153 all sit on MessageBody and must stay
     * distinct, because the registry finds an extension by containing type and number together.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MessageBody, List<Message>>
            bodyMessagesField150 =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageBody.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    /**
     * Second MessageBody list at 152; moving it to 151 would clash with mapExtension.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MessageBody, List<Message>>
            bodyMessagesField152 =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageBody.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    152,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    /**
     * Third MessageBody list at 153, stored apart from the other two.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MessageBody, List<Message>>
            bodyMessagesField153 =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageBody.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    153,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    /**
     * Singular Preview message at 151 on MessageBody; the default and the prototype are both
     * Preview's default instance, so a missing field reads as an empty Preview rather than null.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MessageBody,
            Message.Attachment.Preview> mapExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    MessageBody.getDefaultInstance(),
                    Message.Attachment.Preview.getDefaultInstance(),
                    Message.Attachment.Preview.getDefaultInstance(),
                    null,
                    151,
                    WireFormat.FieldType.MESSAGE,
                    Message.Attachment.Preview.class);
    /**
     * The group, settings, receipt and status lists repeat the 150 Message-list shape, each on its
     * own containing type.
     */
    public static final GeneratedMessageLite.GeneratedExtension<MessageGroup, List<Message>>
            groupMessages =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageGroup.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    public static final GeneratedMessageLite.GeneratedExtension<MessageSettings, List<Message>>
            settingsMessages =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageSettings.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    public static final GeneratedMessageLite.GeneratedExtension<MessageReceipt, List<Message>>
            receiptMessages =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageReceipt.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);
    public static final GeneratedMessageLite.GeneratedExtension<MessageStatus, List<Message>>
            statusMessages =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    MessageStatus.getDefaultInstance(),
                    Message.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    Message.class);

    /**
     * Adds all twelve extensions; if one is left out, parsing with this registry does not decode
     * that field into its typed value.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
        registry.add(intExtension);
        registry.add(conversationMessages);
        registry.add(threadMessages);
        registry.add(historyMessages);
        registry.add(bodyMessagesField150);
        registry.add(bodyMessagesField152);
        registry.add(bodyMessagesField153);
        registry.add(mapExtension);
        registry.add(groupMessages);
        registry.add(settingsMessages);
        registry.add(receiptMessages);
        registry.add(statusMessages);
    }

}
