/*
 * Immutable reward that DiamondsFragment lists and redeems: name, tagline and coins fill its list
 * row, game becomes the "game" argument of the how-to screen, and rewardNo, not id, is what
 * redeemRequest receives.
 */
package com.albelor.diamonds.models;

public class Redeem {
    private final String id;
    private final String name;
    private final String tagline;
    /**
     * Shown with String.valueOf, so the number appears with no grouping or formatting.
     */
    private final int coins;
    private final String game;
    private final String inputValue;
    private final String rewardNo;

    public Redeem(String id, String name, String tagline, int coins, String game, String inputValue, String rewardNo) {
        this.id = id;
        this.name = name;
        this.tagline = tagline;
        this.coins = coins;
        this.game = game;
        this.inputValue = inputValue;
        this.rewardNo = rewardNo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTagline() {
        return tagline;
    }

    public int getCoins() {
        return coins;
    }

    public String getGame() {
        return game;
    }

    public String getInputValue() {
        return inputValue;
    }

    public String getRewardNo() {
        return rewardNo;
    }
}
