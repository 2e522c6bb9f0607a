/*
 * One photo by URL; SocietyPhotosActivity groups these into rows of three.
 */
package com.cyteza.android.cyteza.ui.society.domain;

import com.cyteza.android.cyteza.utils.listadapter.SelectBase;

public class Photo extends SelectBase {
    public String img_url;
}
