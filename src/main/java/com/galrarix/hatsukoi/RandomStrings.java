/*
 * Builds a string of the given length from letters and digits chosen with java.util.Random; a zero
 * or negative length gives an empty string.
 */
package com.galrarix.hatsukoi;

import java.util.Random;

public class RandomStrings {
    public static String randomAlphanumeric(int length) {
        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();
        for (int index = 0; index < length; index++) {
            // Each position is drawn uniformly from the 62 characters of the alphabet.
            stringBuilder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length())));
        }
        return stringBuilder.toString();
    }
}
