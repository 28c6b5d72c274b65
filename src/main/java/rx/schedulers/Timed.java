package rx.schedulers;

import java.util.concurrent.TimeUnit;

import util.ObjectHelper;

/**
 * Container to hold a value and a timestamp along with a time unit.
 *
 * @param <T> the value type
 */
public final class Timed<T> {
    final T value;
    
    final long time;
    
    final TimeUnit unit;

    /**
     * Constructor taking the value, timestamp and a time unit.
     * @param value the value
     * @param time the timestamp
     * @param unit the time unit
     */
    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // The unit is checked here, but a null value is accepted.
        this.unit = ObjectHelper.checkNotNull(unit, "unit is null");
    }

    /**
     * Returns the timestamp.
     * @return timestamp
     */
    public long getTime() {
        return time;
    }

    /**
     * Returns the value.
     * @return value
     */
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal only when value, time and unit all match.
        if (o instanceof Timed) {
            Timed<?> other = (Timed<?>) o;
            return ObjectHelper.equals(value, other.value)
            && time == other.time
            && ObjectHelper.equals(unit, other.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value contributes 0, so null values can still be hashed.
        int h = value != null ? value.hashCode() : 0;
        h = h * 31 + (int)(time ^ (time >>> 31));
        // Uses the same three fields as equals, so equal instances hash equally.
        h = h * 31 + unit.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
