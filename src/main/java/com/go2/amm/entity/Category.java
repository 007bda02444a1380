/*
 * Holds one category together with its children, so a whole tree nests in one object. It is
 * parcelable, and writing a node writes its children recursively through the same CREATOR.
 */
package com.go2.amm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the resale category tree (/api/resale/categories). childs starts empty.
 */
public class Category implements Parcelable {

    private String id;
    private String pid;
    private String name;
    /**
     * Starts empty so callers can iterate without a null check, though setChilds or a parcel may
     * still leave it null.
     */
    private List<Category> childs = new ArrayList<>();

    public Category() {
    }

    /**
     * Builds a node with only its id set; pid and name stay null.
     */
    public Category(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Category> getChilds() {
        return childs;
    }

    public void setChilds(List<Category> childs) {
        this.childs = childs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        // Each child is written with its own writeToParcel, so the full subtree goes into the
        // Parcel.
        dest.writeTypedList(this.childs);
    }

    protected Category(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
        // Reads the children with this class's CREATOR, matching the typed list written above.
        this.childs = in.createTypedArrayList(Category.CREATOR);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
