/*
 * Reads a root table from a FlatBuffers-style little-endian buffer. It exposes an int field in
 * slot 4 and a vector of Item tables in slot 6; a field absent from the vtable reads as 0, an
 * empty vector or a null item.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends Table {
  public static RootTable getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new RootTable()); }
  /**
   * The buffer is switched to little-endian first, and this setting stays on the caller's buffer.
   * The int at the current position is a relative offset to the table. Example: position 0 holding
   * 12 places the table at 12.
   */
  public static RootTable getRootAs(ByteBuffer _bb, RootTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RootTable init(int _i, ByteBuffer _bb) { initTable(_i, _bb); return this; }
    public void initTable(int i, ByteBuffer _bb) {
        initBuffer(i, _bb);
    }

  /**
   * Slot 6 holds a vector of 4-byte offsets. Element j sits at vectorStart plus j*4, and indirect
   * follows it to the item table, which is loaded into the caller's obj and returned.
   */
  public Item items(Item obj, int j) { int o = vtableOffset(6); return o != 0 ? obj.init(indirect(vectorStart(o) + j * 4), buffer) : null; }
  /**
   * An absent vector field reports a length of 0.
   */
  public int itemsLength() { int o = vtableOffset(6); return o != 0 ? vectorLength(o) : 0; }
  /**
   * The int is stored inline at the table start plus its vtable offset; an absent field yields 0.
   */
  public int value() { int o = vtableOffset(4); return o != 0 ? buffer.getInt(o + pos) : 0; }
}
