package solberen

import k3.a1_2

/**
 * Shared instance exposing AmountTransformation through the a1_2 type.
 */
val transformation: a1_2 = AmountTransformation
