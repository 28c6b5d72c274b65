/*
 * Declares the model contract for ingredient selection, adding nothing beyond BaseModel.
 */
package app.provision

import mvp.BaseModel

interface IngredientSelectionModel : BaseModel
