// Stand-in for XUI's XToast (com.github.xuexiangjys:XUI), not served: only its global Config (gravity).
package com.xuexiang.xui.widget.toast;

public final class XToast {
    private XToast() {
    }

    public static final class Config {
        private static final Config INSTANCE = new Config();
        private int gravity = -1;

        public static Config get() {
            return INSTANCE;
        }

        public Config setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** -1 when no gravity was set (the platform default is used). */
        public int getGravity() {
            return gravity;
        }
    }
}
