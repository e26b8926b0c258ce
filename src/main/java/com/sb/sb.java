/*
 * Static hooks share ctx, which must be set before any method that uses it; the preference UI
 * writes choices to the default preferences, and these methods turn them into ints kept in the
 * second file. Each store ends in commit, so the value is on disk before the method returns.
 */
package com.sb;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.sbwhatsapp4.R;

/**
 * The mod's shared state and style hooks. The host sets ctx at start-up; the mod's switches and
 * the values the host reads live in the mirror preferences ("WhatsApp"), which Settings and rs2 write.
 */
public class sb {
	public static Context ctx;

	public static boolean getBoolean(String key) {
		// A key never written reads as false.
		return ctx.getSharedPreferences("WhatsApp", Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public static boolean HideSeen() {
		return getBoolean("SBBHideSeen");
	}

	public static boolean MsgRevoke() {
		return getBoolean("SBBMsgRevoke");
	}

	public static boolean Chatsonline() {
		return getBoolean("SBBchatsonline");
	}

	// Starts the package's launch intent as a new, cleared task, then ends this process.
	public static void rebootApp(Activity activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// NEW_TASK with CLEAR_TASK drops the existing back stack, and killing the process after
		// startActivity makes the new task come up in a fresh process.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// Enables the launcher alias of the chosen icon (".appicon<choice>") and disables the others.
	public static void appicon(Context context) {
		// The chosen index is stored as a string, default "0"; text that is not a number throws
		// NumberFormatException here.
		int choice = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("appicon", "0"));
		int count = context.getResources().getStringArray(R.array.appicon_images).length;
		for (int i = 0; i < count; i++) {
			// Each alias index from 0 to the array length minus one gets one setting, so the alias
			// matching choice is enabled and every other one disabled.
			int state = i == choice ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
			context.getPackageManager().setComponentEnabledSetting(new ComponentName(context.getPackageName(),
					context.getPackageName() + ".appicon" + i), state, PackageManager.DONT_KILL_APP);
		}
	}

	// The next three store the drawable that the chosen image list entry shows, for the host to read.
	public static void nicon2() {
		storeChosenImage("nicon", R.array.nicon_images);
	}

	public static void SBtickid0() {
		storeChosenImage("SBScon14", R.array.SBScon14_images);
	}

	public static void SBballoon0() {
		storeChosenImage("SBScon13", R.array.SBScon13_images);
	}

	private static void storeChosenImage(String key, int images) {
		String image = ctx.getResources().getStringArray(images)[Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, "0"))];
		// Keeps the file name without folder or extension, so an entry such as
		// "res/drawable/nicon1.png" becomes "nicon1", the drawable name looked up next.
		image = image.substring(image.lastIndexOf('/') + 1, image.lastIndexOf('.'));
		ctx.getSharedPreferences("WhatsApp", Context.MODE_PRIVATE).edit().putInt(key, ctx.getResources().getIdentifier(image, "drawable", ctx.getPackageName())).commit();
	}

	// The header gradient's middle colour: halfway between SBIma01 and SBIma21, channel by channel.
	public static void Gr3() {
		SharedPreferences mirror = ctx.getSharedPreferences("WhatsApp", Context.MODE_PRIVATE);
		int from = mirror.getInt("SBIma01", 0xff075e54);
		int to = mirror.getInt("SBIma21", 0xff075e54);
		int middle = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			// Unsigned shift and mask take each byte alone, and two bytes sum to at most 510, so
			// the half fits back in the same byte; for 0xff204060 and 0x01a0c0e0 the bytes give
			// 0x80, 0x60, 0x80, 0xa0, that is 0x806080a0.
			middle |= ((((from >>> shift) & 0xff) + ((to >>> shift) & 0xff)) / 2) << shift;
		}
		mirror.edit().putInt("SBIma30", middle).commit();
	}
}
