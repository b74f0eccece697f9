package com.tormeria;

import java.nio.charset.Charset;

import org.springframework.messaging.Message;
import org.springframework.messaging.MessageHeaders;
import org.springframework.messaging.converter.AbstractMessageConverter;
import org.springframework.util.MimeType;

public class JsonMessageConverter extends AbstractMessageConverter {
  public JsonMapper objectMapper = new JsonMapper();

  public JsonMessageConverter() {
    // Declares application/json with UTF-8 as the supported MIME type.
    super(new MimeType("application", "json", Charset.forName("UTF-8")));
  }

  /**
   * supports() always returns true, so reads and writes accept any class.
   */
  public boolean canRead(Message<?> message, Class<?> target) {
    return this.supports(target);
  }

  public boolean canWrite(Object payload, MessageHeaders headers) {
    // payload must be non-null because its runtime class is read.
    return this.supports(payload.getClass());
  }

  @Override
  public Object convertFromInternal(Message<?> message, Class<?> target, Object conversionHint) {
    Object payload = message.getPayload();
    // Only byte[] and String payloads are parsed; any other payload type gives null.
    if (payload instanceof byte[]) {
      return DateConstants.fromBytes((byte[]) payload, objectMapper.getCharset(), target,
              objectMapper.getParserConfig(), objectMapper.getParserFeatures(),
              DateConstants.parseFeatures, objectMapper.getParserOptions());
    } else if (payload instanceof String) {
      return DateConstants.fromString((String) payload, target, objectMapper.getParserConfig(),
              objectMapper.getParserFeatures(), DateConstants.parseFeatures,
              objectMapper.getParserOptions());
    }

    return null;
  }

  @Override
  public Object convertToInternal(Object payload, MessageHeaders headers, Object conversionHint) {
    // The branch depends on the serialized payload class set in the base class.
    if (byte[].class == getSerializedPayloadClass()) {
      if (payload instanceof String) {
        String payloadJson = (String) payload;
        // A String that is already JSON is encoded with the mapper's charset as it is, not
        // serialized again into a quoted string.
        if (DateConstants.isJsonString(payloadJson)) {
          return payloadJson.getBytes(objectMapper.getCharset());
        }
      }

      return DateConstants.toBytes(objectMapper.getCharset(), payload,
              objectMapper.getSerializerSettings(), objectMapper.getSerializerFeatures(),
              objectMapper.getSerializerOptions(),
              DateConstants.serializeFeatures,
              objectMapper.getSerializerFilters());
    } else {
      // The same pass-through applies when the output is a String.
      if (payload instanceof String && DateConstants.isJsonString((String) payload)) {
        return payload;
      }

      return DateConstants.toJsonString(payload, objectMapper.getSerializerSettings(),
              objectMapper.getSerializerFeatures(),
              objectMapper.getSerializerOptions(),
              DateConstants.serializeFeatures,
              objectMapper.getSerializerFilters());
    }
  }

  public JsonMapper getObjectMapper() {
    return objectMapper;
  }

  public void setObjectMapper(JsonMapper objectMapper) {
    this.objectMapper = objectMapper;
  }

  @Override
  public boolean supports(Class<?> clazz) {
    return true;
  }
}
