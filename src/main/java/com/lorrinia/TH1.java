/*
 * Fetches a one-line theme index, turns it into a list of numbered preview URLs and, when one is
 * picked, downloads that theme's data file and wallpaper. FetchThemeListTask calls buildImageList,
 * a list click opens showDownloadDialog, and two DownloadTasks then run behind a shared progress
 * dialog. The task returning 100 triggers applyDownloadedSettings, which writes the SBI integers
 * from the data file into both preference stores. A result of 0 triggers downloadFailed.
 */
package com.lorrinia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sb.sb;
import com.sbwhatsapp4.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class TH1 extends Activity {
	 ProgressDialog mProgressDialog;
	 String[] imageUrls;
	 public static Context ctx;
	 final int dialogId = 0;
     
	 class FetchThemeListTask extends AsyncTask<String, String, String> {
	        protected String doInBackground(String... aurl) {
	            // Returns only the first line of the index, or null on any error.
	            String imgLen = null;
	            try {
	                URL url = new URL("http://themes.example/TN1.thm");
	                InputStream is = url.openStream();
					BufferedReader br = new BufferedReader(new InputStreamReader(is)); 
					imgLen = br.readLine();
					br.close();
					is.close();
	            } catch (Exception e) { }
	            return imgLen;
	        }
	        protected void onPostExecute(String imgLen){
	        	if(imgLen != null){
		        	buildImageList(imgLen);
	        	}
	        	else Toast.makeText(ctx, getString(R.string.th5), Toast.LENGTH_LONG).show();
	        }
	    }
	 
	 class DownloadTask extends AsyncTask<String, String, Integer> {
		 protected Integer doInBackground(String... aurl) {
			 // Holds the byte count of each read, then is replaced by the marker passed in
			 // aurl[2].
			 Integer ret;
			 try {
		         URL url = new URL(aurl[0]);
		         URLConnection connection = url.openConnection();
		         connection.connect();
		         try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192); 
		              OutputStream output = new FileOutputStream(aurl[1], false)) {
		             byte data[] = new byte[1024];
		 
		             while ((ret = input.read(data)) != -1) 
		                 output.write(data, 0, ret);
		         
		             output.flush();
		         }
		         ret = Integer.valueOf(aurl[2]);
		     } catch (Exception e) { return 0; }
		     return ret;
		 }
		 
	     protected void onPostExecute(Integer ret) {
	    	 // The markers become progress: 50 after the data file, 100 after the wallpaper.
	    	 mProgressDialog.setProgress(ret);
	    	 if(ret == 100){
	    		 applyDownloadedSettings();
	    	 }
	    	 else if(ret == 0)
	    		 downloadFailed();
	    	 
	     	}
	     protected void onPreExecute() {
	    	 super.onPreExecute();
	    	 // showDialog builds the dialog once through onCreateDialog and reuses it for the
	    	 // second task.
	    	 showDialog(dialogId);
	     }
	}
	
	void showDownloadDialog(String imgurl) {
		// replace changes every match. For example, a URL ending in TF12.jpg gives a wallpaper URL
		// ending in TP12.jpg and a data URL ending in TD12.thm.
		final String wallpaperUrl = imgurl.replace("TF", "TP");
		final String thmurl = imgurl.replace("TF", "TD").replace(".jpg", ".thm");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage(getString(R.string.th4));
    	builder.setPositiveButton(getString(R.string.yes1), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int id) {
                // execute runs AsyncTasks one after another on the default serial executor, so
                // TD.thm is written before the 100 marker reaches applyDownloadedSettings.
                new DownloadTask().execute(thmurl, "/data/data/com.sbwhatsapp4/files/TD.thm", "50");
                new DownloadTask().execute(wallpaperUrl, "/data/data/com.sbwhatsapp4/files/wallpaper.jpg", "100");
    		}
    	});
    	builder.setNegativeButton(getString(R.string.no1), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int id) {
    		}
    	});
    	AlertDialog alertDialog = builder.create();
    	alertDialog.show();
	}
	
	/**
	 * Expects three comma-separated integers; fewer fields or non-numbers throw. When pass1 equals
	 * the stored literal, count is the sum of all three minus 2997. Otherwise beginNo takes
	 * currentNo and count is largestNo + beginNo - 1998; for example, 1010 and 1000 give 12
	 * entries.
	 */
	void buildImageList(String imgLen) {
		String[] separated = imgLen.split(",");
        int largestNo = Integer.valueOf(separated[0]);
        int beginNo = Integer.valueOf(separated[1]);
        int currentNo = Integer.valueOf(separated[2]);
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ctx);
		String isHidden = p.getString("pass1", "");
		int count = 0;
		if(isHidden.equals("5200"))
			count = largestNo + beginNo + currentNo - 2997;
		else {
			beginNo = currentNo;
			count = largestNo + beginNo - 1998;
		}
		imageUrls = new String[count];
		// Counts down from largestNo, jumping to beginNo after dropping below 0 and to currentNo
		// on reaching 999.
		for (count=0; count<imageUrls.length; count++) {
			imageUrls[count] = "http://themes.example/D2/TF" + largestNo + ".jpg";
			largestNo--;
			if(largestNo < 0)
				largestNo = beginNo;
			if(largestNo == 999)
				largestNo = currentNo;
		}	
		// Valid only after setContentView in onCreate; FetchThemeListTask runs this after that
		// call.
		ListView listView = findViewById(R.id.listView0);

		listView.setAdapter(new ThemeListAdapter(this, R.layout.imageitem, imageUrls));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				showDownloadDialog(imageUrls[position]);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sb_tm);
		ctx = this;
		new FetchThemeListTask().execute();
	}
	  
	@Override  
	protected Dialog onCreateDialog(int id) {
	    switch(id) {
	    case dialogId: 
	        mProgressDialog = new ProgressDialog(this);
	        mProgressDialog.setMessage(getString(R.string.th2));
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	        return mProgressDialog;
	    default:
	        return null;
	    }
	}
    
	/**
	 * Each line is read as KEY=int; lines whose key lacks the SBI prefix are skipped. Matching
	 * values go to both stores, and the data file is deleted afterwards. Only IOException leads to
	 * downloadFailed.
	 */
	void applyDownloadedSettings() {
		File file = new File("/data/data/com.sbwhatsapp4/files/TD.thm");
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
			SharedPreferences.Editor editor2 = getSharedPreferences("WhatsApp", Context.MODE_PRIVATE).edit();
			String line;
			while ((line = br.readLine()) != null) {
				String[] parts = line.split("=");
				if(!parts[0].startsWith("SBI"))
					continue;
				editor1.putInt(parts[0], Integer.valueOf(parts[1]));
				editor2.putInt(parts[0], Integer.valueOf(parts[1]));
			}
			editor1.commit();
			editor2.commit();
			dismissDialog(dialogId);
			file.delete();
			Toast.makeText(ctx, getString(R.string.th3), Toast.LENGTH_LONG).show();
			sb.Gr3();			
		} catch (IOException e) { downloadFailed(); }
	}

	/**
	 * Closes the progress dialog and deletes any partial data file, so a later apply cannot read
	 * it.
	 */
	void downloadFailed() {
		dismissDialog(dialogId);
		new File("/data/data/com.sbwhatsapp4/files/TD.thm").delete();
		Toast.makeText(ctx, getString(R.string.th5), Toast.LENGTH_LONG).show();
	}
}
