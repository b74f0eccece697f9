/*
 * Models one voice-chat room's detail as a tree of plain holders. The top-level bean holds the
 * room, its owner, the viewer's own flags and role, seats, ponds, a PK round, an optional game, a
 * channel/token pair, MQTT connection details, a sys notice and a wealth list. Every field is
 * private and is reached only through getters and setters that store and return values as given,
 * with no copying or validation. Integer codes for mode, game, role, PK phase, PK result and room
 * type sit as constants beside source-retained annotations. Only the seat holder can be written to
 * and rebuilt from an Android Parcel, and only the pond holder defines value equality.
 */
package ai.whisper.center.http.modules.business.voice.room.common.beans;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.base.DressBaseInfo;
import ai.whisper.center.notify.base.SeatDressBaseInfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * 语聊房间详情
 */
@Keep
public class DetailBean {

    /**
     * Named game codes. GameBean stores its id as a plain int and accepts any value, and the
     * GameId annotation below is tied to these codes only by name.
     */
    public static final int GAME_ID_SING = 1;
    public static final int GAME_ID_GUESS = 2;

    /**
     * Mode codes. A bean whose mode was never set holds 0, which matches MODE_NORMAL.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_GAME = 1;

    private AgoraBean agora;
    /**
     * May be null, and getGame carries the same contract, so callers must check it before reading
     * the game id.
     */
    @Nullable
    private GameBean game;
    private int mode;
    private MQTTBean mqtt;
    private MyBean my;
    private TUser owner;
    private PKBean pk;
    /**
     * The arrays are held by reference, and the getters hand back the stored array itself. Writing
     * into a returned array changes this bean, and any of these arrays is null until its setter
     * runs.
     */
    private PondBean[] ponds;
    private RoomBean room;
    private SeatBean[] seats;
    @Nullable
    private String sysNotice;
    private TUser[] wealths;

    public AgoraBean getAgora() {
        return this.agora;
    }

    @Nullable
    public GameBean getGame() {
        return this.game;
    }

    public int getMode() {
        return this.mode;
    }

    public MQTTBean getMqtt() {
        return this.mqtt;
    }

    public MyBean getMy() {
        return this.my;
    }

    public TUser getOwner() {
        return this.owner;
    }

    public PKBean getPk() {
        return this.pk;
    }

    public PondBean[] getPonds() {
        return this.ponds;
    }

    public RoomBean getRoom() {
        return this.room;
    }

    public SeatBean[] getSeats() {
        return this.seats;
    }

    @Nullable
    public String getSysNotice() {
        return this.sysNotice;
    }

    public TUser[] getWealths() {
        return this.wealths;
    }

    public void setAgora(AgoraBean agora) {
        this.agora = agora;
    }

