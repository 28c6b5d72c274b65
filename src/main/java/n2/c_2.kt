/*
 * Holds an ordered list of child nodes and draws them under a shared matrix and an optional clip
 * path. Both are rebuilt lazily on the next draw after a setter marks them dirty. Every edit ends
 * by calling the inherited c(). Each child gets listener j, which re-checks that child's colors
 * before forwarding to this node's own listener, while d and e track whether all colors seen so
 * far agree.
 */
package n2

import j2.c4_2
import j2.j1_2
import j2.j4_2
import j2.u1_2
import j2.w0_2
import j2.x4_2

/**
 * Group node that applies a shared transform and an optional clip path to its child nodes,
 * and tracks whether all children can be tinted with a single color.
 */
internal class c_2 : l_2() {

    // Transform matrix and clip path, rebuilt when dirty
    private var b: FloatArray? = null
    private var h: j4_2? = null

    // Invalidation listener
    private var i: ((l_2) -> Unit)? = null

    // Child nodes
    private val c = mutableListOf<l_2>()

    // Whether all children share one tint color, and that color
    private var d = true
    private var e: Long = u1_2.b.g()

    // Clip path data and whether the clip path needs rebuilding
    private var f: List<h_2> = s_2.e()
    private var g = true

    // Group name
    private var k = ""

    // Rotation, pivot, scale and translation
    private var l = 0f
    private var m = 0f
    private var n = 0f
    private var o = 1f
    private var p = 1f
    private var q = 0f
    private var r = 0f

    // Whether the matrix needs rebuilding
    private var s = true

    // Listener installed on every child
    private val j: (l_2) -> Unit = {
        o(it)
        b()?.invoke(it)
    }

    override fun b(): ((l_2) -> Unit)? = i

    override fun d(i: ((l_2) -> Unit)?) {
        this.i = i
    }

    fun f(): String = k

    fun g(): Int = c.size

    fun h(): Long = e

    fun k(): Boolean = d

    /**
     * The clip path is built and applied only while f holds path data; emptying f leaves h in
     * place but unused.
     */
    private fun i(): Boolean = f.isNotEmpty()

    /**
     * Creates the path object only once, then refills it from f through k_2.c.
     */
    private fun A() {
        if (i()) {
            var path = h
            if (path == null) {
                path = w0_2.a()
                h = path
            }
            k_2.c(f, path)
        }
    }

    /**
     * Allocates the matrix once and resets it afterwards. The pivot (m, n) is added together with
     * the offset (q, r) in the first step and subtracted in the last, with the l, o and p steps in
     * between.
     */
    private fun B() {
        var matrix = b
        if (matrix == null) {
            matrix = c4_2.c(null, 1, null)
            b = matrix
        } else {
            c4_2.h(matrix)
        }
        c4_2.n(matrix, m + q, n + r, 0f, 4, null)
        c4_2.i(matrix, l)
        c4_2.j(matrix, o, p, 1f)
        c4_2.n(matrix, -m, -n, 0f, 4, null)
    }

    /**
     * Nothing shown sets d back to true, even after children are removed.
     */
    private fun l() {
        d = false
        e = u1_2.b.g()
    }

    /**
     * A null brush leaves tracking unchanged. Only an x4_2 brush contributes a color, and any
     * other brush type ends single-tint tracking.
     */
    private fun m(brush: j1_2?) {
        if (d && brush != null) {
            if (brush is x4_2) {
                val color = brush.b()
                n(color)
            } else {
                l()
            }
        }
    }

    /**
     * The first color is adopted and later ones must match it by s_2.f. For example, colors A then
     * A keep e = A, and a later B ends tracking. Values equal to u1_2.b.g() are skipped.
     */
    private fun n(color: Long) {
        if (d && color != u1_2.b.g()) {
            if (e == u1_2.b.g()) {
                e = color
            } else if (!s_2.f(e, color)) {
                l()
            }
        }
    }

    /**
     * g_2 children contribute both of their brushes. A nested group contributes its tint only
     * while both groups are still single-tint.
     */
    private fun o(node: l_2) {
        when (node) {
            is g_2 -> {
                m(node.e())
                m(node.g())
            }
            is c_2 -> {
                if (node.d && this.d) {
                    n(node.e)
                } else {
                    l()
                }
            }
        }
    }

    override fun a(drawScope: l2.g_2) {
        if (s) {
            B()
            s = false
        }

        if (g) {
            A()
            g = false
        }

        val drawContext = drawScope.W0()
        val prevSize = drawContext.b()

        drawContext.c().p()
        val transform = drawContext.a()
        b?.let { transform.a(it) }

        val clip = h
        if (i() && clip != null) {
            l2.i_2.a(transform, clip, 0, 2, null)
        }

        for (index in 0 until c.size) {
            c[index].a(drawScope)
        }
        drawContext.c().i()

        drawContext.d(prevSize)
    }

    /**
     * An index at or past the end appends rather than replaces. The child is folded into tint
     * tracking before listener j is installed.
     */
    fun j(index: Int, instance: l_2) {
        if (index < g()) {
            c[index] = instance
        } else {
            c.add(instance)
        }
        o(instance)
        instance.d(j)
        c()
    }

    fun p(from: Int, to: Int, count: Int) {
        var target = to

        if (from > to) {
            for (i in 0 until count) {
                val node = c[from]
                c.removeAt(from)
                // For example, [A,B,C,D] with p(3, 1, 1) gives [A,D,B,C].
                c.add(target, node)
                target++
            }
        } else {
            for (i in 0 until count) {
                val node = c[from]
                c.removeAt(from)
                // The removal shifts later indices down by one, hence target - 1. For example,
                // [A,B,C,D] with p(0, 3, 1) gives [B,C,A,D].
                c.add(target - 1, node)
            }
        }

        c()
    }

    /**
     * Counts running past the end are absorbed by the bounds check. Removed children lose their
     * listener, but tint tracking is not recomputed.
     */
    fun q(index: Int, count: Int) {
        for (i in 0 until count) {
            if (index < c.size) {
                val child = c[index]
                child.d(null)
                c.removeAt(index)
            }
        }
        c()
    }

    /**
     * Only marks the clip path dirty; A rebuilds it on the next draw.
     */
    fun r(value: List<h_2>) {
        f = value
        g = true
        c()
    }

    fun s(value: String) {
        k = value
        c()
    }

    fun t(value: Float) {
        m = value
        s = true
        c()
    }

    fun u(value: Float) {
        n = value
        s = true
        c()
    }

    fun v(value: Float) {
        l = value
        s = true
        c()
    }

    fun w(value: Float) {
        o = value
        s = true
        c()
    }

    fun x(value: Float) {
        p = value
        s = true
        c()
    }

    fun y(value: Float) {
        q = value
        s = true
        c()
    }

    fun z(value: Float) {
        r = value
        s = true
        c()
    }

    override fun toString(): String {
        val result = StringBuilder()
        result.append("VGroup: ").append(k)
        for (child in c) {
            result.append("\t").append(child.toString()).append("\n")
        }
        return result.toString()
    }
}
