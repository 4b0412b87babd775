/*
 * Card stroke colours; CoinsMenuAdapter.colorOf sends YELLOW through its default case.
 */
package com.albelor.diamonds.enums;

public enum ColorsEnum {
    YELLOW,
    PURPLE,
    BLUE,
    RED
}
