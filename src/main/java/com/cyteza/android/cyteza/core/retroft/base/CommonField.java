/*
 * Typed payload of upload and register results.
 */
package com.cyteza.android.cyteza.core.retroft.base;

public class CommonField {
    public String file_url;
    public String club_id;
    public String member_id;
}
