/*
 * Plain data holder for a club record tied to a member; every field, counts and times included, is
 * a public String.
 */
package com.cyteza.android.cyteza.ui.login.domain;

public class Login {

    /**
     * 类别
     */
    public String club_cate;
    /**
     * logo
     */
    public String club_logo;
    /**
     * 成员数目
     */
    public String member_num;

    public String build_time;

    public String teacher;

    public String club_id;

    public String school_name;

    public String city;
    public String member_id;
    public String club_name;


}
