package com.sb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class iml extends ListPreference {

  private int[] resids = null;

  public iml(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    TypedArray arr = context.obtainStyledAttributes(attrs, new int[] { id("entryImages", "attr")});
    int id = arr.getResourceId(arr.getIndexCount()-1, -1);
    String[] resnames = context.getResources().getStringArray(id);
    resids = new int[resnames.length];
    for(int i = 0 ; i < resnames.length ; i++){
      resids[i] = id(resnames[i].substring(resnames[i].lastIndexOf('/')+1,resnames[i].lastIndexOf('.')),"drawable");
    }
    arr.recycle();
  }

  public int id(String res, String type){
    return getContext().getResources().getIdentifier(res, type, getContext().getPackageName());
  }

  @Override protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    ImageListAdapter adapter = new ImageListAdapter(getContext(), id("listitem", "layout"), getEntries(), resids, findIndexOfValue(getSharedPreferences().getString(getKey(),"1")));
    builder.setAdapter(adapter, this);
    super.onPrepareDialogBuilder(builder);
  }
}
