package com.go2.amm.mvp.app.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Source screens' event: handed to the nav, list and filter fragments under "key_attach_type" with
 * the tags they post on, and posted on those tags with postType and the picked value (a String, a
 * Map of filters or a Boolean grid flag).
 */
public class SourceNavEvent implements Parcelable {
    public List<String> categoryList = new ArrayList<>();
    public List<String> sortList = new ArrayList<>();
    public List<String> attrList = new ArrayList<>();
    public List<String> switchLayoutList = new ArrayList<>();
    public String postType;
    public Object value;

    public SourceNavEvent() {
    }

    protected SourceNavEvent(Parcel in) {
        in.readStringList(categoryList);
        in.readStringList(sortList);
        in.readStringList(attrList);
        in.readStringList(switchLayoutList);
        postType = in.readString();
        value = in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(categoryList);
        dest.writeStringList(sortList);
        dest.writeStringList(attrList);
        dest.writeStringList(switchLayoutList);
        dest.writeString(postType);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SourceNavEvent> CREATOR = new Creator<SourceNavEvent>() {
        @Override
        public SourceNavEvent createFromParcel(Parcel in) {
            return new SourceNavEvent(in);
        }

        @Override
        public SourceNavEvent[] newArray(int size) {
            return new SourceNavEvent[size];
        }
    };
}
