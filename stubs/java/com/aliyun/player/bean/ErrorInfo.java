// Stand-in for the Aliyun player's ErrorInfo (com.aliyun.sdk.android:AliyunPlayer), native SDK: what
// went wrong, handed to the error listener.
package com.aliyun.player.bean;

public class ErrorInfo {
    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
