package com.siemens.sdk.flow.trm.data.json.campaign;

import java.io.Serializable;

/**
 * One question of a campaign's feedback; with correct answers it is a quiz, without a vote.
 */
public class FeedbackElement implements Serializable {
    private int id;
    private String question;
    private String correctAnswers;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getCorrectAnswers() {
        return correctAnswers;
    }
}
