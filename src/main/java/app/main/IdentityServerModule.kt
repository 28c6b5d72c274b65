/*
 * Builds a new DeepLinkResolver on each call, from the repository imported under the
 * IdentityServerRepository alias.
 */
package app.main

import app.core.DeepLinkResolver
import app.cart4.AccountRepository2 as IdentityServerRepository

class IdentityServerModule {

	fun provideDeepLinkResolver(identityServerRepository: IdentityServerRepository): DeepLinkResolver {
		return DeepLinkResolver(identityServerRepository)
	}
}
