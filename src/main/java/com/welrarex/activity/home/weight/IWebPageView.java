package com.welrarex.activity.home.weight;

import android.view.View;

/**
 * Callbacks a web page screen offers. The outer interface toggles the full-screen video container
 * and swaps the web view for an error page. ProgressBarInterface reports loading progress, the
 * title and errors.
 */
public interface IWebPageView {
    /*显示全部视图*/
    void showVideoFullView();
    /*隐藏全部视图*/
    void hindVideoFullView();
    /*全部视图添加view视图*/
    void fullViewAddView(View view);
    /*添加图片点击回调*/
    void addImageClickListener();
    /*显示webView*/
    void showWebView();
    /*隐藏webview显示错误页面*/
    void hindWebView();
    interface ProgressBarInterface {
        /*开始进度条*/
        void startProgress(int newProgress);

        /*隐藏进度条*/
        void hindProgressBar();

        /*设置toolbar的标题*/
        void setTitle(String title);
        /*显示错误页面*/
        void showErrorPage();
    }
}
