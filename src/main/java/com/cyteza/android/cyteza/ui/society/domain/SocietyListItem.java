/*
 * Plain field holder for one club list row, extending SelectBase. member_num is kept as a String,
 * and album holds Photo entries.
 */
package com.cyteza.android.cyteza.ui.society.domain;

import com.cyteza.android.cyteza.utils.listadapter.SelectBase;

import java.util.ArrayList;

public class SocietyListItem extends SelectBase {
    public int club_id;
    public String club_logo;
    public String club_class;
    public String school_name;
    public String club_name;
    public String member_num;
    public ArrayList<Photo> album;
}
