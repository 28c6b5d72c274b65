package recentlyboughtinjection

/**
 * The recently bought screen's module, made with the screen name of the fragment that opens it.
 */
class TorbeDorDetailModule(val screenName: String)
