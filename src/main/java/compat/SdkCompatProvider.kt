package compat

import provider.Provider

/**
 * The provider for API level 34 and higher (see android.compat.SdkAwareFactory).
 */
class SdkCompatProvider : Provider()
