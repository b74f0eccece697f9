package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

/**
 * 礼物选择项类
 * 用于表示用户选择赠送的礼物信息
 * 包含礼物配置和选择数量
 */
public class GiftSelection {
    /** 礼物配置信息对象 */
    public ConfigBean.GiftBean gift;
    
    /** 选择赠送的礼物数量 */
    public long count;

    // 获取礼物配置信息的getter方法
    public ConfigBean.GiftBean getGift() { return gift; }
    
    // 获取选择数量的getter方法
    public long getCount() { return count; }

    // 设置礼物配置信息的setter方法
    public void setGift(ConfigBean.GiftBean g) { gift = g; }
    
    // 设置选择数量的setter方法
    public void setCount(long c) { count = c; }
}
