/*
 * Holds two FIFO overlay queues; drain empties whichever queue it is given, logging each overlay's
 * name and shown state before showing it.
 */
package app.mail;

import b.Log;
import f.Overlay;

import java.util.LinkedList;
import java.util.Queue;

public final class OverlayQueue {
  public final Queue<Overlay> overlays = new LinkedList<>();
  public final Queue<Overlay> deferredOverlays = new LinkedList<>();

  public boolean pending, flushing;

  public final void drain(Queue<Overlay> queue) {
    while (!queue.isEmpty()) {
      // poll takes from the head, so overlays show in insertion order until the queue is empty.
      var overlay = queue.poll();
      Log.begin(".....deque-ing: ").append(overlay.name)
          .append(" overlay=").append(overlay.isShown());
      overlay.show();
    }
  }

}
