/*
 * Declares the member-side endpoints for home page, albums, honours, profile edits, joined clubs
 * and registration. Each returns an RxJava Observable of the Result envelope. Most paths mirror
 * ClubApi under member/ instead of club/, and they use do_member_id where ClubApi uses do_club_id.
 */
package com.cyteza.android.cyteza.core.retroft.api;

import com.cyteza.android.cyteza.core.retroft.base.CommonField;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.mine.domain.UserHome;
import com.cyteza.android.cyteza.ui.society.domain.Album;
import com.cyteza.android.cyteza.ui.society.domain.SocietyListItem;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PersonApi {

    @GET("member/home")
    Observable<Result<UserHome>> getHome(@Query("do_member_id") int id);

    @GET("member/album")
    Observable<Result<ArrayList<Album>>> getAlbums(@Query("do_member_id") int id, @Query("page") int page, @Query("num") int num);

    /**
     * The parameter id is sent as the page query value and paired with num for paging, so no
     * member id goes out with this request.
     */
    @GET("member/clubs")
    Observable<Result<ArrayList<SocietyListItem>>> getJoinedClub(@Query("page") int id, @Query("num") int num);

    @GET("member/delalbum")
    Observable<Result> deleteAlbum(@Query("obj_id") int id);

    @GET("member/delhonour")
    Observable<Result> deleteHonour(@Query("obj_id") int id);

    /**
     * completeInfo, uploadAlbum, newHonour and completeBrief all call member/clubup and differ
     * only in the query keys they carry.
     */
    @GET("member/clubup")
    Observable<Result> completeInfo(@Query("uname") String uname, @Query("school") String school,
                                    @Query("city") String city);

    @GET("member/clubup")
    Observable<Result> uploadAlbum (@Query("album") String url);

    @GET("member/clubup")
    Observable<Result> newHonour(@Query("honour_t") String honour_t, @Query("honour_img") String honour_img);

    @FormUrlEncoded
    @POST("member/register")
    Observable<Result<CommonField>> register(@Field("cellphone") String cellphone, @Field("name") String names, @Field("pwd") String pwd, @Field("smscode") String smscode);

    @GET("member/clubup")
    Observable<Result> completeBrief(@Query("info") String info);

}
