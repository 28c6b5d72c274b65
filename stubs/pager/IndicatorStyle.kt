// Stand-in for the image viewer library's page indicator style (its `pager.IndicatorStyle`), not the
// library: the registry does not serve that library. The gallery only keeps the style it is given.
package pager

open class IndicatorStyle
