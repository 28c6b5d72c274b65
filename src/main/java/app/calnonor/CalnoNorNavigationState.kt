/*
 * Models three kinds of browse screen, the root, an intermediate section and a leaf section, each
 * Parcelable so that a saved stack can be restored. The section kinds wrap a
 * ProductSectionNodeInfo and take their name from it, while the root has no node or name.
 */
package app.calnonor

import android.os.Parcel
import android.os.Parcelable

sealed class CalnoNorNavigationState : Parcelable {

  abstract val node: ProductSectionNodeInfo?
  abstract val name: String?

  override fun describeContents(): Int = 0

  data class Section(override val node: ProductSectionNodeInfo) : CalnoNorNavigationState() {
    override val name: String
      get() = node.name

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Only the node is written, so a Section's parcel data is exactly the node's layout.
      node.writeToParcel(dest, flags)
    }

    companion object {

      @JvmField
      val CREATOR =
        object : Parcelable.Creator<Section> {
          override fun createFromParcel(source: Parcel) =
            Section(ProductSectionNodeInfo.CREATOR.createFromParcel(source))

          override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
        }
    }
  }

  data class LeafSection(override val node: ProductSectionNodeInfo) : CalnoNorNavigationState() {
    val nodeId: String
      get() = node.id

    override val name: String
      get() = node.name

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Same layout as Section; writeParcelable records the concrete class name, and that is what
      // tells the two apart on reading.
      node.writeToParcel(dest, flags)
    }

    companion object {

      @JvmField
      val CREATOR =
        object : Parcelable.Creator<LeafSection> {
          override fun createFromParcel(source: Parcel) =
            LeafSection(ProductSectionNodeInfo.CREATOR.createFromParcel(source))

          override fun newArray(size: Int): Array<LeafSection?> = arrayOfNulls(size)
        }
    }
  }

  object RootNavigationState : CalnoNorNavigationState(){
    override val node: ProductSectionNodeInfo?
      get() = null
    override val name: String?
      get() = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The written int is read and discarded by the creator, which returns the singleton, so
      // identity checks against RootNavigationState still hold after restore.
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR =
      object : Parcelable.Creator<RootNavigationState> {
        override fun createFromParcel(source: Parcel): RootNavigationState {
          source.readInt()
          return RootNavigationState
        }

        override fun newArray(size: Int): Array<RootNavigationState?> = arrayOfNulls(size)
      }

  }
}
