/*
 * Marks a class as implicitly subclassed when it carries any of four Spring annotations, matched
 * by qualified name, and returns an empty SubclassingInfo for it; any other class gets null.
 */
package com.intellij.spring.model.highlighting.providers

import com.intellij.codeInspection.inheritance.ImplicitSubclassProvider
import com.intellij.psi.PsiClass

class SpringImplicitSubclassProvider : ImplicitSubclassProvider() {
  // Spring proxies classes with these annotations by subclassing them.
  override fun getSubclassingInfo(psiClass: PsiClass): SubclassingInfo? = SubclassingInfo().takeIf {
    listOf(
      "org.springframework.context.annotation.Configuration",
      "org.springframework.transaction.annotation.Transactional",
      "org.springframework.scheduling.annotation.Async",
      "org.springframework.cache.annotation.Cacheable",
    ).any(psiClass::hasAnnotation)
  }
}
