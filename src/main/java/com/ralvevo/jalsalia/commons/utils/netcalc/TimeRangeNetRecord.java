package com.ralvevo.jalsalia.commons.utils.netcalc;

import com.ralvevo.jalsalia.commons.MyLog;

import java.util.Arrays;

/**
 * Timestamp-keyed records kept sorted from newest to oldest. Every put drops entries older than
 * timeRange ms before now.
 */
@SuppressWarnings("unused")
public class TimeRangeNetRecord<E> {
    /**
     * 请求的范围
     */
    private int timeRange;

    private int size;

    private long maxTime;
    private long minTime;

    private long[] keys;

    private Object[] values;

    private final static Class TAG = TimeRangeNetRecord.class;

    public TimeRangeNetRecord() {
        // 一天
        this(24 * 60 * 60 * 1000);
    }

    /**
     * Starts with 30 slots and grows by half each time it fills.
     */
    public TimeRangeNetRecord(int timeRange) {
        this.timeRange = timeRange;

        int initialCapacity = 30;

        keys = new long[initialCapacity];
        values = new Object[initialCapacity];
    }

    /**
     * Clear cache
     */
    public final void evictAll() {
        trimToSize(-1);
    }

    /**
     * An equal non-zero key is inserted as another entry beside the existing one, so duplicate
     * timestamps are kept.
     */
    public synchronized void put(long key, E value) {
        if (size == 0) {
            minTime = maxTime = key;
        } else if (key > maxTime()) {
            maxTime = key;
        } else if (key < minTime()) {
            minTime = key;
        }
        int index = binarySearch(keys, size, key);
        if (index >= 0) {
            if (keys[index] == 0) {//表示已经被移动
                keys[index] = key;
                values[index] = value;
            } else {
                ensureCapacity(size + 1);

                insert(keys, size, index, key);
                insert(values, size, index, value);
                size++;
            }
        } else {
            index = ~index;

            ensureCapacity(size + 1);

            insert(keys, size, index, key);
            insert(values, size, index, value);
            size++;
        }
        trimToLimited();
    }

    private synchronized void trimToLimited() {
        // Keys are compared against System.currentTimeMillis, so they must be epoch milliseconds.
        long limitedTime = System.currentTimeMillis() - timeRange;
        trimToSize(limitedTime);
    }

    private synchronized void trimToSize(long limitedTime) {
        int removeSpeed = 0;
        // Any non-positive limit empties the record; evictAll relies on this by passing -1.
        if (limitedTime <= 0) {
            reset();
            MyLog.debug(TAG, "trimToSize limitedTime: " + limitedTime + " trim to zero");
        } else if (limitedTime > maxTime() || minTime() < limitedTime) {
            // keys are sorted from newest to oldest, so expired entries sit at the end
            int size = this.size - 1;
            int numMoved = 0;
            for (int i = size; i >= 0; i--) {
                long t = keys[i];
                if (t < limitedTime) {
                    numMoved++;
                }
            }
            // Shrinking size drops the expired tail. Old slots stay in the arrays beyond size and
            // are overwritten by later inserts.
            this.size -= numMoved;
            if (this.size > 0) {
                this.maxTime = keys[0];
                this.minTime = keys[this.size - 1];
            } else {
                this.maxTime = 0;
                this.minTime = 0;
            }
            MyLog.debug(TAG, "trimToSize limitedTime: " + limitedTime + " numMoved: " + numMoved + " removeSpeed: " + removeSpeed + " maxTime: " + maxTime + " minTime: " + minTime);

        }
    }

    public synchronized E get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMsg(index));
        } else {
            return (E) values[index];
        }
    }

    private String outOfBoundsMsg(int index) {
        return "Index: " + index + ", Size: " + size;
    }

    private synchronized void reset() {
        size = 0;
        maxTime = minTime = 0;
    }

    public final synchronized int size() {
        return size;
    }

    public final synchronized long maxTime() {
        return maxTime;
    }

    public final synchronized long minTime() {
        return minTime;
    }

    /**
     * Returns the index of the given value in the specified array. The array
     * must be sorted from greatest to least. If the value is not present in the
     * array, the complement of the insertion index is returned. The insertion
     * index is defined as the first index whose value is less than the
     * search value, or {@code size} if the search value is less than
     * all values in the array. The returned value is negative if, and
     * only if, the value is not present in the array.
     *
     * @param array     the array to be searched. Must be sorted from greatest to least
     * @param size      the number of elements from the front of the array to search
     * @param searchKey the value to search for
     * @return the index of {@code searchKey} in {@code array}, or {@code ~} the
     * index where it would be inserted
     */
    private static int binarySearch(long[] array, int size, long searchKey) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows.
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            // Comparisons are reversed because the array is descending.
            if (midVal > searchKey) {
                lo = mid + 1;
            } else if (midVal < searchKey) {
                hi = mid - 1;
            } else {
                return mid; // search key found
            }
        }
        return ~lo; // search key not found; return insertion index
    }

    /**
     * This is used to add a new value to an array.
     *
     * @param array The array to add to.
     * @param size  The number of elements currently in the array.
     * @param index The index at which to add the provided value.
     * @param value The value to add.
     */
    private void insert(Object[] array, int size, int index, Object value) {
        // The caller must ensure capacity for size + 1 first, or arraycopy runs past the end.
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = value;
    }

    private void insert(long[] array, int size, int index, long value) {
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = value;
    }

    private static final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

    private void ensureCapacity(int minCapacity) {
        // Written as a subtraction so it still triggers when minCapacity has overflowed to a
        // negative value.
        if (minCapacity - keys.length > 0) {
            grow(minCapacity);
        }
    }

    private void grow(int minCapacity) {
        // overflow-conscious code
        int oldCapacity = keys.length;
        // Grows 1.5x, e.g. 30 -> 45 -> 67.
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0)
            newCapacity = minCapacity;
        if (newCapacity - MAX_ARRAY_SIZE > 0)
            newCapacity = hugeCapacity(minCapacity);

        keys = Arrays.copyOf(keys, newCapacity);
        values = Arrays.copyOf(values, newCapacity);
    }

    private static int hugeCapacity(int minCapacity) {
        // A negative minCapacity means size + 1 overflowed int.
        if (minCapacity < 0) // overflow
            throw new OutOfMemoryError();
        return (minCapacity > MAX_ARRAY_SIZE) ?
                Integer.MAX_VALUE :
                MAX_ARRAY_SIZE;
    }

    @Override
    public String toString() {
        return "TimeRangeNetRecord{" +
                "keys=" + Arrays.toString(keys) +
                ", values=" + Arrays.toString(values) +
                ", maxTime=" + maxTime +
                ", minTime=" + minTime +
                ", timeRange=" + timeRange +
                ", size=" + size +
                '}';
    }
}
