package app.core

/**
 * A navigation value that a navigator keeps as its state and turns into a fragment.
 */
interface ManagedState
