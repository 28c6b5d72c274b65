/*
 * Extension property on a_2 whose getter ignores its receiver and returns yd.a_2.b() on every
 * read.
 */
package dynamiclinks

import ff.a_2

val a_2.dynamicLinks: yd.a_2
    get() = yd.a_2.b()
