// Stand-in for the Cosmic platform's TX: each statement commits itself.
package kd.bos.db.tx;

public class TX {
    public static TXHandle required() {
        return new TXHandle();
    }
}
