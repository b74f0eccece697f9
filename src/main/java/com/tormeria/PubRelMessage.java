package com.tormeria;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public class PubRelMessage extends MqttWireMessage {

    /**
     * Instantiates a new pub rel message.
     *
     */
    public PubRelMessage(MqttAck param) {
        // Type 6 is the MQTT PUBREL packet type.
        super((byte) 6);
        setMessageId(param.getMessageId());
    }

    /**
     * Instantiates a new pub rel message.
     *
     */
    public PubRelMessage(byte info, byte[] data) throws IOException {
        super((byte) 6);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        // Reads the first two payload bytes as an unsigned 16-bit message id, from 0 to 65535.
        msgId = dis.readUnsignedShort();
        dis.close();
    }

    @Override
    protected byte[] getVariableHeader() throws MqttException {
        return encodeMessageId();
    }

    @Override
    protected byte getMessageInfo() {
        // PUBREL's fixed-header flags are 0010. The value 0x08 is OR-ed in only when duplicate is true.
        byte result = 2;
        if (duplicate) {
            result |= 0x08;
        }
        return result;
    }

    @Override
    public String toString() {
        return super.toString() + " msgId " + msgId;
    }
}
