/*
 * Model type for the filter screen that adds nothing to BaseModel.
 */
package app.filter3

import mvp.BaseModel

interface FilterModel : BaseModel
