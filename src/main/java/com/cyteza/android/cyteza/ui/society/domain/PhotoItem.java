/*
 * One grid row, holding up to three photos, as built by SocietyPhotosActivity.setPhoto.
 */
package com.cyteza.android.cyteza.ui.society.domain;

import com.cyteza.android.cyteza.utils.listadapter.SelectBase;

import java.util.List;

public class PhotoItem extends SelectBase {
    public List<Photo> photoItems;
}
