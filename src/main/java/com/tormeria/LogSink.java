package com.tormeria;

/**
 * Logging callbacks for a plain message, a tagged message, or a throwable.
 */
public interface LogSink {
  void log(String msg);

  void logWithTag(String tag,String msg);

  void logError(Throwable throwable);
}
