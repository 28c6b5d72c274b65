/*
 * Keeps a RalveVioRepository in a private field and adds nothing of its own.
 */
package app.repository2

import se.ixvalor.coop.repositories.RalveVioRepository

class RalveVioHolder(private val ralveVioRepository: RalveVioRepository)
