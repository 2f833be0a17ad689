/*
 * Parcelable holder for three resource ids: a drawable image, a string title and a string
 * description. writeToParcel writes image, title and description as ints in that order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. A new field must
 * therefore be added at matching positions in both.
 */
package net.galtaro.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class WalkthroughModel implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR field.
     */
    public static final Parcelable.Creator<WalkthroughModel> CREATOR = new Parcelable.Creator<WalkthroughModel>() {
        @Override
        public WalkthroughModel createFromParcel(Parcel source) {
            return new WalkthroughModel(source);
        }

        @Override
        public WalkthroughModel[] newArray(int size) {
            return new WalkthroughModel[size];
        }
    };
    private int image;
    private int title;
    private int description;

    public WalkthroughModel(@DrawableRes int image, @StringRes int title, @StringRes int description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.image);
        dest.writeInt(this.title);
        dest.writeInt(this.description);
    }

    protected WalkthroughModel(Parcel in) {
        this.image = in.readInt();
        this.title = in.readInt();
        this.description = in.readInt();
    }

    public int getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }
}
