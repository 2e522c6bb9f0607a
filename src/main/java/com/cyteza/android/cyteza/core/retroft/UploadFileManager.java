/*
 * Uploads a single image file to one of five endpoints of UploadApi and reports the outcome
 * through UploadCallBack. Each public method turns the path into a multipart file part under an
 * endpoint-specific form field name and adds the stored token as a "token" part. It then hands the
 * resulting Observable to uploadFile. getService builds a new client and Retrofit instance on
 * every call, with its base URL chosen by AppConfig.index and its timeouts taken from AppConfig.
 * uploadFile runs the request on the IO scheduler and delivers the result on the Android main
 * thread.
 */
package com.cyteza.android.cyteza.core.retroft;

import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.retroft.api.UploadApi;
import com.cyteza.android.cyteza.core.retroft.base.CommonField;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.utils.CacheUtil;
import com.cyteza.android.cyteza.utils.T;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadFileManager {

    /**
     * Body logging is enabled only while T.isTesting is true, so request and response contents are
     * printed only in that mode.
     */
    private static UploadApi getService() {
        try {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            if (T.isTesting) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            //设置缓存, 各次上传共用一个
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(AppConfig.NET_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(AppConfig.NET_WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(AppConfig.NET_READ_TIMEOUT, TimeUnit.SECONDS)
                    .cache(CacheUtil.getUploadCache())
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(AppConfig.ENVIRONMENT[AppConfig.index])
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit.create(UploadApi.class);
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked from the public upload method that called
            // this, not reported through onFailed.
            throw new RuntimeException(e);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 上传图片
    ///////////////////////////////////////////////////////////////////////////
    public static void updateClubRoyal(String filePath, final UploadCallBack callBack) {
        File file = new File(filePath);
        String filename = file.getName();
        // The whole file is sent as the part body, with "multipart/form-data" as its media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("ClubHonour[img_url]", System.currentTimeMillis() + filename.substring(Math.max(0, filename.lastIndexOf("."))), requestFile);
        RequestBody token = RequestBody.create(
                MediaType.parse("multipart/form-data"), AppPreference.getToken());
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", token);
        Observable<Result<CommonField>> observable = getService().uploadClubHonour(body, map);
        uploadFile(observable, callBack);
    }

    /**
     * Uses the same "ClubHonour[img_url]" form field as updateClubRoyal but sends to the
     * uploadMemberHonour endpoint.
     */
    public static void updateMemberRoyal(String filePath, final UploadCallBack callBack) {
        File file = new File(filePath);
        String filename = file.getName();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("ClubHonour[img_url]", System.currentTimeMillis() + filename.substring(Math.max(0, filename.lastIndexOf("."))), requestFile);
        RequestBody token = RequestBody.create(
                MediaType.parse("multipart/form-data"), AppPreference.getToken());
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", token);

        Observable<Result<CommonField>> observable = getService().uploadMemberHonour(body, map);
        uploadFile(observable, callBack);
    }

    /**
     * Same steps as the honour uploads, but with the "ClubAlbum[img_url]" field and the club album
     * endpoint.
     */
    public static void updateClubAlbum(String filePath, final UploadCallBack callBack) {
        File file = new File(filePath);
        String filename = file.getName();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("ClubAlbum[img_url]", System.currentTimeMillis() + filename.substring(Math.max(0, filename.lastIndexOf("."))), requestFile);
        RequestBody token = RequestBody.create(
                MediaType.parse("multipart/form-data"), AppPreference.getToken());
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", token);

        Observable<Result<CommonField>> observable = getService().uploadClubAlbum(body, map);
        uploadFile(observable, callBack);
    }

    /**
     * Shares the "ClubAlbum[img_url]" field with updateClubAlbum but targets the member album
     * endpoint.
     */
    public static void updateMemberAlbum(String filePath, final UploadCallBack callBack) {
        File file = new File(filePath);
        String filename = file.getName();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("ClubAlbum[img_url]", System.currentTimeMillis() + filename.substring(Math.max(0, filename.lastIndexOf("."))), requestFile);
        RequestBody token = RequestBody.create(
                MediaType.parse("multipart/form-data"), AppPreference.getToken());
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", token);

        Observable<Result<CommonField>> observable = getService().uploadMemberAlbum(body, map);
        uploadFile(observable, callBack);
    }

    //团体信息
    public static void updateClubLogo(String filePath, final UploadCallBack callBack) {
        File file = new File(filePath);
        String filename = file.getName();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("AwardClub[club_logo]", System.currentTimeMillis() + filename.substring(Math.max(0, filename.lastIndexOf("."))), requestFile);
        RequestBody token = RequestBody.create(
                MediaType.parse("multipart/form-data"), AppPreference.getToken());

        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", token);

        Observable<Result<CommonField>> observable = getService().uploadClubLogo(body, map);
        uploadFile(observable, callBack);
    }

    private static void uploadFile(Observable<Result<CommonField>> observable, final UploadCallBack callBack) {
        // subscribeOn moves the network call off the caller's thread, and observeOn brings both
        // callbacks back to the main thread, so they may update views directly.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<CommonField>>() {
                    @Override
                    public void call(Result<CommonField> result) {
                        // Only a result code of 1 counts as success and passes data.file_url to
                        // the caller. Every other code calls onFailed, which carries no reason.
                        if (result.code == 1) {
                            callBack.onSuccess(result.data.file_url);
                        } else {
                            callBack.onFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport or parsing errors are only logged through T.i. The callback
                        // still gets just onFailed, with no throwable.
                        T.i("throwable = " + throwable.toString());
                        callBack.onFailed();
                    }
                });
    }

    /**
     * Receives an upload's outcome on the main thread: the uploaded file's URL on success, or a
     * bare failure signal.
     */
    public interface UploadCallBack {
        void onSuccess(String imgUrl);

        void onFailed();
    }

}
