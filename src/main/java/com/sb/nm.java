package com.sb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.sbwhatsapp4.Conversation;
import com.sbwhatsapp4.HomeActivity;
import com.sbwhatsapp4.R;

public class nm {
	
	public static Intent OpenChat(String jid) {
		Intent intent = null;
		try {
		intent = createChatIntent(sb.ctx, jid);
		} catch (Exception e) {}
		return intent;
	}
	


	
    public static void SM(final HomeActivity homeActivity){
		AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
		builder.setTitle(homeActivity.getString(R.string.SM2));
		builder.setMessage(homeActivity.getString(R.string.SM3));
		final EditText input = new EditText(homeActivity);
		input.setHint("966555555555");
		builder.setView(input);
		builder.setPositiveButton(homeActivity.getString(R.string.SM5), 
		new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String numberText = input.getText().toString();
				String number = numberText.trim().replace("+", "").replace(" ", "");
				String jid = number + "@s.whatsapp.net";
				if (number.contains("-")){
					jid = number + "@g.us";
				}
				
				homeActivity.startActivity(nm.OpenChat(jid));
			}
		});
		builder.setNegativeButton(homeActivity.getString(R.string.SM4), 
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.show();
   }

	public static Intent createChatIntent(Context context, String rawJid) {
		return new Intent(context, Conversation.class).putExtra("jid", rawJid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

}
