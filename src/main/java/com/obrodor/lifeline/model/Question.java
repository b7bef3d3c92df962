/*
 * Maps a JSON object with topic, question and answer keys onto three public strings.
 */
package com.obrodor.lifeline.model;

import com.google.gson.annotations.SerializedName;

public class Question {
    @SerializedName("topic")
    public String topic;
    @SerializedName("question")
    public String question;
    @SerializedName("answer")
    public String answer;
}
