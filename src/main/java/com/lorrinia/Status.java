/*
 * Saves or copies the selected entry of a user's cached status list. init must run first, because
 * cacheMessageList puts into messagesByUser without a null check. cacheMessageList stores each
 * list under jid.user, and copyStatusContent uses the shared static position to pick the entry. A
 * media entry is copied by saveToStatusFolder into a timestamped file and registered with the
 * media store; a text entry goes to the clipboard.
 */
package com.lorrinia;

import app.MediaItem;
import app.TextItem;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.sb.sb;
import com.sbwhatsapp4.R;
import com.whatsapp.jid.Jid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Status {
    /**
     * Maps a user string to that user's latest cached List; a new list for the same user replaces
     * the old one.
     */
    public static HashMap messagesByUser;	
	/**
	 * Index into the cached list, set from outside and read by copyStatusContent.
	 */
	public static int position = 0; 
    /**
     * On API 20 and up this inserts a MediaStore row directly, with the path and a fixed mp4 or
     * jpeg MIME type; any message other than the two wildcard types does nothing. Older versions
     * broadcast a scan request for the file instead.
     */
    public static void notifyMediaScanner(Context context, File file, String message)
    {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT_WATCH)	
        {	
			if(message.equals("video/*")){
				ContentValues contentValues = new ContentValues();
				contentValues.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
				contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
				contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis());
				context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
			}
			else if(message.equals("image/*")){	
				ContentValues contentValues = new ContentValues();
				contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
				contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
				context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			}	
        } else {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) 
            {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            }
            else 
            {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
    }
    
    /**
     * The name is VID- or IMG- plus the time down to the second, so two saves of the same type
     * within one second get the same name, and the second truncates the first.
     */
    public static void saveToStatusFolder(Activity context, File file, String message){	
    	DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    	Date date = new Date();
    	File targetFile = null;
    	if(message.equals("video/*"))
    		targetFile = new File(Environment.getExternalStorageDirectory(), "/SBStatus/" + "VID-" + dateFormat.format(date) + ".mp4");
    	else if(message.equals("image/*"))
    		targetFile = new File(Environment.getExternalStorageDirectory(), "/SBStatus/" + "IMG-" + dateFormat.format(date) + ".jpg");

    	File destFolder = new File(Environment.getExternalStorageDirectory(), "/SBStatus");
    	// The folder must exist before the FileOutputStream opens; otherwise the copy fails and
    	// the sst2 toast is shown.
    	if (!destFolder.exists())   
    		createStatusFolders();
    	// Try-with-resources closes both channels. transferFrom copies src.size() bytes into dst
    	// starting at position 0.
    	try (FileChannel src = new FileInputStream(file).getChannel();
    	     FileChannel dst = new FileOutputStream(targetFile).getChannel()) {
        	dst.transferFrom(src, 0, src.size());
        	notifyMediaScanner(context, targetFile, message);
        	Toast.makeText(context, context.getString(R.string.sst1), Toast.LENGTH_SHORT).show();
    	}
    	catch (IOException e){
        	Toast.makeText(context, context.getString(R.string.sst2), Toast.LENGTH_SHORT).show();
    	}
    }
	
	public static void init(){
        messagesByUser = new HashMap();
	}
	
    public static void createStatusFolders()  
    {   
        try  
        {  
            File rootfile=Environment.getExternalStorageDirectory();  
            // The nested folders are made parent first because mkdir creates only one level;
            // failures are ignored.
            for(int i=0;i<=2;i++)  
            {  
                if(i==0)
                    new File(rootfile+"/WhatsApp").mkdir();
                else if(i==1)
                    new File(rootfile+"/WhatsApp/Media").mkdir();
                else if(i==2)
                    new File(rootfile+"/SBStatus").mkdir();
            }  
        }  
        catch(Exception e)  
        {					
        }
    }
    
	/**
	 * Caches and returns the whole map only when object is a List. Any other object is not cached
	 * and null is returned.
	 */
	public static Object cacheMessageList(Object object, Jid jid)
    {
        String user = jid.user;
        HashMap ret = null;
		if(object instanceof List) {
			messagesByUser.put(user, object);
			ret = messagesByUser;
		}
		return ret;
        }

    public static void copyStatusContent(Activity ctx, Jid jid){	
        String user = jid.user;
        if(messagesByUser != null) {
	        if (!messagesByUser.isEmpty()) {
			    List<Object> list = (List<Object>) messagesByUser.get(user);
	            // The file's ending decides the type: a name ending in mp4 is saved as video and
	            // any other name as image.
	            if((list.get(position) instanceof MediaItem) && (((MediaItem)list.get(position)).media != null)){
		    	   File file1 = ((MediaItem)list.get(position)).media.file;
		    	   if (file1 != null)
		    		    if(file1.getAbsolutePath().endsWith("mp4"))
		    		    	saveToStatusFolder(ctx, file1, "video/*");
		    		    else saveToStatusFolder(ctx, file1, "image/*");
	            }
	            else if (list.get(position) instanceof TextItem) {
		    	   String text1 = ((TextItem)list.get(position)).getText();
		    	   if (text1 != null){
	                   // Below Honeycomb only the text-only clipboard call is used; newer versions
	                   // set a ClipData with a fixed label.
	                   if (Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
	                	   ClipboardManager clipboard = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
	                       clipboard.setText(text1);
	                   }
	                   else{
	                	   ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE); 
	                       ClipData clip = ClipData.newPlainText("textlabel", text1);
	                	   clipboard.setPrimaryClip(clip);
	                   }
	                   Toast.makeText(sb.ctx, sb.ctx.getString(R.string.Copy1), Toast.LENGTH_SHORT).show();
		    	   }
	            }
	        }
        }
    }	
}
