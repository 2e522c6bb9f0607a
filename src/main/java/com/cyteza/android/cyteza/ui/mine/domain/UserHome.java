/*
 * Plain data holder for a member profile: id, name, school and city strings, plus lists of Album,
 * Royal and SocietyListItem entries.
 */
package com.cyteza.android.cyteza.ui.mine.domain;

import com.cyteza.android.cyteza.ui.society.domain.SocietyListItem;

import java.util.ArrayList;

public class UserHome {

   public int member_id;
   public String realname;
   public String avatar;
   public String school_name;
   public String city;
   public String member_name;
   public String member_brief;
   public ArrayList<Album> album;
   public ArrayList<Royal>honour;
   public ArrayList<SocietyListItem>club;
}
