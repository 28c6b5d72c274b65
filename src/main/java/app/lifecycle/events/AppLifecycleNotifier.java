/*
 * Keeps a list of weakly held lifecycle listeners and broadcasts app background and foreground
 * transitions to them. Listeners are added at most once each, compared by equals.
 * notifyBackgrounded and notifyForegrounded walk the list and skip entries whose referent is gone.
 * Each live entry is treated as a WebViewEventSender: it gets an event string and logs a matching
 * event through its host's tracker. A process-wide AnyEventObserver is created lazily by
 * getSharedInstance.
 */
package app.lifecycle.events;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import observers.AnyEventObserver;

public abstract class AppLifecycleNotifier {
    public static AnyEventObserver sharedInstance;
    public ArrayList<WeakReference<LifecycleListener>> listeners = new ArrayList();
    public Boolean isStarted = Boolean.FALSE;

    /**
     * Returns the stored instance without locking once it is set; otherwise it checks again under
     * a lock on AnyEventObserver.class before creating one.
     */
    public static AnyEventObserver getSharedInstance() {
        if (sharedInstance != null) {
            return sharedInstance;
        } else {
            synchronized (AnyEventObserver.class) {
                if (sharedInstance != null) {
                    return sharedInstance;
                } else {
                    sharedInstance = new AnyEventObserver();
                    return sharedInstance;
                }
            }
        }
    }

    /**
     * Returns as soon as some entry's referent equals the listener; only a full scan with no match
     * appends a new weak reference. Cleared entries yield null, never match and stay in the list.
     */
    public void addListener(LifecycleListener listener) {
        Iterator iterator = this.listeners.iterator();

        WeakReference reference;
        do {
            if (!iterator.hasNext()) {
                this.listeners.add(new WeakReference(listener));
                return;
            }

            reference = (WeakReference)iterator.next();
        } while(!listener.equals(reference.get()));

    }

    /**
     * Each WeakReference is cleared first, so a reference object also held elsewhere stops
     * yielding its listener.
     */
    public void removeAllListeners() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            WeakReference reference = (WeakReference)iterator.next();
            reference.clear();
        }

        this.listeners.clear();
    }

    public abstract void onStart();

    public void start() {
        synchronized(this) {
            // isStarted is set only after onStart returns, so if onStart throws, the next start
            // call runs it again; the lock on this keeps two threads from running it at once.
            if (!this.isStarted) {
                this.onStart();
                this.isStarted = true;
            }

        }
    }

    public void notifyBackgrounded() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            Reference reference = (WeakReference)iterator.next();
            if (reference.get() != null) {
                // Each live listener is used as a WebViewEventSender. The event goes to the host
                // page first, and the tracker call is made only if the host is still reachable.
                WebViewEventSender sender = (WebViewEventSender)reference.get();
                sender.sendEvent("sdk:applicationBackgrounded");
                if (sender.viewRef.get() != null) {
                    sender.viewRef.get().eventTracker.track("sdkApplicationBackgrounded", null);
                }
            }
        }

    }

    public void notifyForegrounded() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            Reference reference = (WeakReference)iterator.next();
            if (reference.get() != null) {
                WebViewEventSender sender = (WebViewEventSender)reference.get();
                sender.sendEvent("sdk:applicationForegrounded");
                if (sender.viewRef.get() != null) {
                    sender.viewRef.get().eventTracker.track("sdkApplicationForegrounded", null);
                }
            }
        }

    }
}
