/*
 * startCleanup starts a new thread with a LogCleanupTask for this collector, and runCleanup calls
 * cleanupLogs directly. cleanupLogs is synchronized, so overlapping runs take turns. File names
 * are sorted as strings, so yyyyMMdd.log names fall in date order. The newest past file's text is
 * wrapped by errorJson and handed to the uploader, and the upload result decides whether that file
 * is deleted along with the older ones.
 */
package com.tormeria;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志收集器。日志按照天为单位存放，每天一个文件。
 * 收集时上传最近一个非今天的日志，并删除更早的日志；上传成功时该日志也一并删除。
 */
public final class LogCollector {

    public File logDir = null;
    public LogUploader uploader = null;

    public LogCollector(String logDir, LogUploader uploader) {
        this.logDir = new File(logDir);
        this.uploader = uploader;
    }

    /**
     * Puts the given text under the key error, with type id. A JSON failure returns an empty
     * string instead of throwing.
     */
    public static String errorJson(String message_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", message_id);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }

    public static void runCleanup(LogCollector collector) throws JSONException {
        collector.cleanupLogs();
    }

    public final void startCleanup() {
        Thread thread = new Thread(new LogCleanupTask(this));
        thread.start();
    }

    // 上传最近一个历史日志并删除历史日志，上传失败时保留该日志。
    public final synchronized void cleanupLogs() throws JSONException {
        if (logDir == null) {
            return;
        }
        // A missing or empty directory returns here, so the later get(size-1) has an element to
        // read.
        if (!logDir.exists() || !logDir.isDirectory() || 0 == logDir.list().length) {
            return;
        }

        List<String> logFiles = new ArrayList<>();
        String[] logFileArray = logDir.list();
        for (String logFile:logFileArray) {
            logFiles.add(logFile);
        }
        Collections.sort(logFiles);

        // 如果最新的日志文件为今天，则不删除
        String today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log";
        String lastFileName = logFiles.get(logFiles.size()-1);
        int to = logFiles.size();
        // to is the exclusive end of the delete range. When today's file is newest it is left out;
        // for example, five files with today last give to 4, and the fourth file is uploaded.
        if (lastFileName.equals(today)) {
            if (logFiles.size() < 2) {
                return;
            }
            to = logFiles.size()-1;
            lastFileName = logFiles.get(logFiles.size()-2);
        }

        // 尝试提交
        String name = com.blankj.utilcode.util.FileIOUtils.readFile2String(new File(logDir.getAbsolutePath(), lastFileName));
        // The uploaded file is always at index to-1, so a failed upload shrinks the range to keep
        // it. With to 4 and a failure, files 0 to 2 are deleted and file 3 stays.
        if (!uploader.logCollect(errorJson(name))) {
            to--;
        }

        // 删除日志
        for (int i=0; i<to; i++) {
            String fileName = logFiles.get(i);
            File logFile = new File(logDir, fileName);
            logFile.delete();
        }
    }
}
