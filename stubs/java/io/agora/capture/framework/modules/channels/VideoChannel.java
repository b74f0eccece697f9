// Stand-in for Agora's capture framework VideoChannel (io.agora.capture, sample module, not served):
// only its ChannelContext type, handed to the preprocessor.
package io.agora.capture.framework.modules.channels;

public final class VideoChannel {
    private VideoChannel() {
    }

    public static class ChannelContext {
    }
}
