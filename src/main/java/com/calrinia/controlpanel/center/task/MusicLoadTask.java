/*
 * Reads audio rows from MediaStore external storage on a background thread, builds a Track for
 * each row lasting at least 10 seconds, and hands the list to the listener on the UI thread.
 * doInBackground runs queryMusic through loadSongsAsync, and onPostExecute calls deliverResult. On
 * Android M and later, the query runs only when SharedPrefs.getInt for "CONSTANTS_READ_STORAGE"
 * returns 2222. Otherwise songs stays empty and the listener gets an empty list.
 */
package com.calrinia.controlpanel.center.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.calrinia.controlpanel.center.ads.SharedPrefs;
import com.calrinia.controlpanel.center.model.Track;

import java.util.ArrayList;

public class MusicLoadTask extends AsyncTask<String, String, String> {

    /**
     * This one list is filled by queryMusic and handed to the listener; each query clears it
     * first.
     */
    private ArrayList<Track> songs = new ArrayList<>();
    private Context context;
    private MusicLoadListener listener;

    public MusicLoadTask(Context context, MusicLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected String doInBackground(String... params) {
        return loadSongsAsync(params);
    }


    protected String loadSongsAsync(String... params) {

        queryMusic();


        // The String result carries no data; the tracks travel through the songs field.
        return null;
    }

    public void queryMusic() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (SharedPrefs.getInt("CONSTANTS_READ_STORAGE", context) == 2222) {

                String projection[] = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM_ID};

                // Null selection, arguments, sort order and cancellation signal, so every audio
                // row comes back in the provider's order.
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null, null);
                // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop never
                // runs.
                cursor.moveToFirst();


                songs.clear();

                // Indexes are looked up once and follow the projection order.
                int indexData = cursor.getColumnIndex(projection[0]);//data
                int indexDispName = cursor.getColumnIndex(projection[1]);//disp name
                int indexDuration = cursor.getColumnIndex(projection[2]);//Duration
                int indexArtist = cursor.getColumnIndex(projection[3]);//Artist
                int indexTitle = cursor.getColumnIndex(projection[4]);//Title
                int indexAlbum = cursor.getColumnIndex(projection[5]);//AlbumId


                while (!cursor.isAfterLast()) {

                    int duration = cursor.getInt(indexDuration);

                    // DURATION is in milliseconds, so 10000 is 10 seconds: a 9500 ms clip is
                    // skipped and a 10000 ms one is kept.
                    if (duration < 10000) {
                        // The cursor must advance before continue, or the loop would never leave
                        // this row.
                        cursor.moveToNext();
                        continue;
                    }

                    // Duration is passed as the column's string form, for example "215000", and
                    // the last Track argument is null.
                    songs.add(new Track(cursor.getString(indexTitle),cursor.getString(indexData),cursor.getString(indexDuration),cursor.getString(indexArtist),cursor.getString(indexDispName),cursor.getInt(indexAlbum), null));


                    cursor.moveToNext();
                }
                cursor.close();


            }
        } else {
            // Before Android M, the same query runs with no preference check.
            String projection[] = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM_ID};

            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null, null);
            cursor.moveToFirst();

            songs.clear();

            int indexData = cursor.getColumnIndex(projection[0]);//data
            int indexDispName = cursor.getColumnIndex(projection[1]);//disp name
            int indexDuration = cursor.getColumnIndex(projection[2]);//Duration
            int indexArtist = cursor.getColumnIndex(projection[3]);//Artist
            int indexTitle = cursor.getColumnIndex(projection[4]);//Title
            int indexAlbum = cursor.getColumnIndex(projection[5]);//AlbumId


            while (!cursor.isAfterLast()) {

                int duration = cursor.getInt(indexDuration);

                if (duration < 10000) {
                    cursor.moveToNext();
                    continue;
                }

                songs.add(new Track(cursor.getString(indexTitle),cursor.getString(indexData),cursor.getString(indexDuration),cursor.getString(indexArtist),cursor.getString(indexDispName),cursor.getInt(indexAlbum), null));


                cursor.moveToNext();
            }
            cursor.close();


        }
    }

    // Hands the loaded songs to the listener.
    protected void deliverResult(String data) {
        super.onPostExecute(data);
        if (listener != null) {
            // Receives the same list instance the task filled, which is empty if the query was
            // skipped.
            listener.onSongsLoaded(songs);
        }
    }


    @Override
    protected void onPostExecute(String data) {
        // Runs on the UI thread, so onSongsLoaded is called on the main thread.
        deliverResult(data);
    }

}
