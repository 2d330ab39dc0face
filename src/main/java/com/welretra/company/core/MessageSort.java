/*
 * Orders chat messages by timestamp, earliest first, by subtracting the second message's timestamp
 * from the first's.
 */
package com.welretra.company.core;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Comparator;

public class MessageSort implements Comparator<V2TIMMessage> {
    @Override
    public int compare(V2TIMMessage o1, V2TIMMessage o2) {
        long t2 = o2.getTimestamp();
        long t1 = o1.getTimestamp();
        return (int) (t1 - t2);
    }
}
