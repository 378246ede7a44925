/*
 * Immutable value for one job card, built once through the constructor and read back through
 * getters. Only the company and the bonus list are normalised, so a card can show the company and
 * loop over bonuses without null checks. Every other reference may still be null.
 */
package com.bj58.quicktohire.model;

/**
 * What one job card of the home pager shows.
 */
public class HomePagerModel {
    private final long lJobId;
    private final String sPictureUrl;
    private final String sJob;
    private final String sCompany;
    private final String sSalary;
    private final String sAge;
    private final String sAddress;
    private final String groupChatId;
    private final int applyCount;
    private final long interviewTime;
    /**
     * The array is shared: the constructor stores the caller's array and getasBonus returns it, so
     * changing its items changes the card.
     */
    private final String[] asBonus;

    public HomePagerModel(long lJobId, String sPictureUrl, String sJob, String sCompany, String sSalary,
            String sAge, String sAddress, String groupChatId, int applyCount, long interviewTime, String[] asBonus) {
        this.lJobId = lJobId;
        this.sPictureUrl = sPictureUrl;
        this.sJob = sJob;
        // Normalised so a text view never receives null for the company.
        this.sCompany = sCompany == null ? "" : sCompany;
        this.sSalary = sSalary;
        this.sAge = sAge;
        this.sAddress = sAddress;
        this.groupChatId = groupChatId;
        this.applyCount = applyCount;
        this.interviewTime = interviewTime;
        this.asBonus = asBonus == null ? new String[0] : asBonus;
    }

    public long getlJobId() {
        return lJobId;
    }

    public String getsPictureUrl() {
        return sPictureUrl;
    }

    public String getsJob() {
        return sJob;
    }

    public String getsCompany() {
        return sCompany;
    }

    public String getsSalary() {
        return sSalary;
    }

    public String getsAge() {
        return sAge;
    }

    public String getsAddress() {
        return sAddress;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public long getInterviewTime() {
        return interviewTime;
    }

    public String[] getasBonus() {
        return asBonus;
    }
}
