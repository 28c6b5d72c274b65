package app.mail;

import java.io.PrintWriter;
import java.io.StringWriter;

/** A PrintWriter that collects its output in a string. */
public class StringLogWriter extends PrintWriter {

  /**
   * The size is the initial capacity of the buffer, not an upper limit.
   */
  public StringLogWriter(int size) {
    super(new StringWriter(size));
  }

  public String toText() {
    // The writer is flushed first so that buffered output appears in the returned text.
    flush();
    return ((StringWriter) out).toString();
  }
}
