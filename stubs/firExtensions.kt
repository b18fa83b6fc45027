// Stand-in for the Kotlin compiler's FIR extensions.
package org.jetbrains.kotlin.fir.extensions

abstract class FirExtensionRegistrarAdapter {
  companion object
}
