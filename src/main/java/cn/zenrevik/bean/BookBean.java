/*
 * An audiobook's fields, passed between components as Serializable or as a Parcelable whose parcel
 * form is the Java-serialized object itself.
 */
package cn.zenrevik.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An audiobook (album).
 */
public class BookBean implements Serializable, Parcelable {
    public long mBookId;
    public String mName;
    public String mImgUrl;
    public String mTitle;
    public long mPlayCount;
    public int mCount;

    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel in) {
            // The cast holds because writeToParcel writes this same class with writeSerializable,
            // so reading must mirror that one write.
            return (BookBean) in.readSerializable();
        }

        @Override
        public BookBean[] newArray(int size) {
            return new BookBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object, artistBeans included, through Java serialization, so any field
        // added must stay Serializable.
        dest.writeSerializable(this);
    }

    public java.util.List<ArtistBean> artistBeans;
    public String desc;
    public String rankInfo;
    public String tpCy;
    public int rankId;
    public int rankChildId;
}
