/*
 * A Serializable bean for one film's detail: cover, description, background, id, genres, release,
 * title and video link, each with a getter and setter, plus a private dataType and a list of
 * reviews. reviewData starts as an empty list, so getReviewData returns a non-null list until
 * setReviewData is given null. dataType is 0 until it is set.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.ixtavex.dazoppy.data.bean.ReviewResponse;

public class MovieDetail implements Serializable {
    public String cover;
    public String description;
    public String backgroud;
    public String film_id;
    public String genres;
    public String release;
    public String title;
    public String video_link;
    private int dataType;
    /**
     * Starts empty rather than null, so callers can iterate it without a null check.
     */
    private List<ReviewResponse.Review> reviewData = new ArrayList<>();

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(String backgroud) {
        this.backgroud = backgroud;
    }

    public String getFilm_id() {
        return film_id;
    }

    public void setFilm_id(String film_id) {
        this.film_id = film_id;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public List<ReviewResponse.Review> getReviewData() {
        return reviewData;
    }

    /**
     * Keeps the given list itself, not a copy. Later changes the caller makes to that list show up
     * here.
     */
    public void setReviewData(List<ReviewResponse.Review> reviewData) {
        this.reviewData = reviewData;
    }
}
