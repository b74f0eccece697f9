/*
 * Holds a configuration reply as a list of columns, each an id and a name, and an array of
 * hammers, each an id and an int type.
 */
package ai.whisper.center.http.modules.business.voice.room.common.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ConfigBean {
    /**
     * These fields are private with no setters or constructor, so only reflection sets them;
     * otherwise they stay null.
     */
    private List<ColumnBean> columns;
    private HammerBean[] hammers;

    public List<ColumnBean> getColumns() {
        return columns;
    }

    public HammerBean[] getHammers() {
        return hammers;
    }

    @Keep
    public static class ColumnBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    @Keep
    public static class HammerBean {
        private long id;
        private int type;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
