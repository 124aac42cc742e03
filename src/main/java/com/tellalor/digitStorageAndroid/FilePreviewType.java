package com.tellalor.digitStorageAndroid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The preview layouts, in the order the preview screen switches on their ordinals: image, video,
 * audio, PDF, office document, anything else. Parcelled by name.
 */
public enum FilePreviewType implements Parcelable {
    IMAGE, VIDEO, AUDIO, PDF, OFFICE, UNKNOWN;

    public static final Parcelable.Creator<FilePreviewType> CREATOR = new Parcelable.Creator<FilePreviewType>() {
        @Override
        public FilePreviewType createFromParcel(Parcel in) {
            return FilePreviewType.valueOf(in.readString());
        }

        @Override
        public FilePreviewType[] newArray(int size) {
            return new FilePreviewType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
