/*
 * Carries an action and a document path between activities as a Parcelable, and CREATOR rebuilds
 * it through the Parcel constructor.
 */
package com.wordoffice.common.polink;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What another app asked for: an action (1 opens a document) and the document's path.
 */
public class UIOuterAppData implements Parcelable {
    private int mAction;
    private String mDocumentPath;

    public UIOuterAppData() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them, the int and then the string;
     * changing either order corrupts the copy.
     */
    protected UIOuterAppData(Parcel in) {
        mAction = in.readInt();
        // readString gives back null when null was written, so an unset path stays null on the
        // other side.
        mDocumentPath = in.readString();
    }

    public static final Creator<UIOuterAppData> CREATOR = new Creator<UIOuterAppData>() {
        @Override
        public UIOuterAppData createFromParcel(Parcel in) {
            return new UIOuterAppData(in);
        }

        @Override
        public UIOuterAppData[] newArray(int size) {
            return new UIOuterAppData[size];
        }
    };

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public String getDocumentPath() {
        return mDocumentPath;
    }

    public void setDocuemtPath(String documentPath) {
        mDocumentPath = documentPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAction);
        dest.writeString(mDocumentPath);
    }
}
