package com.ralvevo.jalsalia.commons.utils.netcalc;

import com.ralvevo.jalsalia.commons.MyLog;

import java.util.Arrays;

/**
 * 按照时间戳排序的缓存
 * Keeps timestamp/value pairs sorted by timestamp in descending order and drops
 * the records older than the configured time range.
 */
public class TimeRangeNetSpeedSortCache {
    private static final Class TAG = TimeRangeNetSpeedSortCache.class;

    /**
     * The maximum size of array to allocate.
     * Some VMs reserve some header words in an array.
     * Attempts to allocate larger arrays may result in
     * OutOfMemoryError: Requested array size exceeds VM limit
     */
    private static final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

    /**
     * size of the cache, the total network speed within the time range
     */
    private int totalValue;

    /**
     * Number of valid entries at the front of keys and values.
     */
    private int size;

    private long maxTime;
    private long minTime;

    private int timeRange;

    /**
     * Sorted in descending order. values[i] belongs to keys[i].
     */
    private long[] keys;
    private long[] values;

    public TimeRangeNetSpeedSortCache(int timeRange) {
        this.timeRange = timeRange;
        keys = new long[30];
        values = new long[30];
    }

    /**
     * Clear the cache.
     */
    public final void evictAll() {
        trimToSize(-1);
    }

    /**
     * adds the size flow, the timestamp pair to sort cache
     */
    public synchronized void put(long timestamp, long size) {
        if (this.size == 0) {
            maxTime = timestamp;
            minTime = timestamp;
        } else {
            if (timestamp > maxTime()) {
                maxTime = timestamp;
            } else if (timestamp < minTime()) {
                minTime = timestamp;
            }
        }

        int insertionIndex = binarySearch(keys, this.size, timestamp);

        if (insertionIndex >= 0) {
            if (keys[insertionIndex] == 0) {
                keys[insertionIndex] = timestamp;
                values[insertionIndex] = size;
            } else {
                // An equal timestamp is stored as a separate entry next to the existing one, and
                // order is kept.
                ensureCapacity(this.size + 1);
                insert(keys, this.size, insertionIndex, timestamp);
                insert(values, this.size, insertionIndex, size);
                this.size++;
            }
        } else {
            // ~x equals -(x+1), which recovers the insertion point. For example, -3 gives index 2.
            insertionIndex = ~insertionIndex;
            // Capacity must exceed size before the shift, because insert copies one slot past
            // size.
            ensureCapacity(this.size + 1);

            insert(keys, this.size, insertionIndex, timestamp);
            insert(values, this.size, insertionIndex, size);
            this.size++;
        }

        // Compound assignment narrows the long sum back to int.
        totalValue += size;

        trimToLimited();
    }

    /**
     * Remove the record that the timestamp past the limit.
     */
    private synchronized void trimToLimited() {
        // timeRange is in milliseconds and is measured from the current clock, not from the newest
        // key. For example, with timeRange 5000 at now 100000, anything before 95000 is dropped.
        trimToSize(System.currentTimeMillis() - timeRange);
    }

    /**
     * Remove the records whose timestamp is less than the limitedTime.
     */
    private synchronized void trimToSize(long limitedTime) {
        // A limit of 0 or less empties the cache. evictAll passes -1 for this reason.
        if (limitedTime <= 0) {
            reset();
            MyLog.debug(TAG, "trimToSize limitedTime: " + limitedTime + " trim to zero");
        } else {
            // maybe there are records older than the time range
            if (limitedTime > maxTime() || minTime() < limitedTime) {
                // Keys are kept in descending order, so entries older than the limit sit at the
                // tail. Lowering size drops them without moving anything, and the slots past size
                // keep stale data.
                int numMoved = 0;
                int removeSpeed = 0;
                for (int i = size - 1; i >= 0; i--) {
                    if (keys[i] < limitedTime) {
                        removeSpeed += values[i];
                        numMoved++;
                    }
                }

                size -= numMoved;
                totalValue -= removeSpeed;

                // The bounds are re-read from the ends of the remaining run. Both are 0 when the
                // cache is empty.
                if (size > 0) {
                    // Note : array is sort by descending
                    maxTime = keys[0];
                    minTime = keys[size - 1];
                } else {
                    maxTime = 0;
                    minTime = 0;
                }
                MyLog.debug(TAG, "trimToSize limitedTime: " + limitedTime + " numMoved: " + numMoved + " removeSpeed: "
                        + removeSpeed + " maxTime: " + maxTime + " minTime: " + minTime);
            }
        }
    }

    private synchronized void reset() {
        size = 0;
        totalValue = 0;
        maxTime = 0;
        minTime = 0;
    }

