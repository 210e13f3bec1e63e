/*
 * 替身：商汤（SenseTime）身份证识别 SDK 的识别结果 com.sensetime.idcard.IDCard，只有本应用用到的成员。
 * Stand-in for the SenseTime ID-card SDK, with only the members this app uses.
 * 业务模块用 fastjson 把它转成 com.business.base.IDCardInfo，所以 getter 名与那里的字段对应
 * （side、strName、strID、strSex、strNation、strYear、strMonth、strDay、strAddress、strAuthority、strValidity）。
 */
package com.sensetime.idcard;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCard implements Parcelable {

    public enum Side {
        FRONT, BACK
    }

    Side side;
    String strName;
    String strID;
    String strSex;
    String strNation;
    String strYear;
    String strMonth;
    String strDay;
    String strAddress;
    String strAuthority;
    String strValidity;

    IDCard() {
    }

    public Side getSide() {
        return side;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrID() {
        return strID;
    }

    public String getStrSex() {
        return strSex;
    }

    public String getStrNation() {
        return strNation;
    }

    public String getStrYear() {
        return strYear;
    }

    public String getStrMonth() {
        return strMonth;
    }

    public String getStrDay() {
        return strDay;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public String getStrAuthority() {
        return strAuthority;
    }

    public String getStrValidity() {
        return strValidity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(side == null ? null : side.name());
        dest.writeString(strName);
        dest.writeString(strID);
        dest.writeString(strSex);
        dest.writeString(strNation);
        dest.writeString(strYear);
        dest.writeString(strMonth);
        dest.writeString(strDay);
        dest.writeString(strAddress);
        dest.writeString(strAuthority);
        dest.writeString(strValidity);
    }

    public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
        @Override
        public IDCard createFromParcel(Parcel in) {
            IDCard card = new IDCard();
            String side = in.readString();
            card.side = side == null ? null : Side.valueOf(side);
            card.strName = in.readString();
            card.strID = in.readString();
            card.strSex = in.readString();
            card.strNation = in.readString();
            card.strYear = in.readString();
            card.strMonth = in.readString();
            card.strDay = in.readString();
            card.strAddress = in.readString();
            card.strAuthority = in.readString();
            card.strValidity = in.readString();
            return card;
        }

        @Override
        public IDCard[] newArray(int size) {
            return new IDCard[size];
        }
    };
}
