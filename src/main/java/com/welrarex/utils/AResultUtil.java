package com.welrarex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.welrarex.R;
import com.welrarex.activity.choice.QrCodeLoadingActivity;
import com.welrarex.activity.comminty.creachatgroup.CreaChatGroupActivity;
import com.welrarex.activity.comminty.friend.add.AddFriendActivity;
import com.welrarex.activity.comminty.searchfriend.AddFriendsActivity;
import com.welrarex.activity.flutter.AndroidFlutterActivity;
import com.welrarex.activity.home.qr_code.view.AddGroupActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.activity.machine.activity.PutMachineCodeActivity;
import com.welrarex.activity.machine.activity.machinestate.MachineStateActivity;
import com.welrarex.activity.main.OperCenterActivity;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.main.PositionActivity;
import com.welrarex.activity.qrcodelogin.QrCodeLoginActivity;
import com.welrarex.activity.report.ReportHistoryActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared helpers of the app: the scan-result router, IM forwarding, the "+" and meeting pop-up
 * menus, the entries into the Flutter screens, and a few text and file helpers.
 */
public class AResultUtil {

    /**
     * Fixed system-notice conversations (HEAD_HXUID + "_" + uid, looked up as type 3). The chat
     * list folds them into its first row, ChildChatActivity lists them in this order, and forward
     * pickers leave them out.
     */
    public static String[] id = {HttpUrl.HEAD_HXUID + "_1", HttpUrl.HEAD_HXUID + "_2"};

    /** Request code under which every screen starts the scanner. */
    private static final int REQUEST_SCAN = 1011;

    // ------------------------------------------------------------------ scan results

