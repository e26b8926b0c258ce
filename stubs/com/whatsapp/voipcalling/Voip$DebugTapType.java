// Stand-in for the calling engine's call debug tap type (the host is not rebuilt).
package com.whatsapp.voipcalling;

public class Voip$DebugTapType {
}
