package com.welrarex.http.home.bean;

/**
 * 上传文件接口返回的文件记录(调用方不读取其内容)
 */
public class FileEntity {
}