    public void setGame(@Nullable GameBean game) {
        this.game = game;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMqtt(MQTTBean mqtt) {
        this.mqtt = mqtt;
    }

    public void setMy(MyBean my) {
        this.my = my;
    }

    public void setOwner(TUser owner) {
        this.owner = owner;
    }

    public void setPk(PKBean pk) {
        this.pk = pk;
    }

    public void setPonds(PondBean[] ponds) {
        this.ponds = ponds;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public void setSeats(SeatBean[] seats) {
        this.seats = seats;
    }

    public void setSysNotice(@Nullable String sysNotice) {
        this.sysNotice = sysNotice;
    }

    public void setWealths(TUser[] wealths) {
        this.wealths = wealths;
    }

    @Keep
    public static class AgoraBean {
        /**
         * Channel and token are kept exactly as set and stay null until then.
         */
        private String channel;
        private String token;

        public String getChannel() {
            return this.channel;
        }

        public String getToken() {
            return this.token;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    @Keep
    public static class GameBean {
        private int id;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    @Keep
    public static class MQTTBean {
        /**
         * The port is kept as a String, so anything that needs a number must parse it. expireTime
         * is a raw long, and this class does not fix its unit.
         */
        private String clientId;
        private long expireTime;
        private String port;
        private String serverUrl;
        private String token;
        private String username;

        public String getClientId() {
            return this.clientId;
        }

        public long getExpireTime() {
            return this.expireTime;
        }

        public String getPort() {
            return this.port;
        }

        public String getServerUrl() {
            return this.serverUrl;
        }

        public String getToken() {
            return this.token;
        }

        public String getUsername() {
            return this.username;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    @Keep
    public static class MyBean {

        private boolean isBlack;
        private boolean isChatBan;
        private boolean isCollect;
        /**
         * 0、房主；1、管理者；2、普通用户
         */
        private int role;

        public boolean getIsBlack() {
            return isBlack;
        }

        public boolean getIsChatBan() {
            return isChatBan;
        }

        public boolean getIsCollect() {
            return isCollect;
        }

        /**
         * An unset role is 0, which ROLE_TYPE_OWNER also uses, so a bean built without setRole
         * reads as the owner.
         */
        public int getRole() {
            return this.role;
        }

        public void setIsBlack(boolean isBlack) {
            this.isBlack = isBlack;
        }

        public void setIsChatBan(boolean isChatBan) {
            this.isChatBan = isChatBan;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * Source retention keeps this annotation out of compiled classes. It has no members, so it
         * labels role ints without checking them.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface RoleType {
        }

        public static final int ROLE_TYPE_OWNER = 0;
        public static final int ROLE_TYPE_MANAGER = 1;
        public static final int ROLE_TYPE_MEMBER = 2;

    }

    @Keep
    public static class PKBean {

        /**
         * blueNum and redNum are independent counters. The result is stored on its own field and
         * is never derived here by comparing them.
         */
        private long blueNum;
        private long endTime;
        /**
         * An unset phase is 0, which matches PK_PHASE_IDLE.
         */
        private int phase;
        @Nullable
        private String punish;
        private long redNum;
        /**
         * Boxed so null can stand apart from 0, which is PK_RESULT_DRAW. Unboxing a null result
         * into an int throws NullPointerException.
         */
        @Nullable
        private Integer result;
        private long startTime;

        public long getBlueNum() {
            return this.blueNum;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public int getPhase() {
            return this.phase;
        }

        @Nullable
        public String getPunish() {
            return this.punish;
        }

        public long getRedNum() {
            return this.redNum;
        }

        @Nullable
        public Integer getResult() {
            return this.result;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public void setBlueNum(long blueNum) {
            this.blueNum = blueNum;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public void setPunish(@Nullable String punish) {
            this.punish = punish;
        }

        public void setRedNum(long redNum) {
            this.redNum = redNum;
        }

        public void setResult(@Nullable Integer result) {
            this.result = result;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public static final int PK_PHASE_IDLE = 0;
        public static final int PK_PHASE_READY = 1;
        public static final int PK_PHASE_PK = 2;
        public static final int PK_PHASE_PUNISHMENT = 3;

        public static final int PK_RESULT_BLUE_WIN = 1;
        public static final int PK_RESULT_RED_WIN = -1;
        public static final int PK_RESULT_DRAW = 0;

        @Retention(RetentionPolicy.SOURCE)
        public @interface PkPhase {
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface PkResult {
        }
    }

    @Keep
    public static class PondBean {

        private int level;
        private int num;

        /**
         * Equal only to an object of exactly this class with the same level and num. Because the
         * check uses getClass, a subclass instance never matches. Example: level 2, num 5 against
         * level 2, num 5 gives true; against level 2, num 6 gives false.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj != null && getClass() == obj.getClass()) {
                PondBean bean = (PondBean) obj;
                return this.level == bean.level && this.num == bean.num;
            }

            return false;
        }

        public int getLevel() {
            return this.level;
        }

        public int getNum() {
            return this.num;
        }

        /**
         * Built from the same two fields as equals, so equal beans hash alike. Both fields have
         * setters, so changing one after the bean is in a hash-based set or map leaves it filed
         * under its old hash.
         */
        public int hashCode() {
            return Objects.hash(this.level, this.num);
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    @Keep
    public static class RoomBean {

        @Nullable
        private String bgImg;
        @Nullable
        private String cover;
        @Nullable
        private String desc;
        /**
         * endTime is boxed and may be null, while timerEndTime is a primitive that reads 0 when
         * never set, so the two show a missing value differently.
         */
        @Nullable
        private Long endTime;
        private boolean hasPassword;
        private long hot;
        private long id;
        private boolean isCounterOpen;
        private boolean isMicBan;
        private boolean isOpen;
        private boolean isScreenOpen;
        @Nullable
        private String luckyNo;
        private int micUseType;
        private String name;
        @Nullable
        private String notice;
        private int onlineNum;
        private int seat;
        private long timerEndTime;
        private String topic;
        /**
         * An unset type is 0, which matches ROOM_TYPE_WO.
         */
        private int type;

        @Nullable
        public String getBgImg() {
            return this.bgImg;
        }

        @Nullable
        public String getCover() {
            return this.cover;
        }

        @Nullable
        public String getDesc() {
            return this.desc;
        }

        @Nullable
        public Long getEndTime() {
            return this.endTime;
        }

        public boolean getHasPassword() {
            return this.hasPassword;
        }

        public long getHot() {
            return this.hot;
        }

        public long getId() {
            return this.id;
        }

        public boolean getIsCounterOpen() {
            return this.isCounterOpen;
        }

        public boolean getIsMicBan() {
            return this.isMicBan;
        }

        public boolean getIsOpen() {
            return this.isOpen;
        }

        public boolean getIsScreenOpen() {
            return this.isScreenOpen;
        }

        @Nullable
        public String getLuckyNo() {
            return this.luckyNo;
        }

        public int getMicUseType() {
            return this.micUseType;
        }

        public String getName() {
            return this.name;
        }

        @Nullable
        public String getNotice() {
            return this.notice;
        }

        public int getOnlineNum() {
            return this.onlineNum;
        }

        public int getSeat() {
            return this.seat;
        }

        public long getTimerEndTime() {
            return this.timerEndTime;
        }

        public String getTopic() {
            return this.topic;
        }

        public int getType() {
            return this.type;
        }

        public void setBgImg(@Nullable String bgImg) {
            this.bgImg = bgImg;
        }

        public void setCover(@Nullable String cover) {
            this.cover = cover;
        }

        public void setDesc(@Nullable String desc) {
            this.desc = desc;
        }

        public void setEndTime(@Nullable Long endTime) {
            this.endTime = endTime;
        }

        public void setHasPassword(boolean hasPassword) {
            this.hasPassword = hasPassword;
        }

        public void setHot(long hot) {
            this.hot = hot;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsCounterOpen(boolean isCounterOpen) {
            this.isCounterOpen = isCounterOpen;
        }

        public void setIsMicBan(boolean isMicBan) {
            this.isMicBan = isMicBan;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public void setIsScreenOpen(boolean isScreenOpen) {
            this.isScreenOpen = isScreenOpen;
        }

        public void setLuckyNo(@Nullable String luckyNo) {
            this.luckyNo = luckyNo;
        }

        public void setMicUseType(int micUseType) {
            this.micUseType = micUseType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotice(@Nullable String notice) {
            this.notice = notice;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public void setTimerEndTime(long timerEndTime) {
            this.timerEndTime = timerEndTime;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface RoomType {
        }

        public static final int ROOM_TYPE_WO = 0;
        public static final int ROOM_TYPE_TING = 1;
        public static final int ROOM_TYPE_BROADCASTER = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface BroadcasterApplyType {
        }

        public static final int BROADCASTER_APPLY_TYPE_FREE = 0;
        public static final int BROADCASTER_APPLY_TYPE_ORDER = 1;
    }

    /**
     * State of one seat. It sorts by seat number and can cross an Android Parcel, so writeToParcel
     * and the private Parcel constructor must handle the same fields in the same order.
     */
    @Keep
    public static class SeatBean implements Comparable<SeatBean>, Parcelable {

        private int seatNo;
        @Nullable
        private TUser user;
        private long count;
        private boolean isBoss;
        private boolean isLock;
        @Nullable
        private Boolean isMicOff;
        @Nullable
        private Boolean isMicBan;
        @Nullable
        private Long giftId;
        private DressBaseInfo[] dresses;
        private SeatDressBaseInfo[] seatDresses;

        /**
         * Orders by seatNo alone. Seat 3 against seat 5 returns -2, so sorting puts lower numbers
         * first. Two seats with the same number compare as 0 even if their users differ.
         */
        @Override
        public int compareTo(SeatBean that) {
            return this.seatNo - that.seatNo;
        }

        /**
         * Returning 0 tells Parcel that no file descriptors are held here.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public long getCount() {
            return this.count;
        }

        public DressBaseInfo[] getDresses() {
            return this.dresses;
        }

        @Nullable
        public Long getGiftId() {
            return this.giftId;
        }

        public boolean getIsBoss() {
            return this.isBoss;
        }

        public boolean getIsLock() {
            return this.isLock;
        }

        @Nullable
        public Boolean getIsMicBan() {
            return this.isMicBan;
        }

        @Nullable
        public Boolean getIsMicOff() {
            return this.isMicOff;
        }

        public SeatDressBaseInfo[] getSeatDresses() {
            return this.seatDresses;
        }

        public int getSeatNo() {
            return this.seatNo;
        }

        @Nullable
        public TUser getUser() {
            return this.user;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setDresses(DressBaseInfo[] dresses) {
            this.dresses = dresses;
        }

        public void setGiftId(@Nullable Long giftId) {
            this.giftId = giftId;
        }

        public void setIsBoss(boolean isBoss) {
            this.isBoss = isBoss;
        }

        public void setIsLock(boolean isLock) {
            this.isLock = isLock;
        }

        public void setIsMicBan(@Nullable Boolean isMicBan) {
            this.isMicBan = isMicBan;
        }

        public void setIsMicOff(@Nullable Boolean isMicOff) {
            this.isMicOff = isMicOff;
        }

        public void setSeatDresses(SeatDressBaseInfo[] seatDresses) {
            this.seatDresses = seatDresses;
        }

        public void setSeatNo(int seatNo) {
            this.seatNo = seatNo;
        }

        public void setUser(@Nullable TUser user) {
            this.user = user;
        }

        /**
         * The layout is seatNo as an int, then user, then count as a long. isBoss and isLock
         * follow as 0/1 bytes, then isMicOff and isMicBan as three-state bytes, then a giftId
         * presence byte with the long only when present, and finally the two typed arrays. The
         * Parcel constructor reads this same sequence, so adding or reordering a field means
         * changing both.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.seatNo);
            // writeParcelable accepts a null user, and the matching readParcelable returns null
            // for it.
            dest.writeParcelable(this.user, flags);
            dest.writeLong(this.count);
            dest.writeByte((byte) (this.isBoss ? 1 : 0));
            dest.writeByte((byte) (this.isLock ? 1 : 0));
            // 2 marks a null Boolean
            dest.writeByte((byte) (this.isMicOff == null ? 2 : this.isMicOff ? 1 : 0));
            dest.writeByte((byte) (this.isMicBan == null ? 2 : this.isMicBan ? 1 : 0));

            // Presence flag for the boxed id. A null id writes a single 0. A giftId of 42 writes 1
            // and then the long 42.
            if (this.giftId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.giftId);
            }

            // writeTypedArray accepts a null array, and createTypedArray then returns null, so
            // null dress arrays survive the round trip.
            dest.writeTypedArray(this.dresses, flags);
            dest.writeTypedArray(this.seatDresses, flags);
        }

        /**
         * Empty constructor for building a seat through the setters. The Parcel path uses the
         * private one instead.
         */
        public SeatBean() {
        }

        private SeatBean(Parcel source) {
            this.seatNo = source.readInt();
            // Passes TUser's class loader so the nested parcelable can be resolved when it is read
            // back.
            this.user = source.readParcelable(TUser.class.getClassLoader());
            this.count = source.readLong();
            // Only a byte of exactly 1 reads as true. A 0, or any other value, reads as false.
            this.isBoss = source.readByte() == 1;
            this.isLock = source.readByte() == 1;
            byte b = source.readByte();
            // Decodes the three-state byte: 2 gives null, 1 gives true and 0 gives false, matching
            // how the writer encodes it.
            this.isMicOff = b == 2 ? null : b == 1;
            b = source.readByte();
            this.isMicBan = b == 2 ? null : b == 1;

            // Reads the long only when the flag is 1. On 0 it reads nothing more, and giftId keeps
            // its default of null.
            if (source.readByte() == 1) {
                this.giftId = source.readLong();
            }

            this.dresses = source.createTypedArray(DressBaseInfo.CREATOR);
            this.seatDresses = source.createTypedArray(SeatDressBaseInfo.CREATOR);
        }

        /**
         * Android looks up this static field to rebuild seats from a Parcel, one at a time or as
         * arrays through newArray.
         */
        public static final Creator<SeatBean> CREATOR = new Creator<SeatBean>() {
            @Override
            public SeatBean createFromParcel(Parcel source) {
                return new SeatBean(source);
            }

            @Override
            public SeatBean[] newArray(int size) {
                return new SeatBean[size];
            }
        };
    }

    /**
     * Source retention drops this annotation from compiled classes. With no members, it names the
     * game-id ints without constraining them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameId {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
