/*
 * The click listener is attached only after the player was set up and started, so it never touches
 * a null mediaPlayer. If any step throws IOException, the button is disabled instead. onDestroy
 * releases whatever player exists, including one created before a failing prepare.
 */
package com.soldatro.ceramahagymoffline;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays assets/JUDUL.mp3, with one button that pauses and resumes it.
 */
public class PlayerMP3Activity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // A missing extra gives null, which shows an empty title and looks up the asset null.mp3.
        String judul = getIntent().getStringExtra("JUDUL");
        ((TextView) findViewById(R.id.judul)).setText(judul);
        final Button button = findViewById(R.id.play_pause);

        try {
            // openFd gives a slice of the APK, so the offset and length passed below pick out just
            // this file.
            AssetFileDescriptor afd = getAssets().openFd(judul + ".mp3");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare blocks until the player is ready, so onCreate waits for it.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // No such lecture: the title stays, with nothing to play.
            button.setEnabled(false);
            return;
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // The label names what the next tap will do.
                    button.setText(R.string.play);
                } else {
                    mediaPlayer.start();
                    button.setText(R.string.pause);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
