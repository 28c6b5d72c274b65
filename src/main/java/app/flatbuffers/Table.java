package app.flatbuffers;

import java.nio.ByteBuffer;

public class Table {

  /**
   * Access a parent buffer containing the root of the table
   */
  protected ByteBuffer buffer;
  protected int pos; // The root of the table in the parent buffer

  Utf8Cache utf8Cache = Utf8Cache.getInstance();

  // Follows the relative offset stored at the given position
  protected int indirect(int offset) {
    return offset + buffer.getInt(offset);
  }

  // The vtable for this table
  private int vtable;
  // The size of the vtable in bytes
  private int vtableLength;

  // Offset of a field relative to the table, or 0 when the vtable has no entry for it
  protected int vtableOffset(int vtableSlot) {
    // Slots past the vtable's size count as absent, which lets older data omit newer fields.
    return vtableSlot < vtableLength ? buffer.getShort(vtable + vtableSlot) : 0;
  }

  /**
   * Init the internal state with a parent buffer and root
   */
  protected void initBuffer(int i, ByteBuffer _bb) {
    buffer = _bb;
    if (_bb != null) {
      pos = i;
      // The table's first int is a signed distance back to its vtable. Example: table at 40
      // holding 10 gives a vtable at 30.
      vtable = i - _bb.getInt(i);
      // The vtable's first short is its own length in bytes, which vtableOffset uses as the bound.
      vtableLength = buffer.getShort(vtable);
    } else {
      pos = 0;
      vtable = 0;
      vtableLength = 0;
    }
  }

  // Position of the first element of the vector referenced by the field, past its length prefix
  protected int vectorStart(int index) {
    index += pos;
    // The added 4 skips the element count stored in front of the vector data.
    return index + buffer.getInt(index) + 4;
  }

  // Element count stored in front of the vector referenced by the field
  protected int vectorLength(int index) {
    index += pos;
    index += buffer.getInt(index);
    return buffer.getInt(index);
  }
}
