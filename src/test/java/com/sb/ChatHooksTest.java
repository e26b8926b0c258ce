/*
 * Robolectric tests that call dc, fl and nm against the Conversation and HomeActivity activities
 * and check toasts, stored preferences, started activities and media players. A switch is turned
 * on by writing true into the preference file named in turnOn, so each test starts with every
 * switch off and enables only what it checks. Chats are opened through openChat, which sets the
 * chat jid before the activity is set up and then calls dc.after_conv_onStart. Deleted-message ids
 * are read back from the default preferences under CHAT plus _revoked. The Contacts provider
 * answers contact lookups for the online tests, and messageANumber and send drive the dialog nm.SM
 * shows.
 */
package com.sb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import app.ChatMessage;
import app.RevokedMessage;

import com.sbwhatsapp4.Conversation;
import com.sbwhatsapp4.HomeActivity;
import com.sbwhatsapp4.R;
import com.whatsapp.jid.Jid;

import core.account.CurrentAccount;
import data.model.jid.ContactJid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatHooksTest {
    /**
     * The chat's number; openChat and revokedMessage add a jid suffix to it, and the Contacts
     * provider returns a name only for it.
     */
    private static final String CHAT = "966500000001";
    private Application app;

    /** The device's contacts: one named contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Built on the caller's projection, so the query must ask for exactly two columns, or
            // addRow throws because the row has two values.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a lookup whose last path segment is CHAT gets a row; any other number gets an
            // empty cursor, and the test then expects the bare number in the toast.
            if (uri.getLastPathSegment().equals(CHAT))
                cursor.addRow(new Object[] {"Sara", 1});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored and report nothing changed; the tests only query this provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sb.ctx = app;
    }

    private void turnOn(String... keys) {
        // Switches are only ever set to true here; a key never turned on is simply absent from the
        // file.
        for (String key : keys)
            app.getSharedPreferences("WhatsApp", 0).edit().putBoolean(key, true).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String revoked() {
        // Gives null when nothing has been stored for the chat.
        return PreferenceManager.getDefaultSharedPreferences(app).getString(CHAT + "_revoked", null);
    }

    private static ActivityController<Conversation> openChat(Intent intent, String chatJid) {
        ActivityController<Conversation> controller = Robolectric.buildActivity(Conversation.class, intent);
        // Set before setup, so the activity already has its jid during its lifecycle calls;
        // passing null leaves it unset, which the intent test relies on.
        controller.get().chatJid = chatJid == null ? null : new Jid(chatJid);
        controller.setup();
        // Called directly after setup; the intent test reads its effects through dc.getCurr_sJid
        // and dc.getGroupBoolean.
        dc.after_conv_onStart(controller.get());
        return controller;
    }

    private static RevokedMessage revokedMessage(String id) {
        RevokedMessage message = new RevokedMessage();
        message.key.remoteJid = new Jid(CHAT + "@s.whatsapp.net");
        message.revokedMessageId = id;
        return message;
    }

    @Test
    public void aDeletedMessageIsKeptAndTheOpenChatReloads() throws Exception {
        turnOn("SBBMsgRevoke");
        // An earlier id is already stored in bracketed list form, so the new id must be added to
        // it rather than replace it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CHAT + "_revoked", "[a1]").commit();
        ActivityController<Conversation> controller = openChat(new Intent(), CHAT + "@s.whatsapp.net");
        Conversation chat = controller.get();
        controller.windowFocusChanged(true);

        assertTrue(dc.Antirevoke(revokedMessage("b2")));
        // Compared as sets, so the order the ids are stored in does not matter.
        assertEquals(new HashSet<>(Arrays.asList("a1", "b2")), new HashSet<>(Arrays.asList(dc.StringToStringArray(revoked()))));
        idle();
        assertEquals(app.getString(R.string.message_deleted), ShadowToast.getTextOfLatestToast());
        // The open chat is expected to restart itself with its own intent.
        assertEquals(chat.getIntent(), shadowOf(chat).getNextStartedActivity());

        dc.after_conv_onResume(chat);
        TextView text = new TextView(chat);
        chat.setContentView(text);
        ChatMessage message = new ChatMessage();
        message.key.id = "b2";
        // b2 is now stored as revoked, so once the looper runs its text gets the delicon drawable
        // on the left; c3 was never stored and is not marked.
        assertTrue(dc.isMRevoked(message, text));
        idle();
        assertEquals(R.drawable.delicon, shadowOf(text.getCompoundDrawables()[0]).getCreatedFromResId());
        message.key.id = "c3";
        assertFalse(dc.isMRevoked(message, new TextView(chat)));
    }

    @Test
    public void withTheSwitchOffNothingIsKept() throws Exception {
        assertFalse(dc.Antirevoke(revokedMessage("b2")));
        // Gives any background write time to land before checking that nothing was stored.
        Thread.sleep(100);
        assertNull(revoked());
    }

    @Test
    public void theOpenChatComesFromTheIntentWithoutAChatJid() {
        openChat(new Intent().putExtra("gid", "120363-5@g.us"), null);
        // The id is the gid extra up to the @, and the chat counts as a group.
        assertEquals("120363-5", dc.getCurr_sJid());
        assertTrue(dc.getGroupBoolean());
        openChat(new Intent().putExtra("jid", CHAT + "@s.whatsapp.net"), null);
        assertEquals(CHAT, dc.getCurr_sJid());
        assertFalse(dc.getGroupBoolean());
    }

    @Test
    public void aResultOtherThanTheChatsHashFinishesIt() {
        Conversation chat = openChat(new Intent(), CHAT + "@s.whatsapp.net").get();
        // With request 717, only the result code CHAT.hashCode() keeps the chat open; a result
        // code of 1 finishes it.
        dc.after_conv_onActivityResult(717, CHAT.hashCode(), null);
        assertFalse(chat.isFinishing());
        dc.after_conv_onActivityResult(717, 1, null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aContactComingOnlineIsToastedWithItsNameOrNumber() {
        // Registers the provider above for contact lookups.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The account's own jid, which the checks below expect never to be toasted.
        CurrentAccount.get().me.jabber_id = "966500000009@s.whatsapp.net";
        fl.checkOnline(new ContactJid(CHAT + "@s.whatsapp.net"));
        // With SBBchatsonline off, no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        turnOn("SBBchatsonline");
        fl.checkOnline(new ContactJid(CHAT + "@s.whatsapp.net"));
        // A known contact is toasted as its name, a space, then the online string.
        assertEquals("Sara " + app.getString(R.string.conversation_contact_online), ShadowToast.getTextOfLatestToast());
        fl.checkOnline(new ContactJid("966500000002@s.whatsapp.net"));
        // An unknown contact is shown by the digits before the @ instead.
        assertEquals("966500000002 " + app.getString(R.string.conversation_contact_online), ShadowToast.getTextOfLatestToast());
        fl.checkOnline(new ContactJid("966500000009@s.whatsapp.net"));
        fl.checkOnline(new ContactJid("120363-5@g.us"));
        // Two toasts in total: the account's own jid and the group jid add none.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void withTheSoundSwitchOnTheNotificationSoundPlays() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        CurrentAccount.get().me.jabber_id = "966500000009@s.whatsapp.net";
        // The device's part: an audible notification sound.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Gives the default notification sound a 1000 ms duration and no preparation delay, so a
        // player for it can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Every stream up to STREAM_ACCESSIBILITY gets volume 5, so none is muted whichever one
        // the sound plays on.
        for (int stream = 0; stream <= AudioManager.STREAM_ACCESSIBILITY; stream++)
            audio.setStreamVolume(stream, 5, 0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer created from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        turnOn("SBBchatsonline");
        fl.checkOnline(new ContactJid(CHAT + "@s.whatsapp.net"));
        // SBBchatsonline alone plays nothing.
        assertTrue(players.isEmpty());
        turnOn("SBBchatsonline3");
        fl.checkOnline(new ContactJid(CHAT + "@s.whatsapp.net"));
        // With SBBchatsonline3 on as well, the latest player created must be in the STARTED state.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    /**
     * Opens HomeActivity, calls nm.SM on it, and returns the dialog after checking its title and
     * message.
     */
    private AlertDialog messageANumber() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        nm.SM(home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.SM2), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.SM3), shadowOf(dialog).getMessage());
        return dialog;
    }

    private Intent send(String number) {
        AlertDialog dialog = messageANumber();
        ((EditText) shadowOf(dialog).getView()).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Returns null if nothing was started, which cancelOpensNothing relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNumberOpensItsChat() {
        Intent chat = send("+966 555 555555");
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        // The plus sign and the spaces are dropped, leaving only digits, and the same suffix as
        // CHAT's jid is added.
        assertEquals("966555555555@s.whatsapp.net", chat.getStringExtra("jid"));
        // The exact launch flags are pinned, so any change to them fails here.
        assertEquals(335544320, chat.getFlags());
        // An input like 120363-5 is expected to become a group jid ending in @g.us rather than a
        // digits-only chat jid.
        assertEquals("120363-5@g.us", send("120363-5").getStringExtra("jid"));
    }

    @Test
    public void cancelOpensNothing() {
        AlertDialog dialog = messageANumber();
        // The negative button is expected to carry the SM4 label.
        assertEquals(app.getString(R.string.SM4), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
