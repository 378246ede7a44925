/*
 * Maps a phone number to a place name by scanning a bundled text resource line by line on every
 * call; nothing is cached between calls.
 */
package com.bj58.quicktohire.utils;

import android.content.Context;

import com.bj58.quicktohire.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Where a number is from: its longest prefix looked up in res/raw/phone_prefixes ("prefix place"
 * lines). An unknown number gives "".
 */
public class PhoneLocator {
    private final Context context;

    public PhoneLocator(Context context) {
        this.context = context;
    }

    public String getLocation(String phone) {
        String place = "";
        int best = 0;
        if (phone == null) {
            return place;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.phone_prefixes), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+", 2);
                // Only a strictly longer matching prefix replaces the current one, so the longest
                // wins and ties keep the earlier line: with "138 A" and "1381 B", "13812345678"
                // gives "B". Lines with no place are skipped, and the split limit of 2 keeps
                // spaces inside the place.
                if (parts.length == 2 && parts[0].length() > best && phone.startsWith(parts[0])) {
                    best = parts[0].length();
                    place = parts[1];
                }
            }
            reader.close();
        } catch (IOException e) {
            // An IO failure keeps whatever place was matched before it.
            e.printStackTrace();
        }
        return place;
    }
}
