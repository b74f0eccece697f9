/*
 * Payment order response: payInfo holds an order id, an integer type and a data string, and also
 * nests WeChatPayBean, which holds the fields of a WeChat app payment request. No field of payInfo
 * is of type WeChatPayBean, so the nested class is never reached through getPayInfo.
 */
package ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans;

import androidx.annotation.Keep;

@Keep
public class PayOrderBean {
    private PayInfoBean payInfo;

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    @Keep
    public static class PayInfoBean {
        private String data;
        /**
         * orderId is a primitive long, so a missing order id reads as 0.
         */
        private long orderId;
        /**
         * type is an int code that reads 0 when not set.
         */
        private int type;

        public String getData() {
            return data;
        }

        public long getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        /**
         * All seven fields are read-only strings that may be null, with no setters or constructor
         * here.
         */
        @Keep
        public static class WeChatPayBean {
            private String appId;
            private String nonceStr;
            private String packageValue;
            private String partnerId;
            private String prepayId;
            private String sign;
            /**
             * timestamp is kept as a String rather than a number, like every other field of this
             * request.
             */
            private String timestamp;

            public String getAppId() {
                return appId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
