/*
 * Drives a ProgressBar as a timed loading indicator. setProg starts a worker thread that sends a
 * tick every 250 ms, and the handler adds 10 per tick. stopProg jumps to 50 and then hides the bar
 * after one second. The singleton's prog and sum are shared by both paths, so each call replaces
 * the bar being driven.
 */
package com.welrarex.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

public class Progress {
    private static Progress progress;
    private ProgressBar prog;
    private int sum;

    private Progress() {
    }

    public static Progress getInstance() {
        if (progress == null) progress = new Progress();
        return progress;
    }

    /**
     * Binds to the Looper of the thread that first creates the singleton, which must have one. All
     * bar updates run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    sum += 10;
                    prog.setProgress(sum);
                    break;
                case 200:
                    prog.setProgress(50);
                    sum = 50;
                    break;

                case 300:
                    prog.setVisibility(View.GONE);
                    break;
            }
        }

    };

    public void setProg(ProgressBar prog) {
        this.prog = prog;
        sum = 0;
        prog.setProgress(0);
        // With a max of 50 and 10 per tick, the worker stops once sum reaches 40. The bar then
        // rests at 40 of 50 until stopProg sets it to 50.
        prog.setMax(50);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (sum >= 40) {
                        break;
                    }
                    handler.sendEmptyMessage(100);
                }
            }
        }).start();

    }

    public void stopProg(ProgressBar prog) {
        this.prog = prog;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sent at once to fill the bar. The 300 message hides it one second later.
                handler.sendEmptyMessage(200);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(300);
            }
        }).start();
    }

    /**
     * Drops only messages still queued. A worker thread that is still running can post new ones
     * afterwards.
     */
    public void getremove() {
        handler.removeMessages(100);
        handler.removeMessages(200);
        handler.removeMessages(300);
    }


}
