/*
 * Model type for the instructions screen, with no members of its own.
 */
package app.instructions

import mvp.BaseModel

interface InstructionsModel : BaseModel
