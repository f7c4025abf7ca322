/*
 * Queries the device's external image store on a background thread for JPEG and PNG files, newest
 * taken first, and collects their file paths and display names into two lists. On the UI thread it
 * then turns these into ImageItem entries placed behind a leading camera entry. The finished list
 * goes to the callback, which must be set through setCallback before the task runs for the result
 * to be delivered.
 */
package com.welrarex.utils.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrarex.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumScanner extends AsyncTask<Void, Void, List<String>>{

	List<String> mImages = new ArrayList<String>();
	List<String> names = new ArrayList<String>();
	ArrayList<ImageItem> imageList =new ArrayList<ImageItem>();
	Context mContext;
	ImageCallback mCallback;
	public  AlbumScanner(Context context){
		this.mContext = context;
	}
	
	/**
	 * Returns this so a caller can chain setCallback straight after the constructor before
	 * starting the task.
	 */
	public AlbumScanner setCallback(ImageCallback callback){
		this.mCallback = callback;
		return this;
	}
	@Override
	protected void onPreExecute() {
		// Only warns when external storage is not mounted; the query in doInBackground still runs.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(mContext, "no sdcard", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected List<String> doInBackground(Void... params) {

		String[] projection = {Media.DATA,Media._ID,Media.DISPLAY_NAME};
		Uri mImageUri = Media.EXTERNAL_CONTENT_URI;

		ContentResolver mContentResolver = mContext.getContentResolver();

		// The two placeholders take the MIME types in order, selecting JPEG or PNG rows, sorted by
		// date taken with the newest first.
		Cursor mCursor = mContentResolver.query(mImageUri, projection,
				Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" },
				Media.DATE_TAKEN + " DESC");

		while (mCursor.moveToNext()) {
			String path = mCursor.getString(mCursor
					.getColumnIndex(Media.DATA));
			
			String name =  mCursor.getString(mCursor
					.getColumnIndex(Media.DISPLAY_NAME));
			// Paths and names are filtered separately, so the two lists may end up with different
			// lengths.
			if (!TextUtils.isEmpty(path)) {
				mImages.add(path);
			}
			if(!TextUtils.isEmpty(name)){
				names.add(name);
			}
		}
		mCursor.close();
		return mImages;
	}

	@Override
	protected void onPostExecute( List<String> result) {
		 // First entry is the camera shortcut
		 ImageItem item = new ImageItem();
		 // The camera entry holds only a drawable resource id and no path, so image items start at
		 // index 1 of imageList.
		 item.setCameraPhoto(R.drawable.group_add);
		 imageList.add(item);
		 for (int i = 0; i < mImages.size(); i++) {
			 ImageItem imgItem = new ImageItem();
			 imgItem.setOriginalPath(mImages.get(i));
			 // Example: with 3 paths but only 2 names the size check fails, so the items are named
			 // myphoto0.jpg, myphoto1.jpg and myphoto2.jpg.
			 if(names.size()>=mImages.size()){
			 imgItem.setName(names.get(i));
			 }else{
				 imgItem.setName("myphoto"+i+".jpg");
			 }
			 imageList.add(imgItem);
		}
		 if(mCallback!=null){
			 mCallback.onComplete(imageList);
		 }
	}
	
	public interface ImageCallback{
		void onComplete(List<ImageItem> list);
	}
}
