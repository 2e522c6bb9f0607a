/*
 * Holds one album image: its id, URL and an optional local Uri.
 */
package com.cyteza.android.cyteza.ui.society.domain;

import android.net.Uri;

public class Album {
    public int img_id;
    public String img_url;
    public Uri uri;
}
