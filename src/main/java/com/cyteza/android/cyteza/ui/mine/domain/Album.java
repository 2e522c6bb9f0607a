/*
 * Plain data holder pairing an int object id with an image URL string.
 */
package com.cyteza.android.cyteza.ui.mine.domain;

/**
 * 这是一个简单的模型类
 */
public class Album{    
    public int obj_id;
    public String img_url;
}
