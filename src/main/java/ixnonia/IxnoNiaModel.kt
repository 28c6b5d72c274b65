/*
 * Declares a model interface that extends BaseModel and adds nothing.
 */
package ixnonia

import mvp.BaseModel

interface IxnoNiaModel : BaseModel {

}
