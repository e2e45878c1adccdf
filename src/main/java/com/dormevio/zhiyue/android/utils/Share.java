/*
 * Tracks share transactions by id, together with the error code each one last received.
 */
package com.dormevio.zhiyue.android.utils;

import java.util.HashMap;

public class Share {
    public static class ShareSNSManager {
        /**
         * A key mapped to null marks a transaction that is registered but has no answer yet; a
         * missing key means it was never added.
         */
        private final HashMap<String, Integer> items = new HashMap<>();

        public void addItem(String transaction) {
            items.put(transaction, null);
        }

        public boolean existItem(String transaction) {
            return items.containsKey(transaction);
        }

        public void resetItem(String transaction, int errCode) {
            items.put(transaction, null);
        }

        public void updateItem(String transaction, int errCode) {
            items.put(transaction, errCode);
        }

        /**
         * Returns null for both a pending and an unknown transaction, so call existItem to tell
         * the two apart.
         */
        public Integer getItem(String transaction) {
            return items.get(transaction);
        }
    }
}
