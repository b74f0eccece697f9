package com.tormeria;

import java.util.List;

/**
 * 排行榜列表类
 * 用于表示排行榜数据的容器
 * 包含排行榜条目列表
 */
public class RankList {
    /** 排行榜条目列表 */
    public List<RankEntry> items;

    // 获取排行榜条目列表的getter方法
    public List<RankEntry> getItems() { return items; }

    // 设置排行榜条目列表的setter方法
    public void setItems(List<RankEntry> items) { this.items = items; }

    /**
     * 排行榜条目类
     * 表示排行榜中的单个条目
     * 包含用户排名、昵称、头像和金额信息
     */
    public static class RankEntry {
        /** 排名 */
        public int rank;
        
        /** 用户昵称 */
        public String nickname;
        
        /** 用户头像 */
        public String portrait;
        
        /** 金额 */
        public double amount;

        // 获取金额的getter方法
        public double getAmount() { return amount; }
        
        // 获取昵称的getter方法
        public String getNickname() { return nickname; }
        
        // 获取头像的getter方法
        public String getPortrait() { return portrait; }
        
        // 获取排名的getter方法
        public int getRank() { return rank; }

        // 设置金额的setter方法
        public void setAmount(double amount) { this.amount = amount; }
        
        // 设置昵称的setter方法
        public void setNickname(String nickname) { this.nickname = nickname; }
        
        // 设置头像的setter方法
        public void setPortrait(String portrait) { this.portrait = portrait; }
        
        // 设置排名的setter方法
        public void setRank(int rank) { this.rank = rank; }
    }
}
