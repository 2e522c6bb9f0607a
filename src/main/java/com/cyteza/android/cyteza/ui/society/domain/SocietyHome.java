package com.cyteza.android.cyteza.ui.society.domain;

import com.cyteza.android.cyteza.ui.mine.domain.Royal;

import java.util.ArrayList;

/**
 * Club home page details. Counts and times such as member_num and build_time arrive as strings.
 */
public class SocietyHome {
    public String club_serid;// 社团编号
    public String club_name;// 社团名称
    public String teacher;//老师姓名
    public String school_name;// 学校名称
    public String member_num; // 成员总数
    public String city;// 城市
    public String club_logo;// 社团logo
    public String club_cate;// 社团类别
    public String build_time; // 创建时间
    public String club_brief; // 社团简介
    public ArrayList<Album> album; // 专辑图片列表
    public int if_member_in_club;//1:已加入 else:未加入
    public ArrayList<Royal> honour; // 社团荣誉列表
    public int club_id;
    public int club_type;
}
