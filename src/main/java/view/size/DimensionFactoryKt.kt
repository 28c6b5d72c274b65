package view.size

/** Create a size in pixels. */
fun px(px: Int) = Dimension.Px(px)
