/*
 * Implementation of the instructions model that supplies no behaviour.
 */
package app.instructions

class InstructionsModelImpl : InstructionsModel
