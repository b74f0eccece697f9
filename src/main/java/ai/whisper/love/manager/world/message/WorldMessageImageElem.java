/*
 * Extends the IM SDK's image element so a world chat image carries its own sizes and a link to its
 * place among a message's elements. Images are set as WorldMessageImage objects whose getters
 * return values held here. getNextElem asks the owning WorldMessage for the element one position
 * further on.
 */
package ai.whisper.love.manager.world.message;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;

import java.util.List;

/**
 * The image element of a world chat history message: the image in its sizes (original, thumb,
 * large) as the server lists them; the next element comes from the message's segments.
 */
public class WorldMessageImageElem extends V2TIMImageElem {
    public final WorldMessage segments;
    /**
     * Position of this element within segments; the next element is looked up at index + 1.
     */
    public final int index;

    public WorldMessageImageElem(WorldMessage segments, int index) {
        this.segments = segments;
        this.index = index;
    }

    public void setImageList(List<WorldMessageImage> images) {
        // Replaces whatever getImageList holds with the given images, in their given order.
        getImageList().clear();
        getImageList().addAll(images);
    }

    @Override
    public V2TIMElem getNextElem() {
        if (this.segments == null) {
            // With no owning message there is no chain to follow, so the element reports no next
            // one.
            return null;
        }
        return this.segments.createElem(this.index + 1);
    }

    /**
     * One size of the image.
     */
    public class WorldMessageImage extends V2TIMImageElem.V2TIMImage {
        /**
         * These are the values the overridden getters return instead of the base class's own; each
         * stays null or 0 until its setter runs. Because this is an inner class, an image can only
         * be created through an enclosing element instance.
         */
        private String uuid;
        private int type;
        private int size;
        private int width;
        private int height;
        private String url;

        public void setUUID(String uuid) {
            this.uuid = uuid;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String getUUID() {
            return uuid;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
