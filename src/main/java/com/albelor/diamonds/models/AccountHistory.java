/*
 * One account history entry whose final fields are set once in the constructor;
 * AccountHistoryAdapter formats its date with DateFormat and its coins through the setCoins
 * string.
 */
package com.albelor.diamonds.models;

import java.util.Date;

public class AccountHistory {
    private final String id;
    private final String title;
    private final int coins;
    private final Date date;

    public AccountHistory(String id, String title, int coins, Date date) {
        this.id = id;
        this.title = title;
        this.coins = coins;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCoins() {
        return coins;
    }

    public Date getDate() {
        return date;
    }
}
