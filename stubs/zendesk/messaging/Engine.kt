// Stand-in for the engine type of the Zendesk Messaging SDK (zendesk.messaging), not the library:
// the registry does not serve it.
package zendesk.messaging

interface Engine
