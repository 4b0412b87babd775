/*
 * Mutable record of one redeemed reward, filled field by field through setters after the implicit
 * no-argument constructor. Until a setter runs, each object field is null and isAccountRequired is
 * false. RewardsHistoryFragment reads name, playerId, status and date for each of its rows.
 */
package com.albelor.diamonds.models;

import java.util.Date;

public class RedeemHistory {
    private String id;
    /**
     * RewardsHistoryFragment formats this with the pattern dd MMM yyyy: a two-digit day, a short
     * month name and a four-digit year.
     */
    private Date date;
    private boolean isAccountRequired;
    private String icon;
    private String game;
    private String name;
    private String redeemCode;
    private String redeemPin;
    private String status;
    private String info;
    private String playerId;

    public String getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public boolean isAccountRequired() {
        return isAccountRequired;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getStatus() {
        return status;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * The getter keeps the "is" prefix and the setter drops it, which is the JavaBeans naming for
     * a boolean property named accountRequired.
     */
    public void setAccountRequired(boolean isAccountRequired) {
        this.isAccountRequired = isAccountRequired;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRedeemPin(String redeemPin) {
        this.redeemPin = redeemPin;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
