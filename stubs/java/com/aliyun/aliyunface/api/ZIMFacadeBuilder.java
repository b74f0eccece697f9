// Stand-in for Aliyun face verify's ZIMFacadeBuilder (com.aliyun.aliyunface), not served.
package com.aliyun.aliyunface.api;

import android.content.Context;

public final class ZIMFacadeBuilder {
    private ZIMFacadeBuilder() {
    }

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
