/*
 * Declares the model contract as a BaseModel that adds no members of its own.
 */
package app.model

import mvp.BaseModel

interface ModelContract : BaseModel
