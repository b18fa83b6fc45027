// Stand-in for the all-open compiler plugin.
package org.jetbrains.kotlin.allopen.fir

import org.jetbrains.kotlin.fir.extensions.FirExtensionRegistrarAdapter

class FirAllOpenExtensionRegistrar : FirExtensionRegistrarAdapter()
