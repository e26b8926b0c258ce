// Stand-in for the host app's calling engine (not rebuilt): it answers what a test sets and keeps the last invite.
package com.whatsapp.voipcalling;

public class Voip {
    public static int inviteResult;
    public static CallInfo callInfo;
    public static CallParticipantJid lastInvited;

    public static int inviteToGroupCall(CallParticipantJid participant) {
        lastInvited = participant;
        return inviteResult;
    }

    public static CallInfo getCallInfo() {
        return callInfo;
    }
}
