package com.sb;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import core.account.CurrentAccount;

import com.sbwhatsapp4.R;

import data.model.jid.ContactJid;

public class fl {

	@SuppressWarnings("deprecation")
	public static void ShowToast1(String toastText) {
		Context context = sb.ctx;
		Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
		if (sb.getBoolean("SBBchatsonline3")) {
			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone ringtone = RingtoneManager.getRingtone(context, soundUri);
			if (ringtone != null) {
				ringtone.play();
			}
		}
	}	
	
	public static void checkOnline(ContactJid jid) {
		if (sb.Chatsonline()) {
			String curr_sJid = CurrentAccount.get().me.jabber_id;
			if (curr_sJid == null) {
				return;
			} else {
				checkOnline2(jid.toString(), curr_sJid);
			}
		}
	}

		public static void checkOnline2(final String _jid, String curr_sJid) {
		try {
			if (_jid.contains(curr_sJid)){
				return;
			} else {
				if (_jid.contains("@s.whatsapp.net")) {
					String contactJid = _jid.substring(0, _jid.lastIndexOf("@"));
					Context context = sb.ctx;
					try {
						ShowToast1(cnt(context, contactJid)+ " " + context.getString(R.string.conversation_contact_online));
					} catch (Exception exception) {	}
				}	
			}
		} catch (Exception e) {}
	}	
	
	public static String cnt(Context context, String phoneNumber) {
	    String contactName = null;
	    String[] projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID };

	    Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
	    Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

	    if (cursor != null) {
	        if (cursor.moveToFirst()) {
	            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
	        }
	        cursor.close();
	    }
	    if(contactName==null){
	    	contactName=phoneNumber;
	    }
	    return contactName;
	}
}
