/*
 * Holds string responses under int keys, each with an expiry time. One ReentrantLock guards every
 * read and write of the SparseArray, so concurrent callers see it in a consistent state. Expired
 * entries are never swept; get drops one only when it is looked up after expiring. put uses a 30
 * second lifetime by default and replaces any entry under the same key.
 */
package com.weldabex.cloudcheck.smartifi.server.core;

import android.util.SparseArray;

import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

import java.util.concurrent.locks.ReentrantLock;

public class RequestCache
{

    private SparseArray<CacheItem> mCache = new SparseArray<>(0);
    private ReentrantLock mLock = new ReentrantLock();


    public String get(int key)
    {
        String value = null;
        mLock.lock();
        try
        {
            CacheItem item = mCache.get(key);
            if (item != null)
            {
                if (!item.isExpired())
                {
                    value = item.mValue;
                }
                else
                {
                    // Lazy eviction: an expired hit is removed and reported as a miss, so the
                    // caller sends a real request.
                    mCache.remove(key);
                }
                BaseCloudcheckLogger.debug("RequestCache", "get - new size: " + mCache.size());
            }
        }
        finally
        {
            mLock.unlock();
        }
        return value;
    }

    public void put(int key, String value)
    {
        // Default 30 seconds
        put(30000, key, value);
    }

    /**
     * Duration is in milliseconds, and -1 means the entry never expires. Example: put(5000, k, v)
     * at time 1000 sets the expiry to 6000.
     */
    public void put(long duration, int key, String value)
    {
        mLock.lock();
        try
        {
            CacheItem item = new CacheItem(duration, value);
            mCache.put(key, item);
            BaseCloudcheckLogger.debug("RequestCache", "put - new size: " + mCache.size());
        }
        finally
        {
            mLock.unlock();
        }
    }

    @Override
    public String toString()
    {
        // The output has the form [2, [k1, [e1, v1]][k2, [e2, v2]]], with the entry count first
        // and each item's expiry before its value.
        StringBuilder builder = new StringBuilder();
        mLock.lock();
        try
        {
            builder.append("[");
            builder.append(mCache.size());
            builder.append(", ");
            for (int i=0 ; i<mCache.size() ; i++)
            {
                builder.append("[");
                builder.append(mCache.keyAt(i));
                builder.append(", ");
                builder.append(mCache.valueAt(i));
                builder.append("]");
            }
            builder.append("]");
        }
        finally
        {
            mLock.unlock();
        }
        return builder.toString();
    }

    private static class CacheItem
    {
        protected long mExpiresAt = Long.MAX_VALUE;
        protected String mValue;

        // A duration of -1 means the item never expires
        public CacheItem(long duration, String value)
        {
            mValue = value;

            if (duration != -1)
            {
                mExpiresAt = System.currentTimeMillis() + duration;
            }
        }

        public boolean isExpired()
        {
            // The comparison is strictly greater, so an item is still valid at exactly mExpiresAt
            // and one created with -1 never expires.
            return System.currentTimeMillis() > mExpiresAt;
        }

        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            builder.append(mExpiresAt);
            builder.append(", ");
            builder.append(mValue);
            builder.append("]");
            return builder.toString();
        }
    }
}
