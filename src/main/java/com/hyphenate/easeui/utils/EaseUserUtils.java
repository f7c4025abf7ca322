/*
 * Resolves chat users to profile data through the EaseUI user profile provider and renders that
 * data into views: setUserNick writes a display name into a TextView, setUserAvatar loads a
 * rounded avatar with Glide, and the nested LoadImg composes a layered portrait bitmap. The
 * provider is read once into a static field when the class initialises, and getUserInfo is the
 * only path by which setUserAvatar and setUserNick reach it. UserInfo is a plain holder whose
 * fields are copied from an EaseUser and later read by LoadImg, which picks ring colour, banner,
 * badges, label text and top overlay from them.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.Serializable;
import java.util.List;

public class EaseUserUtils {

    /**
     * Consulted by getUserInfo; within this file it is assigned only in the static block below, so
     * it holds whatever provider EaseUI returned when the class was first initialised, possibly
     * null.
     */
    static EaseUI.EaseUserProfileProvider userProvider;

    static{
        userProvider = EaseUI.getInstance().getUserProfileProvider();
    }

    /**
     * get EaseUser according username
     * @param username
     * @return
     */
    public static EaseUser getUserInfo(String username){
        // Returns null both when no provider is set and when the provider returns null for this
        // name, so callers must treat null as an unknown user.
        EaseUser user = null;
        if(userProvider != null)
            user = userProvider.getUser(username);

        return user;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest dp, e.g. 30px at density 2.0 gives 15 +
     * 0.5 = 15.5, truncated to 15.
     */
    public static int pxTodp(Context context, float  pxValue){
        final  float scale=context.getResources().getDisplayMetrics().density;
        return  (int) (pxValue/scale+0.5f);
    }


    /**
     * Serializable value object for the fields LoadImg reads; setUserAvatar fills it from an
     * EaseUser. Only uid, nickname, headimg, sex, is_vip and user_type appear in toString.
     */
    static class UserInfo implements Serializable {
        //{"uid":1,"nickname":"","headimg":"","sex":1,"is_vip":1,"user_type":1}
        private int uid,sex,is_vip,user_type;
        private String nickname,headimg,organization_code;
        private int career_direction;
        private int position_color;
        private int position_star;
        private int is_nation;
        private List<Integer> eight_profit;
        private String birthday;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "uid=" + uid +
                    ", nickname='" + nickname + '\'' +
                    ", headimg='" + headimg + '\'' +
                    ", sex=" + sex +
                    ", is_vip=" + is_vip +
                    ", user_type=" + user_type +
                    '}';
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public List<Integer> getEight_profit() {
            return eight_profit;
        }

        public void setEight_profit(List<Integer> eight_profit) {
            this.eight_profit = eight_profit;
        }

        public String getOrganization_code() {
            return organization_code;
        }

        public void setOrganization_code(String organization_code) {
            this.organization_code = organization_code;
        }

        public int getPosition_star() {
            return position_star;
        }

        public void setPosition_star(int position_star) {
            this.position_star = position_star;
        }

        public int getPosition_color() {
            return position_color;
        }

        public void setPosition_color(int position_color) {
            this.position_color = position_color;
        }

        public int getCareer_direction() {
            return career_direction;
        }

        public void setCareer_direction(int career_direction) {
            this.career_direction = career_direction;
        }

        public int getIs_nation() {
            return is_nation;
        }

        public void setIs_nation(int is_nation) {
            this.is_nation = is_nation;
        }
    }

    /**
     * Loads the avatar for username into imageView in one of three ways: the IM_NUMBER account
     * always shows a bundled drawable, other users with a non-null avatar get their avatar URL
     * with a corner radius derived from the view's max width, and users with no profile or no
     * avatar get the default drawable with a fixed 15px radius.
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        EaseUserUtils.UserInfo userInfo = new EaseUserUtils.UserInfo();
        if (user != null) {
            userInfo.setHeadimg(user.getAvatar());
            userInfo.setOrganization_code(user.getOrganization_code());
            userInfo.setCareer_direction(user.getCareer_direction());
            userInfo.setPosition_color(user.getPosition_color());
            userInfo.setPosition_star(user.getPosition_star());
            userInfo.setIs_nation(user.getIs_nation());
            userInfo.setEight_profit(user.getEight_profit());
        }

        if (user != null && user.getAvatar() != null) {
            // Stays null unless the avatar begins with "http", so a non-http avatar reaches Glide
            // as a null model rather than as the raw string.
            String s=null;
            if (user.getAvatar().indexOf("http")==0){
                s=user.getAvatar();
            }
            Log.i("tag","用户id："+username+"昵称："+user.getNickname()+"头像："+s);
            Log.i("tag","用户getOrganization_code："+user.getOrganization_code()+"用户getCareer_direction："+user.getCareer_direction()
                        +"用户getPosition_color："+user.getPosition_color()+"用户getPosition_star："+user.getPosition_star()+"用户getIs_nation："+user.getIs_nation()
                        +"用户getEight_profit："+user.getEight_profit());

            // getMaxWidth()/5 is integer division before widening to float, so a max width of 104
            // gives a radius of 20, not 20.8.
            float cornerRadius = imageView.getMaxWidth()/5;
            // The IM_NUMBER account ignores its stored avatar; skipMemoryCache(true) makes Glide
            // bypass its memory cache for this one request.
            if (EaseConstant.IM_NUMBER.equals(username)) {
                Glide.with(context.getApplicationContext()).load(R.drawable.img_group_improve)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .placeholder(R.drawable.img_group_default_avatar)
                        .error(R.drawable.img_group_default_avatar)
                        .transform(new CenterCrop(),new RoundedCorners((int) cornerRadius)).into(imageView);
            }else if (username.contains(UidConfig.HEAD_HXUID)){
                // Reached when HEAD_HXUID occurs anywhere in the username, not only as a prefix;
                // this request and the final else branch use the same options.
                Glide.with(context.getApplicationContext())
                        .load(s)
                        .centerCrop()
                        .placeholder(R.drawable.img_group_default_avatar)
                        .error(R.drawable.img_group_default_avatar)
                        .transform(new CenterCrop(),new RoundedCorners((int) cornerRadius)).into(imageView);
            } else {
                    Glide.with(context.getApplicationContext())
                            .load(s)
                            .centerCrop()
                            .placeholder(R.drawable.img_group_default_avatar)
                            .error(R.drawable.img_group_default_avatar)
                            .transform(new CenterCrop(),new RoundedCorners((int) cornerRadius)).into(imageView);

            }
        } else {
            Log.i("tag","setUserAvata2r：");
            // Without a profile or avatar the radius does not depend on the view, and the request
            // is bound to the passed context instead of the application context, so Glide ties it
            // to that context's lifecycle.
            Glide.with(context).load(R.drawable.img_group_default_avatar).transform(new CenterCrop(), new RoundedCorners(15))
                    .placeholder(R.drawable.img_group_default_avatar)
                    .error(R.drawable.img_group_default_avatar)
                    .into(imageView);
        }
    }

    /**
     * Composes portrait imagery for a UserInfo. The four-argument constructor sets the fields
     * loadImgFromNetWork reads; after the no-argument constructor they are null and
     * loadImgFromNetWork throws on userInfo. drawBitmap takes everything as parameters and uses
     * none of these fields.
     */
    static class LoadImg{
        EaseUserUtils.UserInfo userInfo;
        ImageView mImagePortrait,img_canvas_bg;
        Context context;

        public LoadImg(UserInfo userInfo, ImageView mImagePortrait,ImageView img_canvas_bg,Context context) {
            this.userInfo = userInfo;
            this.mImagePortrait = mImagePortrait;
            this.img_canvas_bg = img_canvas_bg;
            this.context = context;
        }

        public LoadImg() {

        }

        /**
         * Above API 21 it draws the drawable into a new ARGB_8888 bitmap of its intrinsic size,
         * which also covers non-bitmap drawables such as vectors; on API 21 and below it decodes
         * the resource directly, which yields null for resources BitmapFactory cannot decode.
         */
        private Bitmap getBitmap(Context context,int resId) {
            Bitmap bitmap = null;
            if (Build.VERSION.SDK_INT > 21) {
                Drawable drawable = context.getDrawable(resId);
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);// 创建一个空的Bitmap
                Canvas canvas=new Canvas(bitmap);
                // Bounds must be set before draw; a drawable's default bounds are empty, so
                // without this the bitmap would stay transparent.
                drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            }
            return bitmap;
        }

        public void loadImgFromNetWork() {
            // Null and empty headimg both go to the else branch; only a non-empty value is
            // requested from the network.
            if(!TextUtils.isEmpty(userInfo.getHeadimg())){
                // Clears whatever the view showed before and forces it visible, whereas the else
                // branch leaves visibility unchanged.
                img_canvas_bg.setImageResource(0);
                img_canvas_bg.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext())
                        .load(userInfo.getHeadimg())
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.img_group_default_cover)
                        .error(R.drawable.img_group_default_cover)
                        .into(img_canvas_bg);
            }else{
                Glide.with(context.getApplicationContext())
                        .load(R.drawable.img_group_default_avatar)
                        .into(img_canvas_bg);
            }
        }

        /**
         *
         * @param bitmap 图片资源
         * @param w 宽度
         * @param h 高度
         */
        public static Bitmap zoomImage(Bitmap bitmap, double w,
                                           double h) {
            Bitmap newbmp = null;
            // 获取这个图片的宽和高
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();


            // Returns null when either source or target size is not positive; a null bitmap
            // argument throws before reaching this check.
            if (width <= 0 || height <= 0 || w <= 0 || h <= 0)
                return newbmp;

            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so aspect ratio is not kept: a 200x100 bitmap zoomed
            // to 80x80 uses factors 0.4 and 0.8 and comes out 80x80.
            float scaleWidht = (float) w / width;
            float scaleHeight = (float) h / height;
            matrix.postScale(scaleWidht, scaleHeight);

            Log.e("TAG", "width = " + width);
            Log.e("TAG", "height = " + height);

            // filter false means no bilinear smoothing is applied while scaling.
            newbmp = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, false);
            return newbmp;
        }
        /**
         * Multiplies by density and adds 0.5 before truncating, e.g. 33dp at density 2.75 is 90.75
         * + 0.5 = 91.25, giving 91.
         */
        public  int dp2px(Context context,float dpVal)
        {
            return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * Paints layers onto one square output in this order, each over the earlier ones: circular
         * avatar, coloured ring, bottom banner, bottom-left badge, organization label, top
         * overlay. The result replaces the image of img_canvas_bg.
         */
        public void drawBitmap(Context context, Bitmap bitmap, UserInfo userInfo, ImageView view, ImageView img_canvas_bg, float dp_w, float dp_h){
            // The avatar side (avatarWidth = avatarHeight) comes only from dp_w, and the output
            // side (outputWidth = outputHeight) only from dp_h, so both bitmaps are square. For
            // example, dp_w 40 and dp_h 60 at density 2 give an 80px avatar inside a 120px output.
            int avatarWidth = dp2px(context, dp_w);
            int avatarHeight = dp2px(context, dp_w);
            int outputWidth = dp2px(context, dp_h);
            int outputHeight = dp2px(context, dp_h);
            bitmap = zoomImage(bitmap, avatarWidth, avatarHeight);
            // A null result from zoomImage ends the method before anything is drawn, leaving
            // img_canvas_bg unchanged.
            if(null == bitmap) return;
            // Starts fully transparent, so every area no layer covers stays see-through.
            Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            //画圆圈
            Bitmap targetBitmap = Bitmap.createBitmap(avatarWidth, avatarHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(targetBitmap);
            //生成着色器，这里使用的是BitmapShader
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            //生成画笔
            Paint paint = new Paint();
            paint.setAntiAlias(true); //抗锯齿
            paint.setShader(bitmapShader);
            RectF rectf = new RectF(0, 0, avatarWidth, avatarHeight);
            //画圆，圆半径为宽 的一半，绘制在画布二上
            canvas2.drawRoundRect(rectf, avatarWidth / 2, avatarHeight / 2, paint);
            // Centres the circular avatar in the output; both axes use the output width, which
            // works because the output is square. With output 120 and avatar 80 the target is
            // (20,20)-(100,100).
            canvas.drawBitmap(targetBitmap, new Rect(0, 0, targetBitmap.getWidth(), targetBitmap.getHeight()),
                    new Rect(output.getWidth()/2-targetBitmap.getWidth()/2
                            , output.getWidth()/2-targetBitmap.getWidth()/2
                            , output.getWidth()/2+targetBitmap.getWidth()/2
                            , output.getWidth()/2+targetBitmap.getWidth()/2),paint);
            //画圆圈
            int toColor = -1;
            int position_color = 0;
            try{
                position_color = userInfo.getPosition_color();
                if(position_color == 0){
                    toColor = -1;
                }else if(position_color == 1){
                    toColor = Color.parseColor("#D12C26");
                }else if(position_color == 2){
                    toColor = Color.parseColor("#B52994");
                }else if(position_color == 3){
                    toColor = Color.parseColor("#DBE0DA");
                }else if(position_color == 4){
                    toColor = Color.parseColor("#F8DB8D");
                }
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
            if(toColor != -1){
                //画圆
                Paint circlePaint = new Paint();
                circlePaint.setColor(toColor);				//设置画笔的颜色
                circlePaint.setStrokeWidth(3);			//这里是设置画笔的宽度
                circlePaint.setStyle(Paint.Style.STROKE);			//设置画笔的类型，这里是STROKE
                circlePaint.setAntiAlias(true);

                // Radius avatarWidth/2 around the output centre puts the 3px stroke on the edge of
                // the circular avatar.
                canvas.drawCircle(output.getWidth()/2, output.getHeight()/2,
                        avatarWidth / 2, circlePaint);
            }
            //底部画图组件
            if(position_color != 0){
                int idResult = -1;
                try{
                    if(position_color == 1){
                        idResult = R.drawable.chat_bottom;
                    }else if(position_color == 2){
                        idResult = R.drawable.chat_bottom_2;
                    }else if(position_color == 3){
                        idResult = R.drawable.chat_bottom_3;
                    }else if(position_color == 4){
                        idResult = R.drawable.chat_bottom_4;
                    }
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
                if(idResult != -1){
                    Bitmap _bitmap = BitmapFactory.decodeResource(context.getResources(), idResult);
                    Rect originalSizes = new Rect(0, 0, _bitmap.getWidth(), _bitmap.getHeight());
                    // The banner spans the middle two-thirds horizontally and the bottom quarter
                    // of the avatar. With output 120 and avatarHeight 80 it is (20,80)-(100,100).
                    Rect drawArea2 = new Rect(output.getWidth()/6, (output.getHeight()-avatarHeight)/2+avatarHeight-avatarHeight/4, output.getWidth()*5/6, (output.getHeight()-avatarHeight)/2+avatarHeight);
                    paint=new Paint();
                    paint.setAntiAlias(true);
                    canvas.drawBitmap(_bitmap, originalSizes , drawArea2, paint);
                }
            }
            //左下角图片组件
            int idResult = 0;
            if(userInfo.getEight_profit() != null && userInfo.getEight_profit().size() > 0){
                idResult = context.getResources().getIdentifier("left_"+userInfo.getPosition_color()+"_"+String.valueOf(userInfo.getEight_profit().get(0)), "drawable", context.getPackageName());
            }
            if(idResult != 0){
                Bitmap _bitmap = BitmapFactory.decodeResource(context.getResources(), idResult);
                Rect originalSizes = new Rect(0, 0, _bitmap.getWidth(), _bitmap.getHeight());
                // Drawn at native pixel size, centred horizontally at a fifth of the output width
                // and vertically on the line a quarter of the avatar height above its bottom; with
                // output 120, avatar 80 and a 20x20 badge the area is (14,70)-(34,90).
                Rect drawArea2 = new Rect(output.getWidth()/5-_bitmap.getWidth()/2, (output.getHeight()-avatarHeight)/2+avatarHeight-avatarHeight/4-_bitmap.getHeight()/2, output.getWidth()/5+_bitmap.getWidth()/2, (output.getHeight()-avatarHeight)/2+avatarHeight-avatarHeight/4+_bitmap.getHeight()/2);
                paint=new Paint();
                paint.setAntiAlias(true);
                canvas.drawBitmap(_bitmap, originalSizes , drawArea2, paint);
            }
            //底部名称文字
            String organization_code = userInfo.getOrganization_code();
            // Size 30 is in pixels and not scaled by density, and x starts a fixed 35px left of
            // centre whatever the text length; with output 120 and avatar 80 the text starts at x
            // 25 with baseline 85.
            if(!TextUtils.isEmpty(organization_code)){
                paint=new Paint(); //设置画笔属性
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(30f);
                canvas.drawText(organization_code, output.getWidth()/2-35, (output.getHeight()-avatarHeight)/2+avatarHeight-15, paint);
            }
            //顶部画图组件
            int position_star = userInfo.getPosition_star();
            // Name combines colour, career direction and star, e.g. 1, 3 and 2 give top_1_3_2; a
            // name with no drawable yields 0 and skips the layer. Unlike the badge lookup, this
            // one runs even when the fields are 0.
            idResult = context.getResources().getIdentifier("top_"+userInfo.getPosition_color()+"_"+userInfo.getCareer_direction()+"_"+position_star, "drawable", context.getPackageName());
            if(idResult != 0){
                Bitmap _bitmap = BitmapFactory.decodeResource(context.getResources(), idResult);
                Rect originalSizes = new Rect(0, 0, _bitmap.getWidth(), _bitmap.getHeight());
                // Stretched to the full output width at the overlay's native height, anchored to
                // the top edge.
                Rect drawArea2 = new Rect(0, 0, outputWidth, _bitmap.getHeight());
                canvas.drawBitmap(_bitmap, originalSizes , drawArea2, paint);
            }


            img_canvas_bg.setImageBitmap(output);
        }
    }


    /**
     * set user's nickname
     */
    public static void setUserNick(String username,TextView textView){
        // Does nothing for a null TextView. The IM_NUMBER account always gets a fixed label;
        // otherwise the nickname is shown when the profile and its nickname are non-null, else the
        // raw username. An empty nickname is still shown, since only null triggers the fallback.
        if (textView != null) {
            if (EaseConstant.IM_NUMBER.equals(username)){
                textView.setText("在线客服");
            }else {
                EaseUser user = getUserInfo(username);
                if (user != null && user.getNickname() != null) {
                    textView.setText(user.getNickname());
                } else {
                    textView.setText(username);
                }
                Log.i("tag","会话列表  setUserNick:"+username+"getNick:"+(user != null ? user.getNickname() : null)+",head="+(user != null ? user.getAvatar() : null));
            }
        }
    }
}
