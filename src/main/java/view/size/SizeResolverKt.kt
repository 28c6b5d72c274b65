package view.size

/** Create and return a new [SizeResolver] that always returns [size]. */
fun fixedSize(size: Size): SizeResolver = FixedSizeResolver(size)
