/*
 * Category entry with a numeric id and a name, made selectable through its SelectBase parent.
 */
package com.cyteza.android.cyteza.ui.login.domain;

import com.cyteza.android.cyteza.utils.listadapter.SelectBase;

public class Category extends SelectBase {
    public int cate_id;
    public String cate_name;
}
