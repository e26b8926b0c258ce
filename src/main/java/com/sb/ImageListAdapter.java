/*
 * Shows a single-choice list where row p pairs the label getItem(p) with drawable resids[p], and
 * only the row whose position equals idx is checked.
 */
package com.sb;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class ImageListAdapter extends ArrayAdapter<CharSequence> {
  private int idx;
  private int[] resids;

  public ImageListAdapter(Context context, int itemResource, CharSequence[] objects, int[] resids, int idx){
    super(context, itemResource, objects);
    this.idx = idx;
    this.resids = resids;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Every call inflates a fresh row and ignores convertView, so checked state never carries over
    // between rows; the context must be an Activity for this cast.
    View view = ((Activity)getContext()).getLayoutInflater().inflate(id("listitem", "layout"), parent, false);
    ImageView image = view.findViewById(id("image", "id"));
    image.setImageResource(resids[position]);
    CheckedTextView checkedTextView = view.findViewById(id("check", "id"));
    checkedTextView.setText(getItem(position));
    if(position == idx){
      checkedTextView.setChecked(true);
    }
    return view;
  }

  public int id(String res, String type){
    // getIdentifier returns 0 when no resource of that name and type exists.
    return getContext().getResources().getIdentifier(res, type, getContext().getPackageName());
  }
}
