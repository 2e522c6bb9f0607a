/*
 * Declares the club-side HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each call returns an RxJava Observable that emits the server's Result
 * envelope. No request is sent until something subscribes. Registration and login are form-encoded
 * POSTs, while profile edits, deletions, listings and lookups are GET requests with query
 * parameters.
 */
package com.cyteza.android.cyteza.core.retroft.api;

import com.cyteza.android.cyteza.core.retroft.base.CommonField;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.login.domain.Category;
import com.cyteza.android.cyteza.ui.login.domain.Login;
import com.cyteza.android.cyteza.ui.society.domain.Album;
import com.cyteza.android.cyteza.ui.society.domain.Member;
import com.cyteza.android.cyteza.ui.society.domain.SocietyHome;
import com.cyteza.android.cyteza.ui.society.domain.SocietyListItem;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ClubApi {

    @FormUrlEncoded
    @POST("club/register")
    Observable<Result<CommonField>> register(@Field("cellphone") String cellphone, @Field("name") String names, @Field("pwd") String pwd, @Field("smscode") String smscode);

    /**
     * Four methods share the club/clubup path and differ only in which query keys they send, so
     * each call carries just the fields it names.
     */
    @GET("club/clubup")
    Observable<Result> uploadAlbum(@Query("album") String url);

    /**
     * cate is a primitive int, so it is always written into the URL. Retrofit leaves out any of
     * the String parameters passed as null.
     */
    @GET("club/clubup")
    Observable<Result> completeInfo(@Query("logo") String logo, @Query("club") String club,
                                @Query("school") String school, @Query("city") String city,
                                @Query("buildtime") String buildtime, @Query("cate") int cate, @Query("teacher") String teacher);

    @GET("club/clubup")
    Observable<Result> completeBrief(@Query("info") String info);

    @GET("club/clubup")
    Observable<Result> newHonour(@Query("honour_t") String honour_t, @Query("honour_img") String honour_img);

    @FormUrlEncoded
    @POST("club/login")
    Observable<Result<Login>> login(@Field("name") String name, @Field("pwd") String pwd);

    @GET("club/delalbum")
    Observable<Result> deleteAlbum(@Query("obj_id") int id);

    @GET("club/delhonour")
    Observable<Result> deleteHonour(@Query("obj_id") int id);

    @GET("club/home")
    Observable<Result<SocietyHome>> getHome(@Query("do_club_id") int id);

    @GET("transit/sendsms")
    Observable<Result> getVerifyCode(@Query("cellphone") String cellphone, @Query("type") int type);

    /**
     * page and num choose one slice of a paged list, and clubList and getClubMember take the same
     * pair.
     */
    @GET("club/album")
    Observable<Result<ArrayList<Album>>> getAlbums(@Query("do_club_id") int id, @Query("page") int page, @Query("num") int num);

    /**
     * A null name is dropped from the query string, so the request then carries only page and num.
     */
    @GET("club/lists")
    Observable<Result<ArrayList<SocietyListItem>>> clubList(@Query("name") String name, @Query("page") int page, @Query("num") int num);

    @GET("clubmem/join")
    Observable<Result> joinClub(@Query("club_id") int id);

    @GET("clubmem/lists")
    Observable<Result<ArrayList<Member>>> getClubMember(@Query("do_club_id") int id, @Query("page") int page, @Query("num") int num);

    @GET("club/getcates")
    Observable<Result<ArrayList<Category>>> getCates();

}
