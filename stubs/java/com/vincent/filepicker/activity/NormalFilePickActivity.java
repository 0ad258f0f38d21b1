// Stand-in for MultiType-FilePicker (com.vincent.filepicker): a screen listing the files of external storage
// whose extension is one of the extra "Suffix", returning the one tapped.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The result (RESULT_OK) carries the tapped file as a one-entry list in the extra "ResultPickFILE"; one file
 * is all the extra "MaxNumber" of the callers (1) allows.
 */
public class NormalFilePickActivity extends Activity {

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStorageDirectory(), getIntent().getStringArrayExtra("Suffix"));
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                ArrayList<NormalFile> picked = new ArrayList<>();
                picked.add(new NormalFile(file.getName(), file.getPath()));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE", picked));
                finish();
            }
        });
        setContentView(list);
    }

    /**
     * Adds the files under dir (its sub-folders too) that end in "." and one of the suffixes, any when none
     * are given.
     */
    private void collect(File dir, String[] suffixes) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, suffixes);
            } else if (suffixes == null || matches(child.getName(), suffixes)) {
                files.add(child);
            }
        }
    }

    private boolean matches(String name, String[] suffixes) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
