// Stand-in for Aliyun face verify's ZIMResponse (com.aliyun.aliyunface), not served: the result code of
// a verification (1000 = passed).
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;

    public ZIMResponse(int code) {
        this.code = code;
    }
}
