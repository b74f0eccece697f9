// Stand-in for Aliyun phone-number auth's AuthUIControlClickListener (com.mobile.auth.gatewayauth), not
// served: clicks on the SDK's login page (code, context, JSON payload).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
