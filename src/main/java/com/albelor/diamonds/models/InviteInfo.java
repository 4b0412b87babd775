/*
 * Immutable question-and-answer entry for the invite screen, with an int icon and a starting
 * expanded state.
 */
package com.albelor.diamonds.models;

public class InviteInfo {
    private final int id;
    private final String question;
    private final String answer;
    private final int icon;
    /**
     * Only the initial state: ReferFragment reads it when binding a row and then toggles the
     * answer view itself, so taps never change this field.
     */
    private final boolean isExpanded;

    public InviteInfo(int id, String question, String answer, int icon, boolean isExpanded) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.icon = icon;
        this.isExpanded = isExpanded;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isExpanded() {
        return isExpanded;
    }
}
