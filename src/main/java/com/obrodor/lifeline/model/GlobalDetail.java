/*
 * Holds the nested global_detail object of a GlobalDataLocations record, each private field bound
 * to a JSON key by @SerializedName and reached through a getter and setter pair. Every value,
 * including priority and tweet_id, is kept as text, and nothing is parsed here.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class GlobalDetail {

    @SerializedName("global_id")
    private String global_id;
    @SerializedName("priority")
    private String priority;
    @SerializedName("media_url")
    private String media_url;
    /**
     * The key is spelled aproximate_location, matching the field; a JSON key spelled any other way
     * leaves this null.
     */
    @SerializedName("aproximate_location")
    private String aproximate_location;
    @SerializedName("publisher_category")
    private String publisher_category;
    @SerializedName("screen_name")
    private String screen_name;
    /**
     * Stays text; Gson also accepts a JSON number here and keeps its digits as written rather than
     * converting them to a numeric type.
     */
    @SerializedName("tweet_id")
    private String tweet_id;
    @SerializedName("post_url")
    private String post_url;

    public String getGlobal_id() {
        return global_id;
    }

    public String getPriority() {
        return priority;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getAproximate_location() {
        return aproximate_location;
    }

    public String getPublisher_category() {
        return publisher_category;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getTweet_id() {
        return tweet_id;
    }

    public String getPost_url() {
        return post_url;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setAproximate_location(String aproximate_location) {
        this.aproximate_location = aproximate_location;
    }

    public void setPublisher_category(String publisher_category) {
        this.publisher_category = publisher_category;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setTweet_id(String tweet_id) {
        this.tweet_id = tweet_id;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }
}
