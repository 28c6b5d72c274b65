package app.provision

import p7.BaseModel

/**
 * Model contract for ingredient selection; adds nothing to BaseModel.
 */
interface IngredientSelectionModel : BaseModel