    /**
     * Routes a scan result. The scanner calls this itself with request 1011 and the text under
     * "result"; screens that start the scanner hand every result here. A picture picked in the
     * scanner (request MachineQrCodeActivity.REQUEST_IMAGE) is decoded first. Other results are
     * ignored.
     */
    public static void dealActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            String result = data.getExtras() == null ? null : data.getExtras().getString("result");
            routeScan(activity, result);
        } else if (requestCode == MachineQrCodeActivity.REQUEST_IMAGE && activity instanceof MachineQrCodeActivity) {
            String result = decodeQrImage(activity, data.getData());
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showShort(activity, "未识别到二维码");
                return;
            }
            routeScan(activity, result);
            activity.finish();
        }
    }

    /**
     * Vending-machine codes ("protect" before "machine") open the machine screens, web links go
     * to QrCodeLoadingActivity, {"type":1|2,"number":..} opens a user or a group, and any other
     * JSON object is a web-login code for QrCodeLoginActivity.
     */
    private static void routeScan(Activity activity, String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String text = result.trim();
        if (activity instanceof MachineQrCodeActivity && activity.getCallingActivity() != null) {
            // The scanner was started for a result: the screen that asked reads the code under "result".
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", text));
            return;
        }
        if (text.contains("protect")) {
            activity.startActivity(new Intent(activity, PutMachineCodeActivity.class).putExtra("result", text));
            return;
        }
        if (text.contains("machine")) {
            activity.startActivity(new Intent(activity, MachineStateActivity.class).putExtra("result", text));
            return;
        }
        if (text.startsWith("http")) {
            activity.startActivity(new Intent(activity, QrCodeLoadingActivity.class).putExtra("QrCode", text));
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(text);
        } catch (JSONException e) {
            ToastUtil.showShort(activity, "无法识别的二维码");
            return;
        }
        if (object.optInt("type") == 2 && object.has("groupId")) {
            // A group card from QrCodeActivity: AddGroupActivity reads its fields under the same names.
            activity.startActivity(new Intent(activity, AddGroupActivity.class)
                    .putExtra("groupid", object.optString("groupId"))
                    .putExtra("owner_uid", object.optString("owner_uid"))
                    .putExtra("uid", object.optString("uid"))
                    .putExtra("invName", object.optString("invName"))
                    .putExtra("groupImg", object.optString("groupImg"))
                    .putExtra("groupName", object.optString("groupName"))
                    .putExtra("is_audit", object.optInt("is_audit")));
            return;
        }
        if (object.has("type") && object.has("number")) {
            int type = object.optInt("type");
            String number = object.optString("number");
            if (type == 1) {
                AddFriendActivity.startActivity(activity, number);
            } else if (type == 2) {
                activity.startActivity(new Intent(activity, AddGroupActivity.class).putExtra("groupid", number));
            } else {
                ToastUtil.showShort(activity, "无法识别的二维码");
            }
            return;
        }
        // An open confirm screen gets the new code through onNewIntent.
        Intent intent = new Intent(activity, QrCodeLoginActivity.class);
        intent.putExtra("qrResult", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Reads a QR code from a picked picture; null when none is found. */
    private static String decodeQrImage(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (max > 1200) {
                float scale = 1200f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ IM forwarding

    /** chatType: 1 single chat, 2 group, 3 chat room (as in ChatPresenter). */
    private static void send(EMMessage message, int chatType) {
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public static void sendMsg(int chatType, String msg, String toChatId) {
        send(EMMessage.createTxtSendMessage(msg, toChatId), chatType);
    }

    /** Pictures over 100 KB go as the original, like the chat screen does. */
    public static void sendImageMessage(String filePath, String toChatId, int chatType) {
        long length = new File(filePath).length();
        EMMessage message = EMMessage.createImageSendMessage(filePath, length > 102400, toChatId);
        message.setAttribute("img_length", length);
        send(message, chatType);
    }

    public static void sendFileMessage(String filePath, String toChatId, int chatType) {
        send(EMMessage.createFileSendMessage(filePath, toChatId), chatType);
    }

    public static void sendVideoMessage(String videoPath, String thumbPath, String toChatId, int chatType, int dur) {
        send(EMMessage.createVideoSendMessage(videoPath, thumbPath, dur, toChatId), chatType);
    }

    /**
     * Forwards a share card: msg is the share bean as JSON (title, desc, imgUrl, link). It rides
     * as the "userShareInfo" attribute that ChatAdapter draws; the text is what lists show.
     */
    public static void sendShareMsg(int chatType, String msg, String toChatId) {
        JSONObject share;
        try {
            share = new JSONObject(msg);
        } catch (JSONException e) {
            sendMsg(chatType, msg, toChatId);
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage("[分享]" + share.optString("title"), toChatId);
        message.setAttribute("userShareInfo", share);
        send(message, chatType);
    }

    // ------------------------------------------------------------------ text helpers

    /**
     * Shortens a number for display: 12345.6 gives "1.23万", 123.40 gives "123.4". Text that is
     * not a number is returned unchanged.
     */
    public static String formatBigNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        if (value.abs().compareTo(BigDecimal.valueOf(10000)) >= 0) {
            return plain(value.divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP)) + "万";
        }
        return plain(value.setScale(2, RoundingMode.HALF_UP));
    }

    private static String plain(BigDecimal value) {
        value = value.stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    /** Colours every occurrence of key (ignoring case) in the text the view already shows. */
    public static void setKeyColor(TextView textView, String key) {
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return;
        }
        String lower = text.toString().toLowerCase(Locale.ROOT);
        String k = key.toLowerCase(Locale.ROOT);
        SpannableString span = new SpannableString(text);
        int color = ContextCompat.getColor(textView.getContext(), R.color.aresult_key);
        for (int i = lower.indexOf(k); i >= 0; i = lower.indexOf(k, i + k.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + k.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /** Plain text of an HTML content (for intros and reading aloud); pictures are dropped. */
    public static String dealContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                .replace("\uFFFC", "").trim();
    }

    /**
     * Shows an HTML content in the view: the text at once, then again with its pictures once they
     * are loaded off the main thread.
     */
    public static void fromText(String content, TextView textView, Activity activity) {
        if (TextUtils.isEmpty(content) || textView == null) {
            return;
        }
        textView.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        if (!content.contains("<img")) {
            return;
        }
        Context app = activity.getApplicationContext();
        new Thread(() -> {
            Html.ImageGetter getter = source -> {
                try {
                    Drawable drawable = Glide.with(app).load(source).submit().get();
                    int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    int w = drawable.getIntrinsicWidth();
                    int h = drawable.getIntrinsicHeight();
                    if (width > 0 && w > width) {
                        h = h * width / w;
                        w = width;
                    }
                    drawable.setBounds(0, 0, w, h);
                    return drawable;
                } catch (Exception e) {
                    return null;
                }
            };
            Spanned spanned = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY, getter, null);
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    textView.setText(spanned);
                }
            });
        }).start();
    }

    /** Puts a watermark of the signed-in user's name behind a document view. */
    public static void setSignBg(View view) {
        User user = UserManager.getInstance().getUser();
        String sign = user == null ? null : user.getNickname();
        if (TextUtils.isEmpty(sign)) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        view.setBackground(new SignDrawable(sign, ContextCompat.getColor(view.getContext(), R.color.aresult_sign), density));
    }

    /** Draws the text tilted by -30 degrees in a repeating grid. */
    private static class SignDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final float density;

        SignDrawable(String text, int color, float density) {
            this.text = text;
            this.density = density;
            paint.setColor(color);
            paint.setTextSize(16 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            float stepX = paint.measureText(text) + 60 * density;
            float stepY = 90 * density;
            canvas.save();
            canvas.rotate(-30, width / 2f, height / 2f);
            // The grid covers the rotated corners too.
            int size = Math.max(width, height);
            for (float y = -size; y < 2 * size; y += stepY) {
                for (float x = -size; x < 2 * size; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    // ------------------------------------------------------------------ files and links

    /**
     * File path of a picked file. A content Uri without a readable file behind it is copied into
     * the cache folder under its display name. Null when it cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0) {
                    String path = cursor.getString(data);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                }
            }
        } catch (Exception e) {
            LogUtil.log("getPathFromUri query failed: " + e);
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens a local file in an app that views its type; throws when none can. */
    public static void openAndroidFile(File file, Activity activity) {
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Opens a link from a chat card: web addresses in the in-app browser, app links
     * (lushang://...) in the screen that declares them.
     */
    public static void intoNativeModule(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            CommonWebViewActivity.startActivity(context, "", url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(context, "暂不支持打开该链接");
        }
    }

    // ------------------------------------------------------------------ Flutter screens

    /**
     * Opens a Flutter route as "route?json": the JSON holds the user token, the config host and
     * the given parameters, the form AndroidFlutterActivity builds for its own routes.
     */
    private static void openFlutter(Context context, String route, Object... keyValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        User user = UserManager.getInstance().getUser();
        params.put("token", user == null ? "" : user.getToken());
        params.put("url", HttpUrl.ACTIVECONFIGURL);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        AndroidFlutterActivity.open(context, route + "?" + new Gson().toJson(params));
    }

    /** Small improvements home. */
    public static void intoFlutter(Context context) {
        openFlutter(context, "/improvement");
    }

    public static void intoImpDetailFlutter(Context context, long impId) {
        openFlutter(context, "/improvementDetail", "impId", impId);
    }

    public static void intoKnowledgeFlutter(Context context) {
        openFlutter(context, "/knowledge");
    }

    public static void intoCertificateFlutter(Context context) {
        openFlutter(context, "/permissionCertificate");
    }

    public static void intoPersonalDocumentsFlutter(Context context, String ca) {
        openFlutter(context, "/personalDocuments", "ca", ca);
    }

    /** Exam before clocking out; the Flutter page reports back through the attendance broadcasts. */
    public static void intopunchOutHomepageFlutter(Context context, int examAmount, int type) {
        openFlutter(context, "/punchOutHomepage", "examAmount", examAmount, "type", type);
    }

    /** Self-test of one course resource. */
    public static void intoTest(Context context, int courseId, int courseResourceId, String requestId) {
        openFlutter(context, "/test", "courseId", courseId, "courseResourceId", courseResourceId, "requestId", requestId);
    }

    /** Course exam. */
    public static void intoTestHomePage(Context context, long courseId, long paperId) {
        openFlutter(context, "/testHomePage", "courseId", courseId, "paperId", paperId);
    }

    public static void toSeeResultsHomepage(Context context, long examId, long paperId) {
        openFlutter(context, "/seeResultsHomepage", "examId", examId, "paperId", paperId);
    }

    public static void intoComment(Context context, int courseId, int courseResourceId, String title) {
        openFlutter(context, "/comment", "courseId", courseId, "courseResourceId", courseResourceId, "title", title);
    }

    public static void intoNote(Context context, int courseId, int courseResourceId, String title) {
        openFlutter(context, "/note", "courseId", courseId, "courseResourceId", courseResourceId, "title", title);
    }

    // ------------------------------------------------------------------ pop-up menus

    /**
     * Shows a drop-down list under the anchor. Tapping row i closes it and reports codes[i]; the
     * row whose code equals selected is coloured.
     */
    private static PopupWindow showMenu(Activity activity, View anchor, String[] items, int[] codes, int selected,
                                        ReportHistoryActivity.OnSelectCallBackListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.pop_aresult_menu, null);
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.pop_aresult_item, content, false);
            item.setText(items[i]);
            int code = codes[i];
            if (code == selected) {
                item.setTextColor(ContextCompat.getColor(activity, R.color.aresult_pop_selected));
            }
            item.setOnClickListener(v -> {
                pop.dismiss();
                listener.onSelect(code);
            });
            content.addView(item);
        }
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.showAsDropDown(anchor);
        return pop;
    }

    private static int[] range(int n) {
        int[] codes = new int[n];
        for (int i = 0; i < n; i++) {
            codes[i] = i;
        }
        return codes;
    }

    /** The "+" menu of the chat, community and work screens. */
    public static void showPop(Activity activity, View view) {
        showPop(activity, view, false);
    }

    /**
     * The "+" menu: start a group chat, add friends, scan (the scanner reports to the screen's
     * onActivityResult under 1011); with showOperCenter also the operation centre.
     */
    public static void showPop(Activity activity, View view, boolean showOperCenter) {
        String[] items = showOperCenter
                ? new String[]{"发起群聊", "添加好友", "扫一扫", "运营大全"}
                : new String[]{"发起群聊", "添加好友", "扫一扫"};
        showMenu(activity, view, items, range(items.length), -1, position -> {
            switch (position) {
                case 0:
                    CreaChatGroupActivity.startActivity(activity, null, null, null, 4, 1);
                    break;
                case 1:
                    AddFriendsActivity.startActivity(activity);
                    break;
                case 2:
                    startScan(activity);
                    break;
                case 3:
                    activity.startActivity(new Intent(activity, OperCenterActivity.class));
                    break;
            }
        });
    }

    /** The "+" menu of the "me" screens; show is the account's operation-centre flag. */
    public static void showPopMine(Activity activity, View view, boolean show) {
        showPop(activity, view, show);
    }

    private static void startScan(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1000);
            return;
        }
        activity.startActivityForResult(new Intent(activity, MachineQrCodeActivity.class), REQUEST_SCAN);
    }

    /** Other ways to build a group, shown on the group-building screens (the current one left out). */
    public static void showPopGroup(Activity activity, View view) {
        List<String> items = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        if (!(activity instanceof CreaChatGroupActivity)) {
            items.add("选择好友建群");
            codes.add(0);
        }
        if (!(activity instanceof OrgActivity)) {
            items.add("按组织建群");
            codes.add(1);
        }
        if (!(activity instanceof PositionActivity)) {
            items.add("按岗位建群");
            codes.add(2);
        }
        int[] codeArray = new int[codes.size()];
        for (int i = 0; i < codeArray.length; i++) {
            codeArray[i] = codes.get(i);
        }
        showMenu(activity, view, items.toArray(new String[0]), codeArray, -1, position -> {
            if (position == 0) {
                CreaChatGroupActivity.startActivity(activity, null, null, null, 4, 1);
            } else if (position == 1) {
                activity.startActivity(new Intent(activity, OrgActivity.class).putExtra("createGroup", true));
            } else if (position == 2) {
                activity.startActivity(new Intent(activity, PositionActivity.class));
            }
        });
    }

    /** Journal filter: 0 all, 1 sent by me, 2 received; the current one is coloured. */
    public static void showReportPop(Activity activity, View view, int selected,
                                     ReportHistoryActivity.OnSelectCallBackListener listener) {
        showMenu(activity, view, new String[]{"全部", "我发出的", "我收到的"}, range(3), selected, listener);
    }

    /** Meeting note menu: 0 share, 1 edit. */
    public static void showMeetingNotePop(Activity activity, View view,
                                          ReportHistoryActivity.OnSelectCallBackListener listener) {
        showMenu(activity, view, new String[]{"分享", "编辑"}, range(2), -1, listener);
    }

    /** Slide preview menu for its author: 0 edit, 1 leave. */
    public static void showMeetingPrePop(Activity activity, View view,
                                         ReportHistoryActivity.OnSelectCallBackListener listener) {
        showMenu(activity, view, new String[]{"编辑", "退出"}, range(2), -1, listener);
    }

    /** Slide preview menu for others: only leave (1). */
    public static void showMeetingPrePop2(Activity activity, View view,
                                          ReportHistoryActivity.OnSelectCallBackListener listener) {
        showMenu(activity, view, new String[]{"退出"}, new int[]{1}, -1, listener);
    }

    /** Shows who declined the meeting and why, under the tapped icon. */
    public static void meetingRefusePop(Activity activity, View view, String realName, String refuseCause) {
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_aresult_refuse, null);
        ((TextView) content.findViewById(R.id.pop_aresult_refuse_name)).setText((realName == null ? "" : realName) + " 拒绝参会");
        ((TextView) content.findViewById(R.id.pop_aresult_refuse_cause)).setText(
                "原因：" + (TextUtils.isEmpty(refuseCause) ? "未填写" : refuseCause));
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.setOnClickListener(v -> pop.dismiss());
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.showAsDropDown(view);
    }
}
