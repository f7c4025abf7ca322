/*
 * Shows picked pictures and videos as round thumbnails, with an extra add tile at the end when a
 * callback is given. Tapping a picture opens the big-image viewer over all pictures in the list,
 * and tapping a video hands its file to an external player. Each item's detail button asks the
 * callback to remove that item.
 */
package com.welrarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingCreateAndDetailActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.model.ImpPicItemBean;
import com.welrarex.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;

public class ImpHeadImageAdapter extends RecycleViewAdapter {
	private Context context;
	private MeetingCreateAndDetailActivity.OnItemAddPeopleCallBack onItemAddPeopleCallBack;

	public ImpHeadImageAdapter(Context context,MeetingCreateAndDetailActivity.OnItemAddPeopleCallBack onItemAddPeopleCallBack) {
		this.context = context;
		this.onItemAddPeopleCallBack = onItemAddPeopleCallBack;
	}

	@Override
	public int getItemLayout(int position) {
		return R.layout.acnv_imp_create_item;
	}

	@Override
	public void onBindData(int position, ItemViewHolder vh) {
		ImageView detail = (ImageView) vh.findViewById(R.id.detail);
		ImageView image = (ImageView) vh.findViewById(R.id.image);
		ImageView video_icon = (ImageView) vh.findViewById(R.id.video_icon);
		// The last position is the add tile only when a callback exists; without one, every
		// position, the last included, is a real item.
		if (position==getList().size()-1 && onItemAddPeopleCallBack!=null){
			detail.setVisibility(View.GONE);
			image.setImageResource(R.drawable.acnv_imp_add);
			image.setOnClickListener(v -> onItemAddPeopleCallBack.addPeople());
		}else{
            ImpPicItemBean item = (ImpPicItemBean) getItem(position);
            GlideUtils.loadRoundHeadImageForImp(context, new File(item.getPicPath()), image);
			// A ca value of 1 marks a picture and any other value is handled as a video, whose
			// thumbnail still comes from getPicPath while playback uses getPath.
			if (item.getCa()==1){
				video_icon.setVisibility(View.GONE);
				image.setOnClickListener(v -> {
					ArrayList<String> selectPictures = new ArrayList<String>();
					int currentPosition = 0;
					for (int i = 0; i < getList().size(); i++) {
						ImpPicItemBean item1 = (ImpPicItemBean) getItem(i);
						// The add tile and non-pictures are left out. currentPosition is the
						// index in this filtered list: for [video, A, B, add], tapping B gives [A,
						// B] and 1. When paths are equal, the last match wins.
						if ((i!=getList().size()-1 || onItemAddPeopleCallBack==null) && item1.getCa()==1){
							if (item1.getPicPath().equals(item.getPicPath())) {
								currentPosition = selectPictures.size();
							}
							selectPictures.add(item1.getPicPath());
						}
					}
					// The viewer is started from the adapter's context, so this needs the context
					// to be an Activity.
					GoodsBigImageActivity.startActivity( (Activity)context, selectPictures, selectPictures, currentPosition);
				});
			}else{
				video_icon.setVisibility(View.VISIBLE);
				image.setOnClickListener(v -> {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The authority is the package name plus ".fileprovider" and has to match a
					// FileProvider declared for the app, and the read grant lets the receiving
					// player open the content URI.
					Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(item.getPath()));
					intent.setDataAndType(uri, "video/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					context.startActivity(intent);
				});
			}
			detail.setVisibility(View.VISIBLE);
		}

		// The button is hidden on the add tile, so only real items ask the callback to remove
		// their bind-time position.
		detail.setOnClickListener(v -> {
			if (onItemAddPeopleCallBack!=null){
				onItemAddPeopleCallBack.removePeople(position);
            }

		});
	}
}
