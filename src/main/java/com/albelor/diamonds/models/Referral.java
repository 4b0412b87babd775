/*
 * Immutable referral record whose name, coins and date fill one row of
 * ReferFragment.showReferrals, the date shown as dd MMM yyyy.
 */
package com.albelor.diamonds.models;

import java.util.Date;

public class Referral {
    private final String id;
    private final String name;
    private final int coins;
    private final Date date;

    public Referral(String id, String name, int coins, Date date) {
        this.id = id;
        this.name = name;
        this.coins = coins;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCoins() {
        return coins;
    }

    public Date getDate() {
        return date;
    }
}
