/*
 * Picks a storage directory for the app's image files, re-encodes a picked image into it, computes
 * file MD5 hashes and uploads files to an Alibaba Cloud OSS bucket. initialze must run before
 * getImageFile or scaleImage so that mDirPath is set. isExternalAvailable and isExternalWriteable
 * refresh the shared storage flags through updateStorageState on every call. Both upload methods
 * first fetch a token model from the community service for the given path. Then, on an io thread,
 * they build an OSS client from its STS credentials and store each file under the token's path
 * plus the file's MD5. The result is emitted as one comma-separated string of keys.
 */
package com.welrarex.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.welrarex.global.LSApplication;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.OssTokenModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.BitmapOptionsUtils;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.LogUtils;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FileHelper {
    /**
     * Results of the last updateStorageState call; these shared statics are rewritten on every
     * isExternalAvailable or isExternalWriteable call.
     */
    private static boolean mExternalStorageAvailable;
    private static boolean mExternalStorageWriteable;
    /**
     * Base directory that getImageFile resolves names against; it stays null until initialze has
     * run.
     */
    private static String mDirPath;

    /**
     * Uses the app-specific external files directory when external storage is mounted read-write,
     * and the internal files directory otherwise.
     */
    public static void initialze(Context context) {
        if (isExternalWriteable()) {
            mDirPath = context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            mDirPath = context.getFilesDir().getAbsolutePath();
        }
    }


    /**
     * Only builds the path under mDirPath; it creates neither the file nor its directory.
     */
    public static File getImageFile(String fileName) {
        return new File(mDirPath, fileName);
    }

    /**
     * Decodes the image named by uri and writes it as JPEG at quality 90 into
     * getImageFile(fileName), replacing any file already there. An IOException while writing is
     * caught without being rethrown, so the caller learns nothing of it.
     */
    public static void scaleImage(String uri, String fileName) {
        Uri imageFile = Uri.parse(uri);
        // Only the path part of the URI is read as a local file, and 200 is passed to
        // readFileBitmap as the requested size.
        Bitmap bitmap = PhotoLoaderTask.readFileBitmap(new File(imageFile.getPath()), 200);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getImageFile(fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
        } finally {
            // Runs whether or not compress succeeded, so the output stream is released on every
            // path.
            IOHelper.closeQuietly(fos);
        }
    }

    /**
     * 获取文件的MD5码。
     *
     * @param file 文件。
     * @return 返回这个文件的MD5码，不是文件或出错时返回 null。
     */
    public static String getFileMD5(File file) {
        // A directory or missing path returns null before any digest is created.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads 1024 bytes at a time so large files are never loaded whole; len is the count
            // actually read, which can be smaller on the last chunk.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, such as no MD5 provider or an open or read error, makes the method
            // return null.
            return null;
        }
        // Signum 1 reads the 16 digest bytes as an unsigned magnitude, so the hex string never
        // carries a minus sign.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

    /**
     * Refreshes the flags first; this is true for both the mounted and the mounted-read-only
     * states.
     */
    public static boolean isExternalAvailable() {
        updateStorageState();
        return mExternalStorageAvailable;
    }

    /**
     * True only when the current state is MEDIA_MOUNTED.
     */
    public static boolean isExternalWriteable() {
        updateStorageState();
        return mExternalStorageAvailable && mExternalStorageWriteable;
    }

    /**
     * Mounted sets both flags true, mounted-read-only sets only the available flag, and every
     * other state sets both false.
     */
    private static void updateStorageState() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            // to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
    }

    /**
     * Uploads the files in order and emits one key (token path plus MD5) per file, joined by
     * commas with no trailing comma; with token path p/ and two files the result is
     * "p/<md5a>,p/<md5b>". Only files[0] is checked for null and existence. Files that available()
     * reports as larger than 5,000,000 bytes may first be replaced, which uploadFile never does.
     */
    public static Observable<String> uploadFiles(final String path,final File... files) {
        if (!ArrayUtils.isEmpty(files)&&files[0]!=null&&files[0].exists()) {
            // The token request runs on the schedulers from TransformUtils.defaultSchedulers;
            // everything after flatMap is moved to io threads.
            return RetrofitManager.getInstance().getCommunityService().uploadOssToken(path).compose(TransformUtils.defaultSchedulers())
                    .flatMap(new Func1<OssTokenModel, Observable<String>>() {
                        @Override
                        public Observable<String> call(final OssTokenModel ossTokenModel) {
                            // Uploads run synchronously inside this OnSubscribe, so each putObject
                            // blocks the io thread until that file finishes or fails.
                            return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    subscriber.onStart();
                                    // A fresh credential provider and client are built for each
                                    // token, so every subscription uses the temporary credentials
                                    // it has just fetched.
                                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenModel.getToken().getAccessKeyId(),
                                            ossTokenModel.getToken().getAccessKeySecret(), ossTokenModel.getToken().getSecurityToken());
                                    ClientConfiguration conf = new ClientConfiguration();
                                    conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
                                    conf.setSocketTimeout(15 * 1000); // socket超时，15秒
                                    conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
                                    conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
                                    OSSLog.enableLog();
                                    OSSClient oss = new OSSClient(LSApplication.getInstance(), HttpUrl.ossEndpoint("https://oss-cn-beijing.aliyuncs.com", conf), credentialProvider, conf);
                                    StringBuilder stringBuffer = new StringBuilder();
                                    try {
                                        for (int i = 0; i < files.length; i++) {
                                            File itemFile = files[i];
                                            try {
                                                FileInputStream fileInputStream = new FileInputStream(itemFile);
                                                // available() serves as the size estimate; the
                                                // stream is opened only for this check and is closed
                                                // at once.
                                                final int available = fileInputStream.available();
                                                fileInputStream.close();
                                                // Files that available() reports as larger than
                                                // 5,000,000 bytes are replaced by the result of
                                                // BitmapOptionsUtils.getImagePath before hashing, so
                                                // the key and the uploaded bytes come from that
                                                // file; one it cannot shrink goes up as given.
                                                if (5000000 < available) {
                                                    File scaled = BitmapOptionsUtils.getImagePath(itemFile);
                                                    if (scaled != null) {
                                                        itemFile = scaled;
                                                    }
                                                }
                                            } catch (IOException e) {
                                                // An open failure skips only the size check; the
                                                // file still goes on to be hashed and uploaded.
                                                e.printStackTrace();
                                            }
                                            // The content hash becomes the object name, so
                                            // identical content under the same token path maps to
                                            // the same key.
                                            final String fileMD5 = FileHelper.getFileMD5(itemFile);
                                            // The bucket name is fixed; the key is the
                                            // server-supplied path prefix followed by the hash,
                                            // and the source is the file path, which may have been
                                            // replaced above.
                                            PutObjectRequest put = new PutObjectRequest("community-27aichi", ossTokenModel.getPath() + fileMD5, itemFile.getAbsolutePath());
                                            PutObjectResult putResult = oss.putObject(put);
                                            LogUtils.e(GsonUtils.toJson(putResult));
                                            // The last file is appended without a trailing comma,
                                            // and every earlier file is followed by one.
                                            if (i == files.length - 1) {
                                                stringBuffer.append(ossTokenModel.getPath());
                                                stringBuffer.append(fileMD5);
                                            } else {
                                                stringBuffer.append(ossTokenModel.getPath());
                                                stringBuffer.append(fileMD5);
                                                stringBuffer.append(",");
                                            }
                                        }
                                    } catch (ClientException | ServiceException e) {
                                        // A client or service error on any file stops the loop
                                        // with onError; files stored before it stay in the bucket
                                        // and no partial string is emitted.
                                        subscriber.onError(e);
                                        return;
                                    }
                                    subscriber.onNext(stringBuffer.toString());
                                    subscriber.onCompleted();
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        } else {
            // Empty array, or a null or missing first file: emits a single null and completes
            // without contacting the server, so subscribers must accept a null value.
            return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onStart();
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            });
        }
    }

    /**
     * Same token fetch, client setup and comma-joined result as uploadFiles, but every file is
     * uploaded as given, and each file name and the growing result are logged.
     */
    public static Observable<String> uploadFile(final String path, final File... files) {
        if (!ArrayUtils.isEmpty(files) && files[0] != null && files[0].exists()) {
            return RetrofitManager.getInstance().getCommunityService().uploadOssToken(path).compose(TransformUtils.defaultSchedulers())
                    .flatMap(new Func1<OssTokenModel, Observable<String>>() {
                        @Override
                        public Observable<String> call(final OssTokenModel ossTokenModel) {
                            return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(final Subscriber<? super String> subscriber) {
                                    subscriber.onStart();

                                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenModel.getToken().getAccessKeyId(),
                                            ossTokenModel.getToken().getAccessKeySecret(), ossTokenModel.getToken().getSecurityToken());

                                    ClientConfiguration conf = new ClientConfiguration();
                                    conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
                                    conf.setSocketTimeout(15 * 1000); // socket超时，15秒
                                    conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
                                    conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
                                    OSSLog.enableLog();

                                    OSSClient oss = new OSSClient(LSApplication.getInstance(), HttpUrl.ossEndpoint("https://oss-cn-beijing.aliyuncs.com", conf), credentialProvider, conf);
                                    StringBuilder stringBuffer = new StringBuilder();
                                    try {
                                        for (int i = 0; i < files.length; i++) {
                                            File itemFile = files[i];
                                            LogUtil.log("file name = "+files[i].getName());
                                            try {
                                                // Opens and closes the file only as a readability
                                                // probe; an IOException is printed and the upload
                                                // still goes ahead.
                                                new FileInputStream(itemFile).close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            final String fileMD5 = FileHelper.getFileMD5(itemFile);
                                            PutObjectRequest put = new PutObjectRequest("community-27aichi", ossTokenModel.getPath() + fileMD5, itemFile.getAbsolutePath());
                                            PutObjectResult putResult = oss.putObject(put);
                                            LogUtils.e(GsonUtils.toJson(putResult));
                                            if (i == files.length - 1) {
                                                stringBuffer.append(ossTokenModel.getPath());
                                                stringBuffer.append(fileMD5);
                                            } else {
                                                stringBuffer.append(ossTokenModel.getPath());
                                                stringBuffer.append(fileMD5);
                                                stringBuffer.append(",");
                                            }
                                            LogUtil.log("stringBuffer = "+stringBuffer.toString());
                                        }
                                    } catch (ClientException | ServiceException e) {
                                        // The first client or service error ends the stream with
                                        // onError, and no partial string is emitted.
                                        subscriber.onError(e);
                                        return;
                                    }
                                    subscriber.onNext(stringBuffer.toString());
                                    subscriber.onCompleted();
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        } else {
            // Emits a single null when the array is empty or its first file is null or missing.
            return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onStart();
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            });
        }
    }
}
