/*
 * Turns each URL item into an ImageView row, then fetches and decodes the picture on the shared
 * AsyncTask thread pool and posts it back through the view, checking the tag so a late result
 * skips a reused row.
 */
package com.lorrinia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * The theme list's adapter: one row a thumbnail URL, each row an ImageView that shows the picture
 * fetched from its URL off the main thread.
 */
public class ThemeListAdapter extends ArrayAdapter<String> {
	private final int layout;

	public ThemeListAdapter(Context context, int layout, String[] urls) {
		super(context, layout, urls);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflated layout's root must itself be an ImageView, or this cast fails.
		final ImageView image = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false));
		final String url = getItem(position);
		image.setTag(url);
		// Clearing first keeps a reused row from showing its previous picture while the new one
		// loads.
		image.setImageDrawable(null);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
			try (InputStream in = new URL(url).openStream()) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				image.post(() -> {
					// A recycled row may show another URL by now.
					if (url.equals(image.getTag()))
						image.setImageBitmap(bitmap);
				});
			} catch (Exception e) {
			}
		});
		return image;
	}
}
