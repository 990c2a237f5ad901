// Stand-in for the Cosmic platform's DataSet: the rows of a query, read once.
package kd.bos.algo;

import java.util.ArrayDeque;

public class DataSet extends ArrayDeque<Row> implements AutoCloseable {
    public boolean hasNext() {
        return !isEmpty();
    }

    public Row next() {
        return poll();
    }

    @Override
    public void close() {
    }
}
