/*
 * Parcelable holder of a statement owner's name and NIS. getPrimary and getSecondary return the
 * same two fields for display. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR is the entry Android uses to rebuild instances from a Parcel.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.eldaro.util.StringUtils;

/**
 * Holder of a statement: name and NIS, shown as the primary and secondary texts.
 */
public class UserName implements Parcelable {

    private String name;
    private String nis;

    public static final Creator<UserName> CREATOR = new Creator<UserName>() {

        @Override
        public UserName createFromParcel(Parcel source) {
            return new UserName(source);
        }

        @Override
        public UserName[] newArray(int size) {
            return new UserName[size];
        }
    };

    public UserName() {
    }

    /**
     * Reading in any other order than writeToParcel's would swap name and NIS without any error.
     */
    protected UserName(Parcel source) {
        this.name = source.readString();
        this.nis = source.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNis() {
        return nis;
    }

    public void setNis(String nis) {
        this.nis = nis;
    }

    public String getPrimary() {
        return name;
    }

    public String getSecondary() {
        return nis;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(StringUtils.nullToEmpty(name));
        dest.writeString(StringUtils.nullToEmpty(nis));
    }
}
