/*
 * Shows the catalogue as a vertical list. onCreate sets the layout, gives the sections
 * RecyclerView a linear layout manager and fills it with a SectionAdapter over
 * SongCatalog.loadSongs(); what a row does when tapped is up to that adapter.
 */
package com.dortalix.temp.main_frames;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalix.temp.R;

/**
 * The More screen: lists the catalogue of SongCatalog; a tap on a row opens its store page.
 */
public class sosetting_ringtone extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ringtone);
        RecyclerView sections = findViewById(R.id.sections);
        // Without a layout manager, RecyclerView lays out no rows at all.
        sections.setLayoutManager(new LinearLayoutManager(this));
        sections.setAdapter(new SectionAdapter(this, SongCatalog.loadSongs()));
    }
}
