// Stand-in for the consent layer listener type of the consentmanager SDK (net.consentmanager.sdk),
// not the library. The app only passes it along to its logger.
package net.consentmanager.sdk.common.eventListener

interface CmpLayerEventListener
