/*
 * A preference screen that copies edits from the default preferences into a private store, keeps a
 * last-seen summary, resets styling defaults and restarts the host app when the user leaves.
 * onCreate loads the screen, stores itself in the static ctx and wires the click handlers.
 * onResume and onPause add and remove the change listener, and onSharedPreferenceChanged copies
 * SBI and SBB keys through editor and asks sb to refresh. onPause also runs LSS2 and restarts the
 * app unless pr shows that this screen opened another activity. rs3 runs the rs2 reset once,
 * guarded by the fv flag.
 */
package com.lorrinia;

import app.lookup.ClosableActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.sb.sb;
import com.sbwhatsapp4.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Settings extends ClosableActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
	/**
	 * Created in onCreate on the capitalised private store; onSharedPreferenceChanged writes
	 * through it, so that listener must not fire before onCreate has run.
	 */
	public SharedPreferences.Editor editor = null;
	/**
	 * Set in onCreate; getLastSeenSummary reads through it, so it works only after a Settings
	 * instance has been created.
	 */
	static Context ctx;
	/**
	 * True when this screen has just launched another activity; onPause skips the restart in that
	 * case and then clears it. The constructor clears it for every new instance.
	 */
	public static boolean pr;

	public Settings() {
		pr = false;
	}

	/**
	 * Reads LS from the lower-case private store. A stored "1" is shown as the LS2 string, a
	 * missing key as "---", and any other text, such as the timestamp LSS2 writes, is shown
	 * unchanged.
	 */
	static String getLastSeenSummary() {
		String current = ctx.getSharedPreferences("whatsapp", Context.MODE_PRIVATE).getString("LS", "---");
		if(current.equals("1"))
			return ctx.getResources().getString(R.string.LS2);
		return current;
	}
	
	/**
	 * Keeps LS in step with sb.HideSeen(): with hiding off, LS becomes "1". With hiding on and LS
	 * still "1", LS becomes LS1 followed by the current time. Later calls leave it alone because
	 * value2 stays empty, so only the first pause after hiding is turned on is recorded.
	 */
	public static void LSS2() {
		boolean hideLastSeen = sb.HideSeen();
		String value1 = sb.ctx.getSharedPreferences("whatsapp", Context.MODE_PRIVATE).getString("LS", "");
		String value2 = "";
		if(!hideLastSeen)
			value2 = "1";
		if(hideLastSeen && value1.equals("1")) {
			// The pattern pads with spaces, so the text looks like "   3:05 PM   " followed by
			// year/month/day and trailing spaces.
			DateFormat df = new SimpleDateFormat("   h:mm a   yyyy/MM/dd   ");
			String date = df.format(new Date());
			value2 = sb.ctx.getResources().getString(R.string.LS1) + date;
		}
		if(!value2.equals("")) {
			SharedPreferences.Editor editor = sb.ctx.getSharedPreferences("whatsapp", Context.MODE_PRIVATE).edit();
			editor.putString("LS",  value2);
			editor.commit();
		}
	}
	
	/**
	 * Writes one fixed set of styling defaults into both the capitalised private store and the
	 * default preferences, so the screen and code that reads the private store agree. It also sets
	 * fv so rs3 will not repeat the reset. A few keys differ: SBIma30 goes only to the private
	 * store, and nicon, SBScon13 and SBScon14 go only to the default preferences.
	 */
	public static void rs2() {
		SharedPreferences.Editor editor1 = sb.ctx.getSharedPreferences("WhatsApp", Context.MODE_PRIVATE).edit();
		editor1.putBoolean("fv", true);// first run processed
		editor1.putBoolean("SBBchatsonline", false);
		editor1.putBoolean("SBBchatsonline3", false);
		
		editor1.putInt("SBIma00", 0xffffffff);
		editor1.putInt("SBIma01", 0xff075e54);
		editor1.putInt("SBIma21", 0xff075e54);
		editor1.putInt("SBIma30", 0xff075e54);
		editor1.putInt("SBIma02", 0xffffffff);
		editor1.putInt("SBIma22", 0xffffffff);
		editor1.putInt("SBIma03", 0xff000000);
		editor1.putInt("SBIcon25", 0xff000000);
		editor1.putInt("SBIma04", 16);
		editor1.putInt("SBIma05", 0xff7c7c7c);
		editor1.putInt("SBIma06", 14);
		editor1.putInt("SBIma08", 0xff7c7c7c);
		editor1.putInt("SBIma25", 0xff20c659);
		editor1.putInt("SBIcon16", 0xff7c7c7c);
		editor1.putInt("SBIcon15", 0xff00897b);
		
		editor1.putInt("SBIcon01", 0xff075e54);
		editor1.putInt("SBIcon21", 0xff075e54);

		editor1.putBoolean("SBBcon02", false);
		editor1.putInt("SBIcon03", 0xff000000);
		editor1.putInt("SBIcon04", 0xffffffff);
		editor1.putInt("SBIcon05", 0xff000000);
		editor1.putInt("SBIcon06", 0xffe1ffc7);
		editor1.putInt("SBIcon07", 18);
		editor1.putInt("SBIcon08", 0xff000000);
		editor1.putInt("SBIcon09", 0xffffffff);
		editor1.putInt("SBIcon10", 18);
		
		editor1.putBoolean("SBBcon11", false);
		editor1.putBoolean("SBBcon12", false);
		editor1.putInt("SBIcnt02", 0xffffffff);
		editor1.putInt("SBIcnt22", 0xffffffff);
		editor1.putInt("SBIcnt03", 0xff000000);
		editor1.putInt("SBIcnt04", 16);
		editor1.putInt("SBIcnt05", 0xff7c7c7c);
		editor1.putInt("SBIcnt06", 15);
		
		editor1.putInt("SBIca02", 0xffffffff);
		editor1.putInt("SBIca22", 0xffffffff);
		editor1.putInt("SBIca03", 0xff000000);
		editor1.putInt("SBIca04", 18);
		editor1.putInt("SBIca05", 0xff7c7c7c);
		editor1.putInt("SBIca06", 16);
		
		// commit writes synchronously, so the private store is complete before the second batch
		// starts.
		editor1.commit();
		SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(sb.ctx).edit();		
		editor2.putInt("SBIma00", 0xffffffff);
		editor2.putInt("SBIma01", 0xff075e54);
		editor2.putInt("SBIma21", 0xff075e54);
		editor2.putInt("SBIma02", 0xffffffff);
		editor2.putInt("SBIma22", 0xffffffff);
		editor2.putInt("SBIma03", 0xff000000);
		editor2.putInt("SBIcon25", 0xff000000);
		editor2.putInt("SBIma04", 16);
		editor2.putInt("SBIma05", 0xff7c7c7c);
		editor2.putInt("SBIma06", 14);
		editor2.putInt("SBIma08", 0xff7c7c7c);
		editor2.putInt("SBIma25", 0xff20c659);
		editor2.putInt("SBIcon16", 0xff7c7c7c);
		editor2.putInt("SBIcon15", 0xff00897b);
		
		editor2.putInt("SBIcon01", 0xff075e54);
		editor2.putInt("SBIcon21", 0xff075e54); 
		
		editor2.putBoolean("SBBcon02", false);
		editor2.putBoolean("SBBchatsonline", false);
		editor2.putBoolean("SBBchatsonline3", false);
		editor2.putInt("SBIcon03", 0xff000000);
		editor2.putInt("SBIcon04", 0xffffffff);
		editor2.putInt("SBIcon05", 0xff000000);
		editor2.putInt("SBIcon06", 0xffe1ffc7);
		editor2.putInt("SBIcon07", 18);
		editor2.putInt("SBIcon08", 0xff000000);
		editor2.putInt("SBIcon09", 0xffffffff);
		editor2.putInt("SBIcon10", 18);
		
		editor2.putBoolean("SBBcon11", false);
		editor2.putBoolean("SBBcon12", false);
		editor2.putInt("SBIcnt02", 0xffffffff);
		editor2.putInt("SBIcnt22", 0xffffffff);
		editor2.putInt("SBIcnt03", 0xff000000);
		editor2.putInt("SBIcnt04", 16);
		editor2.putInt("SBIcnt05", 0xff7c7c7c);
		editor2.putInt("SBIcnt06", 15);
		
		editor2.putInt("SBIca02", 0xffffffff);
		editor2.putInt("SBIca22", 0xffffffff);
		editor2.putInt("SBIca03", 0xff000000);
		editor2.putInt("SBIca04", 18);
		editor2.putInt("SBIca05", 0xff7c7c7c);
		editor2.putInt("SBIca06", 16);
		
		editor2.putString("nicon", "0");
		editor2.putString("SBScon13", "0");
		editor2.putString("SBScon14", "0");
		editor2.commit();

		// Runs after both commits, so these sb refreshes read the new values.
		sb.SBtickid0();
		sb.nicon2();
		sb.SBballoon0();	
	}
	
	/**
	 * First-run guard: the reset runs only while fv is absent or false in the capitalised store.
	 */
	public static void rs3() {
		boolean fv = sb.ctx.getSharedPreferences("WhatsApp", Context.MODE_PRIVATE).getBoolean("fv", false);
		if(!fv) rs2();
	}

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findPreference; a key missing from the XML makes findPreference
		// return null and the setSummary or listener calls below throw.
		addPreferencesFromResource(R.xml.sb_Settings);
		ctx=this;
		Preference hideSeen = findPreference("SBBHideSeen");
		hideSeen.setSummary(getLastSeenSummary());
		Preference info = findPreference("info2");
		info.setTitle("Example Developer");
		info.setSummary("SnapChat: exampledev1    Telegram: exampledev2");
		editor = getBaseContext().getSharedPreferences("WhatsApp", Context.MODE_PRIVATE).edit();
		Preference resetP = findPreference("rst");
		resetP.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {  
				@Override
		        public boolean onPreferenceClick(Preference arg0) {
					rs1();
		            return true;  
		        }  
		});
		info = findPreference("info4");
		info.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
	        public boolean onPreferenceClick(Preference arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/"));
				Settings.this.startActivity(i);
				// Set so that the onPause caused by opening the browser does not restart the app.
				pr = true;
	            return true;  
	        }  
	    });
		Preference theme = findPreference("thm");
		theme.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
	        public boolean onPreferenceClick(Preference arg0) {
				// Opens the theme picker, with pr set for the same reason as above.
				Intent i = new Intent(Settings.this.getBaseContext(), TH1.class);
				Settings.this.startActivity(i);
				pr = true;
	            return true;
	        }  
	    });
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		// LSS2 runs on every pause, before the restart, so the last-seen state is saved first.
		LSS2();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		// Leaving the screen restarts the app so that changed settings take effect, unless pr was
		// set by a launch from this screen.
		if(!pr)
			sb.rebootApp(this);
		// Cleared so that the next plain exit restarts again.
		pr = false;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		// Balances the unregister in onPause, so no change callbacks arrive while the screen is
		// paused.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		try {
			if (key != null) {
				// Routing is by key prefix: SBI keys are copied as ints and SBB keys as booleans,
				// and keys with other prefixes are not copied. A type mismatch throws
				// ClassCastException, which the outer catch swallows.
				if(key.startsWith("SBI")) {
					editor.putInt(key, sharedPreferences.getInt(key, 0));
					editor.commit();
				}
				if(key.startsWith("SBB")) {
					editor.putBoolean(key, sharedPreferences.getBoolean(key, false));
					editor.commit();
				}
				if(key.equals("appicon")) {
					sb.appicon(this);
				}
				if(key.equals("nicon")) {
					sb.nicon2();
				}
				if(key.equals("SBScon14")) {
					sb.SBtickid0();
				}
				if(key.equals("SBScon13")) {
					sb.SBballoon0();
				}
			}
			// Either of these two keys triggers the same sb.Gr3 refresh.
			if(key.equals("SBIma01"))
				sb.Gr3();
			if(key.equals("SBIma21"))
				sb.Gr3();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Always returns false; the clicks are handled by the anonymous listeners set in onCreate.
	 */
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

	/**
	 * Asks for confirmation first. Yes runs rs2 and No does nothing.
	 */
	public void rs1() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.rds1);
		builder.setMessage(R.string.rds2);
		builder.setPositiveButton(R.string.yes1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				rs2();
			}
		});
		builder.setNegativeButton(R.string.no1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

}
