package com.tormeria;

/**
 * Sends one collected log record; true when the record was accepted.
 */
public interface LogUploader {

    boolean logCollect(String json);
}
