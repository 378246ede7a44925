/*
 * One eagerly built instance whose city list loadCities fills with Gson; callers read it through
 * the public field. cityList stays null until a load succeeds.
 */
package com.bj58.quicktohire.utils;

import android.content.Context;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.CityBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Data kept for the whole run: the city list, read once from the file that ships with the app
 * (res/raw/cities.json, sorted by letter).
 */
public class DataCache {
    private static final DataCache instance = new DataCache();

    public List<CityBean> cityList;

    public static DataCache getInstance() {
        return instance;
    }

    public void loadCities(Context context) {
        // A loaded list is kept; after a failed load the list is still null, so the next call
        // tries again.
        if (cityList != null) {
            return;
        }
        try {
            Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.cities), "UTF-8");
            try {
                // The TypeToken carries the generic List<CityBean> type, which a plain class
                // literal cannot express.
                cityList = new Gson().fromJson(reader, new TypeToken<List<CityBean>>() {}.getType());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            // A failure is only printed, so callers must handle a null cityList.
            e.printStackTrace();
        }
    }
}
