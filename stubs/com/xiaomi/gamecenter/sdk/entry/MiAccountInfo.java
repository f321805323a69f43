package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi game SDK's account of a signed-in user; the game reads nothing from it. */
public class MiAccountInfo {
}
