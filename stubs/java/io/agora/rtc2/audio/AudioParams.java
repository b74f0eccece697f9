// Stand-in for Agora RTC 4.x AudioParams (io.agora.rtc:full-sdk), native SDK: the app's observer only
// returns null for it (engine defaults).
package io.agora.rtc2.audio;

public class AudioParams {
}
