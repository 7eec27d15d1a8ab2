/*
 * Keeps a list of integers parsed from a delimited string and hands them out round-robin.
 * parseIndexes replaces the list only when the whole string parses into at least one number, and
 * nextIndex returns the head and moves it to the tail. Both methods are synchronized on the
 * instance, so a parse never interleaves with a rotation.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;

public final class IndexRotator {
    public final ArrayList indexes = new ArrayList();

    public final synchronized void parseIndexes(final String truncatedIdsCsv) {
        try {
            if (!TextUtils.isEmpty(truncatedIdsCsv)) {

                final byte[] key =
                    new byte[]{31};
                final byte[] data = new byte[]{};
                final String decoded = ut.ooOoo(key, data);
                // The separator given to split is a regular expression built by ut.ooOoo from the
                // key and data bytes.
                final String[] truncatedIds = truncatedIdsCsv.split(decoded);
                if (truncatedIds != null && truncatedIds.length > 0) {
                    int i = 0;
                    final ArrayList list = new ArrayList();
                    while (true) {
                        if (i >= truncatedIds.length) {
                            break;
                        }
                        // A piece that is not a number throws NumberFormatException, which the
                        // outer catch swallows, so the whole string is ignored and the previous
                        // list stays.
                        list.add(Integer.parseInt(truncatedIds[i]));
                        i++;
                    }
                    if (list.size() > 0) {
                        indexes.clear();
                        indexes.addAll(list);
                    }
                }
            }
        } catch (final Throwable ignored) {
        }
    }

    public final synchronized int nextIndex() {
        int nextIndex = -1;
        try {
            if (indexes.size() > 0) {
                // For a list [3, 7, 9] this returns 3 and leaves [7, 9, 3]; an empty list returns
                // -1.
                nextIndex = (int) indexes.remove(0);
                indexes.add(Integer.valueOf(nextIndex));
            }
        } catch (final Throwable ignored) {
        }
        return nextIndex;
    }
}
