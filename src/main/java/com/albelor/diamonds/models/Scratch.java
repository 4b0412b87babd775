/*
 * Immutable scratch card record: its coin amount, date and whether it was collected. isCollected
 * is final, so marking a card collected means creating a new instance.
 */
package com.albelor.diamonds.models;

import java.util.Date;

public class Scratch {
    private final String id;
    private final int coins;
    private final Date date;
    private final boolean isCollected;

    public Scratch(String id, int coins, Date date, boolean isCollected) {
        this.id = id;
        this.coins = coins;
        this.date = date;
        this.isCollected = isCollected;
    }

    public String getId() {
        return id;
    }

    public int getCoins() {
        return coins;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCollected() {
        return isCollected;
    }
}
