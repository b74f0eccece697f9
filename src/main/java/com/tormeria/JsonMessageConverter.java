/*
 * Converts Spring messaging payloads to and from JSON with fastjson, taking the charset, parser,
 * serializer and feature settings from objectMapper. Incoming byte arrays and strings are parsed
 * into the target class. Outgoing payloads become bytes or a string, depending on the serialized
 * payload class. A string that is already valid JSON is passed through as it is, while a plain
 * string such as hello is serialized as a quoted JSON string. supports returns true for every
 * class, so canRead and canWrite accept any type.
 */
package com.tormeria;

import java.nio.charset.Charset;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.support.config.FastJsonConfig;

import org.springframework.messaging.Message;
import org.springframework.messaging.MessageHeaders;
import org.springframework.messaging.converter.AbstractMessageConverter;
import org.springframework.util.MimeType;

public class JsonMessageConverter extends AbstractMessageConverter {
  /**
   * This can be replaced through setObjectMapper, and each conversion reads the config that is set
   * at the time it runs.
   */
  public FastJsonConfig objectMapper = new FastJsonConfig();

  public JsonMessageConverter() {
    super(new MimeType("application", "json", Charset.forName("UTF-8")));
  }

  public boolean canRead(Message<?> message, Class<?> target) {
    return this.supports(target);
  }

  public boolean canWrite(Object payload, MessageHeaders headers) {
    return this.supports(payload.getClass());
  }

  @Override
  public Object convertFromInternal(Message<?> message, Class<?> target, Object conversionHint) {
    Object payload = message.getPayload();
    if (payload instanceof byte[]) {
      return JSON.parseObject((byte[]) payload, objectMapper.getCharset(), target,
              objectMapper.getParserConfig(), objectMapper.getParseProcess(),
              JSON.DEFAULT_PARSER_FEATURE, objectMapper.getFeatures());
    } else if (payload instanceof String) {
      return JSON.parseObject((String) payload, target, objectMapper.getParserConfig(),
              objectMapper.getParseProcess(), JSON.DEFAULT_PARSER_FEATURE,
              objectMapper.getFeatures());
    }

    // A payload that is neither byte[] nor String gives null rather than an error.
    return null;
  }

  @Override
  public Object convertToInternal(Object payload, MessageHeaders headers, Object conversionHint) {
    if (byte[].class == getSerializedPayloadClass()) {
      if (payload instanceof String) {
        String payloadJson = (String) payload;
        if (JSON.isValid(payloadJson)) {
          // The bytes are encoded with the config charset, not with the UTF-8 declared in the mime
          // type.
          return payloadJson.getBytes(objectMapper.getCharset());
        }
      }

      return JSON.toJSONBytes(objectMapper.getCharset(), payload,
              objectMapper.getSerializeConfig(), objectMapper.getSerializeFilters(),
              objectMapper.getDateFormat(),
              JSON.DEFAULT_GENERATE_FEATURE,
              objectMapper.getSerializerFeatures());
    } else {
      if (payload instanceof String && JSON.isValid((String) payload)) {
        return payload;
      }

      return JSON.toJSONString(payload, objectMapper.getSerializeConfig(),
              objectMapper.getSerializeFilters(),
              objectMapper.getDateFormat(),
              JSON.DEFAULT_GENERATE_FEATURE,
              objectMapper.getSerializerFeatures());
    }
  }

  public FastJsonConfig getObjectMapper() {
    return objectMapper;
  }

  public void setObjectMapper(FastJsonConfig objectMapper) {
    this.objectMapper = objectMapper;
  }

  @Override
  public boolean supports(Class<?> clazz) {
    return true;
  }
}
