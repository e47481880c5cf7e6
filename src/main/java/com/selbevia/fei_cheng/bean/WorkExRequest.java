/*
 * Carries one work-experience entry (start date, end date, company, job and an end-date mode)
 * between Android components as a Parcelable. It also turns the end-date mode into display text.
 * writeToParcel and the Parcel constructor must handle the same five values in the same order, and
 * CREATOR is how Parcel rebuilds an instance.
 */
package com.selbevia.fei_cheng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkExRequest implements Parcelable{
    public String startDate;
    public String endDate;
    public String company;
    public String job;
    public int endDateType;//0  至今   其他  自定义时间


    /**
     * Mode 0 ignores endDate and returns the fixed open-ended label. Any other value, negative
     * included, returns endDate as stored, which may be null.
     */
    public String getEndData(){
        if(endDateType==0){
            return "至今";
        }else  {
            return endDate;
        }
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings are written, then the int, and the Parcel constructor reads them back in
        // that order; reordering either side would silently put values in the wrong fields.
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(company);
        dest.writeString(job);
        dest.writeInt(endDateType);
    }
    /**
     * Leaves every field at its default: null strings and endDateType 0, so getEndData returns the
     * open-ended label until endDateType is changed.
     */
    public WorkExRequest(){

    }

    protected WorkExRequest(Parcel in) {
        startDate = in.readString();
        endDate = in.readString();
        company = in.readString();
        job = in.readString();
        endDateType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WorkExRequest> CREATOR = new Parcelable.Creator<WorkExRequest>() {
        @Override
        public WorkExRequest createFromParcel(Parcel source) {
            return new WorkExRequest(source);
        }

        @Override
        public WorkExRequest[] newArray(int size) {
            return new WorkExRequest[size];
        }
    };

}
