package com.tormeria;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class PubRelMessage extends MqttWireMessage {

    /**
     * Instantiates a new pub rel message.
     *
     */
    public PubRelMessage(MqttAckParams param) {
        // Type 6 is the MQTT PUBREL packet type.
        super((byte) 6);
        z(param.p());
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
        b = dis.readUnsignedShort();
        dis.close();
    }

    @Override
    public byte[] u() throws WireMessageException {
        return l();
    }

    @Override
    public byte q() {
        // PUBREL's fixed-header flags are 0010. The value 0x08 is OR-ed in only when c is true.
        byte result = 2;
        if (c) {
            result |= 0x08;
        }
        return result;
    }

    @Override
    public String toString() {
        return super.toString() + " msgId " + b;
    }
}