    /**
     * get the average network speed, unit kb/s
     */
    public final synchronized int average() {
        trimToLimited();

        int average;
        if (size == 0) {
            average = 0;
        } else {
            // Integer division truncates. For example, a total of 10 over 4 entries gives 2.
            average = totalValue / size;
        }

        return average;
    }

    /**
     * size of the Cache, it is the time point number
     */
    public final synchronized long size() {
        return size;
    }

    public final synchronized long maxTime() {
        return maxTime;
    }

    public final synchronized long minTime() {
        return minTime;
    }

    /**
     * Searches the specified array of longs for the specified value using the
     * binary search algorithm.  The array must be sorted in descending order prior to making this call. If it
     * is not sorted, the results are undefined.
     *
     * @param a    the array to be searched
     * @param size the number of valid entries in the array
     * @param key  the value to be searched for
     * @return index of the search key, if it is contained in the array;
     * otherwise, <tt>(-(<i>insertion point</i>) - 1)</tt>.  The
     * <i>insertion point</i> is defined as the point at which the
     * key would be inserted into the array: the index of the first
     * element less than the key, or <tt>size</tt> if all
     * elements in the array are greater than the specified key.  Note
     * that this guarantees that the return value will be &gt;= 0 if
     * and only if the key is found.
     */
    private static int binarySearch(long[] a, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            long midVal = a[mid];

            // The comparisons are reversed for descending order, so larger values lie to the left.
            if (midVal > key)
                low = mid + 1;
            else if (midVal < key)
                high = mid - 1;
            else
                return mid; // key found
        }
        // low is the index of the first element smaller than key. Negating and subtracting one
        // keeps the result negative even when low is 0.
        return -(low + 1);  // key not found.
    }

    /**
     * The caller must ensure a.length > size.
     */
    private void insert(long[] a, int size, int index, long value) {
        // shift it, if necessary
        System.arraycopy(a, index, a, index + 1, size - index);
        // insert it
        a[index] = value;
    }

    private void insert(int[] a, int size, int index, int value) {
        // shift it, if necessary
        System.arraycopy(a, index, a, index + 1, size - index);
        // insert it
        a[index] = value;
    }

    /**
     * Ensures that the array can contain at least the specified number of
     * entries without growing. This method does nothing if the array field
     * can already hold {@code minCapacity} entries.
     *
     * @param minCapacity the desired minimum capacity
     */
    private void ensureCapacity(int minCapacity) {
        // overflow-conscious code
        if ((minCapacity - keys.length) > 0)
            grow(minCapacity);
    }

    /**
     * Increases the capacity to at least the specified minimum capacity, i.e.
     * increases the size of the array so that it can contain at least the
     * specified number of entries without growing again.
     *
     * @param minCapacity the desired minimum capacity
     */
    private void grow(int minCapacity) {
        // overflow-conscious code
        int oldCapacity = keys.length;
        // Capacity grows by half, for example 30 to 45.
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        // Comparing by subtraction stays correct when newCapacity has overflowed to a negative
        // value.
        if ((newCapacity - minCapacity) < 0)
            newCapacity = minCapacity;
        if ((newCapacity - MAX_ARRAY_SIZE) > 0)
            newCapacity = hugeCapacity(minCapacity);

        // Both arrays are grown together so that keys and values stay parallel.
        keys = Arrays.copyOf(keys, newCapacity);
        values = Arrays.copyOf(values, newCapacity);
    }

    /**
     * Returns the capacity to use when the grown capacity exceeds {@value #MAX_ARRAY_SIZE}.
     *
     * @param minCapacity the desired minimum capacity
     * @return {@link Integer#MAX_VALUE} if the minimum capacity exceeds {@value #MAX_ARRAY_SIZE},
     * otherwise {@value #MAX_ARRAY_SIZE}
     * @throws OutOfMemoryError if the minimum capacity has overflowed
     */
    private static int hugeCapacity(int minCapacity) {
        // A negative minCapacity means size + 1 has overflowed.
        if (minCapacity < 0) // overflow
            throw new OutOfMemoryError();
        return (minCapacity > MAX_ARRAY_SIZE) ?
                Integer.MAX_VALUE :
                MAX_ARRAY_SIZE;
    }

    @Override
    public String toString() {
        // Calling average() here trims expired entries, so printing the cache can change its
        // contents.
        return "TimeRangeNetDurationSortCache{" +
                ", totalValue=" + totalValue +
                ", size=" + size +
                ", average=" + average() + "kb/s" +
                ", maxTime=" + maxTime +
                ", minTime=" + minTime +
                ", timeRange=" + timeRange +
                ", keys=" + Arrays.toString(keys) +
                ", values=" + Arrays.toString(values) +
                '}';
    }
}
