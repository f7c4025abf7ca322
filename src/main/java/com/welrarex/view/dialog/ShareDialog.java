/*
 * Full-screen popup with five share icons and an exit control; each icon passes a fixed code from
 * 2 to 6 to InvitePrensenterComp.shareToo. The four-argument constructor builds the popup through
 * init, where clicks reach onClick and pass the stored content and filePath. The two-argument
 * constructor uses initWithNoImg, whose own listeners pass an empty string and no file path. Both
 * builds inflate the same layout and set the same window options. Both also dismiss the popup when
 * the finger lifts above the sharedialogll panel.
 */
package com.welrarex.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.welrarex.R;
import com.welrarex.activity.home.invite.presenter.InvitePrensenterComp;

/**
 * Acts as the click listener only for the icons wired in init; initWithNoImg attaches its own
 * anonymous listeners.
 */
public class ShareDialog extends PopupWindow implements View.OnClickListener{
        Context mContext;
        InvitePrensenterComp invitePrensenterComp;
        /**
         * content and filePath are set only by the four-argument constructor and stay null
         * otherwise; onClick is their only reader.
         */
        String content;
        String filePath;

        /**
         * init runs after the fields are stored and points every share icon at onClick, which
         * reads content and filePath when a click happens.
         */
        public ShareDialog(String content, Context context, InvitePrensenterComp invitePrensenterComp, String filePath) {
        super(context);
        this.content = content;
        this.mContext = context;
        this.invitePrensenterComp = invitePrensenterComp;
        this.filePath=filePath;
        init();
        }
        /**
         * Leaves content and filePath null; the listeners that initWithNoImg installs never read
         * them.
         */
        public ShareDialog(Context context, InvitePrensenterComp invitePrensenterComp) {
            super(context);
            this.mContext = context;
            this.invitePrensenterComp = invitePrensenterComp;
            initWithNoImg();
        }

        /**
         * Each icon calls the two-argument shareToo with an empty string and its code: 2 for
         * share_friend_circle, 3 for share_wechat, 4 for share_qq, 5 for share_weibo and 6 for
         * share_qq_space, the same codes onClick uses.
         */
        private void initWithNoImg(){

            View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
            ImageView iv_weChat_circle = (ImageView) mView.findViewById(R.id.share_friend_circle);
            iv_weChat_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invitePrensenterComp.shareToo("",2);
                }
            });
            ImageView iv_weChat = (ImageView) mView.findViewById(R.id.share_wechat);
            iv_weChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invitePrensenterComp.shareToo("",3);
                }
            });
            ImageView iv_qq = (ImageView) mView.findViewById(R.id.share_qq);
            iv_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invitePrensenterComp.shareToo("",4);
                }
            });
            ImageView iv_weibo = (ImageView) mView.findViewById(R.id.share_weibo);
            iv_weibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invitePrensenterComp.shareToo("",5);
                }
            });
            ImageView iv_qq_space = (ImageView) mView.findViewById(R.id.share_qq_space);
            iv_qq_space.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invitePrensenterComp.shareToo("",6);
                }
            });
            // exit closes the popup without sharing.
            mView.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // MATCH_PARENT on both sides makes the popup fill the window it is shown in, so the
            // backdrop covers everything and the touch listener below receives taps around the
            // panel.
            setContentView(mView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setAnimationStyle(R.style.popup_window_style);
            // Dark translucent backdrop drawn behind the inflated content.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
            setOutsideTouchable(true);
            // Dismisses when the finger lifts at a y, in mView coordinates, above the top of
            // sharedialogll. It returns true for every event, so it consumes the touches that
            // reach mView itself.
            mView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The panel top is read on each event rather than once, so it reflects the
                    // current layout.
                    int height = mView.findViewById(R.id.sharedialogll).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
        /**
         * Reached only from the five icons wired in init; any other id falls through with no
         * action, and exit has its own listener.
         */
        @Override
        public void onClick(View view) {
                // The code sent to shareToo is fixed per icon, together with the stored content
                // and filePath, both of which may be null if never given.
                switch (view.getId()){
                        case R.id.share_friend_circle:
                                invitePrensenterComp.shareToo(content,2,filePath);
                                break;
                        case R.id.share_wechat:
                                invitePrensenterComp.shareToo(content,3,filePath);
                                break;
                        case R.id.share_qq:
                                invitePrensenterComp.shareToo(content,4,filePath);
                                break;
                        case R.id.share_weibo:
                                invitePrensenterComp.shareToo(content,5,filePath);
                                break;
                        case R.id.share_qq_space:
                                invitePrensenterComp.shareToo(content,6,filePath);
                                break;
                }
        }
        private void init() {
                // final because the touch listener below captures mView.
                final View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
                ImageView iv_weChat_circle = (ImageView) mView.findViewById(R.id.share_friend_circle);
                // Every share icon uses this dialog as its listener, so onClick tells them apart
                // by view id.
                iv_weChat_circle.setOnClickListener(ShareDialog.this);
                ImageView iv_weChat = (ImageView) mView.findViewById(R.id.share_wechat);
                iv_weChat.setOnClickListener(ShareDialog.this);
                ImageView iv_qq = (ImageView) mView.findViewById(R.id.share_qq);
                iv_qq.setOnClickListener(ShareDialog.this);
                ImageView iv_weibo = (ImageView) mView.findViewById(R.id.share_weibo);
                iv_weibo.setOnClickListener(ShareDialog.this);
                ImageView iv_qq_space = (ImageView) mView.findViewById(R.id.share_qq_space);
                 iv_qq_space.setOnClickListener(ShareDialog.this);
                mView.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                dismiss();
                        }
                });
                // Same window setup and tap-above-panel dismissal as in initWithNoImg.
                setContentView(mView);
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                setFocusable(true);
                setAnimationStyle(R.style.popup_window_style);
                ColorDrawable dw = new ColorDrawable(0xb0000000);
                setBackgroundDrawable(dw);
                setOutsideTouchable(true);
                mView.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                                int height = mView.findViewById(R.id.sharedialogll).getTop();
                                int y = (int) event.getY();
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (y < height) {
                                                dismiss();
                                        }
                                }
                                return true;
                        }
                });
        }
}
