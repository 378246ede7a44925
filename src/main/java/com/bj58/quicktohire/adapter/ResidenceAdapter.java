/*
 * Backs the residence city list: the constructor scans the cities once and records each run of
 * equal letters as a section with its first position. getView shows the letter header only at
 * those first positions, and the SectionIndexer methods map between sections and positions using
 * the same two lists. A tap on a name casts the context to ChooseCurrentResidenceActivity and
 * hands it the city's name and id, so the adapter must be built with that activity as its context.
 */
package com.bj58.quicktohire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.mine.ChooseCurrentResidenceActivity;
import com.bj58.quicktohire.model.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list, sorted by letter: the first city of a letter shows the letter above it. A tapped
 * row returns its city through the host's returnResult. The sections are the letters present.
 */
public class ResidenceAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Never null: a null argument becomes an empty list, which gives zero rows and no sections.
     */
    private final List<CityBean> cities;
    private final Context context;
    private final List<String> sections = new ArrayList<String>();
    /**
     * Parallel to sections: entry i is the position of section i's first city.
     */
    private final List<Integer> sectionStarts = new ArrayList<Integer>();

    public ResidenceAdapter(List<CityBean> cities, Context context) {
        this.cities = cities == null ? new ArrayList<CityBean>() : cities;
        this.context = context;
        for (int i = 0; i < this.cities.size(); i++) {
            String letter = this.cities.get(i).letter;
            // A section starts whenever the letter differs from the previous city's, so equal
            // letters must already sit together. Letters A, A, B, C, C give sections [A, B, C] and
            // starts [0, 2, 3].
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
                sections.add(letter);
                sectionStarts.add(i);
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_residence, parent, false);
        }
        final CityBean city = cities.get(position);
        TextView letterView = (TextView) convertView.findViewById(R.id.tv_residence_letter);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_residence_name);
        letterView.setText(city.letter);
        // Set both ways because recycled rows keep their old visibility. With starts [0, 2, 3],
        // position 2 shows B and position 4 hides its C.
        letterView.setVisibility(sectionStarts.get(getSectionForPosition(position)) == position ? View.VISIBLE : View.GONE);
        nameView.setText(city.name);
        // Rebound on every call so that a recycled row reports its current city.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChooseCurrentResidenceActivity) context).returnResult(city.name, city.id);
            }
        });
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // The section must lie between 0 and sections.size() - 1, or the list lookup throws.
        return sectionStarts.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // Walks forward while the next section starts at or before the position. For starts [0, 2,
        // 3] and position 4 it moves to 1, then to 2, and stops; with no sections it returns 0.
        while (section + 1 < sectionStarts.size() && sectionStarts.get(section + 1) <= position) {
            section++;
        }
        return section;
    }
}
