/*
 * Makes an image reference Parcelable, so it can move through an Android Parcel. It carries both
 * an imageUrl String and an int ImageRes.
 */
package com.welrarex.model.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePhotoModel implements Parcelable {
    private String imageUrl;
    private int ImageRes;//图片资源

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageRes() {
        return ImageRes;
    }

    public void setImageRes(int imageRes) {
        ImageRes = imageRes;
    }

    /**
     * Example: imageUrl "a" and ImageRes 3 give ImagePhotoModel{imageUrl='a', ImageRes=3}; a null
     * url prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ImagePhotoModel{" +
                "imageUrl='" + imageUrl + '\'' +
                ", ImageRes=" + ImageRes +
                '}';
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the String first, then the int; the private constructor must read them in this same
     * order, or fields get mixed up.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeInt(this.ImageRes);
    }

    public ImagePhotoModel() {
    }

    private ImagePhotoModel(Parcel in) {
        this.imageUrl = in.readString();
        this.ImageRes = in.readInt();
    }

    /**
     * Android finds this Parcelable through a public static final field named CREATOR; newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ImagePhotoModel> CREATOR = new Parcelable.Creator<ImagePhotoModel>() {
        @Override
        public ImagePhotoModel createFromParcel(Parcel source) {
            return new ImagePhotoModel(source);
        }

        @Override
        public ImagePhotoModel[] newArray(int size) {
            return new ImagePhotoModel[size];
        }
    };
}
