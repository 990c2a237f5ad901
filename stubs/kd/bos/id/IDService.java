// Stand-in for the Cosmic platform's IDService: fresh ids counted up from the start time.
package kd.bos.id;

import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.LongStream;

public class IDService {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    public static IDService get() {
        return new IDService();
    }

    public long[] genLongIds(int count) {
        long first = NEXT.getAndAdd(count);
        return LongStream.range(first, first + count).toArray();
    }
}
