// Stand-in for the calling engine's call recording info (the host is not rebuilt).
package com.whatsapp.voipcalling;

public class Voip$RecordingInfo {
}
