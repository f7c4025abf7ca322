/*
 * Builds the modal prompt dialogs used by the machine order, replenishment and shopping screens.
 * Every button dialog inflates dialog_order_tips and fills its cancel, title, content and confirm
 * views. It then wires click handlers that dismiss the dialog, finish the host, start another
 * activity or write shared state. Last, it calls show(), sets the window width from the display
 * height, turns off back-key cancelling and returns the Dialog. Shared state touched is the stored
 * "unpayorder" and "repnum" preferences and the static ReplenishmentService.falg. showAnimLoading
 * returns an unshown loading dialog instead, and closeDialog dismisses any of these dialogs.
 */
package com.welrarex.activity.machine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.machine.ReplenishmentService;
import com.welrarex.activity.machine.activity.MachineOrderDetailsActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.activity.machine.activity.ReplenishmentOrderActivity;
import com.welrarex.activity.machine.activity.UnpayOrderActivity;
import com.welrarex.activity.machine.activity.selectedGoods.MSelectedGoodsImp;
import com.welrarex.activity.machine.activity.shelfconfiguration.ShelfConfigurationActivity;
import com.welrarex.model.machine.QueryGoodsBean;

/**
 * @name 提示框帮助类
 */

public class MachineDialogUtils {


    /**
     * 显示标题，内容，两个按钮
     *
     * @param cancle
     *      左边按钮 内容
     * @param title
     *      标题 内容
     * @param content
     *      内容 内容
     * @param confirm
     *      右边按钮 内容
     * @return 返回Dialog
     */
    public static Dialog showDialog(final Activity activity, String cancle, String title,
            String content, String confirm) {
        // R.style.MyDialog is the theme every button dialog here uses; the view is inflated with a
        // null parent because the Dialog becomes its container through setContentView.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        // Appending "" turns a null argument into the text "null" instead of passing null to
        // setText; the same idiom is used for every caller-supplied caption in this class.
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm + "");
        // Cancel closes the dialog and then finishes the host activity, so choosing the left
        // button leaves the screen altogether.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the QR code screen for a result, which the host activity receives
                // in onActivityResult with request code 1011; the dialog is not dismissed here, so
                // it is still on screen when the host returns.
                activity.startActivityForResult(
                        new Intent(activity, MachineQrCodeActivity.class),
                        1011);

            }
        });
        dialog.setContentView(view);
        // show() runs before the width change; the later setAttributes call updates the window
        // that is already displayed.
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width comes from the display height, not its width: on a 1920-pixel-tall screen it
        // is (int)(1920 * 0.4) = 768 pixels, and for 1366 the cast drops the fraction of 546.4 to
        // give 546.
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        // With setCancelable(false) the back key does nothing, so only the button handlers can
        // close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }


    public static Dialog showDialogQuit(final Activity activity, String cancle, String title,
            String content, String confirm) {
        // Same layout, captions, handlers and sizing as showDialog, including the 1011 request on
        // confirm and finishing the activity on cancel.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm + "");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in showDialog, this leaves the dialog open while the QR screen runs.
                activity.startActivityForResult(
                        new Intent(activity, MachineQrCodeActivity.class),
                        1011);

            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     *
     * 带orderNo参数的
     *
     * 显示标题，内容，两个按钮
     *
     * @param cancle
     *      左边按钮 内容
     * @param title
     *      标题 内容
     * @param content
     *      内容 内容
     * @param confirm
     *      右边按钮 内容
     * @return 返回Dialog
     */
    public static Dialog showDialogUnpay(final Activity activity, String cancle, String title,
            String content, String confirm, final String orderNo) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm + "");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses, opens the order details screen for orderNo with type "1", and
                // only after that launch calls ActivityCollector.finishAll.
                dialog.dismiss();
                activity.startActivity(
                        new Intent(activity, MachineOrderDetailsActivity.class)
                                .putExtra("orderNo", orderNo)
                                .putExtra("type", "1"));
                ActivityCollector.finishAll();

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike showDialog, confirm dismisses before opening the QR screen, so the dialog
                // is gone when the 1011 result comes back.
                dialog.dismiss();
                activity.startActivityForResult(
                        new Intent(activity, MachineQrCodeActivity.class),
                        1011);

            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * @param activity
     * @param title    标题
     * @param content  内容
     * @param cancle   左边按钮
     * @param confirm  右边按钮
     * @return 返回Dialog
     */
    public static Dialog showMainDialog(final Activity activity, String title, String content,
            String cancle, String confirm, final String orderNo, final String type) {
        // Parameter order here is title, content, cancle, confirm, unlike showDialog's cancle,
        // title, content, confirm; mixing them up puts captions on the wrong views.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm + "");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the host activity stays open.
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type must not be null or the click throws; "1" forwards type "1" to
                // UnpayOrderActivity and every other value, including "2" or "", forwards "2".
                if (type.equals("1")) {
                    activity.startActivity(
                            new Intent(activity, UnpayOrderActivity.class)
                                    .putExtra("orderNo", orderNo).putExtra("type", "1"));
                } else {
                    activity.startActivity(
                            new Intent(activity, UnpayOrderActivity.class)
                                    .putExtra("orderNo", orderNo).putExtra("type", "2"));
                }
                // Dismissing after startActivity is fine because both happen within this one click
                // and the new screen appears only after the handler returns.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * @param activity
     * @param title    标题
     * @param content  内容
     * @param cancle   左边按钮
     * @param confirm  右边按钮
     * @return 返回Dialog
     */
    public static Dialog GoOrderDetail(final Activity activity, String title, String content,
            String cancle, String confirm, final String orderNo, final String type) {
        // Same argument order as showMainDialog; confirm empties one stored preference and opens a
        // screen chosen by type.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm + "");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在选择框确认的点击事件更改 sp  跳转
                if (type.equals("1")) {
                    // For type "1" the stored "unpayorder" value is emptied and
                    // MachineOrderDetailsActivity opens with type "1" and fromState "1".
                    SharedPreferencesUtils.setParam(activity, "unpayorder", "");
                    activity.startActivity(
                            new Intent(activity, MachineOrderDetailsActivity.class)
                                    .putExtra("orderNo", orderNo)
                                    .putExtra("type", "1")
                                    .putExtra("fromState", "1"));
                } else {
                    // Any other type empties "repnum" and opens ReplenishmentOrderActivity with
                    // type "2" and fromState "1"; a null type throws at the equals check above.
                    SharedPreferencesUtils.setParam(activity, "repnum", "");
                    activity.startActivity(
                            new Intent(activity, ReplenishmentOrderActivity.class)
                                    .putExtra("orderNo", orderNo)
                                    .putExtra("type", "2")
                                    .putExtra("fromState", "1"));
                }
                // The same key is written with "" a second time after the launch; on either branch
                // that key ends up empty and the other key is left as it was.
                if (type.equals("1")) {
                    SharedPreferencesUtils.setParam(activity, "unpayorder", "");
                } else {
                    SharedPreferencesUtils.setParam(activity, "repnum", "");
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog unpayFinishDialog(final Activity activity, String title, String content,
            String cancle, String confirm, final String orderNo) {
        // Behaves like showDialogUnpay but takes showMainDialog's argument order: cancel opens
        // order details for orderNo, confirm dismisses and asks for the QR result with code 1011.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm + "");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivity(
                        new Intent(activity, MachineOrderDetailsActivity.class).putExtra(
                                "orderNo", orderNo)
                                .putExtra("type", "1"));
                // Details are launched before finishAll, the same order as in showDialogUnpay.
                ActivityCollector.finishAll();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivityForResult(
                        new Intent(activity, MachineQrCodeActivity.class),
                        1011);

            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * @param activity
     * @param content  内容
     * @return 返回Dialog
     */
    public static Dialog dialogShoping(final Activity activity, String content) {
        // Title and both button captions are fixed text; only the content comes from the caller.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText("取消");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText("提示");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText("确认退出");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel just closes the prompt and keeps the host activity running.
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static ReplenishmentService.falg is set to 2 before the activity finishes,
                // so any code reading that field afterwards sees 2.
                ReplenishmentService.falg = 2;
                activity.finish();
            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * @param activity
     * @param content  内容
     * @return 返回Dialog
     */
    public static Dialog dialogShoping(final Activity activity, String content,
            View.OnClickListener onClickListener) {
        // Same fixed texts as the one-argument version, but the caller's listener becomes the
        // whole confirm action.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText("取消");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText("提示");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText("确认退出");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The listener is not handed the dialog, so closing it, setting falg or finishing the
        // activity is left to the caller, for example through the returned Dialog and closeDialog.
        tv_confirm.setOnClickListener(onClickListener);
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * 显示结算等待动画
     *
     * @param context
     * @return 该动画Dialog
     */
    public static Dialog showAnimLoading(Context context) {
        // Inflated with a null root; only the ll_anim_main layout is then given to the dialog as
        // content, sized to match the dialog window.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_waiting_dialog, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.ll_anim_main);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageview);
        TextView tv_shopping_tip = (TextView) v.findViewById(R.id.tv_shopping_tip);
        tv_shopping_tip.setText("门已关闭，正在结算中...");
        // anim_wait_loading must be a frame animation, because the drawable is cast to
        // AnimationDrawable below and any other drawable type throws ClassCastException.
        imageView.setImageResource(R.drawable.anim_wait_loading);
        Dialog loadingDialog = new Dialog(context, R.style.MyDialogStyle);
        // Unlike the button dialogs, this one can be cancelled with the back key but not by
        // touching outside it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        AnimationDrawable animationDrawable1 = (AnimationDrawable) imageView.getDrawable();
        // The animation starts before the dialog is shown; this method never calls show(), so the
        // caller must show it and later close it, for example with closeDialog.
        animationDrawable1.start();
        return loadingDialog;
    }


    /**
     * 显示标题，内容，一个按钮
     *
     * @param cancle
     *      左边按钮 内容
     * @param title
     *      标题 内容
     * @param content
     *      内容 内容
     * @return 返回Dialog
     */
    public static Dialog shppingFault(final Activity activity, String cancle, String title,
            String content) {
        // One-button variant: cancle is the only caption shown and there is no confirm action.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        //隐藏该控件
        tv_confirm.setVisibility(View.GONE);
        // With confirm hidden and the dialog not cancelable, the left button is the only way out;
        // it dismisses and finishes the host activity.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();

            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * 显示标题，内容，两个按钮
     *
     * @param cancle
     *      左边按钮 内容
     * @param title
     *      标题 内容
     * @param content
     *      内容 内容
     * @param confirm
     *      右边按钮 内容
     * @return 返回Dialog
     */
    public static Dialog findFaule(final Activity activity, final Class goActivity, String title,
            String content,
            String cancle, String confirm, final String machineId, final boolean isFinish) {
        // goActivity is the screen opened on confirm; machineId is sent to it under the key
        // "machineId", and isFinish decides whether the host activity closes afterwards.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm + "");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses, leaving "repnum" and the host untouched.
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The stored "repnum" value is emptied before the new screen starts, whichever
                // goActivity is passed.
                SharedPreferencesUtils.setParam(activity, "repnum", "");
                activity.startActivity(new Intent(activity, goActivity).putExtra("machineId", machineId));
                // With isFinish false the host stays underneath the new screen; with true it is
                // finished right after the launch.
                if (isFinish) {
                    activity.finish();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * 确认绑定标签，确认后绑定并关闭页面
     */
    public static Dialog MSelectedDialog(final Activity activity, final String machineId,
            final String orderNo,
            final QueryGoodsBean queryGoodsBean,
            final MSelectedGoodsImp mSelectedGoodsImp, final String labelList) {
        // Builds the label-binding confirmation; tv_title is never set here, so it shows whatever
        // the layout defines, and the cancel and confirm captions are fixed.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText("取消");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText("请确认绑定的标签");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText("确认");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no binding request is sent.
                dialog.dismiss();


            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The activity stays open until the binding answers: its bindComplate/bindError
                // set the result and finish it. queryGoodsBean must be non-null or the click
                // throws.
                mSelectedGoodsImp.labelBinding(machineId,
                        orderNo, queryGoodsBean.getGoodsId(),
                        queryGoodsBean.getGoodsName(), labelList);
            }
        });
        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     *
     * 直接跳转ShelfConfigurationActivity
     *
     * 显示标题，内容，两个按钮
     *
     * @param cancle
     *      左边按钮 内容
     * @param title
     *      标题 内容
     * @param content
     *      内容 内容
     * @param confirm
     *      右边按钮 内容
     * @return 返回Dialog
     */
    public static Dialog replenV2(final Activity activity, String title, String content,
            String cancle, String confirm, final String orderNo, final String type,
            final String machineID) {
        // Argument order matches showMainDialog, with an extra machine id used only when type is
        // not "1".
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_order_tips, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setText(cancle + "");
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_dialogTitle.setText(title + "");
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content + "");
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setText(confirm + "");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" goes to UnpayOrderActivity as in showMainDialog; every other value
                // opens ShelfConfigurationActivity with orderNo and machineID under the key
                // "machineId". A null type throws here.
                if (type.equals("1")) {
                    activity.startActivity(
                            new Intent(activity, UnpayOrderActivity.class).putExtra("orderNo",
                                    orderNo).putExtra("type", "1"));
                } else {
                    Intent intentReplen = new Intent();
                    intentReplen.setClass(activity, ShelfConfigurationActivity.class);
                    intentReplen.putExtra("orderNo", orderNo);
                    intentReplen.putExtra("machineId", machineID);
                    activity.startActivity(intentReplen);
                }
                // The dialog is dismissed after either launch, so both branches leave it closed.
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();

        WindowManager wm = activity.getWindowManager();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display d = wm.getDefaultDisplay();
        // 宽度为屏幕高度的百分之四十
        params.width = (int) (d.getHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 关闭正在显示的对话框
     *
     * @param mDialogUtils
     */
    public static void closeDialog(final Dialog mDialogUtils) {

        // A null dialog, or one already dismissed or never shown such as a fresh showAnimLoading
        // result, is skipped, so a second call on the same dialog does nothing.
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
            // Logged at error level under the tag "--->" on every actual dismiss.
            Log.e("--->", "关闭对话框");
        }
    }

}
