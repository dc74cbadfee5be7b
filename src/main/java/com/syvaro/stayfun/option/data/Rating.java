/*
 * Holds read-only rating figures: average score, click and favourite counts, a favourite flag, the
 * number of scores given and the user's own score.
 */
package com.syvaro.stayfun.option.data;

public class Rating {
    private float aveScore;
    private int countClick;
    private int countFavorite;
    private boolean isFavorite;
    private int scoreTimes;
    private int userScore;

    public float getAveScore() {
        return aveScore;
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountFavorite() {
        return countFavorite;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public int getScoreTimes() {
        return scoreTimes;
    }

    public int getUserScore() {
        return userScore;
    }
}
