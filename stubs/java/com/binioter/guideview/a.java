// Stand-in for GuideView's Guide (com.binioter:guideview), not served; `a` and `e` (= dismiss) are the
// obfuscated names the app calls. The guide holds what its builder set; dismissing it tells the
// visibility listener once.
package com.binioter.guideview;

public class a {
    private final b config;
    private boolean dismissed;

    a(b config) {
        this.config = config;
    }

    public void e() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }
}
