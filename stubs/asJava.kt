// Stand-in for Kotlin's light classes.
package org.jetbrains.kotlin.asJava

import com.intellij.psi.PsiClass
import org.jetbrains.kotlin.psi.KtClassOrObject

/**
 * Gives back the element itself and never null, not a separate light class.
 */
fun KtClassOrObject.toLightClass(): PsiClass? = this
