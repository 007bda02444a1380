/*
 * Holds one image as three strings (an address, a thumbnail address and a large-version address)
 * and carries them between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * A new field must therefore be added at the same position in both.
 */
package com.go2.amm.ui.imagepick;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image to preview: its path or URL, a thumbnail and a large version.
 */
public class ImageInfo implements Parcelable {

    private String uri;
    private String thumbUrl;
    private String bigUrl;

    public ImageInfo(String uri, String thumbUrl, String bigUrl) {
        this.uri = uri;
        this.thumbUrl = thumbUrl;
        this.bigUrl = bigUrl;
    }

    public String getUri() {
        return uri;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uri);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.bigUrl);
    }

    protected ImageInfo(Parcel in) {
        this.uri = in.readString();
        this.thumbUrl = in.readString();
        this.bigUrl = in.readString();
    }

    /**
     * Android looks up this static field by name when it rebuilds an ImageInfo from a parcel.
     */
    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
