/*
 * Shows a scrolling list of 42 numbered entries under a collapsing app bar with a cover image, a
 * banner ad and an interstitial ad. onCreate wires these up in order: the toolbar, then both ads,
 * then the RecyclerView with its adapter and touch listener, then it fills the list and loads the
 * backdrop. Tapping a row opens PlayerMP3Activity with that row's title in the "JUDUL" extra. The
 * player opens at once, or only after the interstitial is closed if one had loaded. movieList is
 * shared by the adapter and the click handler, so row positions must keep matching list indexes.
 */
package com.soldatro.ceramahagymoffline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Backing data for the rows; prepareMovieData fills it once, and the click handler reads it by
     * position.
     */
    private List<Movie> movieList = new ArrayList<>();
    private RecyclerView recyclerView;
    private MoviesAdapter mAdapter;
    private AdView mAdView;
    /**
     * Loaded once in onCreate; the click handler checks isLoaded to choose between showing it and
     * starting the player directly.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come after setContentView, since it looks up the collapsing toolbar and app bar in
        // the inflated layout.
        initCollapsingToolbar();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // Loading starts here so the interstitial may be ready by the first tap; isLoaded stays
        // false until loading finishes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        recyclerView = findViewById(R.id.recycler_view);

        mAdapter = new MoviesAdapter(movieList);
        // Tells RecyclerView that content changes never resize the view itself, so it can skip
        // full relayouts.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(MainActivity.this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Taps are caught by an item touch listener rather than by the adapter, and position is
        // that of the touched row.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The row position is used directly as an index into movieList.
                final Movie movie = movieList.get(position);
                final Intent intent = new Intent(MainActivity.this, PlayerMP3Activity.class);
                intent.putExtra("JUDUL", movie.getTitle());
                // If the ad is ready it is shown, and the player starts only from onAdClosed
                // below; otherwise the player starts at once and this tap shows no ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(intent);

                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // Setting the listener after show() still works because onAdClosed fires later,
                // when the user dismisses the ad. Each tap replaces the listener, so it starts the
                // intent of the latest tapped row.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Runs after setAdapter so that the notifyDataSetChanged at its end reaches an adapter
        // already attached to the view.
        prepareMovieData();

        // A failure loading the cover from assets is only printed, so the screen still opens
        // without a backdrop.
        try {
            Glide.with(this).load(Uri.parse("file:///android_asset/cover.jpg")).into((ImageView) findViewById(R.id.backdrop));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // Starts with a blank title because the bar opens expanded, and the app name appears only
        // once it is fully collapsed.
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // The value -1 means not yet measured; the range is read on the first offset callback,
            // after layout has happened.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. With a range of 300, an offset of -300 gives 0 and shows the app
                // name, and a later offset of -299 blanks it again.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Adds 42 entries whose first and third constructor arguments are the numbers 1 to 42 as
     * strings, and whose middle argument is the same text for all.
     */
    private void prepareMovieData() {
        Movie movie = new Movie("1", "Ceramah AA Gym Offline", "1");
        movieList.add(movie);

        movie = new Movie("2", "Ceramah AA Gym Offline", "2");
        movieList.add(movie);

        movie = new Movie("3", "Ceramah AA Gym Offline", "3");
        movieList.add(movie);

        movie = new Movie("4", "Ceramah AA Gym Offline", "4");
        movieList.add(movie);

        movie = new Movie("5", "Ceramah AA Gym Offline", "5");
        movieList.add(movie);

        movie = new Movie("6", "Ceramah AA Gym Offline", "6");
        movieList.add(movie);

        movie = new Movie("7", "Ceramah AA Gym Offline", "7");
        movieList.add(movie);

        movie = new Movie("8", "Ceramah AA Gym Offline", "8");
        movieList.add(movie);

        movie = new Movie("9", "Ceramah AA Gym Offline", "9");
        movieList.add(movie);

        movie = new Movie("10", "Ceramah AA Gym Offline", "10");
        movieList.add(movie);

        movie = new Movie("11", "Ceramah AA Gym Offline", "11");
        movieList.add(movie);

        movie = new Movie("12", "Ceramah AA Gym Offline", "12");
        movieList.add(movie);

        movie = new Movie("13", "Ceramah AA Gym Offline", "13");
        movieList.add(movie);

        movie = new Movie("14", "Ceramah AA Gym Offline", "14");
        movieList.add(movie);

        movie = new Movie("15", "Ceramah AA Gym Offline", "15");
        movieList.add(movie);

        movie = new Movie("16", "Ceramah AA Gym Offline", "16");
        movieList.add(movie);

        movie = new Movie("17", "Ceramah AA Gym Offline", "17");
        movieList.add(movie);

        movie = new Movie("18", "Ceramah AA Gym Offline", "18");
        movieList.add(movie);

        movie = new Movie("19", "Ceramah AA Gym Offline", "19");
        movieList.add(movie);

        movie = new Movie("20", "Ceramah AA Gym Offline", "20");
        movieList.add(movie);

        movie = new Movie("21", "Ceramah AA Gym Offline", "21");
        movieList.add(movie);

        movie = new Movie("22", "Ceramah AA Gym Offline", "22");
        movieList.add(movie);

        movie = new Movie("23", "Ceramah AA Gym Offline", "23");
        movieList.add(movie);

        movie = new Movie("24", "Ceramah AA Gym Offline", "24");
        movieList.add(movie);

        movie = new Movie("25", "Ceramah AA Gym Offline", "25");
        movieList.add(movie);

        movie = new Movie("26", "Ceramah AA Gym Offline", "26");
        movieList.add(movie);

        movie = new Movie("27", "Ceramah AA Gym Offline", "27");
        movieList.add(movie);

        movie = new Movie("28", "Ceramah AA Gym Offline", "28");
        movieList.add(movie);

        movie = new Movie("29", "Ceramah AA Gym Offline", "29");
        movieList.add(movie);

        movie = new Movie("30", "Ceramah AA Gym Offline", "30");
        movieList.add(movie);

        movie = new Movie("31", "Ceramah AA Gym Offline", "31");
        movieList.add(movie);

        movie = new Movie("32", "Ceramah AA Gym Offline", "32");
        movieList.add(movie);

        movie = new Movie("33", "Ceramah AA Gym Offline", "33");
        movieList.add(movie);

        movie = new Movie("34", "Ceramah AA Gym Offline", "34");
        movieList.add(movie);

        movie = new Movie("35", "Ceramah AA Gym Offline", "35");
        movieList.add(movie);

        movie = new Movie("36", "Ceramah AA Gym Offline", "36");
        movieList.add(movie);

        movie = new Movie("37", "Ceramah AA Gym Offline", "37");
        movieList.add(movie);

        movie = new Movie("38", "Ceramah AA Gym Offline", "38");
        movieList.add(movie);

        movie = new Movie("39", "Ceramah AA Gym Offline", "39");
        movieList.add(movie);

        movie = new Movie("40", "Ceramah AA Gym Offline", "40");
        movieList.add(movie);

        movie = new Movie("41", "Ceramah AA Gym Offline", "41");
        movieList.add(movie);

        movie = new Movie("42", "Ceramah AA Gym Offline", "42");
        movieList.add(movie);

        // The list grew after the adapter was attached, so the RecyclerView must be told to rebind
        // its rows.
        mAdapter.notifyDataSetChanged();
    }
}
