/*
 * Collects written bytes in memory. On flush, it sends everything collected so far as one
 * WebSocket frame to the output stream of the sink that was passed to the constructor.
 */
package com.tormeria;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.eclipse.paho.client.mqttv3.internal.websocket.WebSocketFrame;

public class WebSocketOutputStream
  extends ByteArrayOutputStream 
{

  public final PrimarySink primarySink;
  public final FallbackSink fallbackSink;

  public WebSocketOutputStream(PrimarySink sink) {
    this.primarySink = sink;
    this.fallbackSink = null;
  }

  public WebSocketOutputStream(FallbackSink sink) {
    this.primarySink = null;
    this.fallbackSink = sink;
  }

  public OutputStream openSink() throws IOException { 
    if(primarySink != null) return primarySink.openStream();
    if(fallbackSink != null) return fallbackSink.openStream();

    return null;
  }

  @Override
  public void flush() throws IOException {
    ByteBuffer buffer;

    // The copy and the reset happen under the same lock that guards the buffer's own writes, so no
    // bytes written between them are dropped.
    synchronized(this) {
      buffer = ByteBuffer.wrap(toByteArray());
      reset();
    }

    // Opcode 2 with the final flag set means one unfragmented binary frame that holds the whole
    // buffer.
    byte[] data = new WebSocketFrame(
      (byte) 2,
      true,
      buffer.array()
    ).encodeFrame();
  
    openSink().write(data);
    openSink().flush();
  }

}
