/*
 * Maps one history record from JSON through Gson. The outer bean holds the record id, a recall
 * flag and a ContentBean, whose keys follow the server's capitalised names through
 * @SerializedName. Each body entry pairs a type string with a MsgContent that gathers the fields
 * of every body kind into one class. Only the fields present in a given entry are set; the rest
 * keep Java defaults.
 */
package ai.whisper.love.manager.world.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One world chat record of the server's history: its id, whether it was recalled, and the IM
 * message as the server keeps it (sender, body elements, sequence, time, custom data).
 */
public class WorldServerMessageBean {
    private long id;
    private ContentBean content;
    /**
     * False when the key is absent, so a record without it reads as not recalled.
     */
    private boolean recall;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public boolean isRecall() {
        return recall;
    }

    public void setRecall(boolean recall) {
        this.recall = recall;
    }

    /**
     * Has getters only; Gson fills the fields by reflection.
     */
    public static class ContentBean {
        @SerializedName("From_Account")
        private String from_Account;
        /**
         * Null, not empty, when MsgBody is missing from the record, so callers must check before
         * iterating.
         */
        @SerializedName("MsgBody")
        private List<MsgBody> msgBody;
        /**
         * Held as raw text; Gson binds it only when the JSON value is a string or null, and any
         * parsing is left to the caller.
         */
        @SerializedName("CloudCustomData")
        private String cloudCustomData;
        /**
         * Sequence, time and random are long, so large server values fit; each is 0 when absent.
         */
        @SerializedName("MsgSeq")
        private long msgSeq;
        @SerializedName("MsgTime")
        private long msgTime;
        @SerializedName("Random")
        private long random;
        @SerializedName("GroupId")
        private String groupId;

        public String getFrom_Account() {
            return from_Account;
        }

        public List<MsgBody> getMsgBody() {
            return msgBody;
        }

        public String getCloudCustomData() {
            return cloudCustomData;
        }

        public long getMsgSeq() {
            return msgSeq;
        }

        public long getMsgTime() {
            return msgTime;
        }

        public long getRandom() {
            return random;
        }

        public String getGroupId() {
            return groupId;
        }

        /**
         * Which MsgContent fields carry data depends on msgType; nothing here checks that the two
         * match.
         */
        public static class MsgBody {
            @SerializedName("MsgType")
            private String msgType;
            @SerializedName("MsgContent")
            private MsgContent msgContent;

            public String getMsgType() {
                return msgType;
            }

            public MsgContent getMsgContent() {
                return msgContent;
            }

            /**
             * Strings and lists default to null and numbers to 0. A JSON number that does not fit
             * an int field makes Gson fail the whole parse.
             */
            public static class MsgContent {
                @SerializedName("Text")
                private String text;
                @SerializedName("Data")
                private String data;
                @SerializedName("Desc")
                private String desc;
                /**
                 * Each entry describes one stored variant of the image, with its own type, size,
                 * dimensions and URL.
                 */
                @SerializedName("ImageInfoArray")
                private List<ImageInfo> imageInfoArray;
                @SerializedName("Url")
                private String url;
                /**
                 * The unprefixed Url, Size and Second sit beside separate File, Video and Thumb
                 * groups; a body uses whichever group its type fills.
                 */
                @SerializedName("Size")
                private int size;
                @SerializedName("Second")
                private int second;
                /**
                 * Download flags are kept as the server's integers; no meaning is attached to them
                 * here.
                 */
                @SerializedName("Download_Flag")
                private int download_Flag;
                @SerializedName("FileName")
                private String fileName;
                @SerializedName("FileSize")
                private int fileSize;
                @SerializedName("VideoUrl")
                private String videoUrl;
                @SerializedName("VideoSize")
                private int videoSize;
                @SerializedName("VideoSecond")
                private int videoSecond;
                @SerializedName("VideoDownloadFlag")
                private int videoDownloadFlag;
                @SerializedName("ThumbUrl")
                private String thumbUrl;
                @SerializedName("ThumbSize")
                private int thumbSize;
                @SerializedName("ThumbWidth")
                private int thumbWidth;
                @SerializedName("ThumbHeight")
                private int thumbHeight;
                @SerializedName("ThumbDownloadFlag")
                private int thumbDownloadFlag;
                /**
                 * Coordinates default to 0.0 when absent, which cannot be told apart from a real
                 * value of zero.
                 */
                @SerializedName("Latitude")
                private double latitude;
                @SerializedName("Longitude")
                private double longitude;
                /**
                 * Like the other int fields, this reads 0 both when the key is missing and when
                 * the server sends 0.
                 */
                @SerializedName("Index")
                private int index;

                public String getText() {
                    return text;
                }

                public String getData() {
                    return data;
                }

                public String getDesc() {
                    return desc;
                }

                public List<ImageInfo> getImageInfoArray() {
                    return imageInfoArray;
                }

                public String getUrl() {
                    return url;
                }

                public int getSize() {
                    return size;
                }

                public int getSecond() {
                    return second;
                }

                public int getDownload_Flag() {
                    return download_Flag;
                }

                public String getFileName() {
                    return fileName;
                }

                public int getFileSize() {
                    return fileSize;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public int getVideoSize() {
                    return videoSize;
                }

                public int getVideoSecond() {
                    return videoSecond;
                }

                public int getVideoDownloadFlag() {
                    return videoDownloadFlag;
                }

                public String getThumbUrl() {
                    return thumbUrl;
                }

                public int getThumbSize() {
                    return thumbSize;
                }

                public int getThumbWidth() {
                    return thumbWidth;
                }

                public int getThumbHeight() {
                    return thumbHeight;
                }

                public int getThumbDownloadFlag() {
                    return thumbDownloadFlag;
                }

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public int getIndex() {
                    return index;
                }

                /**
                 * Binds the keys Type, Size, Width, Height and URL; uRL is just the field behind
                 * getURL.
                 */
                public static class ImageInfo {
                    @SerializedName("Type")
                    private int type;
                    @SerializedName("Size")
                    private int size;
                    @SerializedName("Width")
                    private int width;
                    @SerializedName("Height")
                    private int height;
                    @SerializedName("URL")
                    private String uRL;

                    public int getType() {
                        return type;
                    }

                    public int getSize() {
                        return size;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public String getURL() {
                        return uRL;
                    }
                }
            }
        }
    }
}
