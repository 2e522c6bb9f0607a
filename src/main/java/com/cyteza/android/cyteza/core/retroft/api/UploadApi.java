/*
 * Declares the multipart upload endpoints, each a multipart/form-data POST that emits a Result
 * typed as CommonField. Most of them take one prebuilt file part plus a map of extra parts.
 */
package com.cyteza.android.cyteza.core.retroft.api;

import com.cyteza.android.cyteza.core.retroft.base.CommonField;
import com.cyteza.android.cyteza.core.retroft.base.Result;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface UploadApi {

    @Multipart
    @POST("User/upload_avatar")
    Observable<Result<CommonField>> uploadFile(@Part MultipartBody.Part multipart,  @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("moments/upPhoto")
    Observable<Result<CommonField>> uploadFiles(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("upload/clubalbum")
    Observable<Result<CommonField>> uploadClubAlbum(@Part MultipartBody.Part multipartBody, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("upload/clubhonour")
    Observable<Result<CommonField>> uploadClubHonour(@Part MultipartBody.Part multipartBody, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("upload/clublogo")
    Observable<Result<CommonField>> uploadClubLogo(@Part MultipartBody.Part multipartBody, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("upload/memberalbum")
    Observable<Result<CommonField>> uploadMemberAlbum(@Part MultipartBody.Part multipartBody, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("upload/memberhonour")
    Observable<Result<CommonField>> uploadMemberHonour(@Part MultipartBody.Part multipartBody, @PartMap Map<String, RequestBody> params);

}
