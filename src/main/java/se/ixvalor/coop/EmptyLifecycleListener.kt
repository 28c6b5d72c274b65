/*
 * A ListenerRegistry listener with no members, added to Monitor at startup.
 */
package se.ixvalor.coop

import monitor.ListenerRegistry

public class EmptyLifecycleListener : ListenerRegistry.Listener
