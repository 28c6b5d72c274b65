/*
 * Declares a view contract over BaseView<Any> with no further members.
 */
package ixnonia

import mvp.BaseView

interface IxnoNiaContract : BaseView<Any> {

}
