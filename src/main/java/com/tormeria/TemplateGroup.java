/*
 * Holds two lists of TemplatesBean.TemplateBean, one for adventure templates and one for
 * real-voice templates, with plain getters and setters. The setters store the given list
 * reference; nothing here copies, sorts or checks for null.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.im.adventure.beans.TemplatesBean;

import java.util.List;

public class TemplateGroup {

    public List<TemplatesBean.TemplateBean> adventureTemplates;
    public List<TemplatesBean.TemplateBean> realVoiceTemplates;

    public List<TemplatesBean.TemplateBean> getAdventureTemplates() {
        return adventureTemplates;
    }

    public List<TemplatesBean.TemplateBean> getRealVoiceTemplates() {
        return realVoiceTemplates;
    }

    public void setAdventureTemplates(List<TemplatesBean.TemplateBean> adventureTemplates) {
        this.adventureTemplates = adventureTemplates;
    }

    public void setRealVoiceTemplates(List<TemplatesBean.TemplateBean> realVoiceTemplates) {
        this.realVoiceTemplates = realVoiceTemplates;
    }
}
