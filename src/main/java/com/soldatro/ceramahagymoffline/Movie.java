/*
 * Holds one entry's title, genre and year; only title and genre have getters, and MoviesAdapter
 * puts those in each row.
 */
package com.soldatro.ceramahagymoffline;

/**
 * One lecture of the list.
 */
public class Movie {

    private String title, genre, year;

    public Movie(String title, String genre, String year) {
        this.title = title;
        this.genre = genre;
        this.year = year;
    }

    public String getTitle() {
        return title;
    }

    public String getGenre() {
        return genre;
    }
}
