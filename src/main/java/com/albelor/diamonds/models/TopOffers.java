/*
 * Immutable top offer with a title, coins, image, instruction and url. Unlike HowTo, the image is
 * held as a String rather than an int resource id.
 */
package com.albelor.diamonds.models;

public class TopOffers {
    private final String id;
    private final String title;
    /**
     * A long, unlike the int coins of Redeem, Referral and Scratch, so assigning it to one of
     * those needs a narrowing cast.
     */
    private final long coins;
    private final String image;
    private final String instruction;
    private final String url;

    public TopOffers(String id, String title, long coins, String image, String instruction, String url) {
        this.id = id;
        this.title = title;
        this.coins = coins;
        this.image = image;
        this.instruction = instruction;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCoins() {
        return coins;
    }

    public String getImage() {
        return image;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getUrl() {
        return url;
    }
}
