/*
 * Local picture album: shows the device's pictures (MediaStore) in a grid, lets the user check up
 * to 9 minus the pictures the chat already took, and on OK hands the checked pictures to
 * LocalImageHelper with resultOk set, then closes with RESULT_OK.
 */
package com.selnorex.gzsj_internalversion.common.localAlbum.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Toast;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.localAlbum.common.LocalImageHelper;
import com.selnorex.gzsj_internalversion.common.localAlbum.common.LocalImageHelper.LocalFile;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's picture paths from MediaStore, newest first, and shows them in a grid whose
 * check boxes mirror the checked list. A tap toggles a picture, up to 9 together with the count
 * already held in LocalImageHelper. The OK button copies every checked path into the helper's
 * shared checked list as a LocalFile, sets resultOk only when something was checked, and finishes
 * with RESULT_OK.
 */
public class LocalAlbum extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * File paths in grid order: grid position i shows paths.get(i).
     */
    private final List<String> paths = new ArrayList<String>();
    /**
     * Checked pictures kept as paths, so membership is tested by string equality.
     */
    private final List<String> checked = new ArrayList<String>();
    private AlbumAdapter adapter;
    private BitmapUtils bitmapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_album);
        bitmapUtils = new BitmapUtils(this);
        // Only the DATA column (the file path) is read, ordered by DATE_ADDED descending; a null
        // cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.local_album_grid);
        adapter = new AlbumAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        findViewById(R.id.local_album_ok).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        if (checked.contains(path)) {
            checked.remove(path);
        } else if (checked.size() + LocalImageHelper.getInstance().getCurrentSize() >= 9) {
            Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
        } else {
            checked.add(path);
        }
        // Redraws the grid so every check box picks up the new state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        for (String path : checked) {
            LocalFile file = new LocalFile();
            file.setPath(path);
            LocalImageHelper.getInstance().getCheckedItems().add(file);
        }
        // Nothing checked gives resultOk false, while the activity still ends with RESULT_OK.
        LocalImageHelper.getInstance().setResultOk(!checked.isEmpty());
        setResult(RESULT_OK);
        finish();
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.local_album_item, parent, false);
            }
            // The check box is set on every call because a recycled row still carries the previous
            // picture's state.
            bitmapUtils.display(convertView.findViewById(R.id.local_album_image), paths.get(position));
            ((CheckBox) convertView.findViewById(R.id.local_album_check)).setChecked(checked.contains(paths.get(position)));
            return convertView;
        }
    }
}
