/*
 * Holds an array of template strings; getTemplates returns that array itself.
 */
package ai.whisper.center.http.modules.base.user.voice.beans;

import androidx.annotation.Keep;

@Keep
public class TemplatesBean {
    private String[] templates;

    public String[] getTemplates() {
        return templates;
    }
}
