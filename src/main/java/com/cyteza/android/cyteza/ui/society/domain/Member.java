/*
 * List row for SocietyMemberActivity, which shows the avatar and member_name.
 */
package com.cyteza.android.cyteza.ui.society.domain;

import com.cyteza.android.cyteza.utils.listadapter.SelectBase;

public class Member extends SelectBase {
    public String avatar;// 成员图像
    public String member_name;// 成员姓名
}
