/*
 * A mutable entry for a room game, holding an icon resource id, a title and a type code.
 * getDefaultGames builds a new list on each call, with the egg entry first and the box entry
 * second, and takes their titles from string resources through the application context.
 */
package com.tormeria;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;

public class RoomGameEntry {
    /**
     * These are the type codes stored in the type field: EGG is 0 and BOX is 1.
     */
    public static final int EGG = 0;
    public static final int BOX = 1;

    public Integer icon;
    public String title;
    public Integer type;

    public RoomGameEntry(Integer icon, String name, Integer type) {
        this.icon = icon;
        this.title = name;
        this.type = type;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static List<RoomGameEntry> getDefaultGames(){
        List<RoomGameEntry> result = new ArrayList<>();
        result.add(new RoomGameEntry(R.mipmap.app_room_game_banner_egg, Utils.getApp().getString(R.string.app_room_games_egg), EGG));
        result.add(new RoomGameEntry(R.mipmap.app_room_game_baner_box, Utils.getApp().getString(R.string.app_room_games_box), BOX));
        return result;
    }
}
