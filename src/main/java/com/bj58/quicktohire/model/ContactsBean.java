/*
 * Holds one row of the dialer lists. The meaning of the fields depends on mSearchByType.
 */
package com.bj58.quicktohire.model;

/**
 * A row of the dialer lists. A call-log entry (SearchByNull) holds the number in phone, the
 * contact's name in lookUpKey and the call time ("MM月dd日 HH:mm") in name; a contact holds its
 * name, number and lookup key.
 */
public class ContactsBean {
    public String name;
    public String phone;
    public String lookUpKey;
    /**
     * Defaults to SearchByNull, the call-log layout, unless a search sets another kind.
     */
    public SearchByType mSearchByType = SearchByType.SearchByNull;

    public enum SearchByType {
        SearchByNull, SearchByName, SearchByPhone
    }
}
