/*
 * Identifies coins menu rows; CoinsMenuAdapter badges only the SCRATCH_CARDS row.
 */
package com.albelor.diamonds.enums;

public enum CoinsMenuEnum {
    PLAYTIME_GAMERS,
    SCRATCH_CARDS,
    INVITE_FRIENDS,
    WATCH_VIDEOS,
    TASK_OFFERS,
    SURVEY_OFFERS
}
