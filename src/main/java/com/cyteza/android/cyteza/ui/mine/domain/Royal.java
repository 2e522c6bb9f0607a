/*
 * Holds an int id, an image URL and an honour title, and implements Parcelable so instances can be
 * written to and rebuilt from an Android Parcel.
 */
package com.cyteza.android.cyteza.ui.mine.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 这是一个简单的模型类
 */
public class Royal implements Parcelable{
    public int obj_id;
    public String img_url;
    public String  honour_title;

    public Royal() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (int, string, string); changing one order
     * without the other mixes up the fields.
     */
    protected Royal(Parcel in) {
        obj_id = in.readInt();
        img_url = in.readString();
        honour_title = in.readString();
    }



    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(obj_id);
        parcel.writeString(img_url);
        parcel.writeString(honour_title);
    }

    /**
     * Android finds this static CREATOR by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<Royal> CREATOR = new Creator<Royal>() {
        @Override
        public Royal createFromParcel(Parcel in) {
            return new Royal(in);
        }

        @Override
        public Royal[] newArray(int size) {
            return new Royal[size];
        }
    };
}
