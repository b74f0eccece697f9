// Stand-in for Aliyun face verify's ZIMCallback (com.aliyun.aliyunface), not served: receives the
// verification result.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
