/*
 * Sends images to the upload endpoint as multipart requests and reports the outcome through
 * UploadCallBack. Each File-based upload method builds its own OkHttp client and Retrofit service.
 * It then packs the stored token, the file parts and any extra form fields into request bodies. It
 * subscribes so the call runs on an IO thread and the callback runs on the Android main thread.
 * The path-based overloads only turn strings into File objects and delegate. A reply with code 1
 * yields the returned file_url; any other code or any error yields onFailed.
 */
package com.cyteza.android.cyteza.core.upload;

import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.retroft.api.UploadApi;
import com.cyteza.android.cyteza.core.retroft.base.CommonField;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.utils.CacheUtil;
import com.cyteza.android.cyteza.utils.T;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadFileManager {

    /**
     * Exactly one of the two methods is called per completed request, on the main thread:
     * onSuccess with the server's file_url, or onFailed with no detail.
     */
    public interface UploadCallBack{
        void onSuccess(String url);
        void onFailed();
    }

    /**
     * Uploads one file as the part named file, always labeled avatar.jpg whatever the real file
     * name, with the token under token and each otherFormData entry as its own part; otherFormData
     * may be null.
     */
    public static void uploadFile(File file, final UploadCallBack callBack, Map<String, String> otherFormData){
        try {
            /* 以下是生成 Retrofit 代码 */
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            //接口错误状态输出：
            if (T.isTesting) {
                // With T.isTesting set, the interceptor records full request and response bodies;
                // otherwise it records nothing.
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            // Every upload shares one response cache (see CacheUtil.getUploadCache).
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(AppConfig.NET_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(AppConfig.NET_WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(AppConfig.NET_READ_TIMEOUT, TimeUnit.SECONDS)
                    .cache(CacheUtil.getUploadCache())
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(AppConfig.ENVIRONMENT[AppConfig.index])//添加 baseUrl
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//Simple Desc('Rx' Adapter)
                    .addConverterFactory(GsonConverterFactory.create())//Gson Desc
                    .build();//generate service -> interface
            UploadApi service = retrofit.create(UploadApi.class);

            // The body is the whole file; OkHttp reads it when the request is written, on the IO
            // thread.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file",
                            "avatar.jpg",
                            requestFile);

            RequestBody description =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            AppPreference.getToken());

            // A HashMap gives no fixed part order; extras are put after the token, so an extra
            // keyed token replaces it.
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            requestBodyMap.put("token", description);
            if (otherFormData != null) {
                for (String key : otherFormData.keySet()) {
                    RequestBody params =
                            RequestBody.create(
                                    MediaType.parse("multipart/form-data"),
                                    otherFormData.get(key));
                    requestBodyMap.put(key, params);
                }
            }

            // This method returns before the request finishes; both actions run on the main
            // thread, so callBack can touch UI.
            service.uploadFile(body, requestBodyMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<CommonField>>() {
                        @Override
                        public void call(Result<CommonField> commonFieldResult) {
                            // Only code 1 counts as success and passes data.file_url on; every
                            // other code goes to onFailed.
                            if(commonFieldResult.code == 1){
                                callBack.onSuccess(commonFieldResult.data.file_url);
                            }else{
                                callBack.onFailed();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Network and parsing errors arrive here, not in the catch below.
                        @Override
                        public void call(Throwable throwable) {
                            T.i("throwable = " + throwable.toString());
                            callBack.onFailed();
                        }
                    });
        }catch (Exception e){
            // Only failures while building the request reach here; they are rethrown unchecked to
            // the caller instead of going to onFailed.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends all files in one request, each under a photo[] key carrying its own file name, so one
     * reply and one callback cover the whole batch.
     */
    public static void uploadFiles(File[] files, final UploadCallBack callBack, Map<String, String> otherFormData){
        try {
            /* 以下是生成 Retrofit 代码 */
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            //接口错误状态输出：
            if (T.isTesting) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(AppConfig.NET_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(AppConfig.NET_WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(AppConfig.NET_READ_TIMEOUT, TimeUnit.SECONDS)
                    .cache(CacheUtil.getUploadCache())
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(AppConfig.ENVIRONMENT[AppConfig.index])//添加 baseUrl
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//Simple Desc('Rx' Adapter)
                    .addConverterFactory(GsonConverterFactory.create())//Gson Desc
                    .build();//generate service -> interface
            UploadApi service = retrofit.create(UploadApi.class);

             // LinkedHashMap keeps insertion order when iterated: token first, then photos in
             // array order, then extras, which may overwrite token.
             Map<String, RequestBody> requestBodyMap = new LinkedHashMap<>();
             requestBodyMap.put("token", parseRequestBody(AppPreference.getToken()));
            for (File file:files){
                // Map keys include the file name, so a file whose name is already taken goes under
                // that name with "_" before it.
                String name = file.getName();
                // Example: three files all named a.jpg get keys ending a.jpg, _a.jpg and __a.jpg;
                // a loop rather than one check is needed because the prefixed name may itself be
                // taken.
                while (requestBodyMap.containsKey(parseImageMapKey("photo[]", name))) {
                    name = "_" + name;
                }
                requestBodyMap.put(parseImageMapKey("photo[]", name), parseImageRequestBody(file));
            }
            if (otherFormData != null) {
                for (String key : otherFormData.keySet()) {
                    requestBodyMap.put(key, parseRequestBody(otherFormData.get(key)));
                }
            }

            service.uploadFiles(requestBodyMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<CommonField>>() {
                        @Override
                        public void call(Result<CommonField> commonFieldResult) {
                            if(commonFieldResult.code == 1){
                                callBack.onSuccess(commonFieldResult.data.file_url);
                            }else{
                                callBack.onFailed();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            T.i("throwable = " + throwable.toString());
                            callBack.onFailed();
                        }
                    });
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps the path in a File without checking that it exists, then delegates.
     */
    public static void uploadFile(String imgPath, final UploadCallBack callBack, Map<String, String> otherFormData){
        File file = new File(imgPath);
        uploadFile(file, callBack, otherFormData);
    }

    /**
     * The array keeps list order; an empty list still sends a request carrying only the token and
     * extras.
     */
    public static void uploadFiles(List<String> pathList, final UploadCallBack callBack, Map<String, String> otherFormData){
        File[] fileList = new File[pathList.size()];
        int index = 0;

        for(String path:pathList){
            fileList[index++] = new File(path);
        }

        uploadFiles(fileList, callBack, otherFormData);
    }

    /**
     * Example: ("photo[]", "a.jpg") gives photo[]"; filename="a.jpg, which, placed inside
     * name="..." of a form-data header, closes the name and adds a filename parameter.
     */
    public static String parseImageMapKey(String key, String fileName) {
        return key + "\"; filename=\"" + fileName;
    }

    /**
     * Plain-text part used for the token and extras in uploadFiles; uploadFile labels the same
     * kind of values multipart/form-data instead.
     */
    public static RequestBody parseRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static RequestBody parseFormRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * Every file is labeled image/jpg whatever its real format.
     */
    public static RequestBody parseImageRequestBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpg"), file);
    }

}
