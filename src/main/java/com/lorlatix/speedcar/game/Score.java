/*
 * Keeps a running integer score that can be replaced with setScore or raised with increase.
 */
package com.lorlatix.speedcar.game;

public class Score {
    private int totalScore = 0;

    public Score() {
        this.totalScore = 0;
    }

    void setScore(int point) {
        totalScore = point;
    }

    int getScore() {
        return totalScore;
    }

    void increase(int point) {
        totalScore += point;
    }
}
