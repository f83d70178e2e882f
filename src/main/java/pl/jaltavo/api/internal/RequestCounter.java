/*
 * A counter shared across threads; increment and get both synchronize on the instance, so a read
 * sees every earlier increment.
 */
package pl.jaltavo.api.internal;

public class RequestCounter {

    private long mRequestCounter;

    public synchronized void increment() {
        mRequestCounter++;

    }

    public synchronized long get() {
        return mRequestCounter;
    }
}
