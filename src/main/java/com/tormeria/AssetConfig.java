/*
 * Collects relative asset paths for SVGA animations, sounds and face-processing bundles, and at
 * construction builds the native library paths under libs/agora for the device's ABI. One shared
 * instance comes from getInstance. The getters hand out the stored arrays and lists themselves.
 */
package com.tormeria;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class AssetConfig {
    /**
     * Filled lazily by getInstance on first call; the constructor is public, so separate instances
     * can still be made.
     */
    public static AssetConfig INSTANCE = null;

    /**
     * 核心 SDK
     */
    public final List<String> agoraLibs = new ArrayList<>();

    /**
     * 扩展库
     */
    public final List<String> agoraExtensionLibs = new ArrayList<>();

    public static final String INVITATION_BTN_ANIMATION = "animations/main_invatation_btn.svga";

    public static final String EGG0_ANIMATION = "animations/room_svga_egg0.svga";
    public static final String EGG1_ANIMATION = "animations/room_svga_egg1.svga";
    public static final String EGG2_ANIMATION = "animations/room_svga_egg2.svga";

    public static final String LUCKY_GIFT_ITEM_ANIMATION = "animations/room_svga_lucky_gift_lottery_item.svga";
    public static final String LUCKY_GIFT_POND1_ANIMATION = "animations/room_svga_lucky_gift_lottery_pond1.svga";
    public static final String LUCKY_GIFT_POND2_ANIMATION = "animations/room_svga_lucky_gift_lottery_pond2.svga";
    public static final String LUCKY_GIFT_POND3_ANIMATION = "animations/room_svga_lucky_gift_lottery_pond3.svga";
    public static final String LUCKY_GIFT_POND4_ANIMATION = "animations/room_svga_lucky_gift_lottery_pond4.svga";

    public static final String PK_ANIMATION = "animations/room_svga_pk.svga";

    public static final String RIPPLE_BOY_ANIMATION = "animations/room_svga_ripple_boy.svga";
    public static final String RIPPLE_GIRL_ANIMATION = "animations/room_svga_ripple_girl.svga";

    public static final String SEND_GIFT_BTN_ANIMATION = "animations/room_svga_send_gift_btn.svga";

    /**
     * 美颜 Bundle
     */
    public static String FACE_BEAUTIFICATION_BUNDLE = "faceunity/assets/graphics/face_beautification.bundle";

    /**
     * 脸型模型 Bundle
     */
    public String faceProcessorModelPath = "faceunity/assets/model" + File.separator + "ai_face_processor.bundle";
    /**
     * 人体模型 Bundle
     */
    public String humanProcessorModelPath = "faceunity/assets/model" + File.separator + "ai_human_processor.bundle";

    /**
     * Built once per instance from the animation constants above; getAnimationPaths returns this
     * same array.
     */
    public final String[] animationPaths = {
            INVITATION_BTN_ANIMATION,
            EGG0_ANIMATION, EGG1_ANIMATION, EGG2_ANIMATION,
            LUCKY_GIFT_ITEM_ANIMATION,
            LUCKY_GIFT_POND1_ANIMATION, LUCKY_GIFT_POND2_ANIMATION, LUCKY_GIFT_POND3_ANIMATION, LUCKY_GIFT_POND4_ANIMATION,
            PK_ANIMATION,
            RIPPLE_BOY_ANIMATION, RIPPLE_GIRL_ANIMATION,
            SEND_GIFT_BTN_ANIMATION
    };

    /**
     * Field initializers run top to bottom, so both model paths above are already set here;
     * reassigning them or the static beauty bundle path later does not change this array.
     */
    public final String[] modelPaths = {faceProcessorModelPath, humanProcessorModelPath, FACE_BEAUTIFICATION_BUNDLE};

    public static final String ROOM_USER_ENTER_SOUND = "sounds/room_user_enter.mp3";
    public static final String CALL_MATCH_BG_SOUND = "sounds/call_match_bg.wav";

    /**
     * 心跳声
     */
    public static final String HEARTBEAT_SOUND = "sounds/heartbeat.mp3";

    /**
     * 拆红包声
     */
    public static final String OPEN_PACKET_SOUND = "sounds/open_packet.mp3";

    public final String[] soundPaths = {ROOM_USER_ENTER_SOUND, CALL_MATCH_BG_SOUND, HEARTBEAT_SOUND, OPEN_PACKET_SOUND};

    public static AssetConfig getInstance(){
        if (INSTANCE == null){
            INSTANCE = new AssetConfig();
        }

        return INSTANCE;
    }

    public AssetConfig(){
        // 设备支持 64 位时使用 arm64-v8a 库，否则使用 armeabi-v7a
        String type = "";
        List<String> abis = Arrays.asList(com.blankj.utilcode.util.DeviceUtils.getABIs());
        if (abis.contains("arm64-v8a")) {
            type = "arm64-v8a";
        } else {
            type = "armeabi-v7a";
        }

        String sdkPath = "libs/agora/" + "452" + "/";
        // A HashSet drops duplicate names but iterates in no defined order, so agoraLibs does not
        // follow the order of the add calls below.
        HashSet<String> sdkLibs = new HashSet<>();
        sdkLibs.add("libagora_video_decoder_extension.so");
        sdkLibs.add("libagora-ffmpeg.so.zip");
        sdkLibs.add("libagora-rtc-sdk.so.zip");
        sdkLibs.add("libagora-soundtouch.so");
        sdkLibs.add("libaosl.so");
        sdkLibs.add("libvideo_dec.so");
        sdkLibs.add("libvideo_enc.so");
        sdkLibs.add("libagora-fdkaac.so");

        // Cleared before filling so the list holds only this ABI's core libraries.
        agoraLibs.clear();
        for (String sdkLibName : sdkLibs) {
            agoraLibs.add(sdkPath + type + "/" + sdkLibName);
        }

        // Extension paths are appended in exactly this listed order, unlike the core list.
        agoraExtensionLibs.add(sdkPath + type + "/libagora_ai_noise_suppression_extension.so");
        agoraExtensionLibs.add(sdkPath + type + "/libagora_spatial_audio_extension.so"); // 空间音频
        agoraExtensionLibs.add(sdkPath + type + "/libagora_face_detection_extension.so"); // 人脸检测

        // codec
        agoraExtensionLibs.add(sdkPath + type + "/libagora_video_av1_decoder_extension.so");
        agoraExtensionLibs.add(sdkPath + type + "/libagora_video_av1_encoder_extension.so");
        agoraExtensionLibs.add(sdkPath + type + "/libagora_video_decoder_extension.so");
        agoraExtensionLibs.add(sdkPath + type + "/libagora_video_encoder_extension.so");
        agoraExtensionLibs.add(sdkPath + type + "/libagora_screen_capture_extension.so"); // 录屏
    }

    /**
     * Returns the live list, so a caller's changes are seen by every holder of this instance.
     */
    public List<String> getAgoraExtensionLibs() {
        return agoraExtensionLibs;
    }

    public List<String> getAgoraLibs() {
        return agoraLibs;
    }

    /**
     * Like the list getters, the array getters return the stored arrays, not copies.
     */
    public String[] getAnimationPaths() {
        return animationPaths;
    }

    public String[] getModelPaths() {
        return modelPaths;
    }

    public String[] getSoundPaths() {
        return soundPaths;
    }

}
