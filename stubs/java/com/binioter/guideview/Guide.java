// Stand-in for GuideView's Guide (com.binioter:guideview), not served. The guide holds what its builder
// set; dismissing it tells the visibility listener once.
package com.binioter.guideview;

public class Guide {
    private final GuideBuilder config;
    private boolean dismissed;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }
}
