package oblanix

import mvp.BaseModel

/**
 * Model type for the fensalix payment screen; it declares nothing beyond BaseModel.
 */
interface OblaNixModel : BaseModel {

}
