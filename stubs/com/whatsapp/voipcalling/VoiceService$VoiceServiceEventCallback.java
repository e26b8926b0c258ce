// Stand-in for the call service's event callback (the host is not rebuilt): it keeps the last capture-ended arguments.
package com.whatsapp.voipcalling;

public class VoiceService$VoiceServiceEventCallback {
    public static Voip$RecordingInfo[] lastRecordingInfo;
    public static Voip$DebugTapType lastDebugTapType;

    public static void _lambda$callCaptureEnded$2(Voip$RecordingInfo[] recordingInfo, Voip$DebugTapType debugTapType) {
        lastRecordingInfo = recordingInfo;
        lastDebugTapType = debugTapType;
    }
}
