// Stand-in for the Xiaomi game-centre SDK's Milink login messages: the anonymous-login request and answer as protobuf messages.
package org.xiaomi.gamecenter.milink.msg;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Map;

/**
 * The two messages are described at run time, each field optional:
 * AnonymousLoginV2Req {devAppId uint64 = 1; deviceNo = 2; imsi = 3; sdkVersion = 4; imei = 5;
 * ua = 6; channel = 7; currentChannel = 8; imeiMd5 = 9; firstChannel = 10 (strings)} and
 * AnonymousLoginV2Rsp {retCode uint32 = 1}. Each message keeps its fields in a DynamicMessage.
 */
public final class LoginProto {
    private static final Descriptors.Descriptor REQ;
    private static final Descriptors.Descriptor RSP;

    static {
        String[] reqStrings = {"deviceNo", "imsi", "sdkVersion", "imei", "ua", "channel", "currentChannel", "imeiMd5", "firstChannel"};
        DescriptorProto.Builder req = DescriptorProto.newBuilder().setName("AnonymousLoginV2Req")
                .addField(field("devAppId", 1, FieldDescriptorProto.Type.TYPE_UINT64));
        for (int i = 0; i < reqStrings.length; i++) {
            req.addField(field(reqStrings[i], i + 2, FieldDescriptorProto.Type.TYPE_STRING));
        }
        DescriptorProto.Builder rsp = DescriptorProto.newBuilder().setName("AnonymousLoginV2Rsp")
                .addField(field("retCode", 1, FieldDescriptorProto.Type.TYPE_UINT32));
        FileDescriptorProto file = FileDescriptorProto.newBuilder().setName("LoginProto.proto")
                .setPackage("com.xiaomi.gamecenter.milink.msg").addMessageType(req).addMessageType(rsp).build();
        try {
            Descriptors.FileDescriptor fd = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
            REQ = fd.findMessageTypeByName("AnonymousLoginV2Req");
            RSP = fd.findMessageTypeByName("AnonymousLoginV2Rsp");
        } catch (Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    private LoginProto() {
    }

    /**
     * A message whose fields, reflection and wire form are those of its DynamicMessage.
     */
    private abstract static class DynamicBacked extends GeneratedMessage {
        final DynamicMessage message;

        DynamicBacked(DynamicMessage message) {
            this.message = message;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return message.getDescriptorForType();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return message.getAllFields();
        }

        @Override
        public boolean hasOneof(Descriptors.OneofDescriptor oneof) {
            return message.hasOneof(oneof);
        }

        @Override
        public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof) {
            return message.getOneofFieldDescriptor(oneof);
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return message.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return message.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return message.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return message.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return message.getUnknownFields();
        }

        @Override
        public boolean isInitialized() {
            return message.isInitialized();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            message.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            return message.getSerializedSize();
        }

        /**
         * Generated messages answer newBuilderForType and toBuilder with the class's own Builder.
         * These answer with a DynamicMessage.Builder instead, so what that builder builds is a
         * DynamicMessage, not an AnonymousLoginV2Req or AnonymousLoginV2Rsp.
         */
        @Override
        public Message.Builder newBuilderForType() {
            return DynamicMessage.newBuilder(getDescriptorForType());
        }

        @Override
        public Message.Builder toBuilder() {
            return message.toBuilder();
        }

        @Override
        protected Message.Builder newBuilderForType(BuilderParent parent) {
            return newBuilderForType();
        }

        /**
         * Never used: every reflective method above goes to the DynamicMessage.
         */
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            throw new UnsupportedOperationException("reflection goes through the DynamicMessage");
        }
    }

    /**
     * Protobuf-generated message classes give each field a getter and offer static parseFrom
     * methods. This request class has neither, so its fields can be read only through the
     * reflective methods such as getField.
     */
    public static final class AnonymousLoginV2Req extends DynamicBacked {
        private static final AnonymousLoginV2Req DEFAULT = new AnonymousLoginV2Req(DynamicMessage.getDefaultInstance(REQ));

        private AnonymousLoginV2Req(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public AnonymousLoginV2Req getDefaultInstanceForType() {
            return DEFAULT;
        }

        /**
         * Setters reject null, as generated ones do.
         */
        public static final class Builder {
            /**
             * A generated builder is a Message.Builder, with getters, clear, merge and parse
             * methods. This Builder is a plain class that offers only the setters and build.
             */
            private final DynamicMessage.Builder builder = DynamicMessage.newBuilder(REQ);

            private Builder set(String name, Object value) {
                if (value == null) {
                    throw new NullPointerException(name);
                }
                builder.setField(REQ.findFieldByName(name), value);
                return this;
            }

            public Builder setDevAppId(long value) {
                return set("devAppId", value);
            }

            public Builder setDeviceNo(String value) {
                return set("deviceNo", value);
            }

            public Builder setImsi(String value) {
                return set("imsi", value);
            }

            public Builder setSdkVersion(String value) {
                return set("sdkVersion", value);
            }

            public Builder setImei(String value) {
                return set("imei", value);
            }

            public Builder setUa(String value) {
                return set("ua", value);
            }

            public Builder setChannel(String value) {
                return set("channel", value);
            }

            public Builder setCurrentChannel(String value) {
                return set("currentChannel", value);
            }

            public Builder setImeiMd5(String value) {
                return set("imeiMd5", value);
            }

            public Builder setFirstChannel(String value) {
                return set("firstChannel", value);
            }

            public AnonymousLoginV2Req build() {
                return new AnonymousLoginV2Req(builder.build());
            }
        }
    }

    public static final class AnonymousLoginV2Rsp extends DynamicBacked {
        private static final AnonymousLoginV2Rsp DEFAULT = new AnonymousLoginV2Rsp(DynamicMessage.getDefaultInstance(RSP));

        private AnonymousLoginV2Rsp(DynamicMessage message) {
            super(message);
        }

        public static AnonymousLoginV2Rsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new AnonymousLoginV2Rsp(DynamicMessage.parseFrom(RSP, data));
        }

        public int getRetCode() {
            return (Integer) message.getField(RSP.findFieldByName("retCode"));
        }

        @Override
        public AnonymousLoginV2Rsp getDefaultInstanceForType() {
            return DEFAULT;
        }
    }
}
