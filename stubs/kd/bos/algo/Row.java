// Stand-in for the Cosmic platform's Row: the values of a row by column name, in any case.
package kd.bos.algo;

import java.util.Date;
import java.util.TreeMap;

public class Row extends TreeMap<String, Object> {
    public Row() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public Long getLong(String field) {
        return (Long) get(field);
    }

    public Date getDate(String field) {
        return (Date) get(field);
    }
}
