// Stand-in for the Cosmic platform's TXHandle: there is nothing to roll back or close.
package kd.bos.db.tx;

public class TXHandle {
    public void markRollback() {
    }

    public void close() {
    }
}
