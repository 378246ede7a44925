/*
 * Holds one transit route option as four display strings. They are set once in the constructor and
 * read through getters.
 */
package com.bj58.quicktohire.model;

/**
 * A transit route option as listed: its lines, total time, total length and walking length.
 */
public class BusLineModel {
    private final String sLineDesc;
    private final String sTotalTime;
    private final String sTotalLength;
    private final String sWalkLength;

    /**
     * All four values are strings as shown, so times and lengths arrive already formatted.
     */
    public BusLineModel(String sLineDesc, String sTotalTime, String sTotalLength, String sWalkLength) {
        this.sLineDesc = sLineDesc;
        this.sTotalTime = sTotalTime;
        this.sTotalLength = sTotalLength;
        this.sWalkLength = sWalkLength;
    }

    public String getsLineDesc() {
        return sLineDesc;
    }

    public String getsTotalTime() {
        return sTotalTime;
    }

    public String getsTotalLength() {
        return sTotalLength;
    }

    public String getsWalkLength() {
        return sWalkLength;
    }
}
