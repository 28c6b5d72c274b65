package di

import app.di.pointsdetail.ReferenceHolder

/**
 * The product detail graph's input: the reference guid of the bought product, null when the
 * screen was opened without one.
 */
typealias MyPointsProductDetailModule = ReferenceHolder
